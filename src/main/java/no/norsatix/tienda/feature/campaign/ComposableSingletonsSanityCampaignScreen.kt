package no.norsatix.tienda.feature.campaign

import androidx.compose.runtime.Composable
import com.belretec.messenger.support.cX0
import com.belretec.messenger.support.iL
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
