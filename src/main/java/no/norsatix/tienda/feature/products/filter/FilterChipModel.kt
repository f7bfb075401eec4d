/*
 * Holds one filter chip's id, title and chip variant, which defaults to Default.
 */
package no.norsatix.tienda.feature.products.filter

import no.norsatix.tienda.feature.recipe.model.KChipVariant

data class FilterChipModel(
    val id: String,
    val title: String,
    val type: KChipVariant = KChipVariant.Default,
)
