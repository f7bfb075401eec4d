/*
 * Drives the cart screen by turning each repository cart state, together with the current
 * deleted-items list, into a UiModel of CartModel written to the base class's state. Screen events
 * are routed to repository calls, analytics tracking and one-shot outputs: navigation and cart
 * requests go out on the shared appEventFlow, while dialogs and snackbars go out on this class's
 * own flows. Several mutations first set state to Loading and leave it to the next cartState
 * emission, mapped in init through mapSuccess, to replace it. Checkout validation instead puts
 * back the state it saved once the validation use case returns.
 */
package no.norsatix.tienda.feature.cart

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.viewModelScope
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.CountryOfOriginDestination
import com.belretec.messenger.support.LoginScreen
import com.belretec.messenger.support.WebViewScreen

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import no.norsatix.tienda.R
import no.norsatix.tienda.analytics.AnalyticsHelper
import no.norsatix.tienda.analytics.events.CartGroupAppliedEvent
import no.norsatix.tienda.analytics.events.EmailNotVerifiedEvent
import no.norsatix.tienda.analytics.events.PopupName
import no.norsatix.tienda.analytics.events.PopupVisibleEvent
import no.norsatix.tienda.analytics.events.clicks.ClickEvent
import no.norsatix.tienda.analytics.events.context.LocationContext
import no.norsatix.tienda.analytics.events.model.ClickEventData
import no.norsatix.tienda.api.model.cart.CartErrorType
import no.norsatix.tienda.api.model.cart.CartValidationType
import no.norsatix.tienda.api.model.product.CartTrackingProduct
import no.norsatix.tienda.api.model.product.ProductDto
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.app.navigation.model.WebViewParam
import no.norsatix.tienda.app.navigation.toProductCategory
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSnackBarUiModel
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.common.viewmodel.getAccessibilityAnnouncement
import no.norsatix.tienda.core.deeplink.DeepLinker
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.block.compose.CloseRewardBanner
import no.norsatix.tienda.core.ui.cell.compose.ExtraLineInfoClicked
import no.norsatix.tienda.core.ui.model.ChangeProduct
import no.norsatix.tienda.core.ui.model.Retry
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.core.ui.model.blocks.BlockEvent
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.data.mapper.getCartUiItems
import no.norsatix.tienda.data.mapper.toCartCheckOutBarUi
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.data.model.event.CartEvent
import no.norsatix.tienda.data.repository.cart.CartService
import no.norsatix.tienda.data.repository.cart.CartStateFailed
import no.norsatix.tienda.data.repository.cart.CartStateModel
import no.norsatix.tienda.data.repository.cart.CartStateRequestOnGoing
import no.norsatix.tienda.data.repository.cart.CartStateSuccess
import no.norsatix.tienda.data.repository.configuration.ConfigurationRepository
import no.norsatix.tienda.data.repository.user.SharedPreferenceHelper
import no.norsatix.tienda.data.usecase.cart.ValidationUseCase
import no.norsatix.tienda.feature.cart.model.CartCheckOut
import no.norsatix.tienda.feature.cart.model.CartEmptyButtonClicked
import no.norsatix.tienda.feature.cart.model.CartEmptyState
import no.norsatix.tienda.feature.cart.model.CartModel
import no.norsatix.tienda.feature.cart.model.CartTooltipShown
import no.norsatix.tienda.feature.cart.model.DinnerInCart
import no.norsatix.tienda.feature.cart.model.DinnerListInCart
import no.norsatix.tienda.feature.cart.model.RecipeInCart
import no.norsatix.tienda.feature.cart.model.RemoveDinnerFromCart
import no.norsatix.tienda.feature.cart.model.ValidationResult
import no.norsatix.tienda.feature.cart.ui.CartAlertDialog
import no.norsatix.tienda.feature.cart.ui.ChangeProductConfirmed
import no.norsatix.tienda.feature.cart.ui.ConfirmEmptyCartDialog
import no.norsatix.tienda.feature.cart.ui.DismissCartDialog
import no.norsatix.tienda.feature.cart.ui.NoAlternativeChangeSlot
import no.norsatix.tienda.feature.cart.ui.NoAlternativeDialog
import no.norsatix.tienda.feature.cart.ui.NoAlternativeGoToCategory
import no.norsatix.tienda.feature.cart.ui.NoAlternativeRemoveProduct
import no.norsatix.tienda.feature.cart.ui.OpenCouponBottomSheet
import no.norsatix.tienda.feature.cart.ui.OpenGroupBottomSheet
import no.norsatix.tienda.feature.cart.ui.VerifyEmail
import no.norsatix.tienda.feature.cart.unavailableProducts.createNoProductAlternativeDialog
import no.norsatix.tienda.feature.countryOfOrigin.events.CountryOfOriginCtaClicked
import no.norsatix.tienda.feature.products.changeproduct.ProductChangeResult
import no.norsatix.tienda.feature.products.events.ProductAmountChanged
import no.norsatix.tienda.feature.products.events.ProductDeleteClicked

/**
 * All tryEmit results in this class are ignored, so any emission a flow cannot accept without
 * suspending is dropped silently.
 */
class CartViewModel(
    private val cartRepository: CartService,
    private val configurationRepository: ConfigurationRepository,
    private val resourceHelper: ResourceHelper,
    private val sharedPreferenceHelper: SharedPreferenceHelper,
    private val appEventFlow: MutableSharedFlow<Any>,
    private val analytics: AnalyticsHelper,
    private val validationUseCase: ValidationUseCase,
    private val deepLinker: DeepLinker
) : BaseViewModel<CartModel>() {

    /**
     * Uses replay 0 and one extra buffer slot, so a new collector never sees an old snackbar. With
     * no collector, tryEmit discards the value. With a collector, a second emit before the first
     * is taken fails under the default SUSPEND overflow.
     */
    private val _snackbarFlow = MutableSharedFlow<TiendaSnackBarUiModel>(0, 1)
    val snackbarFlow = _snackbarFlow.asSharedFlow()
    /**
     * Has the same buffering as the snackbar flow. Emitting NoDialog is how every open dialog is
     * cleared.
     */
    private val _dialogFlow = MutableSharedFlow<CartAlertDialog>(0, 1)
    val dialogFlow = _dialogFlow.asSharedFlow()
    /**
     * Seeded from the stored isCartTooltipShown flag and set to false when CartTooltipShown
     * arrives. Exposed as a SharedFlow backed by a StateFlow, it still replays its current value
     * to each new collector.
     */
    private val _showTooltipFlow = MutableStateFlow(sharedPreferenceHelper.isCartTooltipShown)
    val showTooltipFlow = _showTooltipFlow.asSharedFlow()

    init {
        // collectLatest cancels the inner collection whenever a new cart state arrives, so only
        // the newest state is combined with later deletedItems changes.
        viewModelScope.launch {
            cartRepository
                .cartState
                .collectLatest { cartEvent ->
                    mapSuccess(cartEvent, deepLinker).distinctUntilChanged().collectLatest { uiModel ->
                        if (uiModel is UiModel.Success && uiModel.data.cartItems.isNotEmpty()) {
                            // Tracked on every distinct non-empty Success model, including
                            // rebuilds caused only by deletedItems changes. The current group's
                            // param is sent, or an empty string when it is null.
                            analytics.track(CartGroupAppliedEvent(cartRepository.currentGroup.param.orEmpty()))
                        }
                        // Publishes Loading, Failed and Success models alike; getCartItems later
                        // reads the list back through uiState.
                        state.value = uiModel
                    }
                }
        }
        // Starts the separate pipeline that turns deletedItems into undo snackbars, independent of
        // cart states.
        initRegretDeleteTooltip()
    }

    fun cartOpened() {
        // Only asks the repository to refresh; the refreshed cart reaches the screen later through
        // cartState.
        retry()
    }

    /**
     * The when has no else branch, so any event type not listed here is ignored.
     */
    override fun onEvent(event: AssortmentEvent) {
        when (event) {
            is Retry -> retry()
            is ProductDeleteClicked -> {
                deleteCartItem(event.item)
            }

            is ProductAmountChanged -> {
                // Quantity changes are not sent to the repository here. They are forwarded on the
                // shared app flow as a CartEvent.
                appEventFlow.tryEmit(CartEvent.AmountChange(event))
            }

            is CartCheckOut -> validateCheckout()
            is CloseRewardBanner -> closeRewardBanner(event.item.dismissUrl)
            is CartEmptyButtonClicked -> showEmptyCartDialog()
            is DismissCartDialog -> _dialogFlow.tryEmit(CartAlertDialog.NoDialog)
            is ConfirmEmptyCartDialog -> {
                // Empties first, then emits NoDialog so the confirmation closes.
                emptyCart()
                _dialogFlow.tryEmit(CartAlertDialog.NoDialog)
            }

            is ExtraLineInfoClicked -> showExtraLineInfoDialog(event)
            is ChangeProduct -> {
                val navigation = event.navigation.navigation
                // Only Direction navigations are forwarded; any other Navigation subtype is
                // ignored.
                if (navigation is Navigation.Direction) appEventFlow.tryEmit(AppEvent.Navigate(navigation))
            }

            is ChangeProductConfirmed -> {
                changeProduct(
                    event.productIdChangedFrom,
                    event.recipeId,
                    event.listId,
                    event.productChangedTo
                )
            }

            is NoAlternativeDialog -> showNoProductAlternativeDialog(event.noAlternative)
            is NoAlternativeChangeSlot -> {
                // Navigates to the slot-selection web view built by getChangeSlotDirection.
                val direction = Navigation.Direction(getChangeSlotDirection())
                appEventFlow.tryEmit(AppEvent.Navigate(direction))
            }

            is NoAlternativeGoToCategory -> {
                val direction = Navigation.Direction(
                    toProductCategory(event.productCategory.categoryId, event.productCategory.name)
                )
                appEventFlow.tryEmit(AppEvent.Navigate(direction))
            }

            is NoAlternativeRemoveProduct -> {
                // Removes every unit of the product that had no alternative, then closes the
                // dialog.
                deleteCartItem(event.productToChange)
                _dialogFlow.tryEmit(CartAlertDialog.NoDialog)
            }

            is VerifyEmail -> {
                // Requests a new email link, records that the email was unverified and closes the
                // verification dialog.
                appEventFlow.tryEmit(CartEvent.ResendEmailLink)
                analytics.track(EmailNotVerifiedEvent)
                _dialogFlow.tryEmit(CartAlertDialog.NoDialog)
            }

            is CartTooltipShown -> {
                // Persists that the tooltip was shown, then switches the in-memory flag off so it
                // hides immediately.
                sharedPreferenceHelper.showCartTooltip()
                _showTooltipFlow.value = false
            }

            is OpenGroupBottomSheet -> _dialogFlow.tryEmit(CartAlertDialog.GroupBottomSheet)
            is OpenCouponBottomSheet -> _dialogFlow.tryEmit(CartAlertDialog.CouponBottomSheet)
            is BlockEvent.AlertEvent.AlertButtonClicked -> {
                // As with ChangeProduct, only Direction navigations are forwarded.
                event.navigation.let { if (it is Navigation.Direction) appEventFlow.tryEmit(AppEvent.Navigate(it)) }
            }

            is RemoveDinnerFromCart -> {
                // Launched because the deletion helpers are suspend functions. The concrete dinner
                // type picks recipe or list deletion.
                viewModelScope.launch {
                    when (val dinnerInCart = event.dinnerInCart) {
                        is RecipeInCart -> deleteRecipeFromCart(dinnerInCart.recipeUiItem.id)
                        is DinnerListInCart -> deleteDinnerListFromCart(
                            dinnerInCart.shopList.id,
                            dinnerInCart.shopList.trackingProduct.trackingListName
                        )
                    }
                }
            }

            is CountryOfOriginCtaClicked -> {
                // The same label serves as both the resource value and the location context of the
                // click event.
                val clickOrigin = "Origin Country Substitution"
                val event = ClickEvent(
                    ClickEventData(
                        action = "open_modal",
                        resourceType = "modal",
                        resourceValue = clickOrigin,
                        locationContext = LocationContext(clickOrigin)
                    )
                )
                analytics.track(event)
                appEventFlow.tryEmit(AppEvent.Navigate(Navigation.Direction(CountryOfOriginDestination)))
            }
        }
    }

    /**
     * Shows Loading at once; the restored cart arrives through cartState.
     */
    fun restoreItems() {
        state.value = UiModel.Loading()
        cartRepository.restoreItems()
    }

    /**
     * Tags the source as "recipe" and fills only fromListRecipeId. For example, recipe 42 gives
     * sourceId 42, fromListRecipeId 42, fromListId null and no tracking list name.
     */
    private suspend fun deleteRecipeFromCart(recipeId: Int) {
        deleteDinnerFromCart(
            sourceId = recipeId,
            sourceName = "recipe",
            fromRecipeId = recipeId,
            fromListId = null,
            trackingListName = null
        )
    }

    /**
     * Tags the source as "product_list" and fills only fromListId. For example, list 7 gives
     * sourceId 7, fromListId 7, fromListRecipeId null, plus the list's tracking name, which may be
     * null.
     */
    private suspend fun deleteDinnerListFromCart(listId: Int, trackingListName: String?) {
        deleteDinnerFromCart(
            sourceId = listId,
            sourceName = "product_list",
            fromRecipeId = null,
            fromListId = listId,
            trackingListName = trackingListName
        )
    }

    /**
     * Sets Loading and calls the repository on Dispatchers.Default. The tracking product always
     * records the location as "Cart".
     */
    private suspend fun deleteDinnerFromCart(
        sourceId: Int,
        sourceName: String,
        fromRecipeId: Int?,
        fromListId: Int?,
        trackingListName: String?,
    ) {
        withContext(Dispatchers.Default) {
            state.value = UiModel.Loading()
            cartRepository.deleteDinnerFromCart(
                sourceId,
                sourceName,
                CartTrackingProduct(
                    fromListRecipeId = fromRecipeId,
                    fromListId = fromListId,
                    trackingLocation = "Cart",
                    trackingListName = trackingListName,
                )
            )
        }
    }

    private fun closeRewardBanner(dismissUrl: String) {
        viewModelScope.launch {
            // Loading is set before the repository call, so the screen shows Loading until the
            // next cart state replaces it.
            loadingState()
            cartRepository.closeRewardBanner(dismissUrl)
        }
    }

    override fun retry() {
        // Retry and cartOpened both end here, and the result comes back only through cartState.
        cartRepository.updateCart()
    }

    private fun changeProduct(
        productIdChangedFrom: Int,
        recipeId: Int?,
        listId: Int?,
        productChangedTo: ProductDto
    ) {
        // Loading shows until the repository's next cart state, which carries the swapped product.
        state.value = UiModel.Loading()
        cartRepository.changeProduct(
            productIdChangedFrom,
            recipeId,
            listId,
            productChangedTo
        )
    }

    private fun emptyCart() {
        // Sets no Loading state; the screen keeps the current list until the emptied cart arrives
        // through cartState.
        cartRepository.emptyCart()
    }

    /**
     * Passes the item id with the list and recipe ids from its tracking product, so the removal
     * carries the line's origin. No Loading state is set.
     */
    fun deleteCartItem(cartItemToBeRemoved: ProductListItem) {
        cartRepository.deleteAllOfItem(
            cartItemToBeRemoved.id,
            cartItemToBeRemoved.cartTrackingProduct.fromListId,
            cartItemToBeRemoved.cartTrackingProduct.fromListRecipeId
        )
    }

    /**
     * Tracks the popup with its title and message requested for the "EN" locale. It then emits the
     * dialog, built from resourceHelper, for display.
     */
    private fun showEmptyCartDialog() {
        analytics.track(
            PopupVisibleEvent(
                resourceHelper.getStringByLocale(
                    R.string.cart_empty_card_dialog_title,
                    "EN"
                ),
                resourceHelper.getStringByLocale(
                    R.string.cart_empty_card_dialog_message,
                    "EN"
                ),
                PopupName.EMPTY_CART.popupName,
                analytics.screenName
            )
        )
        _dialogFlow.tryEmit(CartAlertDialog.EmptyCartDialog(resourceHelper))
    }

    /**
     * A null title is tracked as an empty string; the description is passed unchanged.
     */
    private fun showExtraLineInfoDialog(event: ExtraLineInfoClicked) {
        analytics.track(
            PopupVisibleEvent(
                event.title ?: "",
                event.description,
                PopupName.CART_EXTRA_ITEM.popupName,
                analytics.screenName
            )
        )
        _dialogFlow.tryEmit(CartAlertDialog.ExtraLineInfoDialog(event))
    }

    private fun loadingState() {
        state.value = UiModel.Loading()
    }

    /**
     * Has three outcomes. A valid result navigates to its success direction. An invalid result
     * without an error message shows the generic snackbar. An invalid result with a message goes
     * to handleCartError.
     */
    private fun onValidationResult(result: ValidationResult) {
        if (result.isValid) {
            appEventFlow.tryEmit(AppEvent.Navigate(result.validationSuccessfulDirection))
        } else if (result.errorMessage == null) {
            _snackbarFlow.tryEmit(
                TiendaSnackBarUiModel.Regular(
                    resourceHelper.getString(R.string.cart_validation_failed)
                )
            )
        } else {
            handleCartError(result)
        }
    }

    /**
     * Returns null when the current state holds no data.
     */
    private fun getCartItems() = uiState.value.data?.cartItems

    /**
     * Checks the email error first. An error that is both UNVERIFIED_EMAIL and UNAVAILABLE_ITEMS
     * therefore shows the verify dialog, not the unavailable-products screen.
     */
    private fun handleCartError(validationResult: ValidationResult) {
        val cartErrorType = validationResult.errorMessage?.errorType
        val cartValidationType = validationResult.errorMessage?.validationType
        if (cartErrorType == CartErrorType.UNVERIFIED_EMAIL) {
            // The !! holds because onValidationResult calls this only when errorMessage is
            // non-null. A null description becomes an empty string.
            showVerifyEmailDialog(validationResult.errorMessage!!.description ?: "")
        } else if (cartValidationType == CartValidationType.UNAVAILABLE_ITEMS) {
            appEventFlow.tryEmit(AppEvent.Navigate(validationResult.unavailableProductsDirection))
        } else {
            // Any other error type or validation type, including nulls, falls back to the generic
            // error dialog.
            showCartErrorDialog(validationResult.errorMessage?.description ?: "")
        }
    }

    /**
     * Tracks with the common_ops title in the "EN" locale plus the server description, then emits
     * the error dialog.
     */
    private fun showCartErrorDialog(description: String) {
        analytics.track(
            PopupVisibleEvent(
                resourceHelper.getStringByLocale(
                    R.string.common_ops,
                    "EN"
                ),
                description,
                PopupName.CART_ERROR.popupName,
                analytics.screenName
            )
        )
        _dialogFlow.tryEmit(CartAlertDialog.CartErrorDialog(resourceHelper, description))
    }

    private fun validateCheckout() {
        // Logged-out users are sent to login, and neither validation nor Loading happens.
        if ((!(configurationRepository.getUserState().value.isLoggedIn))) {
            appEventFlow.tryEmit(AppEvent.Navigate(Navigation.Direction(LoginScreen)))
        } else {
            // Saves the pre-validation state so that Loading, set next, can be undone when
            // validation finishes.
            val oldState = state.value
            loadingState()
            viewModelScope.launch(Dispatchers.Default) {
                // The validation result is handled before the saved state is restored. Any
                // navigation, snackbar or dialog is therefore emitted while the screen still shows
                // Loading.
                onValidationResult(validationUseCase.validateCheckout())
                state.value = oldState
            }
        }
    }

    /**
     * Tracks with the common error title in the "EN" locale, then emits the dialog that offers
     * VerifyEmail.
     */
    private fun showVerifyEmailDialog(description: String) {
        analytics.track(
            PopupVisibleEvent(
                resourceHelper.getStringByLocale(
                    R.string.common_error_dialog_title,
                    "EN"
                ),
                description,
                PopupName.VERIFY_EMAIL.popupName,
                analytics.screenName
            )
        )
        _dialogFlow.tryEmit(CartAlertDialog.VerifyEmailDialog(resourceHelper, description))
    }

    /**
     * Returns without a dialog when the cart list is null or no ProductListItem has the product id
     * reported as lacking an alternative.
     */
    private fun showNoProductAlternativeDialog(noAlternative: ProductChangeResult.NoAlternative) {
        val productToChange =
            getCartItems()?.find { it is ProductListItem && it.id == noAlternative.productId } as? ProductListItem
                ?: return
        _dialogFlow.tryEmit(
            createNoProductAlternativeDialog(
                productToChange,
                noAlternative,
                resourceHelper,
                analytics
            )
        )
    }

    /**
     * Builds a web view screen whose URL comes from the configuration repository for the
     * slot-selection path. The title is the change-slot action text, and the screen uses the web
     * view analytics screen name.
     */
    private fun getChangeSlotDirection() = WebViewScreen(
        WebViewParam(
            configurationRepository.getWebViewUrl("/api/v1/r/checkout/slot-selection/"),
            resourceHelper.getString(R.string.product_alternatives_change_slot_action)
        ),
        R.string.analytics_screen_webview
    )

    // Shows an undo snackbar whenever items have been removed from the cart
    private fun initRegretDeleteTooltip() {
        cartRepository
            .deletedItems
            .map {
                // A single deletion puts its product name in bold between guillemets. Several
                // deletions put the count instead. For example, three removals give pre-text, " 3
                // ", the products string, a space and post-text.
                buildAnnotatedString {
                    // An empty list yields an empty string, which the onEach below skips. Clearing
                    // the deletions therefore shows no snackbar.
                    if (it.isNotEmpty()) {
                        append(resourceHelper.getString(R.string.cart_removed_product_regret_pre))
                        when {
                            it.size == 1 -> withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                                append(" «")
                                append(it.first().productName)
                                append("» ")
                            }

                            else -> {
                                append(" ")
                                append(it.size.toString())
                                append(" ")
                                append(resourceHelper.getString(R.string.products))
                                append(" ")
                            }
                        }
                        append(resourceHelper.getString(R.string.cart_removed_product_regret_post))
                    }
                }
            }
            .distinctUntilChanged()
            .onEach {
                // distinctUntilChanged above keeps an identical message from being emitted twice
                // in a row.
                if (it.isNotEmpty()) {
                    _snackbarFlow.tryEmit(TiendaSnackBarUiModel.Deleted(it))
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Builds a flow per cart state that re-emits whenever deletedItems changes, passing that list
     * into getCartUiItems with the cart. The accessibility wrapper is given the cart items of each
     * model.
     */
    private fun mapSuccess(
        data: CartStateModel,
        deepLinker: DeepLinker
    ): Flow<UiModel<CartModel>> = cartRepository.deletedItems.map { deletedItems ->
        when (data) {
            is CartStateSuccess -> {
                // The item list also depends on the current group and the login state read at
                // mapping time.
                val cart = data.cart
                val cartData = data.mapToCartData()
                val cartUiItems =
                    cart.getCartUiItems(
                        deletedItems,
                        cartData,
                        resourceHelper,
                        cartRepository.currentGroup,
                        deepLinker,
                        configurationRepository.getUserState().value.isLoggedIn
                    )
                // isOnlyEmptyData marks the model as empty when the built items include the
                // placeholder.
                UiModel.Success(
                    CartModel(
                        cartUiItems,
                        cart.toCartCheckOutBarUi(),
                        isOnlyEmptyData(cartUiItems)
                    )
                )
            }

            is CartStateRequestOnGoing -> {
                // A request still in flight maps exactly like a success, so the current cart stays
                // visible instead of a Loading state.
                val cart = data.cart
                val cartData = data.mapToCartData()
                val cartUiItems =
                    cart.getCartUiItems(
                        deletedItems,
                        cartData,
                        resourceHelper,
                        cartRepository.currentGroup,
                        deepLinker,
                        configurationRepository.getUserState().value.isLoggedIn
                    )
                UiModel.Success(
                    CartModel(
                        cartUiItems,
                        cart.toCartCheckOutBarUi(),
                        isOnlyEmptyData(cartUiItems)
                    )
                )
            }

            is CartStateFailed -> UiModel.Failed<CartModel>()
            else -> UiModel.Loading<CartModel>()
        }
    }.getAccessibilityAnnouncement { it.cartItems }

    // True when the items contain the empty-cart placeholder
    private fun isOnlyEmptyData(cartItems: List<GenericListItem>) =
        cartItems.any { it is CartEmptyState }
}
