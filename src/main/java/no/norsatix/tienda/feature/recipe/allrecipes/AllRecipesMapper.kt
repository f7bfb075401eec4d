/*
 * Converts a mixed search response into the all-recipes UI model. Recipe hits are mapped to UI
 * items. Filter groups become sections whose chips reflect each filter's active state and result
 * count. next is always null and searchInProgress always false in the result. hasMore comes only
 * from the response attributes.
 */
package no.norsatix.tienda.feature.recipe.allrecipes

import kotlinx.collections.immutable.toImmutableList

import no.norsatix.tienda.api.model.search.SearchFilter
import no.norsatix.tienda.api.model.search.SearchResult
import no.norsatix.tienda.api.model.search.SearchResultMixedItemDto
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.data.mapper.toUiItem
import no.norsatix.tienda.feature.recipe.allrecipes.model.AllRecipesUiModel
import no.norsatix.tienda.feature.recipe.allrecipes.model.FilterSection
import no.norsatix.tienda.feature.recipe.model.FilterChipUiItem
import no.norsatix.tienda.feature.recipe.model.KChipSize
import no.norsatix.tienda.feature.recipe.model.KChipVariant
import no.norsatix.tienda.feature.recipe.model.KFilterChipTrailingType

/**
 * Keeps only recipe results and drops any repeated id, keeping the first. Only filter groups
 * become sections, and hasMore is false when attributes are missing.
 */
internal fun SearchResult.SearchResultMixedDto.map(
    resourceHelper: ResourceHelper,
): AllRecipesUiModel {
    return AllRecipesUiModel(
        recipes = items
            .filterIsInstance<SearchResultMixedItemDto.RecipeMixedResult>()
            .map { it.attributes.toUiItem(resourceHelper, false) }
            .distinctBy { it.id }
            .toImmutableList(),
        next = null,
        filterSections = filters
                .filterIsInstance<SearchFilter.FilterGroupDto>()
                .map { groupDto ->
                    val chips = groupDto.items.mapNotNull { chipDto ->
                            val name = chipDto.name
                            val value = chipDto.value
                            // A chip needs both parts, because its id joins them as "name:value".
                            // For example, name "diet" and value "vegan" give "diet:vegan".
                            if (name == null || value == null) return@mapNotNull null

                            FilterChipUiItem(
                                id = "$name:$value",
                                name = chipDto.displayValue,
                                chipSize = KChipSize.Small,
                                chipVariant = if (chipDto.active) KChipVariant.Selected else KChipVariant.Default,
                                chipTrailingType = if (chipDto.active) KFilterChipTrailingType.Icon() else KFilterChipTrailingType.None,
                                pillText = chipDto.count.toString(),
                            )
                        }.toImmutableList()

                    FilterSection(
                        id = groupDto.name ?: groupDto.displayName,
                        title = groupDto.displayName,
                        filters = chips,
                    )
                }
            .toImmutableList(),
        hasMore = attributes?.hasMoreItems == true,
        searchInProgress = false,
    )
}
