/*
 * Stores a set of Int values with open addressing: slots holds the values and control packs one
 * status byte per slot, eight to a Long, where a byte below 128 marks an occupied slot. contains
 * hashes the value, keeps its low 7 bits as a tag and scans eight control bytes at once for that
 * tag before checking slots. equals, hashCode and toString walk the control words in order and
 * read only occupied slots, so their results follow slot order, not insertion order. Members here
 * only read the four fields.
 */
package com.belretec.messenger.support

public sealed class IntHashSet {
    @JvmField
    public var slots: IntArray = EmptySlots
    @JvmField
    public var control: LongArray = EmptyControl
    @JvmField
    public var size: Int = 0
    @JvmField
    public var mask: Int = 0

    public operator fun contains(value: Int): Boolean {
        val hashBase = -862048943 * value
        val hash = hashBase xor (hashBase shl 16)
        val hashLow = hash and 0x7f
        val mask = this.mask
        // The bits above the 7-bit tag choose the first slot to probe.
        var probeOffset = (hash ushr 7) and mask
        var probeIndex = 0
        // Probes the control bytes eight slots at a time
        while (true) {
            val control = this.control
            val slotIndex = probeOffset shr 3
            val slotOffset = (probeOffset and 7) shl 3
            val low = control[slotIndex] ushr slotOffset
            // Joins the tail of one control word with the head of the next so the group starts
            // exactly at probeOffset; at a bit offset of 40, bytes 5 to 7 of one word are followed
            // by bytes 0 to 4 of the next. The last mask zeroes the second part when slotOffset is
            // 0, because a JVM shift by 64 leaves the word unchanged.
            val group = ((control[slotIndex + 1] shl (64 - slotOffset)) and (-slotOffset.toLong() shr 63)) or low
            val matchBits = (hashLow * 0x0101010101010101L) xor group
            // The xor turns each byte equal to the tag into zero, and this subtract-and-mask step
            // sets the top bit of such bytes, giving one candidate bit per possible match, which
            // the slots check then confirms.
            var candidates = matchBits.inv() and (matchBits - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L
            while (true) {
                val index: Int
                if (candidates != 0L) {
                    // The trailing-zero count divided by 8 is the byte position inside the group,
                    // added to probeOffset and wrapped by mask.
                    index = ((candidates.countTrailingZeroBits() shr 3) + probeOffset) and mask
                    if (slots[index] != value) {
                        // Clears the lowest candidate bit so the next matching byte is tried.
                        candidates = candidates and (candidates - 1L)
                        continue
                    }
                } else {
                    // No empty slot in this group, so keep probing
                    if ((group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) == 0L) {
                        probeIndex += 8
                        // The stride grows by 8 each round, so from offset 0 the probes start at
                        // 8, 24, 48 and so on before masking.
                        probeOffset = (probeOffset + probeIndex) and mask
                        break
                    }
                    index = -1
                }
                return index >= 0
            }
        }
    }

    final override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is IntHashSet) return false
        if (other.size != size) return false
        val slots = this.slots
        val control = this.control
        val lastIndex = control.size - 2
        if (lastIndex >= 0) {
            var groupIndex = 0
            while (true) {
                var word = control[groupIndex]
                // Skips groups without any occupied slot
                if ((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                    // Evaluates to 7 for the group at lastIndex and 8 for every earlier one, so
                    // the eighth byte of that last group is not read as a slot.
                    val groupSize = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                    for (offset in 0 until groupSize) {
                        // Sizes already match, so finding every occupied element of this set in
                        // other is enough for equality.
                        if ((word and 0xffL) < 128L && !other.contains(slots[(groupIndex shl 3) + offset])) {
                            return false
                        }
                        word = word shr 8
                    }
                    if (groupSize != 8) return true
                }
                if (groupIndex == lastIndex) return true
                groupIndex++
            }
        }
        return true
    }

    final override fun hashCode(): Int {
        val slots = this.slots
        val control = this.control
        val lastIndex = control.size - 2
        var hash = 0
        if (lastIndex >= 0) {
            var groupIndex = 0
            while (true) {
                var word = control[groupIndex]
                if ((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                    val groupSize = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                    for (offset in 0 until groupSize) {
                        if ((word and 0xffL) < 128L) {
                            // Sums the elements with wrapping Int overflow, so the result does not
                            // depend on slot layout and equal sets hash alike.
                            hash += slots[(groupIndex shl 3) + offset]
                        }
                        word = word shr 8
                    }
                    if (groupSize != 8) return hash
                }
                if (groupIndex == lastIndex) return hash
                groupIndex++
            }
        }
        return hash
    }

    final override fun toString(): String {
        val builder = StringBuilder()
        builder.append("[")
        val slots = this.slots
        val control = this.control
        val lastIndex = control.size - 2
        if (lastIndex >= 0) {
            var groupIndex = 0
            var count = 0
            while (true) {
                var word = control[groupIndex]
                if ((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                    val groupSize = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                    for (offset in 0 until groupSize) {
                        if ((word and 0xffL) < 128L) {
                            val element = slots[(groupIndex shl 3) + offset]
                            if (count == -1) {
                                builder.append("...")
                                return builder.toString()
                            }
                            if (count != 0) {
                                builder.append(", ")
                            }
                            builder.append(element)
                            count++
                        }
                        word = word shr 8
                    }
                    if (groupSize != 8) break
                }
                if (groupIndex == lastIndex) break
                groupIndex++
            }
        }
        builder.append("]")
        return builder.toString()
    }
}
