/*
 * Passes every MotionEvent to the owner's onTouchEvent callback; both kind branches make the same
 * call, so kind changes nothing.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda

import android.view.MotionEvent

class TouchEventForwarder(@JvmField val owner: TouchEventHost, @JvmField val kind: Int) : Lambda<Unit>(1), Function1<MotionEvent, Unit> {

    override fun invoke(event: MotionEvent) {
        when (kind) {
            0 -> {
                owner.onTouchEvent.invoke(event)
            }
            else -> {
                owner.onTouchEvent.invoke(event)
            }
        }
    }
}
