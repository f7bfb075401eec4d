/*
 * Parses decimal strings as unsigned numbers. Two nullable parsers, c and e, build an unsigned Int
 * or Long digit by digit and return null on bad input. The other functions wrap them: they narrow
 * the value to Byte or Short range where needed and reach numberFormatError when the parser or the
 * range check fails. A single leading '+' is accepted. An empty string, a lone '+', or any other
 * first char below '0' gives null.
 */
@file:JvmName("f")

package kotlin.text

import com.belretec.messenger.support.ShortValue
import com.belretec.messenger.support.UnsignedByte
import com.belretec.messenger.support.UnsignedInt
import com.belretec.messenger.support.UnsignedLong

/**
 * 255 passes the unsigned range check and 256 fails it; the accepted value is then narrowed with
 * toByte.
 */
fun String.a(): Byte {
    val uOrNull = c()
    var uByte: UnsignedByte? = null
    if (uOrNull != null) {
        val value = uOrNull.data
        if (Integer.compareUnsigned(value, 255) <= 0) {
            uByte = UnsignedByte(value.toByte())
        }
    }
    if (uByte == null) {
        numberFormatError(this)
    }
    return uByte.data
}

/**
 * numberFormatError is reached whenever c returns null; otherwise the parsed bits come back
 * unchanged.
 */
fun String.b(): Int {
    val uOrNull = c()
    if (uOrNull == null) {
        numberFormatError(this)
    }
    return uOrNull.data
}

fun String.c(): UnsignedInt? {
    checkRadix(10)
    val length = this.length
    if (length == 0) {
        return null
    }
    var result = 0
    val firstChar = this[0]
    var index: Int
    if (firstChar < '0') {
        if (length == 1 || firstChar != '+') {
            return null
        }
        index = 1
    } else {
        index = 0
    }
    // Below this value multiplying by 10 cannot overflow; refined to the exact limit on demand
    var limitBeforeMul = 119304647
    while (index < length) {
        val digit = Character.digit(this[index].code, 10)
        if (digit < 0) {
            return null
        }
        // Once result passes the quick limit, the limit is replaced a single time by the unsigned
        // maximum divided by 10. Exceeding that exact limit returns null.
        if (Integer.compareUnsigned(result, limitBeforeMul) > 0) {
            if (limitBeforeMul != 119304647) {
                return null
            }
            limitBeforeMul = Integer.divideUnsigned(-1, 10)
            if (Integer.compareUnsigned(result, limitBeforeMul) > 0) {
                return null
            }
        }
        val beforeAdding = result * 10
        result = beforeAdding + digit
        // A sum smaller than the product means the addition wrapped. For "4294967296", result
        // 429496729 equals the exact limit, 4294967290 plus 6 wraps to 0, and null is returned.
        if (Integer.compareUnsigned(result, beforeAdding) < 0) {
            return null
        }
        index++
    }
    return UnsignedInt(result)
}

fun String.d(): Long {
    val uOrNull = e()
    if (uOrNull == null) {
        numberFormatError(this)
    }
    return uOrNull.data
}

/**
 * Same algorithm as c, but on 64-bit values with 10 as the multiplier.
 */
fun String.e(): UnsignedLong? {
    checkRadix(10)
    val length = this.length
    if (length == 0) {
        return null
    }
    val firstChar = this[0]
    var index: Int
    if (firstChar < '0') {
        if (length == 1 || firstChar != '+') {
            return null
        }
        index = 1
    } else {
        index = 0
    }
    val radix = 10L
    var result = 0L
    // Below this value multiplying by 10 cannot overflow; refined to the exact limit on demand
    var limitBeforeMul = 512409557603043100L
    while (index < length) {
        val digit = Character.digit(this[index].code, 10)
        if (digit < 0) {
            return null
        }
        if (java.lang.Long.compareUnsigned(result, limitBeforeMul) > 0) {
            if (limitBeforeMul != 512409557603043100L) {
                return null
            }
            limitBeforeMul = java.lang.Long.divideUnsigned(-1L, radix)
            if (java.lang.Long.compareUnsigned(result, limitBeforeMul) > 0) {
                return null
            }
        }
        val beforeAdding = result * radix
        // The digit is widened without sign extension before it is added to the product.
        result = (digit.toLong() and 0xffffffffL) + beforeAdding
        if (java.lang.Long.compareUnsigned(result, beforeAdding) < 0) {
            return null
        }
        index++
    }
    return UnsignedLong(result)
}

/**
 * 65535 passes the unsigned range check and 65536 fails it; the accepted value is narrowed with
 * toShort.
 */
fun String.f(): Short {
    val uOrNull = c()
    var uShort: ShortValue? = null
    if (uOrNull != null) {
        val value = uOrNull.data
        if (Integer.compareUnsigned(value, 65535) <= 0) {
            uShort = ShortValue(value.toShort())
        }
    }
    if (uShort == null) {
        numberFormatError(this)
    }
    return uShort.data
}
