package no.norsatix.tienda.feature.recipe.allrecipes

import androidx.compose.runtime.Composable
import com.belretec.messenger.support.SpacingTokens
import com.belretec.messenger.support.cX0

import no.norsatix.tienda.core.ui.cell.compose.CellSpacer

/**
 * Holds the composable lambda as one shared instance, so each use reuses it. It draws a spacer
 * with the standard item spacing.
 */
internal object AllRecipesScreenSingletons {
    val lambda1: @Composable cX0.() -> Unit = {
        CellSpacer(SpacingTokens.itemSpacing)
    }
}
