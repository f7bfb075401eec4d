/*
 * Holds a callback with an int kind tag and passes values to it through onValue, casting it
 * according to the kind. Kinds 0, 3 and any other unlisted kind are invoked as one-argument
 * functions, 1 as ClickHandler, and 2 as ChildFragmentInvoker. equals compares the held function
 * with the other holder's functionDelegate, and hashCode uses the function alone, so the kind
 * never affects either.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda

/** Wraps a function as a [ValueObserver]; [delegate] tells which kind of function is held. */
class ObserverFunctionWrapper : ValueObserver, FunctionDelegateHolder {
    val delegate: Int
    val function: Any

    constructor(delegate: Int, function: Function1<*, *>) {
        this.delegate = delegate
        // Kind 3 keeps the function as given; any other kind must be a Lambda or the cast
        // throws.
        this.function = when (delegate) {
            3 -> function
            else -> function as Lambda<*>
        }
    }

    constructor(function: ClickHandler) {
        delegate = 1
        this.function = function
    }

    constructor(function: ChildFragmentInvoker) {
        delegate = 2
        this.function = function
    }

    /**
     * Kinds 0 to 2 cast to their stored type. Any other kind goes through asDelegate, which throws
     * ClassCastException if function is not an ActionProvider.
     */
    override val functionDelegate: ActionProvider
        get() = when (delegate) {
            0 -> function as Lambda<*>
            1 -> function as ClickHandler
            2 -> function as ChildFragmentInvoker
            else -> asDelegate()
        }

    @Suppress("UNCHECKED_CAST")
    override fun onValue(parameter: Any?) {
        when (delegate) {
            // Kind 3 from the first constructor falls into the else branch and is also invoked as
            // a Function1.
            0 -> (function as Function1<Any?, Any?>).invoke(parameter)
            1 -> (function as ClickHandler).invoke(parameter)
            2 -> (function as ChildFragmentInvoker).invoke(parameter)
            else -> (function as Function1<Any?, Any?>).invoke(parameter)
        }
    }

    override fun equals(other: Any?): Boolean =
        other is ValueObserver && other is FunctionDelegateHolder &&
            function == other.functionDelegate

    override fun hashCode(): Int = function.hashCode()

    private fun asDelegate(): ActionProvider = function as ActionProvider

}
