package no.norsatix.tienda.feature.base

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.PaddingValues as cv1
import androidx.compose.foundation.layout.ColumnScope as iL

/**
 * Holds an empty composable on iL; the cv1 argument goes unused.
 */
object ComposeListBaseLambda12 {
    @Composable
    private fun iL.lambda12(
        it: cv1,
    ) {
    }
}
