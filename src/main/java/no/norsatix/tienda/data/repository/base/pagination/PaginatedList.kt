/*
 * Declares nextPage, whose arguments all have defaults, so callers may pass none.
 */
package no.norsatix.tienda.data.repository.base.pagination

interface PaginatedList<T> {
    fun nextPage(
        id: String = "",
        url: String = "",
        excludedIds: List<String>? = null,
    ): Int
}
