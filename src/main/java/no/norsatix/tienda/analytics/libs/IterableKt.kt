/*
 * Configures and starts the Iterable SDK, then keeps its signed-in email in step with the app's
 * current user. Push deeplinks are logged and passed to the app's deeplink handler. Auth tokens
 * are fetched on demand from the token use case. Initialization must finish before the email is
 * set, because the collection works through the initialized singleton.
 */
package no.norsatix.tienda.analytics.libs

import android.content.Context
import android.net.Uri
import com.iterable.iterableapi.AuthFailure
import com.iterable.iterableapi.IterableActionContext
import com.iterable.iterableapi.IterableApi
import com.iterable.iterableapi.IterableAuthHandler
import com.iterable.iterableapi.IterableConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import no.norsatix.tienda.core.deeplink.TiendaDeeplinkHandler
import no.norsatix.tienda.data.model.config.StoredUser
import no.norsatix.tienda.data.usecase.user.GetIterableTokenUseCase
import timber.log.Timber

suspend fun setUpIterable(
    context: Context,
    deeplinkHandler: TiendaDeeplinkHandler,
    getIterableTokenUseCase: GetIterableTokenUseCase,
    apiKey: String,
    userFlow: Flow<StoredUser?>,
) {
    val builder = IterableConfig.Builder()
    builder.setAllowedProtocols(arrayOf<String>())
    // Deep linking from push notification
    builder.setUrlHandler { uri: Uri, actionContext: IterableActionContext ->
        Timber.d(
            "Iterable push handle deeplink: %s\nSource: %s, type: %s, data: %s",
            uri,
            actionContext.source,
            actionContext.action.config.optString("type", null),
            actionContext.action.config.optString("data", null),
        )
        deeplinkHandler.receiveDeeplink(uri.toString())
        // Returning true reports the URL as handled by the app.
        true
    }
    builder.setAuthHandler(object : IterableAuthHandler {
        override fun onAuthFailure(authFailure: AuthFailure?) {
            Timber.e("onAuthFailure $authFailure")
        }

        override fun onAuthTokenRequested(): String {
            Timber.d("onAuthTokenRequested")
            // The SDK calls this whenever it needs a token, and the use case runs directly inside
            // that call.
            return getIterableTokenUseCase()
        }

        override fun onTokenRegistrationSuccessful(authToken: String?) {
            Timber.d("onTokenRegistrationSuccessful")
        }
    })
    val config = builder.build()

    IterableApi.initialize(context, apiKey, config)

    // collect suspends until userFlow completes, so this function does not return while the flow
    // is live. distinctUntilChanged skips repeated equal users, and a null user passes a null
    // email.
    userFlow.distinctUntilChanged().collect { user ->
        IterableApi.getInstance().setEmail(user?.email)
    }
}
