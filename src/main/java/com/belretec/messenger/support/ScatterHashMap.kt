/*
 * Implements an open-addressing hash map that keeps one control byte per slot, packed eight to a
 * Long in metadata, beside parallel keys and values arrays. A key's hash is mixed and split: the
 * high bits choose where probing starts, and the low 7 bits go into the control byte, so eight
 * slots are compared at once with bit arithmetic before any key equality check. Bytes below 128
 * mark full slots, 128 empty, 254 deleted and 255 the end sentinel. set relies on findInsertIndex,
 * which may rehash in place or regrow through initializeStorage before claiming a slot.
 */
package com.belretec.messenger.support

import kotlin.math.max

// Masks with one bit set in every control byte of a group (lowest / highest bit)
private const val BitmaskLsb: Long = 0x0101010101010101L
/**
 * Multiplying a 7-bit value by BitmaskLsb copies it into all eight bytes, and ANDing with
 * BitmaskMsb keeps one flag per byte, so numberOfTrailingZeros / 8 gives a slot offset within the
 * group.
 */
private const val BitmaskMsb: Long = -0x7f7f7f7f7f7f7f80L

public class ScatterHashMap<K, V>(initialCapacity: Int = 6) : ScatterMap<K, V>() {
    /**
     * Counts the empty slots that may still be claimed before findInsertIndex must clean up or
     * grow. Claiming a deleted slot or removing an entry leaves it unchanged.
     */
    @JvmField
    public var growthLimit: Int = 0

    init {
        if (initialCapacity < 0) {
            ErrorHelpers.throwIllegalArgumentException("Capacity must be a positive value.")
        }
        // A negative capacity is rejected before any storage is allocated.
        initializeStorage(ScatterMapUtils.unloadedCapacity(initialCapacity))
    }

    /**
     * Reuses the current arrays and capacity, and a table without storage leaves the shared
     * EmptyGroup untouched. growthLimit is then recomputed with size now 0.
     */
    public fun clear() {
        size = 0
        val groups = metadata
        if (groups !== ScatterMapUtils.EmptyGroup) {
            ArrayUtils.fillEmpty(groups)
            // Restore the sentinel byte that marks the end of the table
            val sentinelGroups = metadata
            val currentCapacity = capacity
            val groupIndex = currentCapacity shr 3
            val mask = 255L shl ((currentCapacity and 7) shl 3)
            sentinelGroups[groupIndex] = (sentinelGroups[groupIndex] and mask.inv()) or mask
        }
        ArrayUtils.fill(0, capacity, null, values)
        ArrayUtils.fill(0, capacity, null, keys)
        growthLimit = ScatterMapUtils.loadedCapacity(capacity) - size
    }

    /**
     * Returns the first empty or deleted slot on the probe path of hash1 without looking at keys.
     * It loops until one is found, so the table must hold at least one such slot.
     */
    public fun findFirstAvailableSlot(hash1: Int): Int {
        val probeMask = capacity
        var probeOffset = hash1 and probeMask
        var probeIndex = 0
        while (true) {
            val groups = metadata
            val groupIndex = probeOffset shr 3
            val shift = (probeOffset and 7) shl 3
            val low = groups[groupIndex] ushr shift
            // Assembles the eight control bytes starting at probeOffset. With probeOffset 5, shift
            // is 40: low holds bytes 5 to 7 of word 0, and word 1 shifted left by 24 supplies
            // bytes 8 to 12. With shift 0 the mask is 0 and drops the next word, since a JVM shl
            // by 64 shifts by 0.
            val group = ((groups[groupIndex + 1] shl (64 - shift)) and ((-shift.toLong()) shr 63)) or low
            // A byte qualifies when bit 7 is set and bit 0 is clear, which matches 128 and 254 but
            // not 255 or any full byte.
            val available = group and (group.inv() shl 7) and BitmaskMsb
            if (available != 0L) {
                return (probeOffset + (java.lang.Long.numberOfTrailingZeros(available) shr 3)) and probeMask
            }
            probeIndex += 8
            probeOffset = (probeOffset + probeIndex) and probeMask
        }
    }

    public fun findInsertIndex(key: Any?): Int {
        // Spreads the hash code before splitting it. A null key or hashCode 0 gives spread 0, so
        // probing starts at slot 0 and the stored byte is 0.
        val hash = (key?.hashCode() ?: 0) * -862048943
        val spread = hash xor (hash shl 16)
        val hash1 = spread ushr 7
        val hash2 = spread and 0x7f
        val probeMask = capacity
        var probeOffset = hash1 and probeMask
        var probeIndex = 0
        while (true) {
            val groups = metadata
            val groupIndex = probeOffset shr 3
            val shift = (probeOffset and 7) shl 3
            val low = groups[groupIndex] ushr shift
            val group = (((-shift.toLong()) shr 63) and (groups[groupIndex + 1] shl (64 - shift))) or low
            val hash2Long = hash2.toLong()
            val matches = group xor (hash2Long * BitmaskLsb)
            // The xor zeroes bytes equal to hash2, and this expression flags zero bytes. A flag
            // can still be a false match, which the keys[index] == key check rejects.
            var candidates = matches.inv() and (matches - BitmaskLsb) and BitmaskMsb
            while (candidates != 0L) {
                val index = (probeOffset + (java.lang.Long.numberOfTrailingZeros(candidates) shr 3)) and probeMask
                if (keys[index] == key) {
                    return index
                }
                candidates = candidates and (candidates - 1L)
            }
            // Bit 7 set with bit 1 clear matches only 128, so probing ends at the first group
            // holding an empty slot. Deleted slots never end a search, so entries placed past them
            // stay reachable.
            if ((group and (group.inv() shl 6) and BitmaskMsb) != 0L) {
                var index = findFirstAvailableSlot(hash1)
                // Room is needed only when the budget is spent and the chosen slot is not a
                // deleted one, since reusing a deleted slot does not lower growthLimit.
                if (growthLimit == 0 && ((metadata[index shr 3] shr ((index and 7) shl 3)) and 0xffL) != 254L) {
                    val currentCapacity = capacity
                    // Cleans up when size * 32 <= capacity * 25. With capacity 15, size 11 gives
                    // 352 <= 375 and rehashes in place, while size 12 gives 384 and grows.
                    if (currentCapacity > 8 &&
                        (size.toLong() * 32L).toULong() <= (currentCapacity.toLong() * 25L).toULong()
                    ) {
                        // Many deleted slots: rehash in place instead of growing
                        val cleanupGroups = metadata
                        val cleanupCapacity = capacity
                        val cleanupKeys = keys
                        val cleanupValues = values
                        // From here on the loop treats 254 as an entry still to place and 128 as a
                        // free slot. swapIndex remembers a free slot to use as scratch space.
                        ScatterMapUtils.convertMetadataForCleanup(cleanupGroups, cleanupCapacity)
                        var slot = 0
                        var swapIndex = -1
                        while (slot != cleanupCapacity) {
                            val slotGroupIndex = slot shr 3
                            val slotWord = cleanupGroups[slotGroupIndex]
                            val slotShift = (slot and 7) shl 3
                            val control = (slotWord shr slotShift) and 0xffL
                            if (control == 128L) {
                                swapIndex = slot
                                slot++
                                continue
                            }
                            if (control != 254L) {
                                slot++
                                continue
                            }
                            val slotKey = cleanupKeys[slot]
                            val slotHash = (slotKey?.hashCode() ?: 0) * -862048943
                            val slotSpread = slotHash xor (slotHash shl 16)
                            val slotHash1 = slotSpread ushr 7
                            val target = findFirstAvailableSlot(slotHash1)
                            val probeStart = slotHash1 and cleanupCapacity
                            // Entries already in the right probe group keep their slot. With probe
                            // start 12, capacity 15, slot 14 and target 3, (3 - 12) & 15 = 7 and
                            // (14 - 12) & 15 = 2 both divide to group 0, so only the byte changes.
                            if (((target - probeStart) and cleanupCapacity) / 8 ==
                                ((slot - probeStart) and cleanupCapacity) / 8
                            ) {
                                cleanupGroups[slotGroupIndex] = (cleanupGroups[slotGroupIndex] and (255L shl slotShift).inv()) or
                                    ((slotSpread and 0x7f).toLong() shl slotShift)
                                // Mirror the first group after the end so probes can read past it
                                cleanupGroups[cleanupGroups.size - 1] = cleanupGroups[0]
                                slot++
                                continue
                            }
                            val targetGroupIndex = target shr 3
                            val targetWord = cleanupGroups[targetGroupIndex]
                            val targetShift = (target and 7) shl 3
                            if (((targetWord shr targetShift) and 0xffL) == 128L) {
                                cleanupGroups[targetGroupIndex] = (targetWord and (255L shl targetShift).inv()) or
                                    ((slotSpread and 0x7f).toLong() shl targetShift)
                                cleanupGroups[slotGroupIndex] = (cleanupGroups[slotGroupIndex] and (255L shl slotShift).inv()) or
                                    (128L shl slotShift)
                                cleanupKeys[target] = cleanupKeys[slot]
                                cleanupKeys[slot] = null
                                cleanupValues[target] = cleanupValues[slot]
                                cleanupValues[slot] = null
                                swapIndex = slot
                            } else {
                                // The target holds another unplaced entry, so the two are swapped
                                // through the scratch slot, which is searched for after this slot
                                // when none is known yet.
                                cleanupGroups[targetGroupIndex] = (targetWord and (255L shl targetShift).inv()) or
                                    ((slotSpread and 0x7f).toLong() shl targetShift)
                                if (swapIndex == -1) {
                                    swapIndex = ScatterMapUtils.findEmptySlot(cleanupGroups, slot + 1, cleanupCapacity)
                                }
                                cleanupKeys[swapIndex] = cleanupKeys[target]
                                cleanupKeys[target] = cleanupKeys[slot]
                                cleanupKeys[slot] = cleanupKeys[swapIndex]
                                cleanupValues[swapIndex] = cleanupValues[target]
                                cleanupValues[target] = cleanupValues[slot]
                                cleanupValues[slot] = cleanupValues[swapIndex]
                                // Revisit this slot, it now holds the swapped entry
                                slot--
                            }
                            cleanupGroups[cleanupGroups.size - 1] = cleanupGroups[0]
                            slot++
                        }
                        growthLimit = ScatterMapUtils.loadedCapacity(capacity) - size
                    } else {
                        // Growing allocates fresh storage, then reinserts every full old slot
                        // (byte below 128) by hash alone, since the new arrays hold no keys to
                        // compare.
                        val newCapacity = ScatterMapUtils.nextCapacity(capacity)
                        val oldGroups = metadata
                        val oldKeys = keys
                        val oldValues = values
                        val oldCapacity = capacity
                        initializeStorage(newCapacity)
                        val newGroups = metadata
                        val newKeys = keys
                        val newValues = values
                        val resizedCapacity = capacity
                        for (oldIndex in 0 until oldCapacity) {
                            if (((oldGroups[oldIndex shr 3] shr ((oldIndex and 7) shl 3)) and 0xffL) < 128L) {
                                val oldKey = oldKeys[oldIndex]
                                val oldHash = (oldKey?.hashCode() ?: 0) * -862048943
                                val oldSpread = oldHash xor (oldHash shl 16)
                                val newIndex = findFirstAvailableSlot(oldSpread ushr 7)
                                val newGroupIndex = newIndex shr 3
                                val newShift = (newIndex and 7) shl 3
                                val newWord = (newGroups[newGroupIndex] and (255L shl newShift).inv()) or
                                    ((oldSpread and 0x7f).toLong() shl newShift)
                                newGroups[newGroupIndex] = newWord
                                newGroups[(((newIndex - 7) and resizedCapacity) + (resizedCapacity and 7)) shr 3] = newWord
                                newKeys[newIndex] = oldKey
                                newValues[newIndex] = oldValues[oldIndex]
                            }
                        }
                    }
                    index = findFirstAvailableSlot(hash1)
                }
                size++
                val limit = growthLimit
                val insertGroups = metadata
                val insertGroupIndex = index shr 3
                val insertWord = insertGroups[insertGroupIndex]
                val insertShift = (index and 7) shl 3
                growthLimit = limit - (if (((insertWord shr insertShift) and 0xffL) == 128L) 1 else 0)
                val insertCapacity = capacity
                val updatedWord = (insertWord and (255L shl insertShift).inv()) or (hash2Long shl insertShift)
                insertGroups[insertGroupIndex] = updatedWord
                // The same word is also written where the mirror formula points. For index 10 with
                // capacity 15, that is (3 + 7) >> 3 = group 1, its own group.
                insertGroups[(((index - 7) and insertCapacity) + (insertCapacity and 7)) shr 3] = updatedWord
                // A negative result marks a newly claimed slot, which set recovers with inv; a
                // found key returns its index as is.
                return index.inv()
            }
            probeIndex += 8
            probeOffset = (probeOffset + probeIndex) and probeMask
        }
    }

    /**
     * Positive requests get at least 7 slots, while zero gets the shared EmptyGroup and no slots.
     * Metadata covers capacity + 1 bytes rounded up plus one extra group: capacity 7 gives 2
     * Longs, capacity 15 gives 3. growthLimit subtracts the current size, so a regrow accounts for
     * the entries about to be reinserted.
     */
    public fun initializeStorage(initialCapacity: Int) {
        val newCapacity = if (initialCapacity > 0) {
            max(7, ScatterMapUtils.normalizeCapacity(initialCapacity))
        } else {
            0
        }
        capacity = newCapacity
        val groups: LongArray
        if (newCapacity == 0) {
            groups = ScatterMapUtils.EmptyGroup
        } else {
            groups = LongArray(((newCapacity + 15) and 7.inv()) shr 3)
            ArrayUtils.fillEmpty(groups)
        }
        metadata = groups
        val groupIndex = newCapacity shr 3
        val mask = 255L shl ((newCapacity and 7) shl 3)
        groups[groupIndex] = (groups[groupIndex] and mask.inv()) or mask
        growthLimit = ScatterMapUtils.loadedCapacity(capacity) - size
        keys = arrayOfNulls(newCapacity)
        values = arrayOfNulls(newCapacity)
    }

    public fun remove(key: K): V? {
        var probeIndex = 0
        val hash = (key?.hashCode() ?: 0) * -862048943
        val spread = hash xor (hash shl 16)
        val hash2 = spread and 0x7f
        val probeMask = capacity
        var probeOffset = spread ushr 7
        while (true) {
            val start = probeOffset and probeMask
            val groups = metadata
            val groupIndex = start shr 3
            val shift = (start and 7) shl 3
            val low = groups[groupIndex] ushr shift
            val group = ((groups[groupIndex + 1] shl (64 - shift)) and ((-shift.toLong()) shr 63)) or low
            val matches = (hash2 * BitmaskLsb) xor group
            var candidates = matches.inv() and (matches - BitmaskLsb) and BitmaskMsb
            while (true) {
                val index: Int
                if (candidates != 0L) {
                    index = ((java.lang.Long.numberOfTrailingZeros(candidates) shr 3) + start) and probeMask
                    if (keys[index] != key) {
                        candidates = candidates and (candidates - 1L)
                        continue
                    }
                } else {
                    // No candidate matched. An empty slot in this group ends the search with null;
                    // otherwise probing moves to the next group.
                    if ((group and (group.inv() shl 6) and BitmaskMsb) == 0L) {
                        probeIndex += 8
                        probeOffset = start + probeIndex
                        break
                    }
                    index = -1
                }
                if (index >= 0) {
                    return removeValueAt(index)
                }
                return null
            }
        }
    }

    /**
     * Marks the slot deleted (254) rather than empty, so later entries on the same probe path stay
     * findable. growthLimit is untouched, so the slot counts against growth until a cleanup or
     * clear. Nothing checks that the index holds a live entry.
     */
    public fun removeValueAt(index: Int): V? {
        size--
        val groups = metadata
        val currentCapacity = capacity
        val groupIndex = index shr 3
        val shift = (index and 7) shl 3
        // Mark the slot as deleted, in the group and in its mirrored copy
        val word = (groups[groupIndex] and (255L shl shift).inv()) or (254L shl shift)
        groups[groupIndex] = word
        groups[(((index - 7) and currentCapacity) + (currentCapacity and 7)) shr 3] = word
        keys[index] = null
        val valuesArray = values
        val oldValue = valuesArray[index]
        valuesArray[index] = null
        @Suppress("UNCHECKED_CAST")
        return oldValue as V?
    }

    /**
     * Inserts or replaces; on a match the stored key is also overwritten with the given one.
     */
    public operator fun set(key: K, value: V) {
        var index = findInsertIndex(key)
        if (index < 0) {
            index = index.inv()
        }
        keys[index] = key
        values[index] = value
    }
}
