/*
 * Holds an enabled flag, false by default; both constructor parameters are optional.
 */
package com.belretec.messenger.support

class Options(
    source: OptionsSource? = null,
    val enabled: Boolean = false
)
