/*
 * Shows a titled card holding a TiendaMap for the given point, with one onClick callback wired
 * both to the whole column and to the map itself. The label text comes from ResourceHelper instead
 * of a Compose string resource call.
 */
package no.norsatix.tienda.feature.address

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.SpacingTokens
import com.mapbox.geojson.Point
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KInputTitle
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.extensions.clickableRipple
import no.norsatix.tienda.core.helper.ResourceHelper

@Composable
fun MapEntryPointCard(
    point: Point,
    resourceHelper: ResourceHelper,
    onClick: () -> Unit,
) {
    // Padding comes before clickableRipple in the chain, so the padded margin is outside the click
    // and ripple area.
    Column(
        modifier = Modifier
            .padding(horizontal = SpacingTokens.horizontalPadding)
            .padding(top = SpacingTokens.topPadding)
            .clickableRipple(onClick = { onClick() })
    ) {
        KInputTitle(resourceHelper.getString(R.string.profile_address_details_find_entrance_label))

        Card(
            shape = RoundedCornerShape(TiendaDimensions.cornerRadiusSmall),
        ) {
            // Handing onClick to the map as well gives the map its own route to the same callback.
            TiendaMap(point, onClick)
        }
    }
}
