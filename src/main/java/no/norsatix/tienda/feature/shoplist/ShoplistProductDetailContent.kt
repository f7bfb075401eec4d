/*
 * Shows one shopping-list product in a modal bottom sheet, with controls to change its amount,
 * remove it, save, or open its full product details. The product body is drawn from the details
 * state, and only while that state holds a product. The separate UiModel state draws an
 * error-with-retry view or a spinner centred over that body. Amount changes, removal, save and
 * retry go to the view model, while dismissal and navigation go out through the caller's
 * onBackPress and onNavigate callbacks.
 */
package no.norsatix.tienda.feature.shoplist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.belretec.messenger.support.ProductDetailScreen
import com.belretec.messenger.support.Spacing
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.app.navigation.model.ProductParam
import no.norsatix.tienda.app.navigation.model.ShopListParam
import no.norsatix.tienda.core.common.ui.compose.components.ErrorRetry
import no.norsatix.tienda.core.common.ui.compose.components.TiendaPrimaryButton
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSecondaryButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.AddButtonSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KDivider
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.ProductBuySection
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.clickableRipple
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.ProductRowView
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.feature.shoplist.viewmodel.ShopListProductDetailViewModel

/**
 * Both states arrive as Compose State holders and their value is read here, so a change in either
 * one recomposes this content.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ShoplistProductDetailContent(
    state: State<UiModel<ProductListItem>>,
    resourceHelper: ResourceHelper,
    viewModel: ShopListProductDetailViewModel,
    details: State<ProductListItem?>,
    onNavigate: (Navigation) -> Unit,
    param: ShopListParam,
    onBackPress: () -> Unit,
) {
    // A 0 percent corner radius gives the sheet square corners, and the empty dragHandle lambda
    // draws no handle. Dismissing the sheet by swipe or by tapping outside it calls onBackPress.
    ModalBottomSheet(
        onDismissRequest = onBackPress,
        sheetState = rememberModalBottomSheetState(),
        shape = RoundedCornerShape(0),
        containerColor = TiendaTheme.semanticColors.background.secondary,
        dragHandle = {},
    ) {
        // The Box lets the status overlay further down sit on top of the column and be centred in
        // the same area, since it is drawn after the column.
        Box(modifier = Modifier) {
            Column(
                modifier = Modifier
                    .navigationBarsPadding()
                    .padding(horizontal = Spacing.medium)
            ) {
                // When details is null nothing in the body is drawn, so only the loading or error
                // overlay, if any, is visible.
                val product = details.value
                if (product != null) {
                    Box(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // The empty trailing lambda gives the row a no-op action; the close button
                        // shares this Box and is pinned over the row's top-end corner.
                        ProductRowView(
                            product,
                            Modifier.padding(top = Spacing.large),
                        ) {}
                        IconButton(
                            onClick = { onBackPress() },
                            modifier = Modifier.align(Alignment.TopEnd)
                        ) {
                            ShoplistProductDetailCloseIcon(resourceHelper)
                        }
                    }
                    KDivider()
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = Spacing.medium)
                    ) {
                        Text(
                            text = resourceHelper.getString(R.string.shopping_product_stuck_detail),
                            modifier = Modifier.padding(end = Spacing.medium),
                            style = TiendaTheme.typography.body,
                        )
                        // Each amount change is pushed with tryEmit, which does not suspend and so
                        // can be called from this callback; its Boolean result is ignored.
                        ProductBuySection(
                            product,
                            { viewModel.amountEvents.tryEmit(it) },
                            buttonSize = AddButtonSize.Small,
                        )
                    }
                    Row(
                        modifier = Modifier.padding(vertical = Spacing.small),
                        horizontalArrangement = Arrangement.spacedBy(Spacing.small)
                    ) {
                        // Both buttons take weight(1f), so remove and save split the row width
                        // equally, with Spacing.small between them.
                        TiendaSecondaryButton(
                            Modifier.weight(1f),
                            resourceHelper.getString(R.string.shopping_product_stuck_remove)
                        ) { viewModel.removeAll() }
                        TiendaPrimaryButton(
                            resourceHelper.getString(R.string.shopping_save),
                            { viewModel.save() },
                            Modifier
                                .weight(1f)
                                .fillMaxWidth()
                        )
                    }
                    // The destination is built from param, not from the loaded product: productId
                    // is converted to a String and passed with listName to the product detail
                    // screen.
                    Box(
                        modifier = Modifier
                            .padding(vertical = Spacing.medium)
                            .clickableRipple {
                                onNavigate(
                                    Navigation.Direction(
                                        ProductDetailScreen(
                                            ProductParam(
                                                param.productId.toString(),
                                                param.listName
                                            )
                                        )
                                    )
                                )
                            }
                    ) {
                        Text(
                            text = resourceHelper.getString(R.string.shopping_product_details),
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center,
                            style = TiendaTheme.typography.link,
                        )
                    }
                }
            }
            // Only Failed and Loading draw anything here; every other state adds nothing over the
            // body. A Failed state with a null message falls back to the generic failure string,
            // and its retry action calls viewModel.retry().
            when (val currentState = state.value) {
                is UiModel.Failed -> ErrorRetry(
                    currentState.message ?: resourceHelper.getString(R.string.data_status_generic_fail),
                    resourceHelper,
                    Modifier.align(Alignment.Center),
                    { viewModel.retry() }
                )

                is UiModel.Loading -> CircularProgressIndicator(
                    modifier = Modifier
                        .padding(Spacing.small)
                        .align(Alignment.Center)
                )

                else -> Unit
            }
        }
    }
}
