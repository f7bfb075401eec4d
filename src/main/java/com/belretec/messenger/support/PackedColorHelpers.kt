/*
 * Gives colour holders that store packed Long colours one place for equality, text and hashing.
 * PackedColor compares the raw Longs and wraps them back into a Color for toString and hashCode.
 * PackedHash folds those hashes, and PackedStringConcat assembles toString text from string parts.
 */
package com.belretec.messenger.support

import androidx.compose.ui.graphics.Color

/**
 * Helpers for the design-system colour holders (PillColors, InteractiveColors, Illustration ...)
 * that keep each colour as the packed Long value of a Compose [Color]. Two packed colours are the
 * same colour exactly when their Longs match, and the text and hash are the [Color]'s own.
 */
object PackedColor {
    /** The Color companion, read by holders before hashing. */
    val defaults: Color.Companion get() = Color

    fun isSame(first: Long, second: Long): Boolean = first == second

    fun areEqual(first: Long, second: Long): Boolean = first == second

    fun equalsValues(first: Long, second: Long): Boolean = first == second

    /**
     * toULong reinterprets the 64 bits unchanged, so a negative Long keeps its colour.
     */
    fun describe(value: Long): String = Color(value.toULong()).toString()

    fun hash(value: Long): Int = Color(value.toULong()).hashCode()
}

/** Hash folding over packed colours, the same fold a data class uses: (acc + hash) * factor. */
object PackedHash {
    fun hash(value: Long): Int = PackedColor.hash(value)

    /**
     * Example: with acc 0 and factor 31, the first colour gives its hash times 31. The next call
     * adds its own hash to that before multiplying again, and Int overflow simply wraps.
     */
    fun combine(acc: Int, value: Long, factor: Int): Int = (acc + PackedColor.hash(value)) * factor

    fun hashStep(acc: Int, value: Long, factor: Int): Int = combine(acc, value, factor)
}

/** Builds the toString text of the colour holders in chunks. */
object PackedStringConcat {
    fun hashStep(acc: Int, value: Long, factor: Int): Int = PackedHash.combine(acc, value, factor)

    fun builderOf(vararg parts: String): StringBuilder {
        val builder = StringBuilder()
        parts.forEach { builder.append(it) }
        return builder
    }

    fun appendAll(builder: StringBuilder, vararg parts: String) {
        parts.forEach { builder.append(it) }
    }

    fun finish(value: String, end: String, builder: StringBuilder): String {
        builder.append(value)
        builder.append(end)
        return builder.toString()
    }
}
