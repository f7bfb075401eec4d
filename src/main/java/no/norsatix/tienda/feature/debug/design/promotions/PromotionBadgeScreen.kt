/*
 * Shows promotion badge samples in a padded, horizontally centered column, in two sections. Each
 * section is a caption in paragraph typography, "Regular" then "Large", above a row holding a sale
 * badge "-20%" and a promotion badge "3 for 2". Each badge's look comes from a PromotionBadgeType
 * that pairs a variant with a size. Both rows keep the same variants and texts, so the two
 * sections differ only in badge size.
 */
package no.norsatix.tienda.feature.debug.design.promotions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import com.belretec.messenger.support.SpacingScale

import no.norsatix.tienda.core.common.ui.compose.components.PromotionBadge
import no.norsatix.tienda.core.common.ui.compose.components.PromotionBadgeSize
import no.norsatix.tienda.core.common.ui.compose.components.PromotionBadgeType
import no.norsatix.tienda.core.common.ui.compose.components.PromotionBadgeVariant
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

@Composable
public fun PromotionBadgeScreen() {
    // Arrangement.Top stacks the captions and rows from the top. CenterHorizontally centers the
    // captions over the rows.
    Column(
        modifier = Modifier.padding(SpacingScale.e),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(modifier = Modifier.padding(SpacingScale.e), text = "Regular", style = TiendaTheme.typography.p)
        // The row fills the width so Arrangement.Center can place the pair in the middle. Vertical
        // centering lines up badges whose heights may differ.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
            PromotionBadge(text = "-20%", type = PromotionBadgeType(PromotionBadgeVariant.Sale, PromotionBadgeSize.Regular))
            // The spacer sets the gap between the two badges, so they never touch.
            Spacer(modifier = Modifier.width(SpacingScale.d))
            PromotionBadge(
                text = "3 for 2",
                type = PromotionBadgeType(PromotionBadgeVariant.Promotion, PromotionBadgeSize.Regular)
            )
        }

        // The second section repeats the first with PromotionBadgeSize.Large, letting both sizes
        // be compared directly.
        Text(modifier = Modifier.padding(SpacingScale.e), text = "Large", style = TiendaTheme.typography.p)
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
            PromotionBadge(text = "-20%", type = PromotionBadgeType(PromotionBadgeVariant.Sale, PromotionBadgeSize.Large))
            // Uses the same spacing as the Regular row, so the gaps match across both sections.
            Spacer(modifier = Modifier.width(SpacingScale.d))
            PromotionBadge(
                text = "3 for 2",
                type = PromotionBadgeType(PromotionBadgeVariant.Promotion, PromotionBadgeSize.Large)
            )
        }
    }
}
