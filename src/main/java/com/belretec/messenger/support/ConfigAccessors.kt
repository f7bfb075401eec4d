/*
 * Forwards reads of two integer settings and an instance lookup to ConfigValues.
 */
package com.belretec.messenger.support

internal object ConfigAccessors {

    fun preload() {
        val instance = ConfigValues.instance
    }

    fun getSecondValue(): Int = ConfigValues.secondValue

    fun getFirstValue(): Int = ConfigValues.firstValue
}
