package no.norsatix.tienda.feature.base

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope

/**
 * Internal so ComposeListBaseLambda8 can use it as the header.
 */
object ComposeListBaseLambda6 {
    @Composable
    internal fun ColumnScope.lambda6() {
        // Fixed sample header text, needing ColumnScope as receiver in scope.
        Text(
            text = "im your header"
        )
    }
}
