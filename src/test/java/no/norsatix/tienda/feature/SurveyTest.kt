/*
 * A Robolectric shadow replaces ReviewManagerFactory.create, so the app's review request reaches a
 * counting FakeReviewManager. The test opens the activity with the survey push's intent and
 * answers one survey. It checks the stored answer, the receipt, one review flow and the recorded
 * app version. It then delivers a second survey through newIntent to the same activity and checks
 * that the follow-up question appears and no second review flow starts.
 */
package no.norsatix.tienda.feature

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
import no.norsatix.tienda.R
import no.norsatix.tienda.app.MainActivity
import no.norsatix.tienda.data.repository.user.SharedPreferenceHelperImpl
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
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowChoreographer

/**
 * Play's review service needs the genuine Play Store app (the library checks its signature), absent here: Play's own
 * FakeReviewManager answers instead, counting the review flows launched.
 */
@Implements(ReviewManagerFactory::class)
class ShadowReviewManagerFactory {
    companion object {
        /**
         * Counts review flows; it is static and never reset here, so the test expects 1 and then
         * still 1.
         */
        var launched = 0
        @JvmStatic @Implementation fun create(context: Context): ReviewManager = object : FakeReviewManager(context) {
            // The count goes up after the fake's own launch call has returned its task.
            override fun launchReviewFlow(activity: Activity, info: ReviewInfo) = super.launchReviewFlow(activity, info).also { launched++ }
        }
    }
}

/**
 * The open-survey push's intent opens the post-delivery survey; the answer reaches the shop and its receipt shows;
 * closing the receipt of a completed survey asks for a review, once per app version; a low rating asks a follow-up first.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class, shadows = [ShadowReviewManagerFactory::class])
class SurveyTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun theSurveyPushOpensTheSurveyAndSendsTheAnswer() {
        // While the choreographer is paused, frame callbacks are not run automatically.
        ShadowChoreographer.setPaused(true)
        // the intent the app's own push notification builds for command open-survey
        val intent = Intent(run.app, MainActivity::class.java).putExtra("command", "open-survey").putExtra("json-url", "${run.app.shop.base}/api/v1/surveys/7/detail/basic/")
        // setup takes the activity through create, start and resume with the push intent.
        val app = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val activity = app.get()
        assertEquals(run.app.getString(R.string.analytics_screen_post_delivery_survey), run.settle(activity))
        assertTrue(orderWindowTexts().toString(), "How was your delivery?" in orderWindowTexts())
        orderTap("Great")
        run.settle(activity)
        orderTap("Next")
        run.settle(activity)
        // Answers are keyed by the survey id from the json-url, here 7.
        assertEquals(mapOf(7 to "1"), run.app.shop.state.surveyAnswers)
        assertTrue(orderWindowTexts().toString(), "Thank you for your answer!" in orderWindowTexts())
        click(activity, "Close")
        run.settle(activity)
        assertEquals(1, ShadowReviewManagerFactory.launched)
        // The stored value is the app's version name at the time of the successful review flow.
        assertEquals("5.17.0", SharedPreferenceHelperImpl(run.app).inAppReviewSuccessAppVersion)
        // the next survey, answered "Bad", asks what went wrong before its receipt, which doesn't ask again in this app version
        app.newIntent(Intent(intent).putExtra("json-url", "${run.app.shop.base}/api/v1/surveys/8/detail/basic/"))
        run.settle(activity)
        for (tap in listOf("Bad", "Next")) { click(activity, tap); run.settle(activity) }
        assertTrue(texts(activity).toString(), "What went wrong?" in texts(activity))
        for (tap in listOf("Late", "Next", "Close")) { click(activity, tap); run.settle(activity) }
        // One pair compares survey 8's stored answer and the review count. The count staying at 1
        // shows that closing the second receipt launched no flow.
        assertEquals("3,4" to 1, run.app.shop.state.surveyAnswers[8] to ShadowReviewManagerFactory.launched)
    }
}
