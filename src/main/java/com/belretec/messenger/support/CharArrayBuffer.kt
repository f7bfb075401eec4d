/*
 * Wraps a char array as a CharSequence whose length is the mutable count; get reads the array
 * directly, while subSequence and toString build new Strings.
 */
package com.belretec.messenger.support

import kotlin.math.min

class CharArrayBuffer(buffer: CharArray) : CharSequence {
    val chars: CharArray = buffer
    var count = buffer.size

    override fun get(i: Int) = chars[i]

    override val length: Int get() = count

    override fun subSequence(i: Int, j: Int) = String(chars, i, min(j, count) - i)

    override fun toString() = String(chars, 0, min(count, count))
}
