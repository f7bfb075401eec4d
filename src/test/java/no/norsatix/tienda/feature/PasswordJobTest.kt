package no.norsatix.tienda.feature

import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
import no.norsatix.tienda.app.MainActivity
import no.norsatix.tienda.app.navigation.model.PasswordReset
import no.norsatix.tienda.feature.authentication.vm.PasswordResetViewModel
import no.norsatix.tienda.stubserver.Account
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/** A forgotten password, asked for from the login screen, is reset through the link the shop e-mails, once. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class PasswordJobTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun aForgottenPasswordIsResetThroughTheLink() {
        val state = run.app.shop.state
        state.accounts["kari@example.com"] = Account("Kari", "Nordmann", "kari@example.com", "secret1")
        ShadowChoreographer.setPaused(true) // as run.start(), keeping the controller to hand it the e-mailed link
        val app = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(run.app.shop.base + "/login/"))).setup()
        val activity = app.get()
        run.settle(activity)
        click(activity, "Forgot password?")
        run.settle(activity)
        type(activity, 0, "kari@example.com")
        clickLast(activity, "Send link")
        run.settle(activity)
        assertTrue(texts(activity).toString(), "Email sent" in texts(activity))
        // the app is in front (single top): the e-mailed link comes to the running activity
        val link = state.sentEmails.single().substringAfter(": ")
        app.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        run.settle(activity)
        type(activity, 0, "newsecret9")
        clickLast(activity, "Reset password")
        run.settle(activity)
        assertTrue(texts(activity).toString(), "Password changed" in texts(activity))
        assertEquals("newsecret9", state.accounts["kari@example.com"]!!.password)
        // the spent link resets no more
        app.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        run.settle(activity)
        assertTrue(texts(activity).toString(), "Link expired" in texts(activity))
        // a cleared reset view model stops its use case's collectors
        val model = GlobalContext.get().get<PasswordResetViewModel> { parametersOf(PasswordReset()) }
        model.onCleared()
        runBlocking { withTimeout(5_000) { model.retry.subscriptionCount.first { it == 0 } } }
    }
}
