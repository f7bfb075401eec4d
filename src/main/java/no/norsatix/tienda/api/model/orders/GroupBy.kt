/*
 * Enum of grouping options whose string form is the lowercase hyphenated param value.
 */
package no.norsatix.tienda.api.model.orders

enum class GroupBy(private val param: String) {
    Categories("categories"),
    Collections("collections"),
    LastAdded("last-added");

    /**
     * Returns param, so LastAdded prints "last-added" rather than its constant name.
     */
    override fun toString(): String = param
}
