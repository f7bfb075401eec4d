/*
 * Open-addressing map from Long keys to Int values that keeps one control byte per slot, packed
 * eight to a Long in control, beside parallel keys and values arrays. put hashes the key and
 * splits the hash into a start position (hash1) and a 7-bit tag (hash2). It then scans eight
 * control bytes at a time for tag matches and empty slots. A full slot stores its tag, below 128;
 * 0x80 marks a free slot, 0xFE a slot the cleanup pass rehashes, and 0xFF the sentinel at position
 * mask. When growthLeft runs out, put either rehashes in place or grows through allocateStorage
 * before writing.
 */
package com.belretec.messenger.support

import kotlin.math.max

// 0x01 in every byte of a group word.
private const val LSB_BITS = 0x0101010101010101L

// 0x80 in every byte of a group word (0x8080808080808080).
private const val MSB_BITS = -0x7f7f7f7f7f7f7f80L

internal class LongKeyHashTable(capacity: Int = 6) : HashTableBase() {
    /**
     * Free slots that inserts may still use before put must clean up or grow; allocateStorage sets
     * it and put lowers it only when it fills a 0x80 slot.
     */
    private var growthLeft = 0

    init {
        // Zero is allowed and leaves mask at 0 with EMPTY_CONTROL.
        if (capacity < 0) throwIllegalArgumentException("Capacity must be a positive value.")
        allocateStorage(capacity.convertCap())
    }

    // Returns the first empty or deleted slot on the probe sequence of hash1.
    private fun probeEmptySlot(hash1: Int): Int {
        val mask = mask

        var index = hash1 and mask
        var probeOffset = 0
        while (true) {
            val control = control
            // For index 10, controlIndex is 1 and bitIndex 16, so the group's low six bytes come
            // from control[1] and its top two from control[2]; at bitIndex 0 the mask term below
            // is zero, because a shift by 64 would not clear the second long.
            val controlIndex = index shr 3
            val bitIndex = (index and 7) shl 3

            // Eight control bytes starting at index, taking the rest from the next long when needed
            val group = ((control[controlIndex + 1] shl (64 - bitIndex)) and (-bitIndex.toLong() shr 63)) or
                (control[controlIndex] ushr bitIndex)
            // A byte is flagged only if its top bit is set and its lowest bit clear, which holds
            // for 0x80 and 0xFE but not for the 0xFF sentinel or any full slot.
            val slotMask = group and (group.inv() shl 7) and MSB_BITS

            if (slotMask != 0L) {
                // turn from a bit index into a slot index
                return (index + (slotMask.countTrailingZeroBits() shr 3)) and mask
            }

            probeOffset += 8
            index = (index + probeOffset) and mask
        }
    }

    fun allocateStorage(newCapacity: Int) {
        // For any positive capacity mask is at least 7; keys and values get mask entries, and the
        // control byte at index mask is the sentinel.
        mask = if (newCapacity > 0) {
            max(7, newCapacity.normalizeCapacity())
        } else {
            0
        }
        control = if (mask == 0) {
            EMPTY_CONTROL
        } else {
            // Rounds mask + 8 up to whole longs, leaving room for the sentinel and the cloned
            // bytes read past the end: mask 7 gives 2 longs, mask 15 gives 3.
            LongArray((mask + 15) and -8 shr 3).apply {
                fill()
            }
        }
        // Set the control byte at position mask to 0xFF
        val sentinelIndex = mask shr 3
        val sentinel = 0xFFL shl ((mask and 7) shl 3)
        control[sentinelIndex] = control[sentinelIndex] and sentinel.inv() or sentinel
        growthLeft = mask.growthLeftFor() - size
        // Replaces keys and values outright, so the grow path in put saves the old arrays before
        // calling this.
        keys = LongArray(mask) { 0L }
        values = IntArray(mask) { 0 }
    }

    fun put(value: Int, key: Long) {
        // Key 0 gives hash 0, so hash1 and the tag are both 0 and probing starts at slot 0.
        val hash = (key xor (key ushr 32)).toInt() * -862048943
        val spread = hash xor (hash shl 16)
        val hash1 = spread ushr 7
        // Range is 0 to 127, so a full slot's control byte never has its top bit set; the grow
        // loop's test for values below 128 depends on that.
        val hash2 = (spread and 0x7f).toLong()
        val mask = mask
        var index = hash1 and mask
        var probeOffset = 0

        while (true) {
            val control = control
            val controlIndex = index shr 3
            val bitIndex = (index and 7) shl 3
            val group = ((-bitIndex.toLong() shr 63) and (control[controlIndex + 1] shl (64 - bitIndex))) or
                (control[controlIndex] ushr bitIndex)

            // Look for slots in this group whose control byte equals hash2
            val comparison = group xor (hash2 * LSB_BITS)
            // Bytes equal to hash2 become zero in comparison, and this expression flags zero
            // bytes; it can also flag some bytes above a real match, which the keys check below
            // filters out.
            var match = comparison.inv() and (comparison - LSB_BITS) and MSB_BITS
            while (match != 0L) {
                // The lowest set bit's position divided by 8 is the byte offset in the group; for
                // example, bit 15 means slot index + 1.
                val slot = (index + (match.countTrailingZeroBits() shr 3)) and mask
                if (keys[slot] == key) {
                    keys[slot] = key
                    values[slot] = value
                    return
                }
                match = match and (match - 1L)
            }

            // No empty slot in this group: continue with the next one
            if (((group.inv() shl 6) and group and MSB_BITS) == 0L) {
                probeOffset += 8
                // probeOffset grows 8, 16, 24, so the start moves 8, then 24, then 48 slots past
                // hash1.
                index = (index + probeOffset) and mask
                continue
            }

            // Starts again from hash1, so it can return an earlier 0xFE slot on the same sequence
            // rather than the empty slot just found.
            var target = probeEmptySlot(hash1)
            // Filling a 0xFE slot does not use up growthLeft, so cleanup or growth is forced only
            // when growthLeft is zero and the target is not a 0xFE slot.
            if (growthLeft == 0 && ((this.control[target shr 3] shr ((target and 7) shl 3)) and 0xFFL) != 254L) {
                val currentCapacity = this.mask
                // Rehashes in place when mask exceeds 8 and size is at most 25/32 of it; with mask
                // 15, size 11 gives 352 <= 375 and cleans up, while size 12 gives 384 and grows.
                if (currentCapacity > 8 && size.toULong() * 32UL <= currentCapacity.toULong() * 25UL) {
                    // Rehash in place, reusing deleted slots
                    val groups = this.control
                    val cleanupCapacity = this.mask
                    val table = keys
                    val indices = values
                    // In the loop below, 0xFE marks an entry still to be placed and 0x80 a free
                    // slot; swapIndex remembers the last free slot seen or made.
                    prepareForCleanup(groups, cleanupCapacity)
                    var swapIndex = -1
                    var slot = 0
                    while (slot != cleanupCapacity) {
                        val groupIndex = slot shr 3
                        val slotShift = (slot and 7) shl 3
                        val slotState = (groups[groupIndex] shr slotShift) and 0xFFL
                        if (slotState == 128L) {
                            swapIndex = slot
                            slot++
                            continue
                        }
                        if (slotState != 254L) {
                            slot++
                            continue
                        }
                        val movedKey = table[slot]
                        val movedHash = (movedKey xor (movedKey ushr 32)).toInt() * -862048943
                        val movedSpread = movedHash xor (movedHash shl 16)
                        val movedHash1 = movedSpread ushr 7
                        val movedHash2 = (movedSpread and 0x7f).toLong()
                        val newSlot = probeEmptySlot(movedHash1)
                        val probeStart = movedHash1 and cleanupCapacity
                        // When both slots lie in the same probe group counted from probeStart,
                        // moving would not shorten the probe, so the entry stays.
                        if (((newSlot - probeStart) and cleanupCapacity) / 8 ==
                            ((slot - probeStart) and cleanupCapacity) / 8
                        ) {
                            // Already in the right group: only restore its control byte
                            groups[groupIndex] = (groups[groupIndex] and (255L shl slotShift).inv()) or
                                (movedHash2 shl slotShift)
                            // Copies the first seven control bytes into the last long, with top
                            // byte 0x80, so group reads near the end see the table's start.
                            groups[groups.size - 1] = (groups[0] and 0xffffffffffffffL) or Long.MIN_VALUE
                            slot++
                            continue
                        }
                        val newGroupIndex = newSlot shr 3
                        val newGroup = groups[newGroupIndex]
                        val newSlotShift = (newSlot and 7) shl 3
                        if (((newGroup shr newSlotShift) and 0xFFL) == 128L) {
                            // Move the entry into the empty slot and free the current one
                            groups[newGroupIndex] = ((255L shl newSlotShift).inv() and newGroup) or
                                (movedHash2 shl newSlotShift)
                            groups[groupIndex] = (groups[groupIndex] and (255L shl slotShift).inv()) or
                                (128L shl slotShift)
                            table[newSlot] = table[slot]
                            table[slot] = 0L
                            indices[newSlot] = indices[slot]
                            indices[slot] = 0
                            swapIndex = slot
                        } else {
                            // Swap with the entry in the target slot and look at the current slot again
                            groups[newGroupIndex] = (movedHash2 shl newSlotShift) or
                                ((255L shl newSlotShift).inv() and newGroup)
                            // The target held another pending entry: a three-way swap through
                            // swapIndex puts this entry at newSlot and the displaced one here, and
                            // slot-- makes the loop examine it next.
                            if (swapIndex == -1) {
                                swapIndex = findEmptySlot(groups, slot + 1, cleanupCapacity)
                            }
                            table[swapIndex] = table[newSlot]
                            table[newSlot] = table[slot]
                            table[slot] = table[swapIndex]
                            indices[swapIndex] = indices[newSlot]
                            indices[newSlot] = indices[slot]
                            indices[slot] = indices[swapIndex]
                            slot--
                        }
                        groups[groups.size - 1] = (groups[0] and 0xffffffffffffffL) or Long.MIN_VALUE
                        slot++
                    }
                    growthLeft = this.mask.growthLeftFor() - size
                } else {
                    // Grow the table and reinsert every full slot
                    val newCapacity = this.mask.nextCapacity()
                    val oldControl = this.control
                    val oldKeys = keys
                    val oldValues = values
                    val oldCapacity = this.mask
                    allocateStorage(newCapacity)
                    val newControl = this.control
                    val newKeys = keys
                    val newValues = values
                    val newMask = this.mask
                    for (oldSlot in 0 until oldCapacity) {
                        if (((oldControl[oldSlot shr 3] shr ((oldSlot and 7) shl 3)) and 0xFFL) < 128L) {
                            val movedKey = oldKeys[oldSlot]
                            val movedHash = (movedKey xor (movedKey ushr 32)).toInt() * -862048943
                            val movedSpread = movedHash xor (movedHash shl 16)
                            val newSlot = probeEmptySlot(movedSpread ushr 7)
                            val newGroupIndex = newSlot shr 3
                            val newSlotShift = (newSlot and 7) shl 3
                            val newGroup = (newControl[newGroupIndex] and (255L shl newSlotShift).inv()) or
                                ((movedSpread and 0x7f).toLong() shl newSlotShift)
                            newControl[newGroupIndex] = newGroup
                            // Mirror write for slots 0 to 6: with mask 15, slot 2 lies in long 0
                            // and the same word goes to long 2, the clone area, while slot 9 maps
                            // back to its own long 1.
                            newControl[(((newSlot - 7) and newMask) + (newMask and 7)) shr 3] = newGroup
                            newKeys[newSlot] = movedKey
                            newValues[newSlot] = oldValues[oldSlot]
                        }
                    }
                }
                // The cleanup or allocateStorage changed control, so the target slot is looked up
                // again.
                target = probeEmptySlot(hash1)
            }

            size++
            val growth = growthLeft
            val currentControl = this.control
            val targetIndex = target shr 3
            val targetWord = currentControl[targetIndex]
            val targetShift = (target and 7) shl 3
            // Only a 0x80 slot costs growth; reusing a 0xFE slot leaves growthLeft unchanged.
            growthLeft = growth - if (((targetWord shr targetShift) and 0xFFL) == 128L) 1 else 0
            val capacity = this.mask
            val newWord = (targetWord and (255L shl targetShift).inv()) or (hash2 shl targetShift)
            currentControl[targetIndex] = newWord
            // Keep the cloned control bytes at the end of the table in sync
            currentControl[(((target - 7) and capacity) + (capacity and 7)) shr 3] = newWord

            keys[target] = key
            values[target] = value
            return
        }
    }
}
