/*
 * Wraps content in a box that responds to pull-to-refresh and overlays a refresh indicator. The
 * caller gives the refreshing flag as a lambda plus a refresh callback. The flag is mirrored into
 * local state, and that one value drives both the pull state and the indicator, so the two stay in
 * step.
 */
package no.norsatix.tienda.core.common.ui.compose.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
@OptIn(ExperimentalMaterialApi::class)
fun TiendaPullToRefresh(
    isRefreshing: () -> Boolean,
    onSwipeToRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    // Local copy of the refreshing state, re-synced from isRefreshing whenever its value changes.
    val isRefreshingWorkaround = remember { mutableStateOf(isRefreshing()) }
    // Keyed on the value read now, so this effect restarts and copies the new value whenever the
    // flag changes between recompositions, for example from false to true when a load begins.
    LaunchedEffect(isRefreshing()) {
        isRefreshingWorkaround.value = isRefreshing()
    }
    val refreshing = isRefreshingWorkaround.value

    // Remembered per onSwipeToRefresh instance, so the pull state keeps the same callback until
    // the caller passes a different one.
    val onRefresh: () -> Unit = remember(onSwipeToRefresh) {
        {
            onSwipeToRefresh.invoke()
        }
    }

    val pullRefreshState = rememberPullRefreshState(
        refreshing = refreshing,
        onRefresh = onRefresh,
    )

    Box(
        modifier
            .pullRefresh(pullRefreshState),
    ) {
        content()

        // Drawn after content so it sits on top of it, pinned to the top center of the box.
        PullRefreshIndicator(
            refreshing = refreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
        )
    }
}
