package no.norsatix.tienda.core.common.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.usecase.base.BaseUseCase

/**
 * Runs the use case in viewModelScope and puts each result its outputFlow emits, mapped by
 * transform, into the view model's state; the trace runs from the start of collection until the
 * first state that is not Loading. Without a transform a Success carries its data, an Error its
 * description, and Loading keeps the current data.
 */
@Suppress("UNCHECKED_CAST")
fun <M : Any, T> BaseViewModel<M>.handleUseCase(
    buc: BaseUseCase<T>,
    transform: (DataResult<T>) -> UiModel<M> = { result ->
        when (result) {
            is DataResult.Success -> UiModel.Success(result.data as M)
            is DataResult.Error -> UiModel.Failed(message = result.description)
            DataResult.Loading -> state.value.loading
        }
    },
) {
    viewModelScope.launch {
        buc.outputFlow
            .filterNotNull()
            .map { transform(it as DataResult<T>) }
            .onStart { startTrace() }
            .collect {
                if (it !is UiModel.Loading) {
                    stopTrace()
                }
                state.value = it
            }
    }
    // Registers the use case; its sources start emitting into outputFlow from here.
    viewModelScope.launch {
        buc.registerUseCase()
    }
}
