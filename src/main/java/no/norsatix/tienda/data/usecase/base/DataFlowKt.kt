@file:JvmName("DataFlowKt")

package no.norsatix.tienda.data.usecase.base

import kotlinx.coroutines.flow.MutableStateFlow
import no.norsatix.tienda.core.ui.model.UiModel

// Switches the flow to the loading state of its current value and returns the previous value.
fun <T : Any> MutableStateFlow<UiModel<T>>.showLoading() = value.also {
    // Replaces the state with its loading form; the returned value is the state from before the
    // switch.
    value = it.loading
}
