/*
 * Wraps a scrollable one-item column in TiendaPullToRefresh, swipes down on it and expects exactly
 * one refresh request. isRefreshing stays false throughout, so the wrapper starts idle and the
 * swipe is the only trigger. The test waits for idle after the gesture so that everything the
 * swipe started has run before the count is read.
 */
package no.norsatix.tienda.core

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.unit.dp
import no.norsatix.tienda.core.common.ui.compose.components.TiendaPullToRefresh
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/**
 * The pull-to-refresh wrapper shows its content and asks for a refresh when the list is pulled
 * down from the top. The activity is built directly: the manifest declares no ComponentActivity
 * for createComposeRule to launch.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class TiendaPullToRefreshTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun pullingDownAsksForRefresh() {
        var refreshes = 0
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            TiendaPullToRefresh(
                isRefreshing = { false },
                onSwipeToRefresh = { refreshes++ },
                modifier = Modifier.fillMaxSize(),
            ) {
                // verticalScroll makes the column a scroll container sitting at its top, which is
                // where a downward pull starts a refresh. The tag gives the swipe a target inside
                // the wrapper.
                Column(Modifier.fillMaxSize().testTag("list").verticalScroll(rememberScrollState())) {
                    Text("Bananas", Modifier.height(48.dp))
                }
            }
        }

        compose.onNodeWithText("Bananas").assertIsDisplayed()
        compose.onNodeWithTag("list").performTouchInput { swipeDown() }
        // Without this wait, work started by the gesture could still be pending when the count is
        // checked.
        compose.waitForIdle()

        assertEquals(1, refreshes)
    }
}
