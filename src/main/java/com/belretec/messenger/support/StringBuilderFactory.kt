/*
 * newBuilder returns a fresh StringBuilder seeded with start; current is a shared volatile slot,
 * so writes to it are visible across threads.
 */
package com.belretec.messenger.support

/** Starts the builders that hand-written toString functions append to. */
object StringBuilderFactory {
    /** Set once flags can be read; while null, cached flags give their defaults. */
    @JvmField
    @Volatile
    var current: Any? = null

    @JvmStatic
    fun newBuilder(start: String): StringBuilder = StringBuilder(start)
}
