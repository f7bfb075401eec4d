/*
 * Logs in, opens the profile's change-password form and submits it twice. The first try uses a
 * wrong current password and must show the shop's refusal. The second uses the seeded one, after
 * which the stub shop's account must hold the new password. Only the current-password field is
 * retyped for the second try, so the new password typed the first time must stay in its field.
 */
package no.norsatix.tienda.feature

import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/** A logged-in user changes the password from the profile's account rows (a wrong current one is refused); the shop keeps the new one. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class PasswordChangeJobTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun thePasswordIsChangedFromTheProfile() {
        val activity = run.start()
        run.settle(activity)
        logIn(run)
        run.settle(activity)
        click(activity, "Kari")
        run.settle(activity)
        // The row may lie below the first screenful, so it is scrolled into view before the click.
        scrollTo("Change password")
        click(activity, "Change password")
        idle() // the form tracks its own screen view (its destination names none)
        assertTrue(texts(activity).toString(), "Current password" in texts(activity))
        // a wrong current password is refused at its field
        type(activity, 0, "wrong1")
        type(activity, 1, "newsecret9")
        clickLast(activity, "Save password")
        idle()
        assertTrue(texts(activity).toString(), "The old password is wrong" in texts(activity))
        // Field 0 is the current password and field 1 the new one, by their order on screen.
        type(activity, 0, "secret1")
        clickLast(activity, "Save password")
        idle()
        assertTrue(texts(activity).toString(), "Your password is changed" in texts(activity))
        assertEquals("newsecret9", run.app.shop.state.accounts["kari@example.com"]!!.password)
    }
}
