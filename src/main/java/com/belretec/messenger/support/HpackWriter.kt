/*
 * Encodes header lists into HPACK header blocks written to out, and keeps a dynamic table that
 * mirrors the one the peer decoder builds. writeHeaders looks each header up in the static table,
 * then the dynamic table. It then emits an indexed field, a literal with an indexed name, or a
 * fully literal field. Fields sent with incremental indexing are added through insertEntry, which
 * calls evict to stay within maxDynamicTableSize. writeInteger and writeLiteral produce the
 * prefix-coded integers and the optionally Huffman-coded strings that each field uses.
 */
package com.belretec.messenger.support

class HpackWriter @JvmOverloads constructor(
    var maxDynamicTableSize: Int = 4096,
    val useCompression: Boolean = true,
    val out: Buffer2,
) {

    /**
     * This class only clears the flag. While it is true, the next writeHeaders first emits a
     * dynamic table size update, preceded by one for pendingSizeUpdate when that value is smaller.
     */
    var sizeUpdatePending = false
    var pendingSizeUpdate = Int.MAX_VALUE

    /** Number of entries in the dynamic table. */
    var headerCount = 0

    /**
     * The size of the dynamic table. This is the sum of the size of the entries.
     */
    var dynamicTableSize = 0

    /** Array of header entries in the dynamic table. */
    var dynamicTable: Array<HpackHeader?>

    /** Index of the next free slot; entries are filled from the end of the array toward the front. */
    var dynamicTableHead: Int

    init {
        dynamicTable = arrayOfNulls<HpackHeader?>(8)
        // Live entries always fill dynamicTableHead + 1 through the array end, newest first, so an
        // empty table has its head on the last slot.
        dynamicTableHead = dynamicTable!!.size - 1
    }

    /** Evicts the oldest entries until at least [bytesToEvict] bytes are freed. */
    fun evict(bytesToEvict: Int) {
        if (bytesToEvict <= 0) return
        run {
            var i = dynamicTable!!.size - 1
            var entriesToEvict = 0
            run {
                var bytesToEvict = bytesToEvict
                // Walks back from the array end, where the oldest entry sits, and drops whole
                // entries until the target is met, so more than requested may be freed. For
                // example, entries of 40 and 50 bytes in slots 6 and 7 with 30 bytes to free drop
                // only the 50-byte entry in slot 7.
                while (i >= dynamicTableHead && bytesToEvict > 0) {
                    bytesToEvict -= dynamicTable!![i]!!.size
                    dynamicTableSize -= dynamicTable!![i]!!.size
                    headerCount--
                    entriesToEvict++
                    i--
                }
            }
            // Shifts the surviving headerCount entries toward the end by the evicted count,
            // keeping them contiguous against the array end; in the example, slot 6 moves to slot
            // 7.
            java.lang.System.arraycopy(
                dynamicTable,
                dynamicTableHead + 1,
                dynamicTable,
                dynamicTableHead + 1 + entriesToEvict,
                headerCount,
            )
            dynamicTable!!.fill(
                element = null,
                fromIndex = dynamicTableHead + 1,
                toIndex = dynamicTableHead + 1 + entriesToEvict,
            )
            dynamicTableHead += entriesToEvict
        }
    }

    fun insertEntry(entry: HpackHeader) {
        val delta = entry.size

        // If the new entry is too big, clear the table and we're done.
        if (delta > maxDynamicTableSize) {
            dynamicTable!!.fill(null)
            dynamicTableHead = dynamicTable!!.size - 1
            headerCount = 0
            dynamicTableSize = 0
            return
        }

        // Evict amount required to insert entry into table.
        val bytesToEvict = dynamicTableSize + delta - maxDynamicTableSize
        // evict ignores amounts of zero or less, so entries are dropped only when this one would
        // exceed the limit. For example, size 4000, an entry of 200 and a limit of 4096 free at
        // least 104 bytes.
        evict(bytesToEvict)
        val headerCountPlusEntry = headerCount + 1

        // If the table is full, double capacity.
        if (headerCountPlusEntry > dynamicTable!!.size) {
            // Old entries go into the upper half so they stay against the array end. For example,
            // a full 8-slot table with head -1 becomes 16 slots holding its entries at 8..15, with
            // head 7.
            val doubled = arrayOfNulls<HpackHeader?>(dynamicTable!!.size * 2)
            java.lang.System.arraycopy(dynamicTable, 0, doubled, dynamicTable!!.size, dynamicTable!!.size)
            dynamicTableHead = dynamicTable!!.size - 1
            dynamicTable = doubled
        }
        // The entry goes in at the head, and the head moves down, so the newest entry always sits
        // just above it.
        dynamicTable!![dynamicTableHead--] = entry
        headerCount++
        dynamicTableSize += delta
    }

    fun writeLiteral(data: ByteString) {
        if (useCompression) {
            var huffmanBits: Long = 0
            for (i in 0 until data.size()) {
                huffmanBits += HuffmanTable.CODE_LENGTHS[data.getByte(i).toInt() and 0xff].toLong()
            }
            // Rounds the bit total up to whole bytes and uses Huffman only when the result is
            // strictly shorter. For example, 37 bits make 5 bytes, which is chosen only for data
            // of 6 or more bytes.
            if (((huffmanBits + 7) shr 3).toInt() < data.size()) {
                val huffmanBuffer = Buffer2()
                var current: Long = 0
                var n = 0

                for (j in 0 until data.size()) {
                    val b = data.getByte(j).toInt() and 0xff
                    val code = HuffmanTable.CODES[b]
                    val nbits = HuffmanTable.CODE_LENGTHS[b].toInt()

                    // n counts the bits appended but not yet written, and each pass of the loop
                    // below writes the top 8 of them.
                    current = (current shl nbits) or code.toLong()
                    n += nbits

                    while (n >= 8) {
                        n -= 8
                        huffmanBuffer.writeByte((current shr n).toInt())
                    }
                }

                if (n > 0) {
                    // Pads the final partial byte with 1 bits in its low 8 - n positions; for
                    // example, n = 3 shifts by 5 and sets 0x1f.
                    current = (current shl (8 - n)) or (0xffL ushr n)
                    huffmanBuffer.writeByte(current.toInt())
                }

                val huffmanByffer = huffmanBuffer.readByteString(huffmanBuffer.size)

                // The 0x80 bit on the 7-bit length prefix marks a Huffman-coded string; the raw
                // branches leave it clear.
                writeInteger(huffmanByffer.size(), 0x7f, 0x80)
                out.write(huffmanByffer)
            } else {
                writeInteger(data.size(), 0x7f, 0)
                out.write(data)
            }
        } else {
            writeInteger(data.size(), 0x7f, 0)
            out.write(data)
        }
    }

    fun writeHeaders(headerBlock: ArrayList<HpackHeader>) {
        // Emit any pending dynamic table size updates first.
        if (sizeUpdatePending) {
            if (pendingSizeUpdate < maxDynamicTableSize) {
                writeInteger(pendingSizeUpdate, 0x1f, 0x20)
            }

            sizeUpdatePending = false
            pendingSizeUpdate = Integer.MAX_VALUE
            // Size updates use a 5-bit prefix with the 0x20 pattern.
            writeInteger(maxDynamicTableSize, 0x1f, 0x20)
        }

        for (i in headerBlock.indices) {
            val header = headerBlock[i]

            val name = header.name.toAsciiLowercase()
            val value = header.value
            var headerIndex = -1
            var nameIndex = -1

            // STATIC_INDEX positions are zero-based, hence the +1 to form the one-based index that
            // is sent.
            val staticIndex = HpackTables.STATIC_INDEX[name]
            if (staticIndex != null) {
                nameIndex = staticIndex + 1

                // Only static entries 2..7 are checked for a full name and value match.
                if (2 <= nameIndex && nameIndex < 8) {
                    if (HpackTables.STATIC_TABLE[staticIndex].value == value) {
                        headerIndex = nameIndex
                    } else if (HpackTables.STATIC_TABLE[staticIndex + 1].value == value) {
                        headerIndex = nameIndex + 1
                    }
                }
            }

            if (headerIndex == -1) {
                // Scans dynamic entries from newest to oldest. An exact match stops the scan, and
                // a name-only match is kept only if none was found earlier, in either table.
                val begin = dynamicTableHead + 1
                val end = dynamicTable!!.size
                run {
                    var j = begin
                    while (j < end) {
                        if (dynamicTable!![j]!!.name == name) {
                            if (dynamicTable!![j]!!.value == value) {
                                // Dynamic indexes follow the static ones: the slot just above the
                                // head maps to the static table size + 1, and each older slot maps
                                // one higher.
                                headerIndex = HpackTables.STATIC_TABLE!!.size + (j - dynamicTableHead)
                                break
                            } else if (nameIndex == -1) {
                                nameIndex = HpackTables.STATIC_TABLE!!.size + (j - dynamicTableHead)
                            }
                        }
                        j++
                    }
                }
            }

            if (headerIndex != -1) {
                writeInteger(headerIndex, 0x7f, 0x80)
            } else if (nameIndex == -1) {
                // 0x40 with a zero index marks a literal with incremental indexing and a new name,
                // so both strings are sent and the entry joins the table.
                out.writeByte(0x40)
                writeLiteral(name)
                writeLiteral(value)
                insertEntry(header)
            } else if (name.rangeEquals(0, HpackHeader.PSEUDO_PREFIX, HpackHeader.PSEUDO_PREFIX.size()) &&
                !(HpackHeader.NEVER_INDEXED_PSEUDO_NAME == name)) {
                // Literal Header Field without Indexing - Indexed Name.
                writeInteger(nameIndex, 15, 0)
                writeLiteral(value)
            } else {
                // Literal Header Field with Incremental Indexing - Indexed Name.
                writeInteger(nameIndex, 0x3f, 0x40)
                writeLiteral(value)
                insertEntry(header)
            }
        }
    }

    fun writeInteger(value: Int, prefixMask: Int, bits: Int) {
        if (value < prefixMask) {
            out.writeByte((bits or value))
            return
        }

        out.writeByte((bits or prefixMask))
        var value = value
        value -= prefixMask

        // Sends the rest seven bits at a time, low bits first, with the high bit set on every byte
        // but the last. For example, 1337 with mask 0x1f and bits 0x20 gives 0x3f, 0x9a, 0x0a.
        while (value >= 0x80) {
            val b = value and 0x7f
            out.writeByte((b or 0x80)) // Set the high order bit.
            value = value ushr 7
        }
        out.writeByte(value)
    }
}
