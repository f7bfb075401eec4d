/*
 * Shows the perks screen: the public composable gets a PerksViewModel from Koin, collects its UI
 * state and bottom-sheet flow, and passes them to a private stateless overload that draws the
 * page. User actions travel back as UiEvent values through listEventHandler into the view model's
 * viewEvents. The coupon bottom sheet is chosen by bottomSheetFlow, apart from the page state. The
 * private overload picks the body from the UiModel state: the empty page, an error with retry, a
 * loading cell, or the perks list.
 */
package no.norsatix.tienda.feature.loyalty.ui

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.vectorResource
import com.belretec.messenger.support.UiEvent
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.CellLoading
import no.norsatix.tienda.core.common.ui.compose.components.ErrorRetry
import no.norsatix.tienda.core.common.ui.compose.components.TiendaToolBarWithBackButton
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.feature.base.listEventHandler
import no.norsatix.tienda.feature.cart.coupon.CartCouponBottomSheet
import no.norsatix.tienda.feature.cart.ui.OpenCouponBottomSheet
import no.norsatix.tienda.feature.loyalty.DismissBottomSheet
import no.norsatix.tienda.feature.loyalty.LoyaltyBottomSheet
import no.norsatix.tienda.feature.loyalty.PerksViewModel
import no.norsatix.tienda.feature.loyalty.model.PerksUiModel
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

@Composable
fun LoyaltyScreen(
    navigator: DestinationsNavigator,
    preview: LoyaltyScreenDebugPreview? = null,
    screenName: Int = R.string.analytics_screen_perks,
    model: PerksViewModel = koinViewModel {
        // Hands preview to the view model's Koin definition as a parameter, so a non-null preview
        // reaches the view model when it is created here.
        parametersOf(preview)
    },
    helper: ResourceHelper = koinInject(),
) {
    val uiState by model.uiState.collectAsState()
    // NoBottomSheet is the start value, so no sheet is shown before the flow first emits.
    val bottomSheet by model.bottomSheetFlow.collectAsState(LoyaltyBottomSheet.NoBottomSheet)

    SystemUiColors(
        statusBarColor = TiendaTheme.semanticColors.a.b
    )

    // The sheet is composed next to the scaffold, not inside it, and stays on screen while
    // bottomSheetFlow still yields CouponBottomSheet.
    when (bottomSheet) {
        LoyaltyBottomSheet.CouponBottomSheet -> CartCouponBottomSheet {
            // Closing the sheet sends DismissBottomSheet to the view model instead of hiding the
            // sheet locally.
            model.viewEvents.tryEmit(DismissBottomSheet)
        }
        LoyaltyBottomSheet.NoBottomSheet -> {
            // do nothing
        }
    }

    // Every event the page raises goes through this handler, which is built from the navigator and
    // a forwarder into viewEvents.
    val listEventHandler = listEventHandler(
        navigator = navigator,
        onEvent = { model.viewEvents.tryEmit(it) },
    )

    LoyaltyScreen(
        uiState = uiState,
        onBackPressed = {
            navigator.popBackStack()
        },
        onEvent = listEventHandler,
        resourceHelper = helper,
    )
}

/**
 * Takes only state and callbacks, with no view model, so it redraws purely from uiState.
 */
@Composable
@Suppress("LongMethod")
private fun LoyaltyScreen(
    uiState: UiModel<PerksUiModel>,
    onBackPressed: () -> Unit,
    onEvent: (UiEvent) -> Unit,
    resourceHelper: ResourceHelper,
) {
    // contentWindowInsets is zero, so the padding the scaffold passes to content covers only the
    // top bar. That padding is applied to the Success page only; the error view fills the width
    // without it.
    Scaffold(
        topBar = {
            TiendaToolBarWithBackButton(
                onBackPress = onBackPressed,
                title = resourceHelper.getString(R.string.profile_perks_title),
                actions = {
                    if (uiState is UiModel.Success) {
                        // The coupon action appears only in the Success state, so it is absent
                        // while loading, empty or failed. It sends OpenCouponBottomSheet through
                        // the same event path as the page.
                        IconButton(onClick = { onEvent(OpenCouponBottomSheet) }) {
                            Icon(
                                painter = rememberVectorPainter(ImageVector.vectorResource(R.drawable.arrow_right_circle)),
                                contentDescription = resourceHelper.getString(R.string.claim_coupon_input_field_title),
                                tint = TiendaTheme.semanticColors.d.a
                            )
                        }
                    }
                }
            )
        },
        containerColor = TiendaTheme.semanticColors.a.a,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        content = {
            val modifier = Modifier
                .fillMaxWidth()
                .padding(it)
            when (uiState) {
                is UiModel.Empty -> LoyaltyEmptyPage(onEvent, resourceHelper)
                is UiModel.Failed -> ErrorRetry(
                    modifier = Modifier.fillMaxWidth(1f),
                    message = uiState.getErrorMessage(resourceHelper).orEmpty(),
                    onRetry = { onEvent(RetryPerks) },
                    resourceHelper = resourceHelper,
                )

                is UiModel.Loading -> CellLoading()
                is UiModel.Success -> LoyaltyPage(
                    perks = uiState.data,
                    onEvent = onEvent,
                    resourceHelper = resourceHelper,
                    modifier = modifier
                )

                else -> {}
            }
        }
    )
}
