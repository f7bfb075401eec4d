/*
 * Two tests open the support deep link. With the chat experiment on, it starts the messenger's
 * home activity; without it, the shop's support page opens once in the browser. The first test
 * reads the JWT from the messenger's own Koin and checks the user's e-mail in its payload. It then
 * builds the messenger activity from the started intent and waits until the stub messenger server
 * has verified that same token.
 */
package no.norsatix.tienda.feature

import android.util.Base64
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.belretec.messenger.MessengerTestSupport
import com.belretec.messenger.support.AuthComponent
import com.belretec.messenger.support.IdentityVerifier
import com.belretec.messenger.support.KoinHolder
import com.belretec.messenger.ui.home.DixaMessengerHomeActivity
import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
import no.norsatix.tienda.R
import no.norsatix.tienda.data.repository.base.feature.FeatureManager
import no.norsatix.tienda.data.repository.base.feature.model.FeatureIdentifier
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/**
 * The shop's support link opens the messenger for the logged-in user, verified with the JWT the shop backend issues;
 * the messenger's front page greets and signs in from the messenger server.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class SupportJobTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun supportLinkOpensTheMessengerAsTheVerifiedUser() {
        // A first start and login come before the flag is set, and the link is then opened by a
        // second run.start.
        run.settle(run.start())
        logIn(run)
        // the support chat is an experiment: switched on as the debug menu's feature flags do
        GlobalContext.get().get<FeatureManager>().updateLocalValue(FeatureIdentifier.Experiment.Dixa.key, true)
        val activity = run.start("${run.app.shop.base}/dixa")
        run.settle(activity)

        // nextStartedActivity gives the intent the link's activity started. The safe calls make a
        // missing start fail the assertEquals instead of throwing.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(DixaMessengerHomeActivity::class.java.name, started?.component?.className)
        // The messenger keeps its own Koin in KoinHolder, separate from the app's GlobalContext.
        // Its AuthComponent is cast to IdentityVerifier to reach the stored verification.
        val session = (KoinHolder.koinApp.koin.get<AuthComponent>() as IdentityVerifier).repository
        val jwt = session.loadUserVerification()!!.token
        // A JWT is three dot-separated base64url parts. The second part is the payload, which is
        // decoded here and searched for the logged-in user's e-mail claim.
        assertTrue(jwt, String(Base64.decode(jwt.split('.')[1], Base64.URL_SAFE)).contains("\"email\":\"kari@example.com\""))

        // the messenger opens on its front page: the greeting the messenger server served at the app's start, and the
        // session signed in there, verified with the shop's JWT
        val front = Robolectric.buildActivity(DixaMessengerHomeActivity::class.java, started).setup().get()
        val greeting = { listOf(R.id.textViewTitle, R.id.textViewSubtitle).map { front.findViewById<TextView>(it)?.text?.toString() } }
        // waitFor polls until both the greeting texts and a server-side verification are present.
        // The assertions after it repeat the checks, so a failure shows the actual values.
        MessengerTestSupport.waitFor { greeting() == listOf("Hi there!", "We usually answer within minutes") && run.app.messenger.verifiedTokens().isNotEmpty() }
        assertEquals(listOf("Hi there!", "We usually answer within minutes"), greeting())
        // Exactly one verification, made with the token the app stored.
        assertEquals(listOf(jwt), run.app.messenger.verifiedTokens())
    }
}

/** Without the support chat: the support link opens the shop's support page in the browser, once, and the opener closes. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class SupportPageTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun withoutTheChatTheSupportLinkOpensTheSupportPageOnceAndCloses() {
        val activity = run.start("${run.app.shop.base}/dixa")
        run.settle(activity)

        // Drains every started activity until nextStartedActivity returns null, so a second
        // browser start would show up as a second entry.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.dataString }.toList()
        assertEquals(listOf("${run.app.shop.base}/no/support/"), started)
        // the opener has closed: its loading close button no longer shows
        val closeButtons = nodes(activity).filter { n -> n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("Close") }
        assertEquals(0, closeButtons.size)
    }
}
