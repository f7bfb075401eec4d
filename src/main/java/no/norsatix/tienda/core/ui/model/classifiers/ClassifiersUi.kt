/*
 * Serializable classifier display data: a name, an image URL and an importance flag.
 */
package no.norsatix.tienda.core.ui.model.classifiers

import kotlinx.serialization.Serializable

@Serializable data class ClassifiersUi(
    val name: String,
    val imageUrl: String,
    val isImportant: Boolean,
)
