/*
 * Holds a ResultState value with an enabled flag that defaults to true.
 */
package com.belretec.messenger.support

class FlaggedValue(value: Any, private val enabled: Boolean = true) :
    ResultState {

    override val value: Any = value
    override val isEnabled: Boolean
        get() = enabled
}
