/*
 * Builds an Intent from an input and maps a result code and Intent back to a value; onNavigate
 * returns null unless overridden.
 */
package com.belretec.messenger.support

import android.content.Context
import android.content.Intent

abstract class IntentFactory {
    abstract fun buildIntent(context: Context, input: Any?): Intent
    abstract fun handleResult(resultCode: Int, intent: Intent?,): Any?

    open fun onNavigate(
        context: Context,
        input: Any?
    ): Wrapper? = null

    class Wrapper(val value: Any?)
}
