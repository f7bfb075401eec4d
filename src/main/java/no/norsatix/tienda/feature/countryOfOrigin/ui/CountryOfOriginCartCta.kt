/*
 * Shows a padded column with a summary line of text, a spacer and a tertiary button, with both
 * texts read through ResourceHelper from string resources. Tapping the button only sends
 * CountryOfOriginCtaClicked through onEvent, so whatever happens next is up to the caller.
 */
package no.norsatix.tienda.feature.countryOfOrigin.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonType
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer
import no.norsatix.tienda.feature.countryOfOrigin.events.CountryOfOriginCtaClicked

@Composable
internal fun CountryOfOriginCartCta(
    resourceHelper: ResourceHelper,
    onEvent: (UiEvent) -> Unit
) {
    Column(
        modifier = Modifier.padding(SpacingScale.e)
    ) {
        Text(
            text = resourceHelper.getString(R.string.cart_origin_country_substitutes_manage_options_summary),
            style = TiendaTheme.typography.r
        )

        CellSpacer()

        // The click lambda is remembered with onEvent as its key, so the button gets the same
        // callback on each recomposition until a different onEvent is passed in.
        KButton(
            onClick = remember(onEvent) { { onEvent(CountryOfOriginCtaClicked) } },
            type = KButtonType.TERTIARY,
            textColor = TiendaTheme.semanticColors.h.a
        ) {
            Text(
                text = resourceHelper.getString(R.string.cart_origin_country_substitutes_manage_options_cta),
                style = TiendaTheme.typography.v
            )
        }
    }
}
