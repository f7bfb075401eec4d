/*
 * Renders a survey screen as a scrolling list driven by SignupSurveyViewModel. The view model's
 * uiState supplies a list of UI items, and each item type is drawn by its matching composable.
 * User actions flow back through viewModel.viewEvents: toggle selections as ItemClicked, button
 * taps as Navigate, and the error view's own events unchanged. Navigation runs the other way: the
 * screen watches uiEvents and pops the back stack on AppEvent.PopBack, while the toolbar's back
 * press goes to the view model instead of the navigator.
 */
package no.norsatix.tienda.feature.survey.signup

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.SpacingTokens
import androidx.compose.ui.text.style.TextAlign
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.CircularProgressLoading
import no.norsatix.tienda.core.common.ui.compose.components.TiendaErrorView
import no.norsatix.tienda.core.common.ui.compose.components.TiendaToolBarWithBackButton
import no.norsatix.tienda.core.common.ui.compose.components.tiendaItems
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.block.compose.ListHeader
import no.norsatix.tienda.core.ui.block.compose.TiendaButton
import no.norsatix.tienda.core.ui.cell.compose.DividedFooter
import no.norsatix.tienda.core.ui.cell.compose.ToggleGroup
import no.norsatix.tienda.core.ui.model.ErrorListItem
import no.norsatix.tienda.core.ui.model.ItemClicked
import no.norsatix.tienda.core.ui.model.Navigate
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.feature.base.ComposeListBase
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * key reaches the view model through Koin's parametersOf, so the instance Koin creates receives it
 * as a construction parameter; helper is only passed on to ComposeListBase.
 */
@Composable
fun SignupSurveyScreen(
    key: Int,
    navigator: DestinationsNavigator,
    screenName: Int = R.string.analytics_screen_survey,
    viewModel: SignupSurveyViewModel = koinViewModel(parameters = { parametersOf(key) }),
    helper: ResourceHelper = koinInject()
) {
    val uiState by viewModel.uiState.collectAsState()
    // The same background color is used for the status bar, the list and the toolbar, so the three
    // read as one surface.
    val statusBarColor = TiendaTheme.semanticColors.background.primary

    SystemUiColors(statusBarColor = statusBarColor)

    // With initial set to null, nothing is handled before uiEvents first emits, and vmEvents holds
    // only the latest event.
    val vmEvents by viewModel.uiEvents.collectAsState(initial = null)

    // The effect restarts only when vmEvents changes, so an event equal to the previous one does
    // not run it again; every event other than PopBack is ignored here.
    LaunchedEffect(vmEvents) {
        when (vmEvents) {
            is AppEvent.PopBack -> navigator.popBackStack()
            else -> Unit
        }
    }

    // When uiState.data is null the list is empty and only the toolbar is shown. Items whose type
    // matches none of the branches fall through the when and draw nothing, and the order of items
    // on screen follows the order of the data list.
    ComposeListBase(
        listContent = {
            val items = uiState.data?.toImmutableList() ?: persistentListOf()

            tiendaItems(items) { uiItem ->
                when (uiItem) {
                    is ErrorListItem -> TiendaErrorView(
                        uiItem,
                        onEvent = { viewModel.viewEvents.tryEmit(it) }
                    )

                    is BlockItemUi.ListLoadMoreUi -> CircularProgressLoading()

                    is BlockItemUi.ListHeaderUi -> ListHeader(
                        item = uiItem,
                        textAlign = TextAlign.Center,
                        titleTextStyle = TiendaTheme.typography.title,
                        modifier = Modifier.padding(top = SpacingTokens.extraLarge, bottom = SpacingTokens.large)
                    )

                    is ToggleGroup -> ToggleGroup(
                        model = uiItem,
                        modifier = Modifier.padding(horizontal = SpacingTokens.medium, vertical = SpacingTokens.large),
                        onSelected = { viewModel.viewEvents.tryEmit(ItemClicked(it)) },
                    )

                    is BlockItemUi.ButtonUi -> TiendaButton(
                        item = uiItem.button,
                        click = { viewModel.viewEvents.tryEmit(Navigate(it)) },
                        modifier = Modifier.fillMaxWidth()
                            .padding(horizontal = SpacingTokens.medium, vertical = SpacingTokens.large)
                    )

                    is DividedFooter -> DividedFooter(
                        uiItem,
                        Modifier.fillMaxWidth().padding(top = SpacingTokens.large, bottom = SpacingTokens.extraLarge)
                    )
                }
            }
        },
        resourceHelper = helper,
        backgroundColor = TiendaTheme.semanticColors.background.primary,
        toolbarContent = {
            TiendaToolBarWithBackButton(
                onBackPress = { viewModel.onScreenClose() },
                backgroundColor = TiendaTheme.semanticColors.background.primary,
                // drawable resource id, only set while survey data is present
                icon = if (uiState.data != null) R.drawable.ic_filter_chip_trailing else null,
            )
        }
    )
}
