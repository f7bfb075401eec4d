/*
 * Two composable lambdas for lazy-list items, each drawing a CellSpacer of the section gap. They
 * are stored as object fields, so each item reuses one lambda instance instead of building a new
 * one.
 */
package no.norsatix.tienda.feature.debug.design.feature.survey

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer

// Spacer items shown in the survey debug list
object ComposableSingletonsLaunchSurveyDebugScreenKt {
    internal val firstSpacerItem: @Composable LazyItemScope.() -> Unit = {
        CellSpacer(SpacingTokens.sectionGap)
    }

    internal val secondSpacerItem: @Composable LazyItemScope.() -> Unit = {
        CellSpacer(SpacingTokens.sectionGap)
    }
}
