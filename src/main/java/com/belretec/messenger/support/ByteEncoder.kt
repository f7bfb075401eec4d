/*
 * Encodes route argument bytes as a Base64 string and decodes them back, so decode(encode(b))
 * gives b's contents.
 */
package com.belretec.messenger.support

import com.ramcosta.composedestinations.navargs.utils.base64ToByteArray
import com.ramcosta.composedestinations.navargs.utils.toBase64Str

/** Base64 coding of route argument bytes, by compose-destinations' nav-arg encoding. */
object ByteEncoder {
    fun encode(bytes: ByteArray): String = bytes.toBase64Str()

    fun decode(value: String): ByteArray = value.base64ToByteArray()
}
