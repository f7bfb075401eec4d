package no.norsatix.tienda.feature.recipe.model

import com.belretec.messenger.support.FP0

/**
 * A single instance, and equals matches any instance of this type with a constant hashCode to stay
 * consistent.
 */
object `KFilterChipTrailingType$None` : FP0 {
    override fun equals(other: Any?): Boolean = other is `KFilterChipTrailingType$None`

    override fun hashCode(): Int = 1197121039

    override fun toString(): String = "None"
}
