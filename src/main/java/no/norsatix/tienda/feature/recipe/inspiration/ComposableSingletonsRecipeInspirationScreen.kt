package no.norsatix.tienda.feature.recipe.inspiration

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer

/**
 * Keeps one shared lambda instance so every list that uses the spacer item reuses the same object.
 */
internal object ComposableSingletonsRecipeInspirationScreen {
    // List item holding a spacer with the default height
    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        CellSpacer()
    }
}
