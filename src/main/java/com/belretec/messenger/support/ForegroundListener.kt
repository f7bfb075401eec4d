/*
 * Callback that receives the activity's foreground state as an int code.
 */
package com.belretec.messenger.support

/** Told when the app's activity comes to the foreground (1) or leaves it (2). */
fun interface ForegroundListener {
    fun onStateChanged(state: Int)
}
