/*
 * Converts each use case result into a UI model and passes it on to the wrapped collector, so the
 * view model's flow emits UiModel values rather than DataResult values.
 */
package no.norsatix.tienda.feature.recipe.dinnerBuilder

import kotlinx.coroutines.flow.FlowCollector

import no.norsatix.tienda.R
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.feature.recipe.dinnerBuilder.model.DinnerBuilderUiModel
import no.norsatix.tienda.feature.recipe.dinnerBuilder.model.DinnerBuilderUseCaseModel

class UseCaseResultCollector(
    private val collector: FlowCollector<UiModel<DinnerBuilderUiModel>>,
    private val viewModel: DinnerBuilderViewModel
): FlowCollector<DataResult<DinnerBuilderUseCaseModel>> {
    override suspend fun emit(value: DataResult<DinnerBuilderUseCaseModel>) {
        val output = when (value) {
                is DataResult.Success -> {
                    // Overlay loading is updated only on success; errors and loading leave the
                    // last value in place.
                    viewModel.overlayLoading.value = value.data.overlayLoading
                    UiModel.Success(value.data.map(viewModel.resourceHelper))
                }

                is DataResult.Error -> UiModel.Failed(
                    value.description ?: value.exception?.message ?: viewModel.resourceHelper.getString(
                        R.string.data_status_generic_fail
                    )
                )
                DataResult.Loading -> UiModel.Loading()
            }
        collector.emit(output)
    }
}
