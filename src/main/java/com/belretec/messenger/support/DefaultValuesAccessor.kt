/*
 * Static-style access to DefaultValues; calling initialize runs that holder's class setup ahead of
 * the first read.
 */
package com.belretec.messenger.support

object DefaultValuesAccessor {
    // Reading the holder forces its class initialization.
    fun initialize() { DefaultValues.instance }
    /**
     * The getters read straight from DefaultValues, with no caching here.
     */
    fun getPrimaryValue() = DefaultValues.primaryValue
    fun getSecondaryValue() = DefaultValues.secondaryValue
}
