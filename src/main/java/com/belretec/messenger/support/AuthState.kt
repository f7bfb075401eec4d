/*
 * Models authentication as either a claimed name and email or a verified token.
 */
package com.belretec.messenger.support

sealed class AuthState {
    data class Claimed(
        val name: String,
        val email: String,
    ) : AuthState()

    data class Verified(
        val token: String,
    ) : AuthState()
}
