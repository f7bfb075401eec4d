/*
 * Implements one NavType whose behaviour is chosen by kind: 0 boolean, 1 float, 2 integer, 3 long,
 * 4 reference, otherwise string. put and get move values in and out of a Bundle. parseValue reads
 * them from route text, serializeAsValue writes them back, and name reports the matching label.
 */
package com.belretec.messenger.support

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType

class ScalarNavType(isNullableAllowed: Boolean, val kind: Int) : NavType<Any?>(
    isNullableAllowed = isNullableAllowed
) {

    override fun put(bundle: Bundle, key: String, value: Any?) {
        when (kind) {
            0 -> bundle.putBoolean(key, value as Boolean)
            1 -> bundle.putFloat(key, (value as Number).toFloat())
            2 -> bundle.putInt(key, (value as Number).toInt())
            3 -> bundle.putLong(key, (value as Number).toLong())
            4 -> bundle.putInt(key, (value as Number).toInt())
            else -> bundle.putString(key, value as String?)
        }
    }

    override fun get(bundle: Bundle, key: String): Any? = when (kind) {
        0 -> bundle.get(key) as Boolean?
        1 -> bundle.get(key) as Float
        2 -> bundle.get(key) as Int
        3 -> bundle.get(key) as Long
        4 -> bundle.get(key) as Int
        else -> bundle.get(key) as String?
    }

    override fun parseValue(value: String): Any? = when (kind) {
        0 -> when (value) {
            "true" -> true
            "false" -> false
            else -> throw IllegalArgumentException("A boolean NavType only accepts \"true\" or \"false\" values.")
        }
        1 -> value.toFloat()
        // Hex is read only after a lowercase 0x prefix, so "0x1F" gives 31; anything else is
        // parsed as decimal.
        2 -> if (value.startsWith("0x")) value.substring(2).toInt(16) else value.toInt()
        3 -> {
            // A trailing "L" suffix is allowed for long values
            val withoutSuffix = if (value.endsWith("L")) value.substring(0, value.length - 1) else value
            // The prefix test uses the unstripped value while parsing uses the stripped one, so
            // "0x10L" gives 16.
            if (value.startsWith("0x")) withoutSuffix.substring(2).toLong(16) else withoutSuffix.toLong()
        }
        4 -> if (value.startsWith("0x")) value.substring(2).toInt(16) else value.toInt()
        else -> if (value == "null") null else value
    }

    override fun serializeAsValue(value: Any?): String = when (kind) {
        // Only kind 5 URI-encodes its string; a null is written as "null", which parseValue reads
        // back as null.
        5 -> (value as String?)?.let { Uri.encode(it) } ?: "null"
        else -> super.serializeAsValue(value)
    }

    override val name: String
        get() = when (kind) {
            0 -> "boolean"
            1 -> "float"
            2 -> "integer"
            3 -> "long"
            4 -> "reference"
            else -> "string"
        }
}
