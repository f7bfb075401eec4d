/*
 * Immutable value pairing a non-null question string with entered text that may be null.
 */
package no.norsatix.tienda.feature.survey.postshopping.model

data class FreeTextField(
    val freeTextQuestion: String,
    val enteredText: String?
)
