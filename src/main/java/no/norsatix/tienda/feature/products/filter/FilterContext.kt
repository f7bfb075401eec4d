/*
 * Names the two contexts a filter can come from: Search or Category.
 */
package no.norsatix.tienda.feature.products.filter

enum class FilterContext {
    Search,
    Category,
}
