/*
 * Drives the signup survey list screen. On creation it hands the use case to handleUseCase with a
 * mapper that turns every DataResult into a list of rows wrapped in UiModel.Success, so errors and
 * loading appear as rows rather than as separate screen states. Toggle clicks go to the use case's
 * selection handling, and a send-feedback navigation event submits the survey. Closing the screen
 * dismisses the survey and pops back.
 */
package no.norsatix.tienda.feature.survey.signup

import no.norsatix.tienda.core.common.viewmodel.handleUseCase
import androidx.lifecycle.viewModelScope
import com.belretec.messenger.support.UiEvent
import kotlinx.coroutines.launch
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.ToggleGroup
import no.norsatix.tienda.core.ui.model.ErrorListItem
import no.norsatix.tienda.core.ui.model.ItemClicked
import no.norsatix.tienda.core.ui.model.Navigate
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.data.usecase.survey.SendSurveyFeedback
import no.norsatix.tienda.data.usecase.survey.SignupSurveyUseCase

class SignupSurveyViewModel(
    private val useCase: SignupSurveyUseCase,
    private val resourceHelper: ResourceHelper,
) : BaseViewModel<List<GenericListItem>>() {

    init {
        handleUseCase(useCase) { result ->
            UiModel.Success(when (result) {
                is DataResult.Error -> {
                    // An error replaces the list with one ErrorListItem built from the retry
                    // string and the result's description.
                    listOf(
                        ErrorListItem(
                            resourceHelper.getString(R.string.accessibility_retry),
                            result.description,
                        ),
                    )
                }

                // While loading, the list is replaced by a single load-more placeholder row.
                DataResult.Loading -> listOf(BlockItemUi.ListLoadMoreUi())
                is DataResult.Success -> result.data
            })
        }
    }

    override fun onEvent(event: UiEvent) {
        when (event) {
            is Navigate -> {
                val navigation = event.navigation
                // Only an Event action that carries SendSurveyFeedback starts a submission; every
                // other Navigate event is ignored.
                if (navigation is Navigation.Action.Event && navigation.event is SendSurveyFeedback) {
                    viewModelScope.launch {
                        // Loading is shown before the suspending send. If sendSurvey returns
                        // false, no pop-back is emitted and the screen stays open.
                        showLoading()
                        if (useCase.sendSurvey()) viewModelEvents.tryEmit(AppEvent.PopBack)
                    }
                }
            }

            is ItemClicked<*> -> {
                // Only toggle-group items are passed on; clicks on any other item type do nothing.
                if (event.item is ToggleGroup.Item) {
                    viewModelScope.launch {
                        useCase.selectionChanged(event.item as ToggleGroup.Item)
                    }
                }
            }

            else -> {
                /* No default action */
            }
        }
    }

    /**
     * This runs outside onEvent and does not depend on whether the survey was sent. The survey is
     * dismissed first, then pop-back is requested without waiting for any result.
     */
    fun onScreenClose() {
        useCase.dismissSurvey()
        viewModelEvents.tryEmit(AppEvent.PopBack)
    }

}
