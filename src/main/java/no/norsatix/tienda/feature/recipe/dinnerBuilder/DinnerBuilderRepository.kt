/*
 * Wraps the dinner and shopping-list endpoints for the dinner builder and turns each API result
 * into a DataResult. Product suggestions are not returned to the caller. They are pushed into a
 * replaying shared flow, so a collector that subscribes after a load still receives the latest
 * page. Saving a dinner first creates or updates the list itself, then adds its products, and when
 * modifying, removes the deleted ones. Each step runs only if the one before it succeeded, and the
 * first error is passed back unchanged.
 */
package no.norsatix.tienda.feature.recipe.dinnerBuilder

import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import no.norsatix.tienda.analytics.events.context.DinnerListContext
import no.norsatix.tienda.analytics.events.context.ProductAndQuantity
import no.norsatix.tienda.api.base.isSuccess
import no.norsatix.tienda.api.base.mapResultTo
import no.norsatix.tienda.api.endpoint.DinnerApi
import no.norsatix.tienda.api.endpoint.ShopListApi
import no.norsatix.tienda.api.model.dinner.DinnerFeedbackRequestDto
import no.norsatix.tienda.api.model.dinner.DinnerProductSuggestionsBodyDto
import no.norsatix.tienda.api.model.recipe.SavedDinnerEmpty
import no.norsatix.tienda.api.model.shoplist.ProductBody
import no.norsatix.tienda.api.model.shoplist.ShopListBody
import no.norsatix.tienda.api.model.shoplist.ShopListDto
import no.norsatix.tienda.api.model.shoplist.ShopListFilterDto
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.data.model.DataResult

class DinnerBuilderRepository(
	private val api: DinnerApi,
	private val shopListApi: ShopListApi
)
{
	/**
	 * Holds only the most recent suggestion result, and a new collector receives it as soon as it
	 * subscribes.
	 */
	private val _state: MutableSharedFlow<DataResult<*>> = MutableSharedFlow(replay = 1)
	val state: SharedFlow<DataResult<*>> = _state.asSharedFlow()

	suspend fun loadProductSuggestions(name: String, productIds: List<Int>, nextUrl: String?)
	{
		val data = DinnerProductSuggestionsBodyDto(title = name, productIds = productIds)
		// A null or empty nextUrl requests the first page. Any other value fetches the following
		// page with the same title and product ids.
		val result =
			if (nextUrl.isNullOrEmpty()) api.getProductSuggestions(data)
			else api.getProductSuggestionsNext(data, nextUrl)

		_state.tryEmit(
			result.mapResultTo(
				onFailure = { DataResult.Error(it.toException()) },
				onSuccess = { DataResult.Success(it) }
			)
		)
	}

	suspend fun getDinnerTitles(): DataResult<List<String>> = api.getDinnerTitles().mapResultTo(
		onFailure = { DataResult.Error(it.toException()) },
		onSuccess = { DataResult.Success(it) }
	)

	/**
	 * The empty dinner offers the server's dinner-title suggestions; none when they can't be had.
	 */
	suspend fun getDinnerEmptyState(showImportButton: Boolean): SavedDinnerEmpty = SavedDinnerEmpty(
		suggestions = getDinnerTitles().dataOrNull.orEmpty().toImmutableList(),
		showImporterButton = showImportButton
	)

	/**
	 * A non-success result is returned as it is, without a request. On success, one ProductBody
	 * per product is sent to the list id taken from that result, and the same delete flag applies
	 * to every product.
	 */
	private suspend fun associateProductsAndQuantitiesWithList(
		result: DataResult<ShopListDto>,
		productList: List<ProductListItem>,
		delete: Boolean
	): DataResult<ShopListDto> =
		if (result !is DataResult.Success) result
		else
		{
			val id = result.data.id
			val requestBody = productList.map { product ->
				ProductBody(
					product = product.id,
					quantity = product.stuck,
					delete = delete,
					comment = true
				)
			}

			shopListApi.modifyProduct(listId = id, body = requestBody).mapResultTo(
				onFailure = { DataResult.Error(it.toException()) },
				onSuccess = { DataResult.Success(it) }
			)
		}

	/**
	 * Both an error result and a thrown exception yield false, so callers cannot tell "no product
	 * lists" apart from "the check failed".
	 */
	suspend fun hasShoppingLists(): Boolean = try
	{
		shopListApi.getAllLists(filter = ShopListFilterDto.ProductLists.serverName).mapResultTo(
			onFailure = { false },
			onSuccess = { !it.results.isNullOrEmpty() }
		)
	}
	catch (e: Exception)
	{
		false
	}

	suspend fun createList(
		title: String,
		description: String?,
		productList: List<ProductListItem>,
		builderSessionId: String
	): DataResult<ShopListDto>
	{
		val requestBody = ShopListBody(
			title = title,
			stuck = true,
			comment = builderSessionId,
			analyticsContext = DinnerListContext(
				builderSessionId = builderSessionId,
				title = title,
				productList = productList.map { ProductAndQuantity(it.id, it.stuck) }
			),
			description = description
		)

		val result = shopListApi.createList(requestBody).mapResultTo(
			onFailure = { DataResult.Error(it.toException()) },
			onSuccess = { DataResult.Success(it) }
		)

		// Products can only be attached after the list exists, because their request needs the id
		// returned by createList.
		return associateProductsAndQuantitiesWithList(result, productList, false)
	}

	suspend fun modifyList(
		title: String,
		listId: Int,
		description: String?,
		productList: List<ProductListItem>,
		productListToDelete: List<ProductListItem>,
		builderSessionId: String
	): DataResult<ShopListDto>
	{
		val requestBody = ShopListBody(
			title = title,
			stuck = true,
			comment = builderSessionId,
			analyticsContext = DinnerListContext(
				builderSessionId = builderSessionId,
				title = title,
				productList = productList.map { ProductAndQuantity(it.id, it.stuck) }
			),
			description = description
		)

		val result = shopListApi.updateList(listId = listId, body = requestBody).mapResultTo(
			onFailure = { DataResult.Error(it.toException()) },
			onSuccess = { DataResult.Success(it) }
		)

		// Additions run first, then deletions. If updateList fails, both calls pass that error
		// through without sending any product request. If the additions fail, the deletions are
		// skipped.
		val updateList = associateProductsAndQuantitiesWithList(result, productList, false)
		return associateProductsAndQuantitiesWithList(updateList, productListToDelete, true)
	}

	/**
	 * Only whether the request succeeded is kept; any response body or error detail is discarded.
	 */
	suspend fun postDinnerFeedback(dinnerFeedbackRequestDto: DinnerFeedbackRequestDto): Boolean =
		api.postDinnerFeedback(dinnerFeedbackRequestDto).isSuccess
}
