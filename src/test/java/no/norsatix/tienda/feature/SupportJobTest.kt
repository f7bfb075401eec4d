package no.norsatix.tienda.feature

import android.util.Base64
import com.belretec.messenger.support.AuthComponent
import com.belretec.messenger.support.IdentityVerifier
import com.belretec.messenger.support.KoinHolder
import com.belretec.messenger.ui.home.DixaMessengerHomeActivity
import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
import no.norsatix.tienda.data.repository.base.feature.FeatureManager
import no.norsatix.tienda.data.repository.base.feature.model.FeatureIdentifier
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/** J49: the shop's support link opens the messenger for the logged-in user, verified with the JWT the shop backend issues. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class SupportJobTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun supportLinkOpensTheMessengerAsTheVerifiedUser() {
        run.settle(run.start())
        logIn(run)
        // the support chat is an experiment: switched on as the debug menu's feature flags do
        GlobalContext.get().get<FeatureManager>().updateLocalValue(FeatureIdentifier.Experiment.Dixa.key, true)
        val activity = run.start("${run.app.shop.base}/dixa")
        run.settle(activity)

        assertEquals(DixaMessengerHomeActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        val session = (KoinHolder.koinApp.koin.get<AuthComponent>() as IdentityVerifier).repository
        val jwt = session.loadUserVerification()!!.token
        assertTrue(jwt, String(Base64.decode(jwt.split('.')[1], Base64.URL_SAFE)).contains("\"email\":\"kari@example.com\""))
    }
}
