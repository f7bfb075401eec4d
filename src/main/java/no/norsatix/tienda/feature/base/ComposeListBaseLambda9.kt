package no.norsatix.tienda.feature.base

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.ColumnScope

/**
 * Holds an empty composable on ColumnScope; the PaddingValues argument goes unused.
 */
object ComposeListBaseLambda9 {
    @Composable
    private fun ColumnScope.lambda9(
        it: PaddingValues,
    ) {
    }
}
