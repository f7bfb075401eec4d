/*
 * Requests a new session token using the API key and the current token, and returns it, or returns
 * null after logging any exception.
 */
package com.belretec.messenger.support

internal suspend fun IdentityVerifier.refreshSessionToken(): String? {
    return try {
        val currentToken = repository.getSessionToken()
        val newToken = repository.requestSessionToken(apiKey, currentToken)
        // The stored token is cleared only when a non-blank one existed and differs from the new
        // token.
        if (newToken != currentToken && currentToken != null && !currentToken.isBlank()) {
            repository.clearSessionToken()
            Logger.info("Session token was successfully refreshed")
        }
        newToken
    } catch (exception: Exception) {
        Logger.log(2, "Failed to refresh session token", null, exception)
        null
    }
}
