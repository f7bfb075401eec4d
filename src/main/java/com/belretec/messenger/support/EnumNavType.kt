/*
 * Converts an enum navigation argument to and from Bundle entries, strings and a state handle.
 * Strings resolve to constants by case-insensitive name, and one reserved literal resolves to
 * null.
 */
package com.belretec.messenger.support

import android.os.Bundle

public class EnumNavType(val enumType: Class<Enum<*>>) : NavTypeBase<Enum<*>?>() {

    override fun getValueFromBundle(key: String, bundle: Bundle): Enum<*>? {
        return bundle.getSerializable(key) as Enum<*>?
    }

    override fun getValueFromString(value: String): Enum<*>? {
        // This check runs before name matching, so this literal returns null instead of throwing.
        if (value == "\u0002null\u0003") {
            return null
        }
        // Takes the first constant whose name equals value ignoring case, so "red" finds RED; no
        // match throws IllegalArgumentException.
        val match = enumType.enumConstants.firstOrNull { it.name.equals(value, ignoreCase = true) }
        return match
            ?: throw IllegalArgumentException("Enum value " + value + " not found for type " + enumType.name + ".")
    }

    override fun putValueToBundle(bundle: Bundle, key: String, value: Enum<*>?) {
        bundle.putSerializable(key, value)
    }

    override fun valueForKey(savedStateHandle: StateHandle, key: String): Enum<*>? {
        return StateChecks.getChecked(savedStateHandle, "savedStateHandle", key, "key", key) as Enum<*>?
    }

    override fun valueForKeySet(savedStateHandle: StateHandle, key: String, value: Enum<*>?) {
        savedStateHandle.set(value, key)
    }

    companion object {
        @JvmStatic
        fun enumToName(value: Enum<*>?): String {
            return value?.name ?: "%02null%03"
        }
    }
}
