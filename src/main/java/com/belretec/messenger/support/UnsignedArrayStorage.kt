@file:OptIn(ExperimentalUnsignedTypes::class)

package com.belretec.messenger.support

/** The signed array that backs an unsigned array (kotlin-stdlib keeps its own `storage` internal). */
internal val UByteArray.storage: ByteArray get() = asByteArray()

internal val UShortArray.storage: ShortArray get() = asShortArray()

internal val UIntArray.storage: IntArray get() = asIntArray()

internal val ULongArray.storage: LongArray get() = asLongArray()
