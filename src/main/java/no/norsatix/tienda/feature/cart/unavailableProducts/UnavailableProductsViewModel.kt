/*
 * Drives the screen that lists cart products which can no longer be delivered, turning each result
 * from the unavailable-products use case into a UI state and each screen event into a use-case
 * call, an app-wide event on the shared appEvents flow, or a one-off dialog or snackbar. The
 * shouldGoToCheckout flag links a "delete all and check out" request to the success result that
 * follows it, and that result starts checkout validation. Validation then either navigates onward
 * or restores the list and reports why checkout is blocked. Dialogs and snackbars travel on
 * separate hot flows, while screen content lives in the base-class state.
 */
package no.norsatix.tienda.feature.cart.unavailableProducts

import androidx.lifecycle.viewModelScope
import com.belretec.messenger.support.AssortmentEvent
import com.ramcosta.composedestinations.spec.Direction
import com.belretec.messenger.support.WebViewScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import no.norsatix.tienda.R
import no.norsatix.tienda.analytics.AnalyticsHelper
import no.norsatix.tienda.analytics.events.EmailNotVerifiedEvent
import no.norsatix.tienda.analytics.events.PopupName
import no.norsatix.tienda.analytics.events.PopupVisibleEvent
import no.norsatix.tienda.api.model.cart.CartErrorType
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.app.navigation.model.WebViewParam
import no.norsatix.tienda.app.navigation.toProductCategory
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSnackBarUiModel
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.common.viewmodel.handleUseCase
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.ChangeProduct
import no.norsatix.tienda.core.ui.model.Navigate
import no.norsatix.tienda.core.ui.model.Retry
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.data.model.event.CartEvent
import no.norsatix.tienda.data.repository.configuration.ConfigurationRepository
import no.norsatix.tienda.data.usecase.cart.ValidationUseCase
import no.norsatix.tienda.feature.cart.model.CartCheckOut
import no.norsatix.tienda.feature.cart.model.DeleteAllAndCheckOutClicked
import no.norsatix.tienda.feature.cart.model.DeleteAllAndCheckOutConfirmed
import no.norsatix.tienda.feature.cart.model.DeleteCartItem
import no.norsatix.tienda.feature.cart.model.GoBackToCart
import no.norsatix.tienda.feature.cart.model.ValidationResult
import no.norsatix.tienda.feature.cart.ui.CartAlertDialog
import no.norsatix.tienda.feature.cart.ui.ChangeProductConfirmed
import no.norsatix.tienda.feature.cart.ui.DismissCartDialog
import no.norsatix.tienda.feature.cart.ui.NoAlternativeChangeSlot
import no.norsatix.tienda.feature.cart.ui.NoAlternativeDialog
import no.norsatix.tienda.feature.cart.ui.NoAlternativeGoToCategory
import no.norsatix.tienda.feature.cart.ui.NoAlternativeRemoveProduct
import no.norsatix.tienda.feature.cart.ui.VerifyEmail
import no.norsatix.tienda.feature.products.changeproduct.ProductChangeResult

class UnavailableProductsViewModel(
    private val unavailableProductsUseCase: UnavailableProductsUseCase,
    private val appEvents: MutableSharedFlow<Any>,
    private val resourceHelper: ResourceHelper,
    private val configurationRepository: ConfigurationRepository,
    private val analytics: AnalyticsHelper,
    private val validationUseCase: ValidationUseCase,
) : BaseViewModel<UnavailableProductsModel>() {

    // Set when all unavailable products are deleted so checkout validation follows the removal
    private var shouldGoToCheckout = false

    /**
     * With replay 0, a dialog reaches only collectors that are active at emission time, and a
     * screen that subscribes later never sees an old dialog. The one-slot buffer lets tryEmit
     * succeed without suspending while a collector is busy. With no collector at all, the value is
     * dropped.
     */
    private val _dialogFlow = MutableSharedFlow<CartAlertDialog>(replay = 0, extraBufferCapacity = 1)
    val dialogFlow = _dialogFlow.asSharedFlow()

    /**
     * Uses the same delivery rules as the dialog flow; it carries only the generic
     * validation-failure message.
     */
    private val _snackbarFlow = MutableSharedFlow<TiendaSnackBarUiModel>(replay = 0, extraBufferCapacity = 1)
    val snackbarFlow = _snackbarFlow.asSharedFlow()

    init {
        // Error and Loading results carry no data. A success is shown as-is, unless it reports
        // that the products were removed while a delete-all-and-continue is pending. In that case
        // the removed model is kept under Loading while validation runs, so the screen does not
        // flash the empty result before navigating.
        handleUseCase(unavailableProductsUseCase) { result ->
            when (result) {
                is DataResult.Error -> UiModel.Failed()
                is DataResult.Loading -> UiModel.Loading()
                is DataResult.Success -> {
                    val data = result.data
                    if (data is UnavailableProductsModel.UnavailableProductsRemoved &&
                        shouldGoToCheckout
                    ) {
                        validateCheckout()
                        // The flag is cleared right away, so later removals, such as deleting a
                        // single item, do not start checkout validation again.
                        shouldGoToCheckout = false
                        UiModel.Loading(data)
                    } else {
                        UiModel.Success(data)
                    }
                }
            }
        }
    }

    /**
     * The flag must be set before deleteAll, so that the success result it produces is recognised
     * in the init mapping.
     */
    private fun deleteAllAndContinue() {
        shouldGoToCheckout = true
        unavailableProductsUseCase.deleteAll()
    }

    /**
     * Builds the web-view destination for picking another delivery slot, with the URL taken from
     * configuration and a localized title.
     */
    private fun getChangeSlotDirection(): Direction = WebViewScreen(
        WebViewParam(
            postFixUrl = configurationRepository.getWebViewUrl("/api/v1/r/checkout/slot-selection/"),
            title = resourceHelper.getString(R.string.product_alternatives_change_slot_action)
        ),
        R.string.analytics_screen_webview
    )

    /**
     * Returns null when the state does not hold a HasUnavailableProducts model or when no
     * ProductListItem has the id. Entries of other types in the product list are skipped by
     * filterIsInstance.
     */
    private fun getProductById(id: Int): ProductListItem? =
        (uiState.value.data as? UnavailableProductsModel.HasUnavailableProducts)?.products?.filterIsInstance<ProductListItem>()
            ?.firstOrNull {
                it.id == id
            }

    /**
     * An unverified email opens the verify-email dialog, and every other error type opens the
     * generic cart error dialog. A missing description becomes an empty string.
     */
    private fun handleCartError(validationResult: ValidationResult) {
        when {
            validationResult.errorMessage?.errorType == CartErrorType.UNVERIFIED_EMAIL -> {
                showVerifyEmailDialog(validationResult.errorMessage?.description.orEmpty())
            }

            else -> {
                showCartErrorDialog(validationResult.errorMessage?.description.orEmpty())
            }
        }
    }

    /**
     * There are three outcomes: a valid result navigates to its success direction with inclusive
     * set to true. An invalid result that has an error message opens a dialog. An invalid result
     * without a message only shows the generic snackbar.
     */
    private fun onValidationResult(result: ValidationResult) {
        if (result.isValid) {
            appEvents.tryEmit(AppEvent.Navigate(result.validationSuccessfulDirection.copy(inclusive = true)))
        } else if (result.errorMessage != null) {
            handleCartError(result)
        } else {
            _snackbarFlow.tryEmit(
                TiendaSnackBarUiModel.Regular(
                    resourceHelper.getString(R.string.cart_validation_failed),
                ),
            )
        }
    }

    private fun showCartErrorDialog(description: String) {
        // The popup is tracked before it is emitted. Its title is read from the English resources
        // whatever the device language is.
        analytics.track(
            PopupVisibleEvent(
                name = PopupName.CART_ERROR.popupName,
                screen = analytics.screenName.orEmpty(),
                title = resourceHelper.getStringByLocale(
                    id = R.string.common_ops,
                    locale = "EN",
                ),
                message = description,
            ),
        )

        _dialogFlow.tryEmit(CartAlertDialog.CartErrorDialog(resourceHelper, description))
    }

    private fun showNoProductAlternativeDialog(noAlternative: ProductChangeResult.NoAlternative) {
        // When the product is no longer in the current list, for example after the state changed,
        // no dialog is shown.
        val productById = getProductById(noAlternative.productId) ?: return

        _dialogFlow.tryEmit(
            createNoProductAlternativeDialog(
                productToChange = productById,
                noAlternative = noAlternative,
                resourceHelper = resourceHelper,
                analytics = analytics,
            ),
        )
    }

    private fun showVerifyEmailDialog(description: String) {
        analytics.track(
            PopupVisibleEvent(
                title = resourceHelper.getStringByLocale(
                    id = R.string.common_error_dialog_title,
                    locale = "EN",
                ),
                message = description,
                name = PopupName.VERIFY_EMAIL.popupName,
                screen = analytics.screenName.orEmpty(),
            ),
        )

        _dialogFlow.tryEmit(CartAlertDialog.VerifyEmailDialog(resourceHelper, description))
    }

    /**
     * Runs validation on the IO dispatcher. When validation fails while the screen sits in Loading
     * with data, as it does after delete-all, that data is put back as Success so the loading
     * state ends; for example, Loading(removed model) plus an invalid result becomes
     * Success(removed model) plus a dialog. On a valid result the state is left as it is, because
     * navigation follows.
     */
    internal fun validateCheckout() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = validationUseCase.validateCheckout()
            val currentModel = state.value.data
            if (state.value is UiModel.Loading && currentModel != null) {
                if (!result.isValid) {
                    state.value = UiModel.Success(currentModel)
                }
            }
            onValidationResult(result)
        }
    }

    override fun onEvent(event: AssortmentEvent) {
        when (event) {
            is DeleteAllAndCheckOutClicked -> {
                // A state that is not HasUnavailableProducts gives null here, and products are
                // then deleted without asking. The confirmation dialog appears only when the model
                // requests it.
                val deleteAll = state.value.data as? UnavailableProductsModel.HasUnavailableProducts

                if (deleteAll?.showConfirmationDialog == true) {
                    _dialogFlow.tryEmit(CartAlertDialog.ConfirmDeleteAllDialog(resourceHelper))
                } else {
                    deleteAllAndContinue()
                }
            }

            is DeleteAllAndCheckOutConfirmed -> {
                // Clears the confirmation dialog before deleting, so it does not stay open during
                // the following Loading state.
                _dialogFlow.tryEmit(CartAlertDialog.NoDialog)
                deleteAllAndContinue()
            }

            is GoBackToCart -> appEvents.tryEmit(AppEvent.PopBack)

            is Retry -> viewModelScope.launch {
                // The retry runs in viewModelScope, so it is cancelled if the ViewModel is
                // cleared.
                unavailableProductsUseCase.retry()
            }

            is DeleteCartItem -> unavailableProductsUseCase.deleteOne(event.cartItemToBeRemoved)

            is ChangeProduct -> {
                // Only Direction navigation is forwarded; other navigation kinds are ignored here.
                if (event.navigation.navigation is Navigation.Direction) {
                    appEvents.tryEmit(AppEvent.Navigate(event.navigation.navigation))
                }
            }

            is ChangeProductConfirmed -> {
                // The state is set to Loading without data, so the list is hidden until the use
                // case reports the result of the change.
                state.value = UiModel.Loading()
                unavailableProductsUseCase.changeProduct(
                    productIdChangedFrom = event.productIdChangedFrom,
                    recipeId = event.recipeId,
                    listId = event.listId,
                    productChangedTo = event.productChangedTo,
                )
            }

            is CartCheckOut -> validateCheckout()

            is DismissCartDialog -> _dialogFlow.tryEmit(CartAlertDialog.NoDialog)

            is NoAlternativeDialog -> {
                showNoProductAlternativeDialog(event.noAlternative)
            }

            is NoAlternativeChangeSlot -> {
                // Sends the user to the slot-selection web view built above.
                appEvents.tryEmit(
                    AppEvent.Navigate(
                        Navigation.Direction(getChangeSlotDirection()),
                    ),
                )
            }

            is NoAlternativeGoToCategory -> {
                appEvents.tryEmit(
                    AppEvent.Navigate(
                        Navigation.Direction(
                            toProductCategory(
                                id = event.productCategory.categoryId,
                                name = event.productCategory.name,
                            ),
                        ),
                    ),
                )
            }

            is NoAlternativeRemoveProduct -> {
                // The product is removed first and the dialog is closed afterwards; the updated
                // list comes back through the init mapping.
                unavailableProductsUseCase.deleteOne(event.productToChange)
                _dialogFlow.tryEmit(CartAlertDialog.NoDialog)
            }

            is VerifyEmail -> {
                // Asks for the verification link to be resent through appEvents, records the
                // analytics event and closes the dialog.
                appEvents.tryEmit(CartEvent.ResendEmailLink)
                analytics.track(EmailNotVerifiedEvent)
                _dialogFlow.tryEmit(CartAlertDialog.NoDialog)
            }

            is Navigation.Direction -> appEvents.tryEmit(AppEvent.Navigate(event))
            is Navigate -> {
                // Like ChangeProduct, only a Direction is forwarded.
                if (event.navigation is Navigation.Direction) {
                    appEvents.tryEmit(AppEvent.Navigate(event.navigation))
                }
            }
        }
    }
}
