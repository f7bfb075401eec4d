/*
 * Zero-length arrays and an empty control group shared by every empty instance, so empty
 * collections allocate nothing. @JvmField exposes them to Java as static fields.
 */
package com.belretec.messenger.support

/**
 * Shared empty storage of the scatter sets and primitive lists. An empty control group marks
 * every slot empty and ends with the sentinel, as the scatter tables expect for capacity 0.
 */
@JvmField
val EmptyControl: LongArray = longArrayOf(-0x7f7f7f7f7f7f7f01L, -1L)

@JvmField
val EmptySlots: IntArray = IntArray(0)

@JvmField
val EMPTY_INT_ARRAY: IntArray = IntArray(0)

object ScatterGroups {
    // Points to EmptyControl itself, the same array instance and not a copy.
    @JvmField
    val emptyGroup: LongArray = EmptyControl
}

object FloatSetStorage {
    @JvmField
    val emptyValues: FloatArray = FloatArray(0)
}
