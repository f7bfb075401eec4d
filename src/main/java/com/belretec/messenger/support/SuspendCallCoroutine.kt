/*
 * Suspends while the view model's component sends an authentication request.
 */
package com.belretec.messenger.support

suspend fun SuspendCallCoroutine(viewModel: ComponentViewModel, value: String, integrationHash: String) {
    viewModel.component.sendAuthRequest(value, integrationHash)
}
