/*
 * Inflates the show-more bulletin row layout and checks that ShowMoreBulletinBoardBinder.INSTANCE
 * maps the layout's text view into its binding. It then calls the binder on an empty
 * ConstraintLayout to check the failure message. That message carries the full resource name from
 * the app's resources, so a missing view is named.
 */
package com.belretec.messenger.support

import android.view.LayoutInflater
import android.widget.FrameLayout
import no.norsatix.tienda.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode

/** The front page's "show more" bulletin row binds its layout, and a row without its text fails by name. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ShowMoreBulletinBoardBinderTest {
    @Test
    fun bindsShowMoreRowAndNamesMissingView() {
        val app = RuntimeEnvironment.getApplication()
        // A null parent is enough here, since only findViewById on the inflated row matters.
        val view = LayoutInflater.from(app).inflate(R.layout.dixa_item_show_more_bulletin_board, null)

        val binding = ShowMoreBulletinBoardBinder.INSTANCE.invoke(view)

        assertEquals(view.findViewById<android.view.View>(R.id.textViewShowMore), binding.textViewShowMore)
        // runCatching turns the expected throw into a value. A binder that returned normally would
        // leave the error null, and the message check would fail.
        val error = runCatching { ShowMoreBulletinBoardBinder.INSTANCE.invoke(androidx.constraintlayout.widget.ConstraintLayout(app)) }
            .exceptionOrNull()
        assertEquals("Missing required view with ID: " + app.resources.getResourceName(R.id.textViewShowMore), error?.message)
    }
}
