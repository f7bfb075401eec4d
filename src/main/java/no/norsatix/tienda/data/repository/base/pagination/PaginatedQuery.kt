/*
 * Holds a page number, default 1, whose equality is identity, not field values.
 */
package no.norsatix.tienda.data.repository.base.pagination

data class PaginatedQuery(
    val currentPage: Int = 1,
    private val previous: String? = null,
    private val next: String? = null,
) {
    override fun equals(other: Any?): Boolean = this === other
}
