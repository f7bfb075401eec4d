/*
 * Pairs the display text with its TalkBack reading and is serializable through
 * kotlinx.serialization.
 */
package no.norsatix.tienda.core.ui.model.product

import kotlinx.serialization.Serializable

@Serializable
data class Text(
    val text: String,
    val talkBackText: String,
)
