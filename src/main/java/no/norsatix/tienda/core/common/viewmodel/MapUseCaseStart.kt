/*
 * Starts the view model's trace, as handleUseCase does when collection starts.
 */
package no.norsatix.tienda.core.common.viewmodel

suspend fun BaseViewModel<Any>.mapUseCaseStart() {
    startTrace()
}
