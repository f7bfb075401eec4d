package no.norsatix.tienda.feature.base

import androidx.compose.runtime.Composable
import com.belretec.messenger.support.iL

/**
 * Holds an empty composable on iL; calling it draws nothing.
 */
object ComposeListBaseLambda3 {
    @Composable
    private fun iL.lambda3() {
    }
}
