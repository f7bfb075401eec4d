/*
 * Emits AuthRequestEvent on the shared requests flow first, then builds a Claimed auth state from
 * the given name and email and passes it to authComponent.sendIdentity.
 */
package com.belretec.messenger.support

class AuthSocketSender(
    private val socketComponent: SocketComponent,
    private val authComponent: AuthComponent
): AuthSender {

    val requests = sharedEventFlow<AuthRequestEvent>()

    suspend fun sendAuthRequest(userName: String, userEmail: String) {
        requests.emit(AuthRequestEvent)

        // Hand the claimed identity to the auth component
        AuthState.Claimed(
            name = userName,
            email = userEmail
        )
            .also { authComponent.sendIdentity(it) }
    }
}
