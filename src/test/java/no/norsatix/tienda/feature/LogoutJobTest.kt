/*
 * Logs in through the shared logIn helper and opens the profile by the user's name. It then
 * scrolls to the log-out row, taps it and confirms in the dialog, which has its own window.
 * Finally it checks that the shop's session map no longer holds the account and that the
 * relaunched app shows the guest's sign-in entry.
 */
package no.norsatix.tienda.feature

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/** A logged-in user logs out from the profile tab; the shop ends the session and the app restarts as a guest. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class LogoutJobTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun logOutRestartsTheAppAsAGuest() {
        val state = run.app.shop.state
        val activity = run.start()
        run.settle(activity)
        logIn(run)
        run.settle(activity)
        click(activity, "Kari")
        run.settle(activity)
        // the log-out row is at the end of the list
        nodes(activity).first { it.config.getOrNull(SemanticsActions.ScrollBy) != null }.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 5000f)
        run.settle(activity)
        clickLast(activity, "Log out")
        run.settle(activity)
        // The confirm button has the same text as the row, so it is looked up only inside the
        // dialog's window.
        clickInDialog("Log out")
        run.settle(activity)
        assertTrue(state.sessions.toString(), "kari@example.com" !in synchronized(state) { state.sessions.values.toList() })
        val again = restarted(activity)
        run.settle(again)
        assertTrue(texts(again).toString(), "Sign in" in texts(again))
    }
}
