package no.norsatix.tienda.feature.recipe.dinnerBank

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.belretec.messenger.support.SpacingScale
import kotlinx.collections.immutable.ImmutableList

import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer
import no.norsatix.tienda.feature.shoplist.cell.ListImageCollage

/**
 * The dinner bank with no saved dinners: a collage of suggestion images, then a heading and a
 * summary inviting the user to create a dinner.
 */
@Composable
fun LazyItemScope.DinnerBankEmpty(
    suggestions: ImmutableList<String>,
    resourceHelper: ResourceHelper,
    imageLoader: ImageLoader,
) {
    val theme = TiendaTheme
    // Outer box with vertical padding
    Box(modifier = Modifier.padding(vertical = SpacingScale.h), contentAlignment = Alignment.TopStart) {
        // Inner full-width column with the collage and texts
        Column(
            modifier = Modifier.fillMaxWidth().padding(SpacingScale.e),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ListImageCollage(suggestions, imageLoader, size = TiendaDimensions.iconDinnerEmpty)
            CellSpacer(SpacingScale.e)
            // The heading and the summary use the same padding and centred text, so the two
            // blocks line up.
            Text(
                resourceHelper.getString(R.string.dinners_your_dinners_create_dinner_card_heading),
                Modifier.padding(horizontal = SpacingScale.h),
                textAlign = TextAlign.Center,
                style = theme.typography.j,
            )
            CellSpacer(SpacingScale.e)
            Text(
                resourceHelper.getString(R.string.dinners_your_dinners_create_dinner_card_summary),
                Modifier.padding(horizontal = SpacingScale.h),
                color = theme.semanticColors.d.b,
                textAlign = TextAlign.Center,
                style = theme.typography.r,
            )
        }
    }
}
