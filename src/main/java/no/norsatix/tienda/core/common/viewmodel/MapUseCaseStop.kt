package no.norsatix.tienda.core.common.viewmodel

import no.norsatix.tienda.core.ui.model.UiModel

// Stops the trace once a state other than loading arrives
suspend fun BaseViewModel<Any>.mapUseCaseStop(value: Any?) {
    if (value !is UiModel.Loading<*>) {
        stopTrace()
    }
}
