/*
 * A ReadState carrying the Throwable that a read failed with.
 */
package com.belretec.messenger.support

internal class ReadErrorState(val readException: Throwable) : ReadState()
