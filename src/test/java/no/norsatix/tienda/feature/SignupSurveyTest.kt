/*
 * Seeds a sign-up survey session in the stub shop before the app starts, then answers the survey
 * from the home page and checks the stored answer. run.settle's result is compared with analytics
 * screen names, which pins the survey screen first and the home screen after sending.
 */
package no.norsatix.tienda.feature

import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
import no.norsatix.tienda.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/** The signup survey: the home page's survey session opens the sign-up survey; the chosen answer reaches the shop and the survey closes. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class SignupSurveyTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun theHomePagesSurveySessionOpensTheSignupSurvey() {
        // Set before run.start, so the session is already there when the home page first loads.
        run.app.shop.state.signupSurveySession = 9
        val activity = run.start()
        assertEquals(run.app.getString(R.string.analytics_screen_survey), run.settle(activity))
        assertTrue(texts(activity).toString(), "How was your delivery?" in texts(activity))
        click(activity, "OK")
        run.settle(activity)
        scroll(activity)
        click(activity, "Send in")
        // the answer reaches the shop and the survey closes back to home
        assertEquals(run.app.getString(R.string.analytics_screen_home), run.settle(activity))
        // Answers are keyed by session id, and 9 is the session seeded above.
        assertEquals(mapOf(9 to "2"), run.app.shop.state.surveyAnswers)
    }
}
