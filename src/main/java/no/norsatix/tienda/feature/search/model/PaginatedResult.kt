/*
 * Open base pairing an untyped result with a more-results flag, defaulting to null and false.
 */
package no.norsatix.tienda.feature.search.model

open class PaginatedResult(
    open val result: Any? = null,
    open val hasMoreResult: Boolean = false,
)
