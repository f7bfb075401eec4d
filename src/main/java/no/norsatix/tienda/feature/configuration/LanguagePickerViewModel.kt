/*
 * View model for a language picker: it turns one use case's output stream into list state for the
 * screen and into a localized confirm button label, and it passes user events back to that use
 * case. The init block hands the use case to handleUseCase with a mapper from each DataResult to a
 * UiModel. Separately, confirmButton maps the same outputFlow. onEvent starts use case calls in
 * viewModelScope, and it unwraps navigation events that carry an in-app event by calling itself
 * again.
 */
package no.norsatix.tienda.feature.configuration

import no.norsatix.tienda.core.common.viewmodel.handleUseCase
import androidx.lifecycle.viewModelScope
import com.belretec.messenger.support.AssortmentEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.screen.TiendaScreenToolbar
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.GenericListUi
import no.norsatix.tienda.core.ui.model.Navigate
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.usecase.configuration.LanguagePickerUseCase
import no.norsatix.tienda.feature.configuration.model.LanguagePickerEvents
import no.norsatix.tienda.feature.configuration.model.ShowSwitcherUiModel

/**
 * Screen state is a GenericListUi, whose toolbar is derived from the use case's showUpButton flag.
 */
class LanguagePickerViewModel(
    private val languagePickerUseCase: LanguagePickerUseCase,
    val resourceHelper: ResourceHelper,
) : BaseViewModel<GenericListUi>() {

    /**
     * Emits one value for each use case output, read directly from outputFlow and not through the
     * screen state.
     */
    val confirmButton: Flow<String?> = languagePickerUseCase.outputFlow.map { dataResult ->
        if (dataResult is DataResult.Success<ShowSwitcherUiModel>) {
            // The button text is looked up in the locale carried by the successful
            // ShowSwitcherUiModel, not in the default resources.
            resourceHelper.getStringByLocale(
                id = R.string.language_select_button,
                locale = dataResult.data.locale,
            )
        } else {
            // Loading and error results give null, so collectors get no label until a successful
            // model arrives.
            null
        }
    }

    init {
        // Maps the use case output into the screen's list state
        handleUseCase(languagePickerUseCase) { result ->
            when (result) {
                is DataResult.Success -> result.data.let { data ->
                    UiModel.Success(
                        GenericListUi(
                            title = data.title,
                            listItems = data.items,
                            toolbar = if (data.showUpButton) TiendaScreenToolbar.Back else TiendaScreenToolbar.None,
                        )
                    )
                }
                is DataResult.Error -> UiModel.Failed(message = result.description)
                // Loading builds no new model; the result comes from the current state's loading
                // property.
                DataResult.Loading -> state.value.loading
            }
        }
    }

    override fun onEvent(event: AssortmentEvent) {
        // Events other than LanguagePickerEvents and Navigate fall through with no effect.
        when (event) {
            is LanguagePickerEvents -> viewModelScope.launch {
                // Each event's use case call runs in its own coroutine, and onEvent returns
                // without waiting for it.
                when (event) {
                    is LanguagePickerEvents.LanguageSelected -> languagePickerUseCase.languageSelected(
                        countryCode = event.country,
                        languageCode = event.code,
                    )

                    is LanguagePickerEvents.Confirm -> languagePickerUseCase.confirmationClicked()
                }
            }

            is Navigate -> if (event.navigation is Navigation.Action.Event) {
                // Navigate events that wrap an in-app event are unwrapped and fed back through
                // onEvent, so they reach the LanguagePickerEvents branch. The cast is needed because smart
                // casting does not apply to a property from another type. Other navigation kinds
                // are ignored here.
                onEvent((event.navigation as Navigation.Action.Event).event)
            }
        }
    }
}
