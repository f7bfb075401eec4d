/*
 * Writes every UI model it receives straight into the view model's state, making it the last step
 * of the dinner builder's flow.
 */
package no.norsatix.tienda.feature.recipe.dinnerBuilder

import kotlinx.coroutines.flow.FlowCollector

import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.feature.recipe.dinnerBuilder.model.DinnerBuilderUiModel

class UiStateCollector(
    private val viewModel: DinnerBuilderViewModel
): FlowCollector<UiModel<DinnerBuilderUiModel>> {
    override suspend fun emit(value: UiModel<DinnerBuilderUiModel>) {
        viewModel.state.value = value
    }
}
