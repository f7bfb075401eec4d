/*
 * Holds two tests of the search screen, each starting the app once in its own class. SearchTest
 * sets the query through the field's SetText action, without typing, then checks that products and
 * recipes are found and that a recipe hit opens its detail. VoiceSearchTest taps the microphone,
 * answers the recognizer activity the app started with an empty result list, and checks that the
 * field stays empty.
 */
package no.norsatix.tienda.feature

import android.app.Activity
import android.content.Intent
import android.speech.RecognizerIntent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
import no.norsatix.tienda.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/** The home search bar opens the search; a typed query shows the shop's matching products and recipes, and a recipe hit opens it. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class SearchTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun aQueryFindsProductsAndRecipes() {
        val activity = run.start()
        run.settle(activity)
        click(activity, "Search products")
        run.settle(activity)
        // The first node with SetText is taken as the search field, and the action replaces its
        // text at once.
        nodes(activity).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("spaghetti"))
        run.settle(activity)
        val shown = texts(activity)
        // Tomatoes being absent shows the hits are filtered by the query rather than showing the
        // whole catalogue.
        assertTrue(shown.toString(), shown.containsAll(listOf("Spaghetti 500 g", "Spaghetti al pomodoro")) && "Tomatoes" !in shown)

        click(activity, "Spaghetti al pomodoro")
        assertEquals(run.app.getString(R.string.analytics_screen_recipe_detail), run.settle(activity))
    }
}

/** Voice search: a recognizer that heard nothing leaves the search field empty. (its own class: a second app start in one JVM finds the first start's Koin) */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class VoiceSearchTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun aVoiceSearchWithNoResultsLeavesTheFieldEmpty() {
        val activity = run.start()
        run.settle(activity)
        click(activity, "Search products")
        run.settle(activity)
        var mic: SemanticsNode? = nodes(activity).first { "Search by voice" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        // Climbs from the icon to the first node with OnClick, as click does, but without skipping
        // disabled ones.
        while (mic != null && SemanticsActions.OnClick !in mic.config) mic = mic.parent
        mic!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The !! fails the test if the tap started no activity for a result.
        val recognizer = shadowOf(activity).nextStartedActivityForResult!!
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognizer.intent.action)
        // the recognizer heard nothing: RESULT_OK with an empty result list
        shadowOf(activity).receiveResult(recognizer.intent, Activity.RESULT_OK, Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf()))
        run.settle(activity)
        val field = nodes(activity).first { SemanticsActions.SetText in it.config }
        assertEquals("", field.config.getOrNull(SemanticsProperties.EditableText)?.text)
    }
}
