/*
 * Renders the preferences screen from the view model's UiModel state inside a toolbar scaffold.
 * The state flow is collected as Compose state. A Failed state becomes the scaffold's error title,
 * and Loading drives the loading flag. Each toggle tap becomes a PreferenceChangedEvent carrying
 * the item id, which goes through the list event handler into the view model's viewEvents. Retry
 * goes straight to the view model.
 */
package no.norsatix.tienda.feature.profile.preferences

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import org.koin.core.parameter.parametersOf
import com.belretec.messenger.support.SpacingScale
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.screen.TiendaScreenToolbar
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.ToggleGroup
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.feature.base.ComposeToolbarViewBase
import no.norsatix.tienda.feature.base.listEventHandler
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun PreferencesScreen(
    navigator: DestinationsNavigator,
    isPreview: Boolean = false,
    // The flag is handed to the view model as its creation parameter
    model: PreferencesViewModel = koinViewModel(parameters = { parametersOf(isPreview) }),
    helper: ResourceHelper = koinInject(),
) {

    // tryEmit does not suspend, so the click callback can push events without launching a
    // coroutine.
    val events = listEventHandler(
        navigator = navigator,
        onEvent = { model.viewEvents.tryEmit(it) }
    )

    val uiState by model.uiState.collectAsState()
    // Typed copy used for the Failed and Loading checks below; the content block reads
    // uiState.data directly.
    val uiModel: UiModel<ToggleGroup> = uiState
    // Null unless the state is Failed. For example, a Failed state with a null message shows the
    // generic error-dialog title string instead.
    val failureMessage = (uiModel as? UiModel.Failed)?.let {
        it.message ?: helper.getString(R.string.common_error_dialog_title)
    }
    // Content draws only when data is non-null, so a Loading or Failed state without data leaves
    // the body empty while the scaffold shows the loading flag or error title.
    ComposeToolbarViewBase(
        toolbarTitle = { helper.getString(R.string.account_preferences_title) },
        destinationsNavigator = navigator,
        resourceHelper = helper,
        toolbar = TiendaScreenToolbar.Back,
        backgroundColor = TiendaTheme.semanticColors.a.a,
        toolbarColor = TiendaTheme.semanticColors.a.a,
        title = failureMessage,
        isLoading = uiModel is UiModel.Loading,
        onErrorRetry = { model.retry() },
        content = {
            uiState.data?.let { preferencesGroup ->
                ToggleGroup(
                    model = preferencesGroup,
                    modifier = Modifier.padding(SpacingScale.f),
                    onSelected = { item -> events(PreferencesViewModel.PreferenceChangedEvent(item.id)) },
                )
            }
        }
    )
}
