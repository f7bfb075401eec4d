package no.norsatix.tienda.feature.base

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope as iL

/**
 * Holds an empty composable on iL; calling it draws nothing.
 */
object ComposeListBaseLambda1 {
    @Composable
    private fun iL.lambda1() {
    }
}
