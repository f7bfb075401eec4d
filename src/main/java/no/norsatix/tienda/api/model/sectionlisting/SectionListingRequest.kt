/*
 * Parameters for requesting a section listing; sort, size and page are optional and filters
 * default to an empty list.
 */
package no.norsatix.tienda.api.model.sectionlisting

data class SectionListingRequest(
    val purpose: String,
    val collectionId: String,
    val sectionId: String,
    val sort: String? = null,
    val filters: List<String> = emptyList(),
    val size: Int? = null,
    val page: Int? = null,
)
