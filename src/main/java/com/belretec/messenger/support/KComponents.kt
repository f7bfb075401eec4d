/*
 * Pairs a ChoiceButton with its ChoiceChipView as one value.
 */
package com.belretec.messenger.support

internal data class KComponents(
    val button: ChoiceButton,
    val choiceChip: ChoiceChipView
)
