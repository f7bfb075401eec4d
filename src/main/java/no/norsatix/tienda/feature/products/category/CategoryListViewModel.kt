/*
 * Turns the category list use case's results into screen states and handles retry and paging. The
 * use case flow is mapped into loading, failed, empty or success models in dataFlow. listItems
 * holds the current items, started eagerly so that loadMore can read them at once. For dynamic
 * sections, paging gathers the product ids that lie between the section's header and footer and
 * sends them as excluded ids with the next page request.
 */
package no.norsatix.tienda.feature.products.category

import androidx.lifecycle.viewModelScope
import com.belretec.messenger.support.UiEvent
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import no.norsatix.tienda.app.navigation.model.CategoryListParam
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.common.viewmodel.getAccessibilityAnnouncementString
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.GenericListUi
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.data.mapper.getEmptyCategoryMessage
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.usecase.category.CategoryListUseCase

class CategoryListViewModel(
    private val categoryListUseCase: CategoryListUseCase,
    private val param: CategoryListParam,
    private val imageLoader: ImageLoader,
    val resourceHelper: ResourceHelper,
) : BaseViewModel<GenericListUi>() {

    override fun onEvent(event: UiEvent) {}

    override fun setupTraceAttributes(): Map<String, String> {
        return mapOf(
            "id" to param.id,
            "name" to (param.name ?: ""),
        )
    }

    /**
     * Eager sharing keeps value current even before the screen collects it, starting from an empty
     * list.
     */
    val listItems = listItems { it.listItems }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    override fun retry() {
        // Category lists retry through the mapped data flow; every other type asks the use case to
        // retry.
        when (param.type) {
            CategoryListParam.Type.Category -> dataFlow.retry()
            else -> categoryListUseCase.retry()
        }
    }

    fun loadMore(loadMore: Navigation.Action.LoadMore) {
        viewModelScope.launch {
            if (!loadMore.isDynamic) {
                // Non-dynamic sections page by id and url alone.
                categoryListUseCase.nextPage(id = loadMore.id, url = loadMore.url)
            } else {
                // Collect the ids of the products between this section's header and footer
                val currentListItemsIds = listItems.value
                // With items [Header(a), P1, P2, Footer(a), P3] and id a, the header is at 0 and
                // the footer at 3, so only P1 and P2 fall in range.
                val indexHeader = currentListItemsIds.indexOfFirst { it is BlockItemUi.ListHeaderUi && it.id == loadMore.id }
                val indexFooter = currentListItemsIds.indexOfFirst { it is BlockItemUi.ListFooterUi && it.id == loadMore.id }.let {
                    // Without a matching footer the range runs to the last item, so P3 above would
                    // be included. A missing header gives -1, so the range starts at the first
                    // item.
                    if (it == -1) currentListItemsIds.lastIndex else it
                }
                val dynamicIds = listItems.value.mapIndexedNotNull { index, item ->
                    when {
                        // Headers and footers are skipped even inside the range, and product ids
                        // are sent as strings.
                        item is BlockItemUi.ListHeaderUi -> null
                        item is BlockItemUi.ListFooterUi -> null
                        item is ProductListItem && index in indexHeader..indexFooter -> item.id.toString()
                        else -> null
                    }
                }
                categoryListUseCase.nextPage(
                    id = loadMore.id,
                    url = loadMore.url,
                    excludedIds = dynamicIds,
                )
            }
        }
    }

    private val dataFlow = dataFlow(
        flow = categoryListUseCase(param).map { result ->
            when (result) {
                DataResult.Loading -> UiModel.Loading()
                is DataResult.Error -> UiModel.Failed()
                is DataResult.Success -> {
                    // An empty list still keeps its data, so the title shows beside the
                    // category-specific empty message.
                    if (result.data.listItems.isEmpty()) {
                        UiModel.Empty(
                            title = result.data.title,
                            message = getEmptyCategoryMessage(param.id, resourceHelper),
                            data = result.data,
                        )
                    } else {
                        UiModel.Success(
                            data = result.data,
                            accessibilityAnnouncement = result.data.listItems.getAccessibilityAnnouncementString(),
                        )
                    }
                }
            }
        },
    )
}
