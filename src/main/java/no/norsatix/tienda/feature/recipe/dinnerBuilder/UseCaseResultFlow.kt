/*
 * Adapts the use case's DataResult flow into a UiModel flow: each collect subscribes upstream and
 * routes every result through UseCaseResultCollector, which maps it and forwards it to the
 * caller's collector.
 */
package no.norsatix.tienda.feature.recipe.dinnerBuilder

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.feature.recipe.dinnerBuilder.model.DinnerBuilderUiModel
import no.norsatix.tienda.feature.recipe.dinnerBuilder.model.DinnerBuilderUseCaseModel

class UseCaseResultFlow(
    private val flow: Flow<DataResult<DinnerBuilderUseCaseModel>>,
    private val viewModel: DinnerBuilderViewModel
): Flow<UiModel<DinnerBuilderUiModel>> {

    override suspend fun collect(collector: FlowCollector<UiModel<DinnerBuilderUiModel>>) {
        flow.collect(UseCaseResultCollector(collector, viewModel))
    }
}
