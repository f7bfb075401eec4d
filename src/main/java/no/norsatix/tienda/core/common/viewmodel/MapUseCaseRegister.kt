/*
 * Passes the use case to the supplied register function, suspending until it returns.
 */
package no.norsatix.tienda.core.common.viewmodel

import no.norsatix.tienda.data.usecase.base.BaseUseCase

suspend fun BaseViewModel<Any>.mapUseCaseRegister(register: suspend (BaseUseCase<Any>) -> Unit, buc: BaseUseCase<Any>) {
    register(buc)
}
