package no.norsatix.tienda.core.common.viewmodel

import no.norsatix.tienda.data.usecase.base.BaseUseCase

suspend fun BaseViewModel<*>.handleUseCase(buc: BaseUseCase<*>) {
    // Registers the use case; the view model receiver is not used.
    buc.registerUseCase()
}
