/*
 * Turns the recipe use case's output flow into screen states and drives its requests. At
 * construction it maps errors to Failed, loading to Loading, non-empty results to Success and
 * empty results to Empty. It hands that mapped flow to dataFlow, then asks the use case for the
 * list type. Retry repeats that same request, and FetchNextPage events ask the use case for a
 * further page by URL.
 */
package no.norsatix.tienda.feature.recipe.list

import androidx.lifecycle.viewModelScope
import com.belretec.messenger.support.UiEvent
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.RecipeList
import no.norsatix.tienda.app.navigation.model.id
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.core.ui.model.blocks.BlockEvent
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.usecase.recipe.RecipeListUseCase

class RecipeListViewModel(
    private val recipeListUseCase: RecipeListUseCase,
    val res: ResourceHelper,
    params: RecipeList,
) : BaseViewModel<RecipeListUi>() {
    val type = params.type
    private val tag = params.type.id()
    /**
     * The title falls back from the given name to the titleRes string and then to an empty string,
     * so it is never null.
     */
    private val title = params.name ?: params.titleRes?.run(res::getString) ?: ""

    init {
        viewModelScope.launch {
            // An empty result list is shown as the empty state
            recipeListUseCase.outputFlow
                .map { result ->
                    when (result) {
                        is DataResult.Error -> UiModel.Failed()
                        is DataResult.Success -> if (result.data.items.isNotEmpty()) UiModel.Success(result.data) else UiModel.Empty()
                        DataResult.Loading -> UiModel.Loading()
                    }
                }
                .dataFlow()

            recipeListUseCase(type)
        }
    }

    private fun loadNextPage(url: String) {
        viewModelScope.launch {
            recipeListUseCase.loadNextPage(url)
        }
    }

    /**
     * Uses the failure string as the title with a blank description, whether the list failed or
     * came back empty.
     */
    fun getEmptyUI(): EmptyUI = EmptyUI(
        icon = R.drawable.img_broken_oven,
        title = res.getString(R.string.recipe_listings_failed),
        description = "",
    )

    /**
     * Only FetchNextPage is acted on, and every other event is ignored.
     */
    override fun onEvent(event: UiEvent) {
        when (event) {
            is BlockEvent.FetchNextPage -> loadNextPage(event.url)
            else -> Unit
        }
    }

    override fun retry() {
        viewModelScope.launch {
            recipeListUseCase(type)
        }
    }

    /**
     * The "id" value comes from the list type's id(), and "type" is the subclass name, for example
     * "RecipesPlan".
     */
    override fun setupTraceAttributes(): Map<String, String> {
        return mapOf(
            "id" to tag.toString(),
            "name" to title,
            "type" to type::class.java.simpleName,
        )
    }
}
