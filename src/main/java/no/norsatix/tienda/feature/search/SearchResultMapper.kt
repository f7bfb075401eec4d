/*
 * Turns a mixed search response into the search screen's model: tabs, one list page per tab,
 * filter chips and the list items. mapSearchResults is the entry point. It passes the response to
 * mapMixed, which walks the top-level items, expands each group into an optional sticky header
 * followed by its mapped items, and maps every other item by its subtype to a category, product,
 * query suggestion or recipe UI item. After mapping, mapSearchResults may add a load-more item and
 * an empty-state item, then builds the tabs and filters from the response type.
 */
package no.norsatix.tienda.feature.search

import com.belretec.messenger.support.CategoryListScreen
import java.util.UUID
import no.norsatix.tienda.R
import no.norsatix.tienda.analytics.events.context.DinnerListContext
import no.norsatix.tienda.analytics.events.context.LocationContext
import no.norsatix.tienda.analytics.events.model.ClickEventData
import no.norsatix.tienda.analytics.events.model.MixedSearchClickData
import no.norsatix.tienda.api.model.product.ProductCategoryDto
import no.norsatix.tienda.api.model.product.ProductDto
import no.norsatix.tienda.api.model.search.QueryDto
import no.norsatix.tienda.api.model.search.RequestTypesDto
import no.norsatix.tienda.api.model.search.SearchFilter
import no.norsatix.tienda.api.model.search.SearchResult
import no.norsatix.tienda.api.model.search.SearchResultMixedItemDto
import no.norsatix.tienda.api.model.search.SearchResultMixedListAttributesDto
import no.norsatix.tienda.api.model.search.SearchResultType
import no.norsatix.tienda.app.navigation.model.CategoryListParam
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillVariant
import no.norsatix.tienda.core.common.ui.compose.model.tab.TabUiModel
import no.norsatix.tienda.core.common.ui.compose.model.tab.TiendaTab
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.deeplink.DeepLinker
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.Navigate
import no.norsatix.tienda.core.ui.model.Nope
import no.norsatix.tienda.core.ui.model.PillUi
import no.norsatix.tienda.core.ui.model.amount.ProductAmountType
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.core.ui.model.product.StickyHeader
import no.norsatix.tienda.data.mapper.ProductsListUiMapper
import no.norsatix.tienda.data.mapper.toUiItem
import no.norsatix.tienda.data.repository.cart.CartData
import no.norsatix.tienda.feature.products.filter.FilterChipModel
import no.norsatix.tienda.feature.products.filter.FilterUiModel
import no.norsatix.tienda.feature.recipe.model.ChoiceChipUiItem
import no.norsatix.tienda.feature.recipe.model.KChipVariant
import no.norsatix.tienda.feature.recipe.model.KChoiceChipTrailingType
import no.norsatix.tienda.feature.search.model.SearchEmptyUi
import no.norsatix.tienda.feature.search.model.SearchRecipeUiItem
import no.norsatix.tienda.feature.search.model.SearchSuggestionUiItem
import no.norsatix.tienda.feature.search.model.SearchUiModel

/**
 * Gives the localized "new" label only when the category is flagged new; toCategoryUiItem turns a
 * non-null value into a pill and shows no pill for null.
 */
private fun ProductCategoryDto.badge(resourceHelper: ResourceHelper): String? =
    if (isNew) {
        resourceHelper.getString(R.string.product_list_new_label)
    } else {
        null
    }

/**
 * The id is a fresh random UUID on every call, so the chip never keeps the same id between two
 * mappings; its navigation is Navigation.Unknown, so the chip carries no destination of its own.
 */
fun createFilterMainChip(resourceHelper: ResourceHelper): ChoiceChipUiItem =
    ChoiceChipUiItem(
        id = UUID.randomUUID().toString(),
        name = resourceHelper.getString(R.string.filter_button_title),
        chipTrailingType = KChoiceChipTrailingType.Icon(),
        navigation = Navigation.Unknown()
    )

/**
 * Forwards the search data to ProductsListUiMapper.toProductUiItem: details becomes fromSourceName
 * and focusRequired becomes requestAccessibilityFocus.
 */
private fun ProductDto.mapProduct(
    cartData: CartData,
    location: String,
    listName: String? = null,
    details: String,
    query: String,
    amountType: ProductAmountType,
    focusRequired: Boolean = false,
    dinnerListContext: DinnerListContext?
): ProductListItem =
    with(ProductsListUiMapper) {
        toProductUiItem(
            amountType = amountType,
            cartData = cartData,
            location = location,
            listName = listName,
            fromSourceName = details,
            query = query,
            dinnerListContext = dinnerListContext,
            requestAccessibilityFocus = focusRequired
        )
    }

/**
 * The header only gets a click action when navigateTo is set; that value becomes the click data's
 * type and fromSource becomes its sectionName. Otherwise the action is Nope.
 */
private fun mapHeader(attributes: SearchResultMixedListAttributesDto, fromSource: String): StickyHeader.SearchGroup {
    return StickyHeader.SearchGroup(
        title = attributes.displayName,
        action = attributes.navigateTo?.let { navigateTo ->
            MixedSearchClickData(
                action = "search",
                element = "request_type",
                type = navigateTo,
                source = "result_group_heading",
                sectionName = fromSource
            )
        } ?: Nope,
        false
    )
}

/**
 * Returns null for a category without a parent. Otherwise it formats the name and parent, then
 * strips every occurrence of the name from the result. For example, with name "Milk" and a
 * formatted "Milk in Dairy" it returns " in Dairy"; a parent that contains the name loses that
 * text too.
 */
private fun ProductCategoryDto.mixedTitle(resourceHelper: ResourceHelper): String? {
    val parent = parent ?: return null
    val title = resourceHelper.getString(R.string.mixed_search_category_result_title_format, name, parent)
    return title?.replace(name, "")
}

/**
 * A non-blank uri is resolved through the deep linker. A null or blank uri falls back to a direct
 * category list screen built from categoryId and name.
 */
suspend fun ProductCategoryDto.navigation(deepLinkService: DeepLinker): Navigation = when {
    !uri.isNullOrBlank() -> deepLinkService.generateNavigation(uri)
    else -> Navigation.Direction(
        CategoryListScreen(
            CategoryListParam(
                id = categoryId,
                name = name,
                type = CategoryListParam.Type.Category
            )
        )
    )
}

/**
 * Builds a brand sticky header whose action navigates to the same destination that navigation()
 * resolves for the category.
 */
suspend fun ProductCategoryDto.toBrandUiItem(
    deepLinkService: DeepLinker,
    requestAccessibilityFocus: Boolean
): GenericListItem = StickyHeader.Brand(
    groupId = categoryId,
    title = name,
    requestAccessibilityFocus = requestAccessibilityFocus,
    action = Navigate(navigation(deepLinkService))
)

/**
 * The pill exists only when badge is non-null. Click data is attached only for search v2, with the
 * category as element and the product result type as section.
 */
suspend fun ProductCategoryDto.toCategoryUiItem(
    deepLinkService: DeepLinker,
    badge: String? = null,
    mixedTitle: String? = null,
    isSearchV2: Boolean,
    requestAccessibilityFocus: Boolean = false
): GenericListItem = LinkedListItemUi(
    id = categoryId,
    title = name,
    mixedTitle = mixedTitle,
    navigation = navigation(deepLinkService),
    pill = badge?.let {
        PillUi(
            label = badge,
            variant = KPillVariant.SpotlightSubdued,
            size = KPillSize.Small
        )
    },
    requestAccessibilityFocus = requestAccessibilityFocus,
    clickEventData = if (isSearchV2) {
        MixedSearchClickData(
            element = SearchResultType.CATEGORY.value,
            type = categoryId,
            sectionName = SearchResultType.PRODUCT.value
        )
    } else {
        null
    }
)

/**
 * Chooses the UI item by result subtype. Products are tagged with location "Search", and the
 * response type is used both as their list name and as their source. Any other subtype yields
 * null, and mapMixed drops it.
 */
private suspend fun SearchResultMixedItemDto.map(data: MapMixedData): GenericListItem? = when (this) {
    is SearchResultMixedItemDto.CategoryMixedResult -> {
        this.attributes.toCategoryUiItem(
            deepLinkService = data.deepLinkService,
            badge = this.attributes.badge(data.resourceHelper),
            mixedTitle = this.attributes.mixedTitle(data.resourceHelper),
            isSearchV2 = true
        )
    }

    is SearchResultMixedItemDto.ProductMixedResult -> this.attributes.mapProduct(
        cartData = data.cartData,
        location = "Search",
        listName = data.dto.type,
        details = data.dto.type,
        query = data.query,
        amountType = data.amountType,
        dinnerListContext = data.dinnerListContext
    )

    is SearchResultMixedItemDto.QueryMixedResult -> this.attributes.mapSearchSuggestion()
    is SearchResultMixedItemDto.RecipeMixedResult -> SearchRecipeUiItem(
        recipe = this.attributes.toUiItem(
            resourceHelper = data.resourceHelper
        ),
        location = "Search",
        fromSource = data.dto.type
    )

    else -> null
}

/**
 * Keeps the response order. Each group contributes its header, then its items, and top-level items
 * are mapped one by one.
 */
private suspend fun mapMixed(
    data: MapMixedData
): List<GenericListItem> {
    val result = mutableListOf<GenericListItem>()
    data.dto.items.forEach { item ->
        when (item) {
            is SearchResultMixedItemDto.SearchResultMixedListDto -> item.items
                .mapNotNull { it.map(data) }
                .takeIf { it.isNotEmpty() }
                ?.let { listOfItems ->
                    // A group only gets its header when it has any items
                    val header = item.attributes?.let { mapHeader(it, data.dto.type) }
                    // The header is added before the group's items so it sits above them; a group
                    // without attributes adds its items without a header.
                    header?.let { result.add(it) }
                    result.addAll(listOfItems)
                }

            else -> item.map(data)?.let { result.add(it) }
        }
    }
    return result
}

/**
 * Needs the mixed response plus paging, cart and context data. Returns one page per tab, with all
 * mapped items on the selected tab only.
 */
suspend fun mapSearchResults(
    data: SearchResult.SearchResultMixedDto,
    hasMoreResults: Boolean,
    cartData: CartData,
    searchHelper: PaginatedProductSearch,
    resourceHelper: ResourceHelper,
    deepLinkService: DeepLinker,
    query: String,
    amountType: ProductAmountType,
    dinnerListContext: DinnerListContext?
): SearchUiModel {
    val results = mutableListOf<GenericListItem>()

    val mapped = mapMixed(MapMixedData(data, cartData, resourceHelper, deepLinkService, query, amountType, dinnerListContext))

    results += mapped

    // The load-more item is passed to searchHelper.waitForNextPage before it is appended, so the
    // next page is tied to this item's loadMore.
    if (hasMoreResults) {
        val item = BlockItemUi.ListLoadMoreUi()
        searchHelper.waitForNextPage(item.loadMore)
        results += item
    }
    val tabUiModel = mapTabs(data.type, data.attributes?.requestTypes)

    // This check runs after the load-more item may have been added, so an empty result that still
    // has more pages shows no empty-state message.
    if (results.isEmpty()) {
        results += SearchEmptyUi(resourceHelper.getString(R.string.search_no_hit))
    }

    // Only the selected tab holds the results, the other tabs stay empty
    val mappedData = (0 until tabUiModel.tabs.size.coerceAtLeast(1))
        .map { index ->
            val indexData = results.takeIf { index == tabUiModel.selectedIndex }
            // With three tabs and selectedIndex 1, the pages are [[], results, []]. With no tabs,
            // coerceAtLeast(1) still gives one page, and since selectedIndex is then 0, that page
            // holds the results.
            indexData.orEmpty()
        }
    // The "mixed" type shows no active filter chips, only the main chip; isNotEmpty still reports
    // whether the response had any filters.
    val filterUiModel = when (data.type) {
        "mixed" -> FilterUiModel(
            activeFilters = emptyList(),
            filterChip = createFilterMainChip(resourceHelper),
            isNotEmpty = data.filters.isNotEmpty()
        )

        else -> data.filters.mapFilters(resourceHelper)
    }
    return SearchUiModel(
        tabUiModel = tabUiModel,
        filters = filterUiModel,
        pages = mappedData
    )
}

/**
 * Only active FilterDto entries become chips, each with an id of the form "name:value". isNotEmpty
 * looks at the whole list, including inactive and other filter kinds.
 */
private fun List<SearchFilter>.mapFilters(resourceHelper: ResourceHelper): FilterUiModel {
    val activeFilters = filterIsInstance<SearchFilter.FilterDto>()
        .filter { it.active }
        .map {
            FilterChipModel(
                id = "${it.name}:${it.value}",
                title = it.displayValue,
                type = KChipVariant.Selected
            )
        }
    return FilterUiModel(
        activeFilters = activeFilters,
        filterChip = createFilterMainChip(resourceHelper),
        isNotEmpty = isNotEmpty()
    )
}

/**
 * A suggestion without a requestType opens the mixed search; its click data records the query text
 * under the "suggested queries" location.
 */
private fun QueryDto.mapSearchSuggestion() = SearchSuggestionUiItem(
    title = query,
    requestType = requestType ?: SearchResultType.MIXED,
    clickEventData = ClickEventData(
        "navigate_to",
        "search_query",
        query,
        "list_item",
        locationContext = LocationContext("Search", "suggested queries")
    )
)

private fun mapTabs(type: String?, tabsList: List<RequestTypesDto>?): TabUiModel {
    // The last tab matching the current type is selected, the first one otherwise
    var currentIndex = 0
    // A null tabs list gives no tabs and leaves selectedIndex at 0.
    val tabs = tabsList?.mapIndexed { index, item ->
        if (item.type == type) {
            currentIndex = index
        }
        TiendaTab(
            id = item.type,
            title = item.displayName,
            badgeText = if (item.type != "mixed") item.count.toString() else "",
            fromSource = type.orEmpty(),
        )
    }.orEmpty()

    return TabUiModel(
        selectedIndex = currentIndex,
        tabs = tabs
    )
}
