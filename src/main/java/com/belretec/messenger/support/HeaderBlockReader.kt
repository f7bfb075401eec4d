/*
 * Decodes parts of an HPACK-style header block, reading prefixed integers and optionally
 * Huffman-coded strings from a buffered source. Names resolve through a static table and a dynamic
 * table of recent entries. The dynamic table is an array filled from the back: live entries sit
 * from nextFreeIndex+1 to the end, newest first and oldest last. insertEntry evicts from the
 * oldest end until the size budget fits, doubling the array when full, and getHeaderName maps
 * indices past the static table onto that newest-first range.
 */
package com.belretec.messenger.support

import java.io.EOFException
import java.io.IOException

class HeaderBlockReader @JvmOverloads constructor(
    source: Source2,
    @JvmField val headerTableSizeLimit: Int,
    @JvmField var maxDynamicTableSize: Int = headerTableSizeLimit,
) {
    /**
     * Every inserted entry is appended here, including one too large to keep in the dynamic table.
     */
    @JvmField val headerList: ArrayList<HeaderEntry> = ArrayList()
    @JvmField val source: ImageInput = SourceBuffering.buffer(source)
    @JvmField var dynamicTable = arrayOfNulls<HeaderEntry>(8)
    // Array is filled back to front, so the updated index starts out pointing 1 before the end.
    @JvmField var nextFreeIndex = dynamicTable.size - 1
    @JvmField var dynamicEntryCount = 0
    /**
     * Sum of the size of every live dynamic entry, kept at or below maxDynamicTableSize by
     * insertEntry.
     */
    @JvmField var dynamicTableSize = 0

    /**
     * Drops entries from the oldest end until at least count bytes are freed, then returns how
     * many went. Example: oldest sizes 40 then 50 with count 45 drop both, since 40 alone leaves 5
     * still owed.
     */
    fun evictEntries(count: Int): Int {
        var count = count
        var evictedEntries = 0
        if (count > 0) {
            var index = dynamicTable.size - 1
            while (index >= nextFreeIndex && count > 0) {
                count -= dynamicTable[index]!!.size
                dynamicTableSize -= dynamicTable[index]!!.size
                --dynamicEntryCount
                ++evictedEntries
                --index
            }
            // Shifts the surviving dynamicEntryCount entries up by evictedEntries slots so the
            // newest again sits right after the advanced nextFreeIndex.
            dynamicTable.copyInto(
                destination = dynamicTable,
                destinationOffset = nextFreeIndex + 1 + evictedEntries,
                startIndex = nextFreeIndex + 1,
                endIndex = nextFreeIndex + 1 + dynamicEntryCount,
            )
            nextFreeIndex += evictedEntries
        }

        return evictedEntries
    }

    @Throws(IOException::class)
    fun getHeaderName(index: Int): ByteString {
        // Indices within the static table resolve there; with S static entries, index S maps to
        // slot nextFreeIndex+1, the newest dynamic entry, and higher indices reach older ones.
        return if (index >= 0 && index <= HpackStaticTable.entries.lastIndex) {
            HpackStaticTable.entries[index].name
        } else {
            val dynamicTableIndex = nextFreeIndex + 1 + (index - HpackStaticTable.entries.size)
            if (dynamicTableIndex < 0 || dynamicTableIndex > dynamicTable.size - 1) {
                throw IOException("Header index too large " + (index + 1))
            }
            dynamicTable[dynamicTableIndex]!!.name
        }
    }

    fun insertEntry(entry: HeaderEntry) {
        headerList.add(entry)
        val delta = entry.size
        // An entry bigger than the whole budget empties the dynamic table and is not stored.
        if (delta > maxDynamicTableSize) {
            dynamicTable.fill(null)
            nextFreeIndex = dynamicTable.size - 1
            dynamicEntryCount = 0
            dynamicTableSize = 0
            return
        }
        // A zero or negative amount evicts nothing, so this only runs when the new entry would
        // overflow the budget.
        evictEntries(dynamicTableSize + delta - maxDynamicTableSize)
        // When every slot is taken, entries move into the back half of an array twice as large.
        // Example: 8 full slots become 16 with entries in 8..15 and nextFreeIndex 7.
        if (dynamicEntryCount + 1 > dynamicTable.size) {
            val doubled = arrayOfNulls<HeaderEntry>(dynamicTable.size * 2)
            dynamicTable.copyInto(
                destination = doubled,
                destinationOffset = dynamicTable.size,
                startIndex = 0,
                endIndex = dynamicTable.size,
            )
            nextFreeIndex = dynamicTable.size - 1
            dynamicTable = doubled
        }
        // Stores at the free slot, then moves the pointer one step toward the front for the next
        // insert.
        dynamicTable[nextFreeIndex--] = entry
        dynamicEntryCount++
        dynamicTableSize += delta
    }

    @Throws(EOFException::class)
    fun readByteString(): ByteString {
        val firstByte = source.readByte().toInt()
        val huffmanDecode = (firstByte and 0x80) == 0x80 // 1NNNNNNN
        val length = readInt(
            firstByte and 0xff,
            0x7f,
        ).toLong() // NNNNNNN is the Huffman encoded data's length in bytes.

        if (huffmanDecode) {
            val buffer = Buffer2()
            // Walk the Huffman code tree a byte at a time, emitting a symbol at each terminal node.
            val root = Huffman.root
            var node = root
            var accumulator = 0
            var accumulatorBitCount = 0
            for (i in 0L until length) {
                val byteIn = source.readByte().toInt() and 0xff
                accumulator = (accumulator shl 8) or byteIn
                accumulatorBitCount += 8
                // Looks up the top eight pending bits; a terminal node consumes only its own
                // terminalBitCount bits, leaving the rest for the next symbol, while an inner node
                // consumes all eight.
                while (accumulatorBitCount >= 8) {
                    val childIndex = (accumulator ushr (accumulatorBitCount - 8)) and 0xff
                    node = node.children!![childIndex]!!
                    if (node.children == null) {
                        buffer.writeByte(node.symbol)
                        accumulatorBitCount -= node.terminalBitCount
                        node = root
                    } else {
                        accumulatorBitCount -= 8
                    }
                }
            }
            // Fewer than eight leftover bits are left-aligned and matched; decoding stops once
            // they reach only an inner node or a code longer than the bits left, so trailing
            // padding produces no symbol.
            while (accumulatorBitCount > 0) {
                val childIndex = (accumulator shl (8 - accumulatorBitCount)) and 0xff
                val child = node.children!![childIndex]!!
                if (child.children != null || child.terminalBitCount > accumulatorBitCount) {
                    break
                }
                buffer.writeByte(child.symbol)
                accumulatorBitCount -= child.terminalBitCount
                node = root
            }
            return buffer.readByteString(buffer.size)
        } else {
            // Without the Huffman flag the length counts raw bytes, copied as they are.
            return source.readByteString(length)
        }
    }

    /**
     * If the masked prefix is below the mask it is the value; otherwise each following byte adds
     * seven bits, lowest first, until a byte without its top bit. Example: mask 0x7f, prefix 0x7f,
     * then 0x81 and 0x01 give 127 + 1 + 128 = 256.
     */
    @Throws(EOFException::class)
    fun readInt(firstByte: Int, prefixMask: Int): Int {
        val prefix = firstByte and prefixMask
        if (prefix < prefixMask) {
            return prefix // This was a single byte value.
        }

        // This is a multibyte value. Read 7 bits at a time.
        var result = prefixMask.toLong()
        var shift = 0
        while (true) {
            // At most five bytes follow the prefix, and any total above Int.MAX_VALUE throws
            // instead of wrapping.
            if (shift > 28) {
                throw IOException("Header integer too large")
            }
            val b = source.readByte().toInt() and 0xff
            if ((b and 0x80) != 0) { // Equivalent to (b >= 128) since b is in [0..255].
                result += (b and 0x7f).toLong() shl shift
                shift += 7
            } else {
                result += b.toLong() shl shift // Last byte.
                if (result > Int.MAX_VALUE) {
                    throw IOException("Header integer too large")
                }
                break
            }
            if (result > Int.MAX_VALUE) {
                throw IOException("Header integer too large")
            }
        }
        return result.toInt()
    }
}
