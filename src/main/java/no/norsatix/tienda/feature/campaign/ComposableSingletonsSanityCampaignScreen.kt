package no.norsatix.tienda.feature.campaign

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope as cX0
import androidx.compose.foundation.layout.ColumnScope as iL
import com.belretec.messenger.support.kT0
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer

/**
 * Holds composable lambdas as single shared instances so each composition reuses the same object.
 */
object ComposableSingletonsSanityCampaignScreenKt {
    internal val lambda_1: @Composable cX0.() -> Unit = {
        CellSpacer(kT0.i)
    }

    /**
     * Deliberately draws nothing.
     */
    internal val lambda_2: @Composable iL.() -> Unit = {}
}
