package com.belretec.messenger.support

import okhttp3.internal.toImmutableList

/** Returns an unmodifiable copy of [list] (okhttp's toImmutableList). */
internal fun <T> immutableCopy(list: List<T>): List<T> = list.toImmutableList()
