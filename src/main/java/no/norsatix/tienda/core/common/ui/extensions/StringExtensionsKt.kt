/*
 * String helpers for capitalising a first letter and joining a parameter list.
 */
package no.norsatix.tienda.core.common.ui.extensions

import android.text.TextUtils
import java.util.Locale

fun String.capitalize(): String = replaceFirstChar { firstChar ->
    if (firstChar.isLowerCase()) {
        firstChar.titlecase(Locale.getDefault())
    } else {
        firstChar.toString()
    }
}

/**
 * An empty list gives null, not "". For example, ["a", "b"] gives "a,b".
 */
fun List<String>.mapStringParam(): String? = if (isEmpty()) null else TextUtils.join(",", this)
