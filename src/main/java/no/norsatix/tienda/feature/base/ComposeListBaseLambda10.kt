/*
 * Holds an empty private composable with no parameters; calling it draws nothing.
 */
package no.norsatix.tienda.feature.base

import androidx.compose.runtime.Composable

object ComposeListBaseLambda10 {
    @Composable
    private fun lambda10(
    ) {
    }
}
