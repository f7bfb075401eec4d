/*
 * Renders a language selection screen driven by a view model that Koin builds with the
 * shouldNavigateUp flag as its parameter. The composable collects the view model's UI state and
 * confirm-button text, shows the state's list items in a LazyColumn, and pins a confirm button to
 * the bottom of a surrounding box. Toggle selections and confirm taps are pushed into the view
 * model's viewEvents, and list buttons go through listEventHandler. While the state is Loading, a
 * loading cell is drawn over the content.
 */
package no.norsatix.tienda.feature.configuration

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
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.belretec.messenger.support.Spacing
import no.norsatix.tienda.core.common.ui.compose.components.CellLoading
import no.norsatix.tienda.core.common.ui.compose.components.TiendaPrimaryButton
import no.norsatix.tienda.core.common.ui.compose.components.TiendaToolBarWithBackButton
import no.norsatix.tienda.core.common.ui.compose.components.tiendaItems
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.contentLoadedAccessibility
import no.norsatix.tienda.core.ui.block.compose.TiendaButton
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.feature.base.listEventHandler
import no.norsatix.tienda.feature.configuration.cell.CellLanguagePickerToggleGroup
import no.norsatix.tienda.feature.configuration.model.LanguagePickerEvents
import no.norsatix.tienda.feature.configuration.model.LanguagePickerToggleGroupItem
import no.norsatix.tienda.feature.configuration.model.getClickEvent
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * shouldNavigateUp reaches the view model only through the default viewModel argument, so a caller
 * that passes its own viewModel also decides that value itself.
 */
@Composable
internal fun LanguagePickerScreen(
    navigator: DestinationsNavigator,
    shouldNavigateUp: Boolean = false,
    viewModel: LanguagePickerViewModel = koinViewModel(parameters = { parametersOf(shouldNavigateUp) }),
) {
    SystemUiColors()

    // Events listEventHandler does not route itself, such as the in-app events a button's
    // navigation wraps, go to the view model.
    val listEvents = listEventHandler(navigator, onEvent = { viewModel.viewEvents.tryEmit(it) })

    val uiState by viewModel.uiState.collectAsState()
    // The initial null means the bottom button shows an empty label until the flow first emits,
    // because the text falls back to "".
    val confirmButtonText by viewModel.confirmButton.collectAsState(initial = null)

    // remember keeps one derived state across recompositions, and derivedStateOf recomputes the
    // description only when the uiState it reads changes.
    val loadingAccessibility by remember {
        derivedStateOf { uiState.contentLoadedAccessibility(viewModel.resourceHelper) }
    }

    // A state without data, such as Loading, yields an empty list, so only the toolbar and the
    // confirm button are shown.
    val listItems = uiState.data?.listItems ?: emptyList()

    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .semantics {
                // Announce the loaded-content description once it is available
                loadingAccessibility?.let {
                    // The description is set only when a value exists; a null result leaves the
                    // semantics unchanged.
                    contentDescription = it
                }
            },
        topBar = {
            TiendaToolBarWithBackButton(
                onBackPress = { navigator.popBackStack() },
                title = uiState.data?.title ?: "",
                backgroundColor = TiendaTheme.semanticColors.bg.secondary,
            )
        },
        containerColor = TiendaTheme.semanticColors.bg.secondary,
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = Spacing.contentPadding),
        ) {
            // The Scaffold's padding values become the list's content padding, so items scroll
            // inside the bars instead of under them.
            LazyColumn(
                modifier = Modifier
                    .padding(vertical = Spacing.listPadding),
                contentPadding = paddingValues,
            ) {
                // Each item is matched by type. Toggle groups and buttons are drawn, and any other
                // item type renders nothing through the empty else branch.
                tiendaItems(listItems) { item ->
                    when (item) {
                        is LanguagePickerToggleGroupItem -> {
                            // The selected entry is turned into its click event and sent straight
                            // to the view model, without going through listEvents.
                            CellLanguagePickerToggleGroup(
                                model = item,
                                modifier = Modifier.padding(horizontal = Spacing.contentPadding),
                                onSelected = {
                                    viewModel.viewEvents.tryEmit(it.getClickEvent())
                                },
                            )
                        }

                        is BlockItemUi.ButtonUi -> {
                            // Button clicks pass their navigation event to listEvents, which
                            // decides whether to navigate or forward it.
                            TiendaButton(
                                item = item.button,
                                click = { navEvent ->
                                    listEvents(navEvent)
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = Spacing.contentPadding),
                            )
                        }

                        else -> {}
                    }
                }
            }

            // The button is declared after the LazyColumn in the Box, so it is drawn on top of the
            // list at the bottom edge.
            TiendaPrimaryButton(
                text = confirmButtonText ?: "",
                onClick = { viewModel.viewEvents.tryEmit(LanguagePickerEvents.Confirm(false)) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Spacing.contentPadding)
                    .align(Alignment.BottomCenter),
            )
        }

        // The loading cell is declared after the Box, so it is drawn over the list and the button
        // while loading.
        if (uiState is UiModel.Loading) {
            CellLoading()
        }
    }
}
