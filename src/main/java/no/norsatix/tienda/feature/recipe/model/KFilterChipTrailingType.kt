/*
 * Models a filter chip's trailing part as a sealed choice between Icon, which holds a drawable
 * resource id, and the None singleton.
 */
package no.norsatix.tienda.feature.recipe.model

/**
 * What a filter chip shows after its text: an icon (by default the chip's trailing drawable) or
 * nothing.
 */
sealed interface KFilterChipTrailingType {

    /**
     * The icon resource id defaults to a fixed value when none is passed.
     */
    data class Icon(
        // default trailing drawable resource
        val icon: Int = 2131231033
    ) : KFilterChipTrailingType {
        /**
         * Prints the same text a data class would: the class name and the icon id.
         */
        override fun toString(): String = "Icon(icon=$icon)"
    }

    /**
     * A single instance, and equals matches any instance of this type with a constant hashCode to
     * stay consistent.
     */
    object None : KFilterChipTrailingType {
        override fun equals(other: Any?): Boolean = other is None

        override fun hashCode(): Int = 1197121039

        override fun toString(): String = "None"
    }
}
