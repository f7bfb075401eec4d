/*
 * Holds one survey question together with the checked answer ids, an optional error message and
 * the sending progress.
 */
package no.norsatix.tienda.data.usecase.survey

import no.norsatix.tienda.api.model.survey.SurveyQuestionDto

internal data class SurveyState(
    val selectedIds: List<String> = emptyList(),
    val survey: SurveyQuestionDto,
    val error: String? = null,
    val progress: State = State.Available,
) {
    enum class State {
        Available, Send
    }
}
