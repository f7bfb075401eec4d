/*
 * Builds the shopping list detail screen in Compose. ShopListDetailViewModel supplies a uiState,
 * and the screen renders it as a toolbar, an optional tab strip, and either the products tab or
 * the description tab, with a centred overlay for the error, loading and close states. The
 * products tab reads its rows from a separate listItems flow and can open a product detail on top
 * of the list. Two results trigger viewModel.retry so the list reloads: a true value from the
 * dinner flow, and an alternate product chosen through the Activity-scoped
 * ChangeProductResultViewModel.
 */
package no.norsatix.tienda.feature.shoplist

import android.annotation.SuppressLint
import androidx.activity.ComponentActivity
import androidx.annotation.StringRes
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.ShopListSearchDestination
import com.belretec.messenger.support.SpacingScale
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.OpenResultRecipient
import com.ramcosta.composedestinations.result.ResultBackNavigator
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.collectLatest
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.app.navigation.model.ShopListParam
import no.norsatix.tienda.core.common.ui.compose.components.CellLoading
import no.norsatix.tienda.core.common.ui.compose.components.ErrorRetry
import no.norsatix.tienda.core.common.ui.compose.components.TiendaPrimaryButton
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSecondaryButton
import no.norsatix.tienda.core.common.ui.compose.components.TiendaToolBarWithBackButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTab
import no.norsatix.tienda.core.common.ui.compose.components.tiendaItems
import no.norsatix.tienda.core.common.ui.compose.model.ComposeShadow
import no.norsatix.tienda.core.common.ui.compose.model.tab.TabUiModel
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.verticalShadow
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.helper.toLinksAnnotatedString
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer
import no.norsatix.tienda.core.ui.model.ChangeProduct
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.data.repository.shoplist.ListMode
import no.norsatix.tienda.data.repository.shoplist.getBuyListCtaRes
import no.norsatix.tienda.feature.base.listEventHandler
import no.norsatix.tienda.feature.products.changeproduct.ChangeProductResultViewModel
import no.norsatix.tienda.feature.recipe.dinnerBuilder.ui.HorizontalLinksRow
import no.norsatix.tienda.feature.shoplist.model.ShopListDetail
import no.norsatix.tienda.feature.shoplist.viewmodel.ShopListDetailViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * Picks the label and icon from detail.addedToCart and shows a spinner only while a cart load runs
 * that this button started.
 */
@Composable
private fun AddToCartCta(
    detail: ShopListDetail,
    listMode: ListMode,
    resourceHelper: ResourceHelper,
    onAddToCartClicked: () -> Unit,
) {
    // Once the list is added to the cart the label is a fixed string; before that, listMode
    // decides the label through getBuyListCtaRes.
    val buttonRes = if (detail.addedToCart) {
        resourceHelper.getString(R.string.orders_previous_order_added_to_cart_cta)
    } else {
        resourceHelper.getString(listMode.getBuyListCtaRes())
    }
    val icon = if (detail.addedToCart) {
        R.drawable.ic_baseline_check_18
    } else {
        R.drawable.ic_cart_16
    }
    // Plain remember rather than rememberSaveable, so the click flag is lost if the screen is
    // recreated, and the spinner then stays hidden until the next click.
    var isButtonClicked by remember { mutableStateOf(false) }
    val isLoading = detail.isCartLoading
    // reset when loading is done if needed
    LaunchedEffect(isLoading) {
        // The effect is keyed on isLoading, so it reruns on each change: click (flag true),
        // loading true (spinner), loading false (flag cleared, spinner gone).
        if (!isLoading) isButtonClicked = false
    }
    // only the button that was clicked shows the loading state
    val showLoading = isButtonClicked && detail.isCartLoading
    TiendaPrimaryButton(
        text = buttonRes,
        onClick = {
            isButtonClicked = true
            onAddToCartClicked()
        },
        modifier = Modifier.padding(horizontal = SpacingScale.c),
        leadingIcon = icon,
        loading = showLoading,
    )
}

/**
 * Shows the list description with clickable links, and a row of link chips above it only when
 * links is non-empty.
 */
@SuppressLint("RestrictedApi")
@Composable
internal fun ColumnScope.ShopListDescriptionTab(
    description: String,
    links: ImmutableList<String>,
    resourceHelper: ResourceHelper,
    onLinkClick: (UiEvent) -> Unit,
) {
    // Clicks on links inside the text reach onLinkClick as UiEvents, the same handler the chip row
    // uses.
    val annotatedText = description.toLinksAnnotatedString(
        interactiveColor = TiendaTheme.semanticColors.text.link,
        onEvent = onLinkClick,
    )

    if (links.isNotEmpty()) {
        CellSpacer()
        HorizontalLinksRow(
            links = links,
            resourceHelper = resourceHelper,
            contentPadding = PaddingValues(horizontal = SpacingScale.c),
            onEvent = onLinkClick,
        )
        CellSpacer()
    }

    // weight(1f) gives the text the column's leftover height, so verticalScroll has a bounded area
    // to scroll in; the ColumnScope receiver is what makes weight available.
    Text(
        text = annotatedText,
        modifier = Modifier
            .weight(1f)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = SpacingScale.e, vertical = SpacingScale.c),
        style = TiendaTheme.typography.bodyRegular,
    )
}

/**
 * Entry composable for the destination; the view model is keyed by param.listMode and
 * param.listId.
 */
@Composable
fun ShopListDetailScreen(
    param: ShopListParam,
    navigator: DestinationsNavigator,
    resultNavigator: ResultBackNavigator<Boolean>,
    reloadNeedFromDinner: OpenResultRecipient<Boolean>,
    @StringRes screenAnalyticsLabel: Int = R.string.analytics_screen_shop_list_detail,
    resourceHelper: ResourceHelper = koinInject(),
    imageLoader: ImageLoader = koinInject(),
    viewModel: ShopListDetailViewModel = koinViewModel { parametersOf(param.listMode, param.listId) },
) {
    // The caller receives true whenever this screen is popped, however the user leaves it.
    resultNavigator.setResult(true)
    // Only a Value of true reloads; a cancelled result or false does nothing.
    reloadNeedFromDinner.onNavResult { result ->
        if (result is NavResult.Value && result.value) viewModel.retry()
    }

    // Adds handling for ChangeProduct on top of the base list handler; it navigates only when the
    // navigation is a Direction whose direction is non-null.
    val eventHandler = listEventHandler(
        navigator,
        onEvent = { event ->
            if (event is ChangeProduct) {
                val nav = event.navigation.navigation
                if (nav is Navigation.Direction) nav.direction?.let { navigator.navigate(it, null, null) }
            }
        },
    )

    val uiState by viewModel.uiState.collectAsState()

    SystemUiColors(TiendaTheme.semanticColors.background.primary)
    // Scoped to the Activity so that another screen in the same Activity can publish the picked
    // alternate; if the context is not a ComponentActivity this is null and no reload listener
    // starts.
    val resultViewModel = (LocalContext.current as? ComponentActivity)?.let {
        koinViewModel<ChangeProductResultViewModel>(viewModelStoreOwner = it)
    }
    // Keyed on Unit, so it collects once for as long as the screen stays composed, not again on
    // each recomposition.
    LaunchedEffect(Unit) {
        resultViewModel?.alternateSelected?.collectLatest {
            // reload the list after an alternate product was picked
            viewModel.retry()
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.background(TiendaTheme.semanticColors.background.primary)) {
            // The title stays blank until the state carries ShopListDetail data.
            val detailData = uiState.data as ShopListDetail?
            TiendaToolBarWithBackButton(
                onBackPress = { navigator.popBackStack() },
                title = detailData?.title.orEmpty(),
                backgroundColor = TiendaTheme.semanticColors.background.primary,
            ) {
                ShopListDetailToolbarActions(
                    resourceHelper = resourceHelper,
                    navigator = navigator,
                    param = param,
                    viewModel = viewModel,
                )
            }

            // Tabs and content appear only on Success; in every other state the area under the
            // toolbar stays empty and the overlay below shows the status.
            if (uiState is UiModel.Success) {
                // rememberSaveable keeps the chosen tab across configuration changes; it starts at
                // 0, the products tab.
                var selectedTab by rememberSaveable { mutableIntStateOf(0) }
                val detail = (uiState as UiModel.Success<ShopListDetail>).data
                // When detail.tabs is null there is no strip, selectedTab stays 0, and only
                // products can show.
                detail.tabs?.let { tabs ->
                    KTab(
                        tabUiModel = TabUiModel(selectedIndex = selectedTab, tabs = tabs.tabs),
                        imageLoader = imageLoader,
                        modifier = Modifier
                            .fillMaxWidth()
                            .verticalShadow(shadow = ComposeShadow.Bottom),
                        containerColor = TiendaTheme.semanticColors.background.primary,
                        onTabChange = { selectedTab = it },
                    )
                }
                // Fades between the two tab contents over 200 ms whenever selectedTab changes.
                Crossfade(
                    targetState = selectedTab,
                    animationSpec = tween(200),
                    label = "shop_list_detail_tabs",
                ) { tabIndex ->
                    Column {
                        // Index 0 means products and any other index means description, so both 1
                        // and 2 would show the description.
                        if (tabIndex == 0) {
                            ShopListProductsTab(
                                detail,
                                param.listMode,
                                resourceHelper,
                                imageLoader,
                                viewModel,
                                navigator,
                                eventHandler,
                            )
                        } else {
                            ShopListDescriptionTab(
                                detail.description.orEmpty(),
                                detail.descriptionLinks,
                                resourceHelper,
                                eventHandler,
                            )
                        }
                    }
                }
            }
        }

        // Declared after the column inside the Box, so it draws centred on top of the content.
        Box(modifier = Modifier.align(Alignment.Center)) {
            when (val state = uiState) {
                is UiModel.Failed -> {
                    Box(modifier = Modifier.fillMaxWidth()) {
                        // Uses the state's own message when present, falling back to the generic
                        // failure text; retry asks the view model to load again.
                        ErrorRetry(
                            message = state.message ?: resourceHelper.getString(R.string.data_status_generic_fail),
                            resourceHelper = resourceHelper,
                            onRetry = viewModel::retry,
                        )
                    }
                }
                is UiModel.Loading -> {
                    CellLoading(color = TiendaTheme.semanticColors.background.primary)
                }
                is ShopListDetailViewModel.Close -> {
                    // Runs once when the close state arrives, not again on each recomposition before
                    // the destination leaves.
                    LaunchedEffect(state) { navigator.popBackStack() }
                }
                else -> {}
            }
        }
    }
}

/**
 * Lays out the subtitle header, an optional add-products button, the add-to-cart button, a divider
 * and the item list, plus a product detail shown over them when a row asks for one.
 */
@Composable
internal fun ColumnScope.ShopListProductsTab(
    detail: ShopListDetail,
    listMode: ListMode,
    resourceHelper: ResourceHelper,
    imageLoader: ImageLoader,
    viewModel: ShopListDetailViewModel,
    navigator: DestinationsNavigator,
    onComposeListNavigation: (UiEvent) -> Unit,
) {
    // Rows come from listItems rather than from detail, and the list starts empty until the flow
    // first emits.
    val items by viewModel.listItems.collectAsState(emptyList())
    // A non-null value means the product detail is showing for that param; it is plain remember,
    // so it does not survive recreation.
    var selectedContextShopListParam by remember { mutableStateOf<ShopListParam?>(null) }
    Spacer(modifier = Modifier.height(SpacingScale.c))
    Row(modifier = Modifier.padding(horizontal = SpacingScale.c)) {
        Icon(
            painter = painterResource(R.drawable.ic_shopping_list),
            contentDescription = null,
            tint = TiendaTheme.semanticColors.text.primary,
        )
        Text(
            text = detail.subTitle,
            modifier = Modifier.padding(start = SpacingScale.b),
            style = TiendaTheme.typography.bodyRegular,
        )
    }
    Spacer(modifier = Modifier.height(SpacingScale.c))
    // Needs PRODUCT mode and at least one product; for example, a list with numOfProducts 0 hides
    // the button.
    if (detail.numOfProducts > 0 && listMode == ListMode.PRODUCT) {
        TiendaSecondaryButton(
            modifier = Modifier.padding(horizontal = SpacingScale.c),
            text = resourceHelper.getString(R.string.shopping_add),
            onClick = {
                navigator.navigate(
                    ShopListSearchDestination(ShopListParam(listId = viewModel.listId)),
                    null,
                    null,
                )
            },
        )
        Spacer(modifier = Modifier.height(SpacingScale.d))
    }
    // A click buys the whole list through viewModel.buyAll, and detail.isCartLoading then drives
    // the spinner.
    AddToCartCta(detail, listMode, resourceHelper) { viewModel.buyAll() }
    Spacer(modifier = Modifier.height(SpacingScale.d))
    HorizontalDivider(color = TiendaTheme.semanticColors.border.primary)
    LazyColumn(modifier = Modifier.fillMaxWidth()) {
        // Adding the index to itemId keeps keys unique when an item id repeats, for example "42_0"
        // and "42_3", but an item's key changes when its position moves.
        tiendaItems(
            items = items.toList(),
            key = { item, index -> "${item.itemId}_$index" },
        ) { index, item ->
            ShopListProductItem(
                item = item,
                viewModel = viewModel,
                resourceHelper = resourceHelper,
                imageLoader = imageLoader,
                showDivider = index < items.lastIndex,
                onEvent = onComposeListNavigation,
                onShowDetail = { selectedContextShopListParam = it },
            )
        }
    }

    // Both callbacks close the detail first; the navigation callback then passes the event to the
    // tab's list handler.
    selectedContextShopListParam?.let { param ->
        ShoplistProductDetailScreen(
            param,
            { navigation ->
                selectedContextShopListParam = null
                onComposeListNavigation(navigation)
            },
            { selectedContextShopListParam = null },
        )
    }
}
