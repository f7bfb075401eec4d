/*
 * Renders a category's listing as a lazy column inside a scaffold whose back-button toolbar shows
 * the loaded title. The view model is built by Koin with the navigation param and exposes two
 * streams: a UI state that drives the title, accessibility text and error and loading overlays,
 * and a flat list of block items that become rows. Row interactions go to one shared event
 * handler, which forwards load-more requests back to the view model.
 */
package no.norsatix.tienda.feature.products.category

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.graphics.RectangleShape
import com.belretec.messenger.support.Spacing
import no.norsatix.tienda.R
import no.norsatix.tienda.analytics.AnalyticsHelper
import no.norsatix.tienda.app.navigation.model.CategoryListParam
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.CellLoading
import no.norsatix.tienda.core.common.ui.compose.components.ErrorRetry
import no.norsatix.tienda.core.common.ui.compose.components.TiendaToolBarWithBackButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KBanner
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KDivider
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KSectionHeader
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTip
import no.norsatix.tienda.core.common.ui.compose.components.tiendaItems
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.contentLoadedAccessibility
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.block.compose.ListFooter
import no.norsatix.tienda.core.ui.block.compose.ListHeader
import no.norsatix.tienda.core.ui.cell.compose.CellProductCategory
import no.norsatix.tienda.core.ui.cell.compose.ProductRowView
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.product.StickyHeader
import no.norsatix.tienda.feature.base.listEventHandler
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * Loads the category's content through the view model and shows it as rows, with a retry overlay
 * on failure and a spinner until the first data arrives.
 */
@Composable
fun CategoryListScreen(
    param: CategoryListParam,
    navigator: DestinationsNavigator,
    screenNameRes: Int = R.string.analytics_screen_product_category,
    showToolbar: Boolean = false,
    analyticsHelper: AnalyticsHelper = koinInject(),
    model: CategoryListViewModel = koinViewModel(parameters = { parametersOf(param) }),
    resourceHelper: ResourceHelper = koinInject(),
    imageLoader: ImageLoader = koinInject(),
) {
    SystemUiColors()

    // The onEvent lambda acts only on LoadMore, typically sent by a footer row, and passes it to
    // the view model so the next page can be fetched.
    val eventHandler = listEventHandler(navigator, onEvent = { event ->
        if (event is Navigation.Action.LoadMore) {
            model.loadMore(event)
        }
    })

    val uiState by model.uiState.collectAsState()

    // Starts as an empty list, so the first frame shows no rows until the flow emits.
    val listItems by model.listItems.collectAsState(emptyList())

    // Inside derivedStateOf, uiState is read through its State delegate, so the text is recomputed
    // whenever the state changes, even though remember has no keys.
    val accessibilityText by remember {
        derivedStateOf { uiState.contentLoadedAccessibility(resourceHelper) }
    }

    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .semantics {
                // When the helper returns null, no content description is set on the scaffold.
                accessibilityText?.let { contentDescription = it }
            },
        topBar = {
            TiendaToolBarWithBackButton(
                { navigator.popBackStack() },
                title = uiState.data?.title ?: "",
                backgroundColor = TiendaTheme.semanticColors.background.primary,
            )
        },
        containerColor = TiendaTheme.semanticColors.background.primary,
    ) { padding ->
        LazyColumn(contentPadding = padding) {
            // The index refers to listItems, so the divider check below can look at the next item
            // as well.
            tiendaItems(listItems) { index, item ->
                when (item) {
                    is BlockItemUi.ProductUi -> ProductRowView(item.productListItem) { eventHandler(it) }

                    is BlockItemUi.ListFooterUi -> ListFooter(
                        item,
                        Modifier.padding(bottom = Spacing.medium),
                    ) { eventHandler(it) }

                    is BlockItemUi.ListHeaderUi -> ListHeader(item, backgroundColor = null)

                    is StickyHeader -> KSectionHeader(item) { eventHandler(it) }

                    is BlockItemUi.CategoryUi -> CellProductCategory(item.category) { eventHandler(it) }

                    is BlockItemUi.BannerItemUi -> KBanner(
                        item,
                        { eventHandler(it) },
                        analyticsHelper,
                        imageLoader,
                        resourceHelper,
                        Modifier.padding(Spacing.medium),
                    )

                    is BlockItemUi.TipItemUi -> KTip(
                        item,
                        { eventHandler(it) },
                        imageLoader,
                        Modifier.padding(horizontal = Spacing.medium, vertical = Spacing.medium),
                    )
                }

                // Divider between two consecutive products and below every category
                if (listItems.getOrNull(index) is BlockItemUi.ProductUi &&
                    listItems.getOrNull(index + 1) is BlockItemUi.ProductUi ||
                    listItems.getOrNull(index) is BlockItemUi.CategoryUi
                ) {
                    // Because && binds tighter than ||, this is (product followed by product) or
                    // (any category). For [Product, Product, Footer], index 0 gets a divider and
                    // index 1 does not, since its next item is a footer. A category at the end
                    // still gets one, and getOrNull returns null past the end, which is not a
                    // ProductUi.
                    KDivider(
                        Modifier
                            .fillMaxWidth()
                            .background(TiendaTheme.semanticColors.background.secondary, RectangleShape)
                            .padding(start = Spacing.medium)
                    )
                }
            }
        }
    }

    // Emitted after the scaffold, so these views are composed on top of its content rather than
    // replacing it.
    when (val state = uiState) {
        is UiModel.Failed -> Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // A null failure message falls back to the generic failed-component string, and retry
            // asks the view model to load again.
            ErrorRetry(
                state.message ?: resourceHelper.getString(R.string.component_failed),
                resourceHelper,
                onRetry = { model.retry() },
            )
        }

        is UiModel.Loading -> if (state.data == null) {
            // The spinner appears only when nothing has loaded yet. A reload with existing data
            // keeps the current rows visible without a spinner.
            CellLoading()
        }

        else -> {}
    }
}
