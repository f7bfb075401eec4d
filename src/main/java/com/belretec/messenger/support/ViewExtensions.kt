/*
 * Visibility shortcuts for View, plus dp(), which multiplies by the system display density and
 * truncates: 10.dp() at density 2.75 gives 27.
 */
package com.belretec.messenger.support

import android.content.res.Resources
import android.view.View

/** Shows the view. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Removes the view from the layout. */
fun View.hide() {
    visibility = View.GONE
}

/** Hides the view but keeps its space. */
fun View.invisible() {
    visibility = View.INVISIBLE
}

/** This many density-independent pixels in pixels of the device's screen. */
fun Int.dp(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()
