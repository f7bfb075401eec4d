package no.norsatix.tienda.feature.base

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope

/**
 * Holds an empty composable on ColumnScope; calling it draws nothing.
 */
object ComposeListBaseLambda5 {
    @Composable
    private fun ColumnScope.lambda5() {
    }
}
