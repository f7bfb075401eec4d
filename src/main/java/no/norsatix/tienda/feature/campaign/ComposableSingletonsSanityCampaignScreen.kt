/*
 * Keeps two composable lambdas in one object, so each is built once and reused.
 */
package no.norsatix.tienda.feature.campaign

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.ColumnScope
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer

object ComposableSingletonsSanityCampaignScreenKt {
    /**
     * Draws a single CellSpacer of size SpacingScale.i inside a lazy list item.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        CellSpacer(SpacingScale.i)
    }

    internal val lambda_2: @Composable ColumnScope.() -> Unit = {}
}
