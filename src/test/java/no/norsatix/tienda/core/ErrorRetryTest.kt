/*
 * Renders the ErrorRetry composable in a Robolectric activity and checks both parts of its
 * behaviour: the given message is on screen, and clicking the "Try again" button calls onRetry
 * exactly once. The activity is built and set up directly. The empty compose rule finds its
 * content once setContent has run.
 */
package no.norsatix.tienda.core

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import no.norsatix.tienda.core.common.ui.compose.components.ErrorRetry
import no.norsatix.tienda.core.helper.ResourceHelperImpl
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/**
 * A failed state shows its message above the retry button, and the button asks for a retry.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ErrorRetryTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun showsTheMessageAndRetriesOnClick() {
        // Counts onRetry calls. Expecting exactly 1 rather than just "called" means a click that
        // fires the callback twice also fails the test.
        var retries = 0
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The button is found by the text "Try again", so this helper must resolve the button's
        // label to that English text.
        val helper = ResourceHelperImpl(activity, { "en" }, { "NO" }, { false })
        activity.setContent {
            ErrorRetry(message = "Could not load the orders", resourceHelper = helper, onRetry = { retries++ })
        }

        compose.onNodeWithText("Could not load the orders").assertIsDisplayed()
        compose.onNodeWithText("Try again").performClick()

        assertEquals(1, retries)
    }
}
