/*
 * Builds the cart screen on top of CartViewModel. It collects the view model's UI state, dialog
 * flow and snackbar flow, and turns them into a Scaffold with a top bar, a checkout bottom bar, a
 * snackbar host and a body chosen by the UiModel state. A single event callback from
 * listEventHandler is handed to dialogs, cells and retry, and it forwards events to model.onEvent.
 * Product-change results come from a view model scoped to the hosting activity and are turned into
 * the same events.
 */
package no.norsatix.tienda.feature.cart.ui

import androidx.activity.ComponentActivity
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.belretec.messenger.support.SpacingTokens
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.belretec.messenger.support.AssortmentEvent
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.collectLatest
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.CellLoading
import no.norsatix.tienda.core.common.ui.compose.components.ErrorRetry
import no.norsatix.tienda.core.common.ui.compose.components.TiendaAlertDialog
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSnackBarHost
import no.norsatix.tienda.core.common.ui.compose.components.showTiendaSnackBar
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.TiendaLifecycleObserver
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.Retry
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.feature.base.listEventHandler
import no.norsatix.tienda.feature.cart.CartViewModel
import no.norsatix.tienda.feature.cart.coupon.CartCouponBottomSheet
import no.norsatix.tienda.feature.cart.group.CartGroupBottomSheet
import no.norsatix.tienda.feature.cart.model.CartModel
import no.norsatix.tienda.feature.cart.ui.cell.CellCartCheckOutBar
import no.norsatix.tienda.feature.cart.ui.cell.CellCartCheckOutBarFreeDeliveryThreshold
import no.norsatix.tienda.feature.products.changeproduct.ChangeProductResultViewModel
import no.norsatix.tienda.feature.products.changeproduct.ProductChangeResult
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun CartScreen(
    navigator: DestinationsNavigator,
    @StringRes title: Int = R.string.analytics_screen_cart,
    model: CartViewModel = koinViewModel(),
    helper: ResourceHelper = koinInject(),
    loader: ImageLoader = koinInject(),
) {
    // Reading state.value inside the Scaffold makes the body recompose on every new UiModel the
    // view model emits.
    val state = model.uiState.collectAsState()
    // The callback also gets the navigator, so dialogs, checkout cells and the retry button can
    // all share it.
    val listEvents = listEventHandler(navigator = navigator) { model.onEvent(it) }
    SystemUiColors()
    val snackbarHostState = remember { SnackbarHostState() }

    // Keying on Unit starts the collector once when the screen enters composition, so
    // recomposition does not restart it. Because collectLatest cancels the block still waiting on
    // the previous snackbar, a newer message means restoreItems is never called for the older one.
    LaunchedEffect(key1 = Unit) {
        model.snackbarFlow.collectLatest {
            val result = snackbarHostState.showTiendaSnackBar(it)
            // Only an action tap leads to restoreItems. A dismissal or timeout leaves the view
            // model untouched.
            if (result == SnackbarResult.ActionPerformed) {
                model.restoreItems()
            }
        }
    }

    // Shared with the change-product screen through the hosting activity
    val resultViewModel = (LocalContext.current as? ComponentActivity)?.let {
        // If the context is not a ComponentActivity, resultViewModel is null and the effect below
        // collects nothing.
        koinViewModel<ChangeProductResultViewModel>(viewModelStoreOwner = it)
    }
    LaunchedEffect(key1 = Unit) {
        resultViewModel?.alternateSelected?.collectLatest {
            // NoAlternative opens a dialog and Product is forwarded as a confirmed change. Any
            // other result is ignored.
            if (it is ProductChangeResult.NoAlternative) {
                listEvents(NoAlternativeDialog(it))
            } else if (it is ProductChangeResult.Product) {
                listEvents(ChangeProductConfirmed(it.idToChange, it.recipeId, it.listId, it.product))
            }
        }
    }

    // Starting from NoDialog means nothing is drawn before the flow's first emission.
    val dialog by model.dialogFlow.collectAsState(initial = CartAlertDialog.NoDialog)

    // Binding the delegated value to a local allows the smart casts in the branches below.
    when (val nonNullDialog = dialog) {
        is CartAlertDialog.DialogWithModel -> TiendaAlertDialog(
            model = nonNullDialog.model,
            resourceHelper = helper,
            onEvent = listEvents,
        )

        CartAlertDialog.GroupBottomSheet -> CartGroupBottomSheet(
            onDismiss = { dismissGroupBottomSheet(listEvents) },
        )

        CartAlertDialog.CouponBottomSheet -> CartCouponBottomSheet(
            onDismiss = { dismissCouponBottomSheet(listEvents) },
        )

        CartAlertDialog.NoDialog -> {}
    }

    // Calls cartOpened on the observer's create callback, not on every recomposition.
    TiendaLifecycleObserver(
        onCreate = { notifyCartOpened(model) },
    )

    // data stays null while loading or after a failure.
    val data = if (state.value is UiModel.Success<*>)
        (state.value as UiModel.Success<CartModel>).data else null

    // With no data the screen counts as empty. The top bar then gets true, and the checkout bar
    // below is skipped.
    val isEmpty = data?.isEmptyScreen ?: true
    val screenBackgroundColor = TiendaTheme.semanticColors.background.primary

    Scaffold(
        topBar = {
            Column {
                CartTopBar(isEmpty, helper, model)
            }
        },
        bottomBar = {
            data?.bar?.also { bar ->
                if (!isEmpty) {
                    // This column is shown only when the model has a bar and the cart is not
                    // empty. It stacks the delivery-threshold cell, the checkout cell and a small
                    // secondary-coloured spacer.
                    Column {
                        CellCartCheckOutBarFreeDeliveryThreshold(bar, navigator, helper)
                        CellCartCheckOutBar(bar, helper, Modifier, listEvents)
                        Spacer(
                            Modifier
                                .background(TiendaTheme.semanticColors.background.secondary)
                                .fillMaxWidth()
                                .height(SpacingTokens.Small)
                        )
                    }
                }
            }
        },
        snackbarHost = { TiendaSnackBarHost(hostState = snackbarHostState) },
        containerColor = screenBackgroundColor,
    ) { paddingValues ->
        when (val uiState = state.value) {
            is UiModel.Failed<*> -> {
                // Falls back to the cart_failed string when the failure has no message. Retry goes
                // through the same event callback as every other action.
                ErrorRetry(
                    uiState.message ?: helper.getString(R.string.cart_failed),
                    helper,
                    onRetry = { listEvents(Retry) },
                )
            }
            is UiModel.Loading<*> -> {
                // The loading indicator ignores paddingValues, while CartColumn receives them as
                // contentPadding.
                CellLoading()
            }

            is UiModel.Success<CartModel> -> CartColumn(
                listItems = uiState.data.cartItems.toImmutableList(),
                resourceHelper = helper,
                imageLoader = loader,
                swipeToDeleteConfirmed = { cartItem -> model.deleteCartItem(cartItem) },
                onEvent = listEvents,
                contentPadding = paddingValues,
            )

            else -> {}
        }
    }
}

/**
 * Sends DismissCartDialog, the same event that the coupon sheet's dismiss sends.
 */
private fun dismissGroupBottomSheet(listEvents: (AssortmentEvent) -> Unit) {
    listEvents(DismissCartDialog)
}

private fun notifyCartOpened(model: CartViewModel) {
    // Wrapped so the lifecycle observer's lambda only calls this one method.
    model.cartOpened()
}

private fun dismissCouponBottomSheet(listEvents: (AssortmentEvent) -> Unit) {
    // Sends DismissCartDialog, the same event that the group sheet's dismiss sends.
    listEvents(DismissCartDialog)
}
