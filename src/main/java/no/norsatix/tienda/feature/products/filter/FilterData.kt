/*
 * One filter's id, title, count as text, active flag, optional type and context, which defaults to
 * Category.
 */
package no.norsatix.tienda.feature.products.filter

data class FilterData(
    val id: String,
    val title: String,
    val count: String,
    val isActive: Boolean,
    val type: String? = null,
    val context: FilterContext = FilterContext.Category
)
