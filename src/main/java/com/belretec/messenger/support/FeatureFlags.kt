/*
 * Six boolean settings, each defaulting to true; @JvmOverloads generates Java constructors
 * omitting trailing arguments.
 */
package com.belretec.messenger.support

class FeatureFlags @JvmOverloads constructor(
    val flagOne: Boolean = true,
    val flagTwo: Boolean = true,
    val flagThree: Boolean = true,
    val flagFour: Boolean = true,
    val flagFive: Boolean = true,
    val flagSix: Boolean = true,
)
