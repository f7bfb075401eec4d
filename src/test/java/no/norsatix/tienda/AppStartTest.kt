/*
 * Runs the app once through AppRun, with AppRunApplication as the application and native graphics
 * so the screenshot holds real pixels. The link system property is optional, and an empty value
 * counts as no link.
 */
package no.norsatix.tienda

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Config
import java.net.URI

/**
 * The app's start, the README's second command: the app starts against the replacement servers and shows the home tab;
 * with `-Dlink=URL` it opens that link's path and query on the shop server instead. Logs the screen's name and saves a
 * screenshot to target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class AppStartTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun startsToTheHomeTab() {
        val link = System.getProperty("link")?.takeIf { it.isNotEmpty() }
        // the app opens only its own domain's links, which the Site setting makes the shop server's
        val opened = link?.let { URI(it) }?.let { u -> run.app.shop.base + u.rawPath + (u.rawQuery?.let { "?$it" } ?: "") }
        val activity = run.start(opened)
        val screen = run.settle(activity)
        println("AppStart: screen $screen" + (link?.let { " (link $it)" } ?: ""))
        // An empty settled name saves the picture as start.png.
        run.screenshot(activity, screen.ifEmpty { "start" })
        // Only a run without a link asserts the home screen, since a link may open any screen.
        if (link == null) assertEquals(run.app.getString(R.string.analytics_screen_home), screen)
    }
}
