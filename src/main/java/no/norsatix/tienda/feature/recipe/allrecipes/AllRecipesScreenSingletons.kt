/*
 * Holds one composable grid item lambda that draws a spacer sized by the item spacing token. It is
 * kept in an object so the same instance is reused.
 */
package no.norsatix.tienda.feature.recipe.allrecipes

import androidx.compose.runtime.Composable
import com.belretec.messenger.support.SpacingTokens
import androidx.compose.foundation.lazy.grid.LazyGridItemScope

import no.norsatix.tienda.core.ui.cell.compose.CellSpacer

internal object AllRecipesScreenSingletons {
    val lambda1: @Composable LazyGridItemScope.() -> Unit = {
        CellSpacer(SpacingTokens.itemSpacing)
    }
}
