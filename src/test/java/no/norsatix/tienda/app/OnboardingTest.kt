package no.norsatix.tienda.app

import android.os.Bundle
import android.os.Parcel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
import no.norsatix.tienda.R
import no.norsatix.tienda.api.model.blocks.OnboardingAction
import no.norsatix.tienda.api.model.blocks.OnboardingButton
import no.norsatix.tienda.api.model.blocks.OnboardingDto
import no.norsatix.tienda.api.model.blocks.OnboardingPages
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.feature.click
import no.norsatix.tienda.feature.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/** When the home document carries an onboarding, the app at start navigates from home to the onboarding sheet, which shows its page; once done it doesn't come back. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class OnboardingTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun homeOnboardingOpensTheSheet() {
        run.app.shop.state.onboarding = OnboardingDto(
            dismissalUrl = "${run.app.shop.base}/api/v1/dismiss/onboarding/", isDismissible = true,
            pages = listOf(OnboardingPages(imageUrl = "", title = "Velkommen", body = "Handle enkelt", buttonText = "Neste")),
        )
        val routes = mutableListOf<String>()
        @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
        GlobalScope.launch(Dispatchers.Unconfined) {
            getKoin().get<MutableSharedFlow<Any>>().collect { ((it as? AppEvent.Navigate)?.navigate as? Navigation.Direction)?.let { d -> routes += d.direction.route } }
        }
        val activity = run.start()
        run.settle(activity)
        assertEquals(listOf("onboarding_screen?isRtl=true&alwaysShow=true"), routes)
        // the tracker saw the sheet replace home as the shown destination (the sheet has no analytics name)
        assertNotEquals(run.app.getString(R.string.analytics_screen_home), activity.analytics.screenName)
        // the sheet shows the server's onboarding page
        assertTrue(texts(activity).containsAll(listOf("Velkommen", "Handle enkelt", "Neste")))
        // the last page's button ends it: the shop records the dismissal, and the refreshed home no longer carries it
        click(activity, "Neste")
        assertEquals(run.app.getString(R.string.analytics_screen_home), run.settle(activity))
        assertEquals(listOf("onboarding"), run.app.shop.state.dismissed)
        assertEquals(1, routes.size)
        // an onboarding with a page and a second button passes through a Bundle as a Java-serializable extra
        val onboarding = OnboardingDto(
            dismissalUrl = "${run.app.shop.base}/api/v1/dismiss/onboarding/",
            pages = listOf(OnboardingPages(imageUrl = "", title = "Velkommen", body = "Handle enkelt", buttonText = "Neste",
                secondaryButton = OnboardingButton("Logg ut", OnboardingAction.LOGOUT))),
        )
        val parcel = Parcel.obtain()
        parcel.writeBundle(Bundle().apply { putSerializable("onboarding", onboarding) })
        parcel.setDataPosition(0)
        assertEquals(onboarding, parcel.readBundle(javaClass.classLoader)!!.getSerializable("onboarding", OnboardingDto::class.java))
        parcel.recycle()
    }
}
