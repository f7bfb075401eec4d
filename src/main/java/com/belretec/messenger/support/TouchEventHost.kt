/*
 * Exposes a read-only function property that receives each MotionEvent and returns nothing.
 */
package com.belretec.messenger.support

import android.view.MotionEvent

/** Hosts the handler that touch events are forwarded to. */
interface TouchEventHost {
    val onTouchEvent: (MotionEvent) -> Unit
}
