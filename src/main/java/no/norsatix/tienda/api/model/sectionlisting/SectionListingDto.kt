/*
 * Decoded section listing page with its sections, filters, sorting options, tracking data, items
 * and paging state.
 */
package no.norsatix.tienda.api.model.sectionlisting

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.norsatix.tienda.api.model.blocks.TrackingPropertiesDto

@Serializable
data class SectionListingDto(
    val title: String,
    @SerialName("has_more")  val hasMore: Boolean = false,
    @SerialName("next_cursor")  val nextCursor: Int,
    val sections: List<SectionDto>,
    val filters: List<FilterDto>,
    val sorting: List<SortingDto>,
    @SerialName("tracking_properties") val trackingProperties: TrackingPropertiesDto,
    val items: List<SectionListingItemDto>,
)
