package no.norsatix.tienda.feature.base

import androidx.compose.runtime.Composable
import com.belretec.messenger.support.cv1
import com.belretec.messenger.support.iL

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
