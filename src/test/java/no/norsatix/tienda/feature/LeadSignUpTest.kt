/*
 * Starts the app on a lead sign-up link whose query carries a first name, a percent-encoded e-mail
 * and a postcode, then walks the sign-up form one step at a time. The address step is filled by
 * typing and picking a suggestion. The test then checks that steps 2 and 3 arrive with the e-mail
 * and first-name fields already filled from the link, with the %40 decoded to @.
 */
package no.norsatix.tienda.feature

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
import no.norsatix.tienda.app.MainActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/** Lead sign-up: a shop link the shop resolves to a lead's sign-up opens the sign-up form with the lead's e-mail and first name filled in. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class LeadSignUpTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    /**
     * Reads the current text of every editable field, so values the screen filled in count even
     * though they were never typed.
     */
    private fun fields(activity: MainActivity) = nodes(activity).mapNotNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text }

    @Test fun aLeadLinkOpensTheSignUpWithTheLeadsValues() {
        val activity = run.start(run.app.shop.base + "/signup/lead/?first_name=Lea&email=lea%40example.com&zip=0155")
        run.settle(activity)
        type(activity, 0, "Storgata")
        run.settle(activity)
        clickLast(activity, "Storgata 1, 0155 OSLO")
        run.settle(activity)
        click(activity, "Continue")
        run.settle(activity)
        // The step counter reading 2/5 shows that the address step was accepted before the
        // prefilled e-mail is checked.
        assertTrue(texts(activity).toString(), "2/5" in texts(activity))
        assertTrue(fields(activity).toString(), "lea@example.com" in fields(activity))
        type(activity, 0, "41234567")
        click(activity, "Continue")
        run.settle(activity)
        assertTrue(texts(activity).toString(), "3/5" in texts(activity))
        assertTrue(fields(activity).toString(), "Lea" in fields(activity))
    }
}
