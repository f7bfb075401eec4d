/*
 * Immutable value of a selected flag, nullable label text and integer id, compared field by field.
 */
package no.norsatix.tienda.feature.survey.postshopping.model

data class CheckboxAnswer(
    val selected: Boolean,
    val text: String?,
    val id: Int
)
