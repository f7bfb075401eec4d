/*
 * Keeps a signup survey's load, selection and submission state in one state flow and exposes it to
 * the UI as list items. registerUseCase must be collected first: it loads the survey once, reloads
 * it on every retry signal and clears the selections each time. selectionChanged toggles ids in
 * that state, sendSurvey checks and posts them, and dismissSurvey reports a dismissal in the
 * lifecycle observer's scope.
 */
package no.norsatix.tienda.data.usecase.survey

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart
import no.norsatix.tienda.R
import no.norsatix.tienda.api.changeValue
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.ToggleGroup
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.mapSuccess
import no.norsatix.tienda.data.repository.survey.SurveyRepository
import no.norsatix.tienda.data.repository.util.ApplicationLifeCycleObserver

class SignupSurveyUseCaseImpl(
    private val surveyId: Int,
    private val repository: SurveyRepository,
    private val resourceHelper: ResourceHelper,
    private val applicationLifeCycleObserver: ApplicationLifeCycleObserver
) : SignupSurveyUseCase {

    private val state = MutableStateFlow<DataResult<SurveyState>>(DataResult.Loading)

    /**
     * With no replay, a retry signal sent before registerUseCase starts collecting is lost; the
     * one-slot buffer lets one signal wait while a load is still running.
     */
    private val retry = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
    )

    override fun dismissSurvey() {
        // The id is read before launching, so the dismissal targets the survey shown at call time;
        // while loading or after an error nothing is sent.
        val surveyId = state.value.dataOrNull?.survey?.id

        applicationLifeCycleObserver.launch {
            surveyId?.let { repository.dismissSurvey(it) }
        }
    }

    override val outputFlow: Flow<DataResult<List<GenericListItem>>>
        get() = state
            .mapNotNull { result -> result.mapSuccess { it.mapToUi() } }

    override suspend fun registerUseCase() {
        // Load once on start, then again on every retry signal
        retry
            .onStart { emit(Unit) }
            .map { repository.getSurveyById(surveyId) }
            .collect { result ->
                state.value = result.mapSuccess {
                    SurveyState(
                        selectedIds = emptyList(),
                        survey = it
                    )
                }
            }
    }

    override suspend fun selectionChanged(item: ToggleGroup.Item) {
        state.changeValue { toggleSelection(item, it) }
    }

    override suspend fun sendSurvey(): Boolean {
        // A state flow's first() returns the current value at once, so sendSurvey returns false
        // immediately unless a survey has loaded.
        val ev = state.first()
            .dataOrNull
            ?: return false

        // An empty selection is not posted; an error message is stored in the state instead, so
        // the UI can show it.
        if (ev.selectedIds.isEmpty()) {
            state.value =
                DataResult.Success(
                    ev.copy(
                        error = resourceHelper.getString(R.string.basic_survey_error_empty_selection)
                    )
                )
            return false
        }

        val location = ev.survey!!

        val id = location.id
            ?: return false

        val result = repository.postSignupSurveyAnswers(
            id,
            location.surveyType,
            ev.selectedIds.map(String::toInt)
        )

        // On failure the selections are kept, and the error and the Send progress are recorded so
        // the user can resend.
        if (result is DataResult.Error) {
            state.value =
                DataResult.Success(
                    ev.copy(
                        error = result.description,
                        progress = SurveyState.State.Send
                    )
                )
            return false
        }

        return true
    }

    companion object {
        /**
         * Adds the item's id if it is missing and removes it if present, e.g. ["1","3"] toggled
         * with "3" gives ["1"], and clears any earlier error; results that are not a success are
         * returned unchanged.
         */
        private fun toggleSelection(
            item: ToggleGroup.Item,
            result: DataResult<SurveyState>
        ): DataResult<SurveyState> {
            val state = result.dataOrNull

            if (state != null) {
                val selected = state.selectedIds.toMutableList()
                if (selected.contains(item.id)) {
                    selected.remove(item.id)
                } else {
                    selected.add(item.id)
                }

                return DataResult.Success(
                    state.copy(
                        selectedIds = selected,
                        error = null
                    )
                )
            }
            return result
        }
    }
}
