/*
 * Loads paged recipe search results for a screen and publishes them as a DataResult through a
 * StateFlow. The search uses a free-text query and a set of filter ids. registerUseCase runs the
 * first search and starts a debounced listener on the query flow. Later edits to the text or
 * filters clear the shown list, reset paging to page one and change the query, which the listener
 * turns into a new search. Each search cancels the previous job, and a successful page is merged
 * with recipes already held in state. loadNextPage moves the page counter on and searches again
 * with the same query.
 */
package no.norsatix.tienda.feature.recipe.allrecipes

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext
import kotlin.time.Duration.Companion.milliseconds

import no.norsatix.tienda.api.getAndUpdateSuccess
import no.norsatix.tienda.api.safeCancel
import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.endpoint.ProductApi
import no.norsatix.tienda.api.model.search.SearchResult
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.repository.nullIfEmpty
import no.norsatix.tienda.data.usecase.base.BaseUseCase
import no.norsatix.tienda.feature.recipe.allrecipes.model.AllRecipesQuery
import no.norsatix.tienda.feature.recipe.allrecipes.model.AllRecipesUiModel
import no.norsatix.tienda.feature.recipe.model.KChipVariant
import no.norsatix.tienda.feature.recipe.model.KFilterChipTrailingType

class AllRecipesUseCase(
    initialFilter: String?,
    private val productApi: ProductApi,
    private val resourceHelper: ResourceHelper,
) : BaseUseCase<AllRecipesUiModel> {

    /**
     * Starts as Loading, so dataOrNull is null until the first success and the first page is not
     * merged with anything.
     */
    private val state =
        MutableStateFlow<DataResult<AllRecipesUiModel>>(DataResult.Loading)

    /**
     * A non-null initialFilter becomes a one-element set, otherwise the set is empty; every later
     * change to this flow drives a search through listenToSearchQuery.
     */
    internal val query = MutableStateFlow(
        AllRecipesQuery(
            searchQuery = "",
            filters = initialFilter?.let { setOf(it) } ?: emptySet()
        )
    )

    /**
     * Shared by searches and the mutators: reset to 1 whenever text or filters change, and
     * overwritten by the page the server reports.
     */
    private var currentPage = 1
    private var searchJob: Job? = null

    override suspend fun registerUseCase() {
        withContext(Dispatchers.Default) {
            // Both children run at once, and withContext waits for them; since collecting a
            // StateFlow never completes, registerUseCase stays suspended until it is cancelled.
            launch { listenToSearchQuery() }
            launch { searchRecipes(query.value) }
        }
    }

    override suspend fun retry() {
        withContext(Dispatchers.Default) {
            searchRecipes(query.value)
        }
    }

    override val outputFlow: StateFlow<DataResult<AllRecipesUiModel>>
        get() = state.asStateFlow()

    private suspend fun listenToSearchQuery() {
        // Debouncing by 300 ms means a burst of edits searches only the last value, and StateFlow
        // skips values equal to the current one.
        withContext(Dispatchers.Default) {
            // The current query is already searched by registerUseCase, so only later changes are handled here.
            query
                .drop(1)
                .debounce(300.milliseconds)
                .collect { searchRecipes(it) }
        }
    }

    private suspend fun searchRecipes(query: AllRecipesQuery) {
        // Cancelling first keeps a slower, older response from emitting over a newer search.
        searchJob.safeCancel()

        try {
            // The SupervisorJob has no parent, so the search is not a child of the caller; this
            // function returns right after launching, and only safeCancel stops the request.
            searchJob = CoroutineScope(coroutineContext + SupervisorJob()).launch {
                // Filters are joined with commas, e.g. {"a", "b"} gives "a,b"; each page asks for
                // 30 items.
                val result = when (val response = productApi.searchMixed(
                    searchQuery = query.searchQuery,
                    typeQuery = "plain_recipe",
                    page = currentPage,
                    size = 30,
                    filters = query.filters
                        .joinToString(",")
                        .nullIfEmpty()
                )) {
                    is NetworkResponse.Failure ->
                        DataResult.Error(
                            response.errorResponse.cause,
                            response.errorResponse.description
                        )

                    is NetworkResponse.Success -> {
                        val data = response.data as SearchResult.SearchResultMixedDto
                        // Keeps the current page when the response has no page attribute.
                        currentPage = data.attributes?.page ?: currentPage
                        val oldData = state.value.dataOrNull
                        var newData = data.map(resourceHelper)

                        // Old recipes come first and distinctBy keeps the first match, so old [1,
                        // 2] plus new [2, 3] gives [1, 2, 3]. All other fields come from the new
                        // page.
                        if (oldData != null) {
                            val updatedRecipes =
                                (oldData.recipes + newData.recipes).distinctBy { it.id }
                            newData = newData.copy(
                                recipes = updatedRecipes.toImmutableList()
                            )
                        }

                        DataResult.Success(newData)
                    }
                }
                state.emit(result)
            }
        } catch (error: Exception) {
            // Only covers errors thrown while launching; request failures arrive as
            // NetworkResponse.Failure above.
            state.emit(DataResult.Error(error))
        }
    }

    suspend fun loadNextPage() {
        // Incremented before searching, so the request asks for the following page with the
        // current query directly, not through the query flow.
        currentPage += 1
        searchRecipes(query.value)
    }

    fun changeSearchQuery(
        new: String,
    ) {
        // MutableStateFlow.update may rerun this lambda on contention, so these side effects can
        // repeat. The emptied list makes the next success replace rather than append.
        query.update { currentQuery ->
            if (currentQuery.searchQuery != new) {
                searchJob.safeCancel()
                currentPage = 1
                state.getAndUpdateSuccess {
                    it.copy(
                        recipes = persistentListOf(),
                        hasMore = false,
                        searchInProgress = true,
                    )
                }
                currentQuery.copy(searchQuery = new)
            } else {
                currentQuery
            }
        }
    }

    fun changeFilter(
        filter: String,
        activate: Boolean,
    ) {
        searchJob.safeCancel()
        currentPage = 1

        // Matching chips become Selected with an icon when activating, or Default with no trailing
        // element otherwise.
        state.getAndUpdateSuccess {

            it.copy(
                recipes = persistentListOf(),
                hasMore = false,
                searchInProgress = true,
                filterSections = it.filterSections.map { section ->
                    section.copy(
                        filters = section.filters.map { chip ->
                            if (chip.id == filter) {
                                chip.copy(
                                    chipVariant = if (activate) KChipVariant.Selected else KChipVariant.Default,
                                    chipTrailingType = if (activate) {
                                        KFilterChipTrailingType.Icon()
                                    } else {
                                        KFilterChipTrailingType.None
                                    },
                                )
                            } else {
                                chip
                            }
                        }.toImmutableList()
                    )
                }.toImmutableList()
            )
        }
        // Adds or removes the id in the set; the listener picks the change up after the debounce.
        query.update {
            it.copy(
                filters = if (activate) {
                    it.filters + filter
                } else {
                    it.filters - filter
                }
            )
        }
    }

    fun resetFilter() {
        // Nothing to clear, so the state and the current search are left alone.
        if (query.value.filters.isEmpty()) return

        searchJob.safeCancel()
        currentPage = 1

        state.getAndUpdateSuccess {
            it.copy(
                recipes = persistentListOf(),
                hasMore = false,
                searchInProgress = true,
                filterSections = it.filterSections.map {
                    // Every chip in every section is set back to Default.
                    it.copy(filters = it.filters.map { chip ->
                        chip.copy(
                            chipVariant = KChipVariant.Default,
                        )
                    }.toImmutableList())
                }.toImmutableList()
            )
        }
        query.update { allRecipesQuery ->
            allRecipesQuery.copy(filters = emptySet())
        }
    }
}
