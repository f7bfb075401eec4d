package no.norsatix.tienda.feature

import android.content.Intent
import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
import no.norsatix.tienda.R
import no.norsatix.tienda.app.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/** J37: the open-survey push's intent opens the post-delivery survey; the answer reaches the shop and its receipt shows. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class SurveyTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun theSurveyPushOpensTheSurveyAndSendsTheAnswer() {
        ShadowChoreographer.setPaused(true)
        // the intent the app's own push notification builds for command open-survey
        val intent = Intent(run.app, MainActivity::class.java).putExtra("command", "open-survey").putExtra("json-url", "${run.app.shop.base}/api/v1/surveys/7/detail/basic/")
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        assertEquals(run.app.getString(R.string.analytics_screen_post_delivery_survey), run.settle(activity))
        assertTrue(orderWindowTexts().toString(), "How was your delivery?" in orderWindowTexts())
        orderTap("Great")
        run.settle(activity)
        orderTap("Next")
        run.settle(activity)
        assertEquals(mapOf(7 to "1"), run.app.shop.state.surveyAnswers)
        assertTrue(orderWindowTexts().toString(), "Thank you for your answer!" in orderWindowTexts())
    }
}
