// Stand-in for Iterable's IterableConfig (and its Builder), IterableUrlHandler, IterableAuthHandler,
// AuthFailure, IterableAction, IterableActionContext and IterableActionSource (the SDK is not served
// here): the configuration the app hands to IterableApi.initialize. The url handler gets the links
// IterableApi.handleAppLink opens; the auth handler is kept but never called, as there is no
// Iterable server to ask for a token.
package com.iterable.iterableapi

import android.net.Uri
import org.json.JSONObject

fun interface IterableUrlHandler {
    fun handleIterableURL(uri: Uri, actionContext: IterableActionContext): Boolean
}

interface IterableAuthHandler {
    fun onAuthTokenRequested(): String?

    fun onTokenRegistrationSuccessful(authToken: String?)

    fun onAuthFailure(authFailure: AuthFailure?)
}

/**
 * failureReason is a String here; the real AuthFailure holds an AuthFailureReason enum.
 */
class AuthFailure(
    val userKey: String?,
    val failedAuthToken: String?,
    val failedRequestTime: Long,
    val failureReason: String?,
)

enum class IterableActionSource { PUSH, APP_LINK, IN_APP, EMBEDDED }

/** An action; config holds its JSON ("type", "data"). */
class IterableAction(val config: JSONObject)

class IterableActionContext(val action: IterableAction, val source: IterableActionSource)

class IterableConfig private constructor(builder: Builder) {
    val urlHandler: IterableUrlHandler? = builder.urlHandler
    val authHandler: IterableAuthHandler? = builder.authHandler
    val allowedProtocols: Array<String> = builder.allowedProtocols

    class Builder {
        internal var urlHandler: IterableUrlHandler? = null
        internal var authHandler: IterableAuthHandler? = null
        internal var allowedProtocols: Array<String> = arrayOf()

        fun setUrlHandler(urlHandler: IterableUrlHandler) = apply { this.urlHandler = urlHandler }

        fun setAuthHandler(authHandler: IterableAuthHandler) = apply { this.authHandler = authHandler }

        fun setAllowedProtocols(allowedProtocols: Array<String>) = apply { this.allowedProtocols = allowedProtocols }

        fun build() = IterableConfig(this)
    }
}
