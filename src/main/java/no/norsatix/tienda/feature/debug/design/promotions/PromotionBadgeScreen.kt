package no.norsatix.tienda.feature.debug.design.promotions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

import com.belretec.messenger.support.G6
import com.belretec.messenger.support.Xh
import com.belretec.messenger.support.bH2
import com.belretec.messenger.support.cH2
import com.belretec.messenger.support.kT0

import no.norsatix.tienda.core.common.ui.compose.components.PromotionBadge
import no.norsatix.tienda.core.common.ui.compose.components.PromotionBadgeSize
import no.norsatix.tienda.core.common.ui.compose.components.PromotionBadgeType
import no.norsatix.tienda.core.common.ui.compose.components.PromotionBadgeVariant
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

@Composable
public fun PromotionBadgeScreen() {
    // Column padding comes from a composer-scoped value and is read during composition, so it
    // follows the current theme.
    Column(
        modifier = cH2.a(Modifier, bH2.a.c(currentComposer).f),
        verticalArrangement = Xh.c,
        horizontalAlignment = G6.n
    ) {
        Text(modifier = Modifier.padding(kT0.e), text = "Regular", style = TiendaTheme.typography.p)
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Xh.e, verticalAlignment = G6.k) {
            // Each row pairs the Sale and Promotion variants at one size, so only the variant
            // differs between the two badges.
            PromotionBadge(text = "-20%", type = PromotionBadgeType(PromotionBadgeVariant.Sale, PromotionBadgeSize.Regular))
            // A fixed-width spacer keeps the gap between badges stable whatever the row's
            // horizontal arrangement does.
            Spacer(modifier = Modifier.width(kT0.d))
            PromotionBadge(
                text = "3 for 2",
                type = PromotionBadgeType(PromotionBadgeVariant.Promotion, PromotionBadgeSize.Regular)
            )
        }

        // The Large row repeats the Regular row's texts, so any size difference shows directly;
        // keep both rows' text identical.
        Text(modifier = Modifier.padding(kT0.e), text = "Large", style = TiendaTheme.typography.p)
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Xh.e, verticalAlignment = G6.k) {
            PromotionBadge(text = "-20%", type = PromotionBadgeType(PromotionBadgeVariant.Sale, PromotionBadgeSize.Large))
            Spacer(modifier = Modifier.width(kT0.d))
            PromotionBadge(
                text = "3 for 2",
                type = PromotionBadgeType(PromotionBadgeVariant.Promotion, PromotionBadgeSize.Large)
            )
        }
    }
}
