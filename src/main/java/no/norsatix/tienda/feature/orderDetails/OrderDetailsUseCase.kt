/*
 * Turns an order id into three observable views of one order: full details, a meal list and an
 * order-info list, each a state flow starting as Loading. Ids arrive through orderIdInputFlow,
 * which registerUseCase collects; each id triggers one repository fetch whose single response is
 * mapped into all three flows. The last requested id is kept so retry and a successful doorstep
 * toggle can refetch it. Cart, receipt and doorstep actions read the order number from the current
 * details state, so they depend on a successful load, and side-action failures go to
 * secondaryErrors instead of the main state.
 */
package no.norsatix.tienda.feature.orderDetails

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.CookieManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import no.norsatix.tienda.api.model.cart.CartItemToAddDto
import no.norsatix.tienda.core.deeplink.DeepLinker
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.GenericListUi
import no.norsatix.tienda.data.mapper.mapMealsToListUi
import no.norsatix.tienda.data.mapper.mapOrderInfoToFragmentListUi
import no.norsatix.tienda.data.mapper.mapToOrderDetailsUi
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.DataResult.Error
import no.norsatix.tienda.data.model.DataResult.Loading
import no.norsatix.tienda.data.model.DataResult.Success
import no.norsatix.tienda.data.model.safeMapResultTo
import no.norsatix.tienda.data.repository.base.feature.model.FeatureIdentifier
import no.norsatix.tienda.data.repository.cart.CartService
import no.norsatix.tienda.data.repository.cart.ChangeCartAmountService.ItemType
import no.norsatix.tienda.data.repository.configuration.ConfigurationRepository
import no.norsatix.tienda.data.repository.orders.OrdersRepository
import no.norsatix.tienda.data.repository.user.SharedPreferenceHelper
import no.norsatix.tienda.data.usecase.base.BaseUseCase
import no.norsatix.tienda.feature.orderDetails.model.OrderDetails

class OrderDetailsUseCase(
    private val ordersRepository: OrdersRepository,
    private val resourceHelper: ResourceHelper,
    private val cartRepository: CartService,
    private val configurationRepository: ConfigurationRepository,
    private val deepLinker: DeepLinker,
    private val sharedPreferenceHelper: SharedPreferenceHelper,
    private val context: Context
) : BaseUseCase<OrderDetails> {

    /**
     * The buffer of 10 lets emitters hand over new ids while the collector is still busy with a
     * fetch; ids are then processed one after another.
     */
    val orderIdInputFlow = MutableSharedFlow<String>(
        extraBufferCapacity = 10
    )
    private val orderDetailsState = MutableStateFlow<DataResult<OrderDetails>>(Loading)
    /**
     * Empty until the first id arrives, so a retry before that fetches with an empty id.
     */
    private var lastRequestedOrderId = ""
    /**
     * Kept apart from orderDetailsState so a failed side action does not replace details already
     * on screen; 100 buffer slots let tryEmit hand off errors without suspending.
     */
    private val _secondaryErrors = MutableSharedFlow<String>(
        extraBufferCapacity = 100
    )
    val secondaryErrors = _secondaryErrors.asSharedFlow()
    private val _mealsUi = MutableStateFlow<DataResult<GenericListUi>>(Loading)
    private val _orderInfoFragmentUi = MutableStateFlow<DataResult<GenericListUi>>(Loading)

    override suspend fun registerUseCase() {
        // collect does not return while the flow is active, so this suspends until the calling
        // coroutine is cancelled.
        orderIdInputFlow.collect {
            fetchOrderDetails(it)
        }
    }

    override suspend fun retry() {
        fetchOrderDetails(lastRequestedOrderId)
    }

    private suspend fun fetchOrderDetails(orderId: String) {
        lastRequestedOrderId = orderId
        // when navigating to a different order details, we want to avoid displaying previous order details while we are loading
        (orderDetailsState.value as? Success)?.let {
            if (it.data.orderSummary.orderNumber != orderId) {
                orderDetailsState.value = Loading
            }
        }

        // One response feeds all three flows, each mapped through safeMapResultTo, so they always
        // reflect the same fetch.
        val response = ordersRepository.getOrderDetails(orderId)

        orderDetailsState.value = response.safeMapResultTo { orderDetailsDto ->
            orderDetailsDto.mapToOrderDetailsUi(resourceHelper, sharedPreferenceHelper, deepLinker)
        }

        _mealsUi.value = response.safeMapResultTo { orderDetailsDto ->
            mapMealsToListUi(
                recipes = orderDetailsDto.recipes.orEmpty(),
                dinners = orderDetailsDto.dinnerLists.orEmpty(),
                resourceHelper = resourceHelper,
                cartQuantity = mapOf()
            )
        }

        _orderInfoFragmentUi.value = response.safeMapResultTo { orderDetailsDto ->
            orderDetailsDto.info.mapOrderInfoToFragmentListUi(resourceHelper)
        }
    }

    fun isDixaEnabled(): Boolean =
        configurationRepository.isFeatureEnabled(FeatureIdentifier.Experiment.Dixa)

    val customerSupportUrl get() = configurationRepository.customerSupportUrl

    fun addAllToCart() {
        // A single entry names the whole order with quantity 1 and is passed as ItemType.Orders;
        // with no loaded order the order number is empty.
        val itemsToAdd = listOf(
            CartItemToAddDto(
                orderNumber = receivedOrderID,
                quantity = 1,
                trackingLocation = "Order Detail"
            )
        )
        cartRepository.addOneOfEach(itemsToAdd, ItemType.Orders)
    }

    fun downloadReceipt() {
        // The file is named after the order, so order 12345 is saved as 12345.pdf in the public
        // Downloads directory.
        downloadFile(
            downloadReceiptUrl(receivedOrderID),
            "$receivedOrderID.pdf",
        )
    }

    suspend fun toggleDoorStepDelivery(url: String, isDoorStepDelivery: Boolean): DataResult<Boolean> {
        // Loading is passed through unchanged; an Error also goes to secondaryErrors, as empty
        // text when its description is null; a Success refetches the last requested order before
        // returning, so the caller resumes only after the details have been reloaded.
        return when (val result = ordersRepository.toggleDoorStepDelivery(url, receivedOrderID, isDoorStepDelivery)) {
            Loading -> result
            is Error -> {
                _secondaryErrors.tryEmit(result.description.orEmpty())
                result
            }
            is Success -> {
                retry()
                result
            }
        }
    }

    override val outputFlow: Flow<DataResult<OrderDetails>> = orderDetailsState
    val mealsUi: Flow<DataResult<GenericListUi>> = _mealsUi
    val orderInfoFragmentUi: Flow<DataResult<GenericListUi>> = _orderInfoFragmentUi
    /**
     * Derived from the loaded order, so it is empty while loading or after an error;
     * add-to-cart, receipt download and doorstep toggle then all use an empty order id.
     */
    val receivedOrderID get() = orderDetailsState.value.dataOrNull?.orderSummary?.orderNumber.orEmpty()

    private fun downloadFile(url: String, filename: String) {
        val request = DownloadManager.Request(Uri.parse(url))
            .addRequestHeader("Cookie", CookieManager.getInstance().getCookie(url))
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename)
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        manager.enqueue(request)
    }

    private fun downloadReceiptUrl(orderId: String): String {
        // The order id sits between orders/ and /receipt/, and the trailing slash is kept.
        return "${sharedPreferenceHelper.fullHostAddress}/api/v1/orders/$orderId/receipt/"
    }
}
