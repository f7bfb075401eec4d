package no.norsatix.tienda.feature.base

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.PaddingValues as cv1
import androidx.compose.foundation.layout.ColumnScope

/**
 * Holds an empty composable on ColumnScope; the cv1 argument goes unused.
 */
object ComposeListBaseLambda12 {
    @Composable
    private fun ColumnScope.lambda12(
        it: cv1,
    ) {
    }
}
