/*
 * Supplies a fixed one-question survey as a single successful list of UI items. Selection,
 * dismissal and registration do nothing, and sending always reports success.
 */
package no.norsatix.tienda.data.usecase.survey

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import no.norsatix.tienda.api.model.survey.SurveyAnswerDto
import no.norsatix.tienda.api.model.survey.SurveyQuestionDto
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.ui.cell.compose.ToggleGroup
import no.norsatix.tienda.data.model.DataResult

class MockSignupSurveyUseCase : SignupSurveyUseCase {
    /**
     * Each read of this getter builds a fresh state and a one-shot flow, so the emitted list never
     * shows selections: selectedIds stays empty and error stays null.
     */
    override val outputFlow: Flow<DataResult<List<GenericListItem>>>
        get() {
            val state = SurveyState(
                survey = SurveyQuestionDto(
                    id = -666,
                    text = "Where did you hear about Grocerly",
                    tip = "You can select multiple options longer text that requires multiline",
                    answers = listOf(
                        SurveyAnswerDto(text = "Social media longer text that requires multiline"),
                        SurveyAnswerDto(text = "News"),
                        SurveyAnswerDto(text = "Ads"),
                        SurveyAnswerDto(text = "Other"),
                    ),
                )
            )
            // The flow emits exactly once and then completes.
            return flowOf(DataResult.Success(state.mapToUi()))
        }

    override suspend fun registerUseCase() {
    }

    override fun dismissSurvey() {
    }

    override suspend fun selectionChanged(item: ToggleGroup.Item) {
    }

    /**
     * Reports success without sending anything.
     */
    override suspend fun sendSurvey(): Boolean {
        return true
    }
}
