/*
 * Loads shop lists from the shop list API one page at a time and gathers them into one observable
 * result. A coroutine started in init waits until startQuery emits true, then turns each page
 * query held in queryFlow into an API call filtered by listMode. Each response is merged into
 * resultList. nextPage and retry drive loading by changing the page number, and a failure only
 * records an error, so data already loaded stays.
 */
package no.norsatix.tienda.data.repository.shoplist

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import no.norsatix.tienda.api.changeValue
import no.norsatix.tienda.api.endpoint.ShopListApi
import no.norsatix.tienda.api.model.shoplist.AllShopListDto
import no.norsatix.tienda.api.model.shoplist.ShopListFilterDto
import no.norsatix.tienda.api.onCompletion
import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.data.repository.base.pagination.PaginatedList
import no.norsatix.tienda.data.repository.base.pagination.PaginatedQuery

class PaginatedShopList(
    private val coroutineScope: CoroutineScope,
    private val shopListApi: ShopListApi,
    private val startQuery: Flow<Boolean>,
    private val listMode: ListMode
) : PaginatedList<PaginatedShopList.Result> {
    /**
     * Holds the page to fetch; each new value seen by the inner flow triggers one API call.
     */
    private val queryFlow = MutableStateFlow(PaginatedQuery())

    val resultList = MutableStateFlow(Result())

    init {
        coroutineScope.launch {
            startQuery
                // Nothing is loaded until startQuery first emits true
                .dropWhile { !it }
                .flatMapLatest {
                    queryFlow.buffer().map {
                        shopListApi.getAllLists(
                            it.currentPage,
                            when (listMode) {
                                ListMode.DINNER -> ShopListFilterDto.DinnerLists.serverName
                                ListMode.PRODUCT -> ShopListFilterDto.ProductLists.serverName
                            }
                        )
                    }
                }
                .collect { response ->
                    resultList.changeValue {
                        when (response) {
                            is NetworkResponse.Failure<*> -> {
                                // Keeps the existing data and hasNext, so the list stays visible
                                // beside the error.
                                copy(error = ShopListException(response.errorResponse))
                            }
                            is NetworkResponse.Success -> {
                                mergeWithNew(
                                    this,
                                    response.data
                                )
                            }
                        }
                    }
                }
        }
    }

    override fun nextPage(id: String, url: String, excludedIds: List<String>?): Int {
        // Page 1 becomes 2; the new state triggers the fetch of page 2, and 2 is returned.
        queryFlow.changeValue { copy(currentPage = currentPage + 1) }
        return queryFlow.value.currentPage
    }

    fun retry() {
        // Refetches page 1, which is merged by id into data already held rather than replacing it.
        queryFlow.changeValue { copy(currentPage = 1) }
    }

    fun waitForNextPage(deferred: Deferred<*>) {
        // Advances to the next page only after the deferred work has finished.
        coroutineScope.launch {
            deferred.await()
            if (!deferred.isActive) {
                nextPage()
            }
        }.onCompletion { deferred.cancel() }
    }

    /**
     * Clears any earlier error; hasNext is true only when the new page has a next link.
     */
    private fun mergeWithNew(result: Result, newData: AllShopListDto?): Result {
        return Result(
            mergeWithNew(result.data, newData),
            null,
            newData?.next != null
        )
    }

    /**
     * Matching ids are replaced in place and new ones are appended, so existing [a, b] plus new
     * [b', c] gives [a, b', c]; previous and next always come from the newest page.
     */
    private fun mergeWithNew(existing: AllShopListDto?, newData: AllShopListDto?): AllShopListDto? {
        if (existing == null) return newData

        val resultsList = existing.results?.toMutableList() ?: mutableListOf()
        newData?.results?.forEach { shop ->
            val existingIndex = resultsList.indexOfFirst { it.id == shop.id }
            if (existingIndex < 0) {
                resultsList.add(shop)
            } else {
                resultsList[existingIndex] = shop
            }
        }

        return existing.copy(
            previous = newData?.previous,
            next = newData?.next,
            results = resultsList
        )
    }

    data class Result(
        val data: AllShopListDto? = null,
        val error: ShopListException? = null,
        val hasNext: Boolean = false
    )
}
