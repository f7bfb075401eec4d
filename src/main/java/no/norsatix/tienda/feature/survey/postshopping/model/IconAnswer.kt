/*
 * Immutable value holding a nullable icon URL, nullable label text and integer id, compared field
 * by field.
 */
package no.norsatix.tienda.feature.survey.postshopping.model

data class IconAnswer(
    val iconUrl: String?,
    val text: String?,
    val id: Int
)
