package no.norsatix.tienda.feature.search.model

/**
 * Both fields are private and have defaults, so a bare instance holds no result and reports no
 * further results.
 */
open class PaginatedResult(
    private val result: Any? = null,
    private val hasMoreResult: Boolean = false,
)
