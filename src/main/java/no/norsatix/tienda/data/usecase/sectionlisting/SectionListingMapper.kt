/*
 * Converts an API sorting option into a sort item and converts its variations into nested items
 * the same way, filling a missing key with an empty id and a missing active flag with false.
 */
package no.norsatix.tienda.data.usecase.sectionlisting

import no.norsatix.tienda.api.model.sectionlisting.SortingDto
import no.norsatix.tienda.feature.products.filter.filterandsort.SortData

fun SortingDto.mapToSortData(): SortData {
    return SortData(
            id = key ?: "",
            title = title,
            isActive = active ?: false,
            subItems = variations?.map { variationsDto ->
                variationsDto.mapToSortData()
            }
    )
}
