/*
 * Serializable sort option node, where subItems nests more options of the same type and null means
 * none.
 */
package no.norsatix.tienda.feature.products.filter.filterandsort

import kotlinx.serialization.Serializable
import no.norsatix.tienda.core.ui.model.SortItemUi

@Serializable
data class SortData(
    override val id: String,
    override val title: String,
    override val isActive: Boolean,
    val subItems: List<SortData>?,
) : SortItemUi
