/*
 * Sealed states for a text prompt tied to a reason: none selected, no prompt offered, mandatory,
 * mandatory but missing, or optional.
 */
package no.norsatix.tienda.feature.orderDetails.model

sealed class TextPromptStatus {

    open val textPrompt: TextPrompt? = null
    open val enteredText: String? = null

    data object NoReasonSelected : TextPromptStatus()

    data object NoTextPromptOption : TextPromptStatus()

    data class TextPromptMandatory(
        override val textPrompt: TextPrompt,
        override val enteredText: String?
    ) : TextPromptStatus()

    /**
     * Overrides only textPrompt, so enteredText keeps the base default of null.
     */
    data class TextPromptMandatoryMissing(
        override val textPrompt: TextPrompt
    ) : TextPromptStatus()

    data class TextPromptOptional(
        override val textPrompt: TextPrompt,
        override val enteredText: String?
    ) : TextPromptStatus()
}
