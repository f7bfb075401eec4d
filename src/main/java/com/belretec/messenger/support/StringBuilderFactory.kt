package com.belretec.messenger.support

/** Starts the builders that hand-written toString functions append to. */
object StringBuilderFactory {
    @JvmStatic
    fun newBuilder(start: String): StringBuilder = StringBuilder(start)
}
