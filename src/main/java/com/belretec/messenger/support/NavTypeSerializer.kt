/*
 * Converts argument values to route text and back, both typed as Any.
 */
package com.belretec.messenger.support

/** Turns a navigation argument value into its route string and back. */
interface NavTypeSerializer {
    fun serialize(value: Any): String

    fun deserialize(routeStr: String): Any
}
