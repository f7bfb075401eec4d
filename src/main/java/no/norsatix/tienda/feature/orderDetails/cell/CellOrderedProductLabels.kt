/*
 * Lays out an ordered product's labels in one full-width, top-aligned row: an optional animated
 * bonus pill comes first, then one pill per tag.
 */
package no.norsatix.tienda.feature.orderDetails.cell

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import kotlinx.collections.immutable.ImmutableList
import com.belretec.messenger.support.SpacingScale

import no.norsatix.tienda.core.common.ui.compose.components.AnimatedBonusPill
import no.norsatix.tienda.core.common.ui.compose.components.BonusPillUi
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPill
import no.norsatix.tienda.core.ui.model.product.ProductListItem

@Composable
internal fun OrderedProductLabels(labels: ImmutableList<ProductListItem.Tag>, ui: BonusPillUi?) {
    Row(
        modifier = Modifier.padding(top = SpacingScale.b).fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The bonus pill is drawn only when ui is non-null, and it always comes before every tag.
        ui?.let { AnimatedBonusPill(it) }
        // Tags are drawn in list order, and each tag's end padding spaces it from the next. An
        // empty list leaves only the bonus pill, or an empty padded row when ui is also null.
        labels.forEach { label ->
            KPill(
                text = label.title,
                type = label.kPillType,
                modifier = Modifier.padding(end = SpacingScale.c),
                contentDescription = label.accessibilityText
            )
        }
    }
}
