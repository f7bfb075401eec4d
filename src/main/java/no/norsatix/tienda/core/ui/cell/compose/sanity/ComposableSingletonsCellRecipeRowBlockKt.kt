/*
 * Keeps one reusable grid-item lambda that inserts a CellSpacer of SpacingTokens.small height for
 * the recipe-row block cell.
 */
package no.norsatix.tienda.core.ui.cell.compose.sanity

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer

internal object ComposableSingletonsCellRecipeRowBlockKt {

    internal val lambda1: @Composable LazyGridItemScope.() -> Unit = { CellSpacer(height = SpacingTokens.small) }
}
