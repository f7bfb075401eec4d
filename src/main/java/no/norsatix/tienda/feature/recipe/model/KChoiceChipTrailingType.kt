/*
 * Sealed, so code drawing a chip can handle every trailing kind in an exhaustive when; only Icon
 * and Pill carry data.
 */
package no.norsatix.tienda.feature.recipe.model

/**
 * What a choice chip shows after its text: an icon (by default the right chevron, as the chip
 * navigates), a small neutral pill with a text, or nothing.
 */
sealed interface KChoiceChipTrailingType {
    data class Icon(val icon: Int = 2131231018) : KChoiceChipTrailingType

    data class Pill(val text: String) : KChoiceChipTrailingType

    data object None : KChoiceChipTrailingType
}
