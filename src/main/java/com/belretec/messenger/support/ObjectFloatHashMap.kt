/*
 * Stores float values under object keys, null included, in an open-addressing table with one
 * metadata byte per slot, eight bytes packed per Long. putValue hashes the key into a probe start
 * and a 7-bit tag, then scans eight-slot windows for a matching tag and key, or else claims a free
 * slot. When growthLeft runs out, it either rehashes in place or calls allocateStorage with a
 * larger capacity and reinserts each live entry. capacity is used directly as the index mask.
 * Metadata holds a sentinel byte and a copy of the first group, so window reads can run past the
 * last slot.
 */
package com.belretec.messenger.support

class ObjectFloatHashMap @JvmOverloads constructor(capacity: Int = 6) : BaseObjectFloatMap() {
    /**
     * Counts inserts into 128 slots still allowed before a rehash or growth; reusing a 254 slot
     * leaves it unchanged.
     */
    var growthLeft: Int = 0

    /**
     * A negative capacity is rejected; otherwise unloadedCapacity turns the requested entry count
     * into a slot count before storage is allocated.
     */
    init {
        if (capacity < 0) {
            ArgumentChecks.throwIllegalArgument("Capacity must be a positive value.")
        }
        allocateStorage(HashTableSupport.unloadedCapacity(capacity))
    }

    /**
     * Resets metadata and nulls the keys but leaves values in place; growthLeft returns to the
     * full loaded capacity since size is now 0.
     */
    fun clear() {
        size = 0
        val currentMetadata = metadata
        if (currentMetadata !== HashTableSupport.EMPTY_GROUP) {
            ArrayFills.fillEmpty(currentMetadata)
            val metadataArray = metadata
            // The byte right after the last slot is set to 255 again, because fillEmpty covered
            // the whole array.
            val sentinelSlot = capacity
            val index = sentinelSlot shr 3
            val sentinelMask = 255L shl ((sentinelSlot and 7) shl 3)
            metadataArray[index] = (metadataArray[index] and sentinelMask.inv()) or sentinelMask
        }
        val keyArray = keys
        ArrayFills.fillRange(0, capacity, null, keyArray)
        growthLeft = HashTableSupport.loadedCapacity(capacity) - size
    }

    /**
     * Returns the first slot along the probe sequence whose byte is 128 or 254. Full bytes have a
     * clear top bit, and 255 fails the shifted test. Steps grow by 8, so windows start 0, 8, 24
     * and 48 past the start. The loop only ends on a hit, so the table must hold such a slot.
     */
    fun probeFirstEmpty(hash: Int): Int {
        val mask = capacity
        var offset = hash and mask
        var step = 0
        while (true) {
            val metadataArray = metadata
            val index = offset shr 3
            val shift = (offset and 7) shl 3
            val low = metadataArray[index] ushr shift
            // Joins two adjacent Longs into the eight bytes starting at offset; for offset 10 that
            // is index 1 with shift 16. The shift-derived mask is zero when shift is 0, because a
            // JVM shift by 64 leaves the value unchanged.
            val current = ((metadataArray[index + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or low
            val empty = current and (current.inv() shl 7) and -9187201950435737472L
            if (empty != 0L) {
                return (offset + (java.lang.Long.numberOfTrailingZeros(empty) shr 3)) and mask
            }
            step += 8
            offset = (offset + step) and mask
        }
    }

    fun allocateStorage(newCapacity: Int) {
        // Any positive request gives at least 7 slots, while 0 keeps the shared empty metadata.
        // The array holds the slots plus a cloned group, rounded to whole Longs: 7 slots give
        // (7+15) and not 7 = 16, so 2 Longs, and 15 slots give 3.
        val newSlotCount = if (newCapacity > 0) maxOf(7, HashTableSupport.normalizeCapacity(newCapacity)) else 0
        capacity = newSlotCount
        val newMetadata: LongArray
        if (newSlotCount == 0) {
            newMetadata = HashTableSupport.EMPTY_GROUP
        } else {
            newMetadata = LongArray(((newSlotCount + 15) and 7.inv()) shr 3)
            ArrayFills.fillEmpty(newMetadata)
        }
        metadata = newMetadata
        // Mark the sentinel slot behind the last real slot
        val index = newSlotCount shr 3
        val sentinelMask = 255L shl ((newSlotCount and 7) shl 3)
        newMetadata[index] = (newMetadata[index] and sentinelMask.inv()) or sentinelMask
        // Subtracting the current size means that, during growth, the entries about to be
        // reinserted are already counted.
        growthLeft = HashTableSupport.loadedCapacity(capacity) - size
        // Fresh key and value arrays replace the old ones, so a caller that grows must hold the
        // old references first, as putValue does.
        keys = arrayOfNulls<Any?>(newSlotCount)
        values = FloatArray(newSlotCount)
    }

    fun putValue(value: Float, key: Any?) {
        // Null keys hash as 0. The mixed hash is split: the bits above the low seven pick the
        // probe start, and the low seven form the tag, so stored tags are 0 to 127.
        val hash1 = (key?.hashCode() ?: 0) * -862048943
        val hash2 = hash1 xor (hash1 shl 16)
        val hash = hash2 ushr 7
        val h2 = hash2 and 0x7F

        val mask = capacity
        var offset = hash and mask
        var step = 0
        probe@ while (true) {
            val metadataArray = metadata
            val index = offset shr 3
            val shift = (offset and 7) shl 3
            val low = metadataArray[index] ushr shift
            val currentBytes = ((-shift.toLong() shr 63) and (metadataArray[index + 1] shl (64 - shift))) or low
            val matchingHashes = h2.toLong()
            val matched = currentBytes xor (matchingHashes * 72340172838076673L)
            // Sets a bit in each window byte that may equal the tag. Each candidate is confirmed
            // by comparing keys; a mismatch clears the lowest bit and tries the next.
            var matchingBytes = matched.inv() and (matched - 72340172838076673L) and -9187201950435737472L
            while (true) {
                var slot: Int
                if (matchingBytes != 0L) {
                    slot = (offset + (java.lang.Long.numberOfTrailingZeros(matchingBytes) shr 3)) and mask
                    if (keys[slot] != key) {
                        matchingBytes = matchingBytes and (matchingBytes - 1L)
                        continue
                    }
                } else {
                    // With no 128 byte in the window, the key may lie further along, so probing
                    // goes on. A 128 byte ends the search, since an insert would have stopped
                    // there.
                    if ((currentBytes and (currentBytes.inv() shl 6) and -9187201950435737472L) == 0L) {
                        step += 8
                        offset = (offset + step) and mask
                        continue@probe
                    }
                    var insertIndex = probeFirstEmpty(hash)
                    // Room is needed only when growthLeft is 0 and the chosen slot is not a 254
                    // byte.
                    if (growthLeft == 0 &&
                        ((metadata[insertIndex shr 3] shr ((insertIndex and 7) shl 3)) and 0xFFL) != 254L
                    ) {
                        val currentCapacity = capacity
                        var rehashedInPlace = false
                        if (currentCapacity > 8) {
                            val currentSize = size.toLong()
                            // Few live entries: reuse the deleted slots instead of growing
                            if ((currentSize * 32L).toULong() <= (currentCapacity * 25L).toULong()) {
                                val oldMap = metadata
                                val oldSlotCount = capacity
                                val oldKeys = keys
                                val oldValues = values
                                // After markAllForRehash, the loop treats 128 bytes as free and
                                // 254 bytes as entries still to be placed; other bytes are
                                // skipped.
                                HashTableSupport.markAllForRehash(oldMap, oldSlotCount)
                                var i = 0
                                var nextDeletedMarker = -1
                                while (i != oldSlotCount) {
                                    val group = i shr 3
                                    val groupBits = oldMap[group]
                                    val slotShift = (i and 7) shl 3
                                    val slotByte = (groupBits shr slotShift) and 0xFFL
                                    if (slotByte == 128L) {
                                        nextDeletedMarker = i
                                        i++
                                        continue
                                    }
                                    if (slotByte != 254L) {
                                        i++
                                        continue
                                    }

                                    val k = oldKeys[i]
                                    val h = (k?.hashCode() ?: 0) * -862048943
                                    val hr = h xor (h shl 16)
                                    val hn = hr ushr 7
                                    val target = probeFirstEmpty(hn)
                                    val probeStart = hn and oldSlotCount
                                    // If the target falls in the same block of 8, counted from the
                                    // probe start, as the current slot, the entry stays put and
                                    // only its tag is restored.
                                    if (((target - probeStart) and oldSlotCount) / 8 == ((i - probeStart) and oldSlotCount) / 8) {
                                        // Already in the right group: just restore its hash byte
                                        oldMap[group] = (oldMap[group] and (255L shl slotShift).inv()) or
                                            ((hr and 0x7F).toLong() shl slotShift)
                                        // Rebuilds the last Long from the first group's seven
                                        // bytes with 128 in its top byte, keeping the trailing
                                        // copy current after each change.
                                        oldMap[oldMap.size - 1] = (oldMap[0] and 0xFFFFFFFFFFFFFFL) or Long.MIN_VALUE
                                        i++
                                        continue
                                    }
                                    val targetGroup = target shr 3
                                    val targetBits = oldMap[targetGroup]
                                    val targetShift = (target and 7) shl 3
                                    // A free target takes the entry, and slot i becomes 128 and
                                    // serves as the spare slot for later swaps.
                                    if (((targetBits shr targetShift) and 0xFFL) == 128L) {
                                        oldMap[targetGroup] = ((255L shl targetShift).inv() and targetBits) or
                                            ((hr and 0x7F).toLong() shl targetShift)
                                        oldMap[group] = (oldMap[group] and (255L shl slotShift).inv()) or (128L shl slotShift)
                                        oldKeys[target] = oldKeys[i]
                                        oldKeys[i] = null
                                        oldValues[target] = oldValues[i]
                                        oldValues[i] = 0.0f
                                        nextDeletedMarker = i
                                    } else {
                                        // The target holds another unplaced entry. The three-way
                                        // swap through the spare slot moves that entry into slot
                                        // i, and i-- makes the loop handle slot i again.
                                        oldMap[targetGroup] = ((hr and 0x7F).toLong() shl targetShift) or
                                            (targetBits and (255L shl targetShift).inv())
                                        if (nextDeletedMarker == -1) {
                                            nextDeletedMarker = HashTableSupport.findFreeSlot(oldMap, i + 1, oldSlotCount)
                                        }
                                        // Swap through the free slot and look at this slot again
                                        oldKeys[nextDeletedMarker] = oldKeys[target]
                                        oldKeys[target] = oldKeys[i]
                                        oldKeys[i] = oldKeys[nextDeletedMarker]
                                        oldValues[nextDeletedMarker] = oldValues[target]
                                        oldValues[target] = oldValues[i]
                                        oldValues[i] = oldValues[nextDeletedMarker]
                                        i--
                                    }
                                    oldMap[oldMap.size - 1] = (oldMap[0] and 0xFFFFFFFFFFFFFFL) or Long.MIN_VALUE
                                    i++
                                }
                                growthLeft = HashTableSupport.loadedCapacity(capacity) - size
                                rehashedInPlace = true
                            }
                        }

                        if (!rehashedInPlace) {
                            val grownCapacity = HashTableSupport.nextCapacity(capacity)
                            val oldMap = metadata
                            val oldKeys = keys
                            val oldValues = values
                            val oldCapacity = capacity

                            allocateStorage(grownCapacity)

                            val newMap = metadata
                            val newKeys = keys
                            val newValues = values
                            val newCapacity = capacity

                            // Only bytes below 128 are live; each is reinserted by probing the new
                            // table and writing its tag and mirrored copy.
                            for (i in 0 until oldCapacity) {
                                if (((oldMap[i shr 3] shr ((i and 7) shl 3)) and 0xFFL) < 128L) {
                                    val k = oldKeys[i]
                                    val h = (k?.hashCode() ?: 0) * -862048943
                                    val hr = h xor (h shl 16)
                                    val target = probeFirstEmpty(hr ushr 7)
                                    val targetGroup = target shr 3
                                    val targetShift = (target and 7) shl 3
                                    val updated = (newMap[targetGroup] and (255L shl targetShift).inv()) or
                                        ((hr and 0x7F).toLong() shl targetShift)
                                    newMap[targetGroup] = updated
                                    newMap[(((target - 7) and newCapacity) + (newCapacity and 7)) shr 3] = updated
                                    newKeys[target] = k
                                    newValues[target] = oldValues[i]
                                }
                            }
                        }
                        // Searched again because the metadata layout has changed.
                        insertIndex = probeFirstEmpty(hash)
                    }

                    size++
                    val previousGrowth = growthLeft
                    val targetMap = metadata
                    val targetGroup = insertIndex shr 3
                    val previousMeta = targetMap[targetGroup]
                    val targetShift = (insertIndex and 7) shl 3
                    // growthLeft drops only if the claimed slot held 128.
                    growthLeft = previousGrowth - (if (((previousMeta shr targetShift) and 0xFFL) == 128L) 1 else 0)
                    val currentMask = capacity
                    val updated = (previousMeta and (255L shl targetShift).inv()) or (matchingHashes shl targetShift)
                    targetMap[targetGroup] = updated
                    // Keep the cloned bytes after the sentinel in sync
                    targetMap[(((insertIndex - 7) and currentMask) + (currentMask and 7)) shr 3] = updated
                    // A new slot is stored as its complement, and the check below turns either
                    // form back into a plain index.
                    slot = insertIndex.inv()
                }
                if (slot < 0) {
                    slot = slot.inv()
                }
                keys[slot] = key
                values[slot] = value
                return
            }
        }
    }
}
