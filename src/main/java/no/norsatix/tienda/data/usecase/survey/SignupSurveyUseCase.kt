/*
 * Adds survey actions to the base use case that publishes UI list items: toggling a checkbox,
 * dismissing, and sending, which returns a Boolean.
 */
package no.norsatix.tienda.data.usecase.survey

import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.ui.cell.compose.ToggleGroup
import no.norsatix.tienda.data.usecase.base.BaseUseCase

interface SignupSurveyUseCase : BaseUseCase<List<GenericListItem>> {
    fun dismissSurvey()
    suspend fun sendSurvey(): Boolean
    suspend fun selectionChanged(item: ToggleGroup.Item)
}
