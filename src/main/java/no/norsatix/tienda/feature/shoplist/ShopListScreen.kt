/*
 * Renders the shopping-list screen as a scaffold with a back-button toolbar, a "new list" link in
 * the toolbar actions, a snackbar host, and a body chosen from the view model's UI state. Cart
 * events from list blocks go through listEventHandler to the view model. Snackbar states from the
 * view model's snackbarFlow are collected while the screen is in composition and shown in the same
 * host the scaffold displays. The view model and resource helper are resolved from Koin by
 * default, so a caller normally passes only the navigator.
 */
package no.norsatix.tienda.feature.shoplist

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import com.belretec.messenger.support.NewShopListScreen
import com.belretec.messenger.support.SpacingScale
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.collectLatest
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.ShopListParam
import no.norsatix.tienda.core.common.ui.compose.components.CellLoading
import no.norsatix.tienda.core.common.ui.compose.components.ErrorRetry
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSnackBarHost
import no.norsatix.tienda.core.common.ui.compose.components.TiendaToolBarWithBackButton
import no.norsatix.tienda.core.common.ui.compose.components.showTiendaSnackBar
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.core.ui.model.blocks.BlockEvent
import no.norsatix.tienda.feature.base.listEventHandler
import no.norsatix.tienda.feature.shoplist.cell.CellShopListView
import no.norsatix.tienda.feature.shoplist.viewmodel.ShopListViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * Passing viewModel or resourceHelper explicitly replaces the Koin lookups made by the default
 * arguments.
 */
@Composable
fun ShopListScreen(
    navigator: DestinationsNavigator,
    analyticsScreen: Int = R.string.analytics_screen_shop_list,
    resourceHelper: ResourceHelper = koinInject(),
    viewModel: ShopListViewModel = koinViewModel(),
) {
    // The navigator is handed to listEventHandler along with this callback. AddToCart and
    // RemoveFromCart forward their list to the view model, and any other event reaching this
    // lambda does nothing here.
    val listEvents = listEventHandler(
        navigator = navigator,
        onEvent = { event ->
            when (event) {
                is BlockEvent.AddToCart -> viewModel.addListToCart(event.list)
                is BlockEvent.RemoveFromCart -> viewModel.removeListFromCart(event.list)
            }
        }
    )

    // Loading is the initial value until uiState emits, so the first frame shows the loading cell
    // rather than an empty body.
    val uiState by viewModel.uiState.collectAsState(UiModel.Loading())
    // remember keeps one host across recompositions, so the collector below and the scaffold's
    // snackbarHost always share the same instance.
    val snackbarHostState = remember { SnackbarHostState() }

    // The Unit key starts this collector once per entry into composition, and it is cancelled when
    // the screen leaves. With collectLatest, a newer snackbar state cancels the block still
    // running for the previous one.
    LaunchedEffect(Unit) {
        viewModel.snackbarFlow.collectLatest { snackBarState -> snackbarHostState.showTiendaSnackBar(snackBarState) }
    }

    // The system bars use the same semantic color as the loading indicator below.
    SystemUiColors(TiendaTheme.getSemanticColors().a.b)

    // Zero content insets keep system-bar padding out of paddingValues, so the body is offset only
    // by the scaffold's own bars.
    Scaffold(
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        containerColor = TiendaTheme.getSemanticColors().a.a,
        topBar = {
            TiendaToolBarWithBackButton(
                onBackPress = { navigator.popBackStack() },
                title = resourceHelper.getString(R.string.shopping_list_title),
                actions = {
                    val newListText = resourceHelper.getString(R.string.shopping_new_list_short)

                    // The whole "new list" label is a clickable link that opens an empty shopping list
                    Text(
                        text = buildAnnotatedString {
                            // The link annotation covers all of the appended text, so a tap
                            // anywhere on the label runs the listener. The link style and the Text
                            // style set the same color.
                            withLink(
                                LinkAnnotation.Clickable(
                                    newListText,
                                    TextLinkStyles(SpanStyle(color = TiendaTheme.getSemanticColors().d.b)),
                                    LinkInteractionListener {
                                        // The destination receives a default-constructed
                                        // ShopListParam and the new-list analytics screen
                                        // resource, and the two remaining arguments are null.
                                        navigator.navigate(
                                            NewShopListScreen(ShopListParam(), R.string.analytics_screen_shop_new_list),
                                            null,
                                            null,
                                        )
                                    }
                                )
                            ) {
                                // The same string serves as both the clickable tag and the visible
                                // label.
                                append(newListText)
                            }
                        },
                        modifier = Modifier.padding(end = SpacingScale.d),
                        style = TiendaTheme.getTypography().q.copy(color = TiendaTheme.getSemanticColors().d.b),
                    )
                }
            )
        },
        snackbarHost = {
            TiendaSnackBarHost(
                hostState = snackbarHostState,
                modifier = Modifier.padding(bottom = SpacingScale.c),
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier.padding(paddingValues = paddingValues)
        ) {
            // Failed offers a retry that calls viewModel.refresh(). Any UiModel state other than
            // these three renders nothing, which leaves the column empty.
            when (uiState) {
                is UiModel.Loading -> CellLoading(color = TiendaTheme.getSemanticColors().a.b)
                is UiModel.Failed -> ErrorRetry(
                    resourceHelper.getString(R.string.data_status_generic_fail),
                    resourceHelper,
                    onRetry = { viewModel.refresh() },
                )
                is UiModel.Success -> {
                    // The cast is to a nullable type, so null data or a null list both become an
                    // empty immutable list. For example, data = null gives data?.list = null, then
                    // orEmpty() gives an empty list, and CellShopListView receives zero items.
                    val data = uiState.data as ShopListViewModel.ShopListData?
                    CellShopListView(
                        viewModel,
                        listEvents,
                        data?.list.orEmpty().toImmutableList(),
                    )
                }
                else -> {}
            }
        }
    }
}
