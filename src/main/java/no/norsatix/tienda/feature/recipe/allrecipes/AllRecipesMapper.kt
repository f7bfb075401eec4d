package no.norsatix.tienda.feature.recipe.allrecipes

import com.belretec.messenger.support.oi0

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
 * become sections, and hasLoadMore is false when attributes are missing.
 */
internal fun SearchResult.SearchResultMixedDto.map(
    resourceHelper: ResourceHelper,
): AllRecipesUiModel {
    return AllRecipesUiModel(
        items = oi0.b(
            items
                .filterIsInstance<SearchResultMixedItemDto.RecipeMixedResult>()
                .map { it.attributes.toUiItem(resourceHelper, false) }
                .distinctBy { it.id },
        ),
        null,
        filterSections = oi0.b(
            filters
                .filterIsInstance<SearchFilter.FilterGroupDto>()
                .map { groupDto ->
                    val chips = oi0.b(
                        groupDto.items.mapNotNull { chipDto ->
                            val name = chipDto.name
                            // A chip needs both name and value to build its "name:value" id, so
                            // any chip missing either is dropped.
                            val value = chipDto.value
                            if (name == null || value == null) return@mapNotNull null

                            // Active chips render as selected with a trailing icon. The count is
                            // shown as its text.
                            FilterChipUiItem(
                                chipId = "$name:$value",
                                text = chipDto.displayValue,
                                size = KChipSize.Small,
                                variant = if (chipDto.active) KChipVariant.Selected else KChipVariant.Default,
                                trailingType = if (chipDto.active) KFilterChipTrailingType.Icon() else KFilterChipTrailingType.None,
                                quantityText = chipDto.count.toString(),
                            )
                        },
                    )

                    // Falls back to displayName when the group has no name.
                    FilterSection(
                        name = groupDto.name ?: groupDto.displayName,
                        displayName = groupDto.displayName,
                        chips = chips,
                    )
                },
        ),
        hasLoadMore = attributes?.hasMoreItems == true,
        false,
    )
}
