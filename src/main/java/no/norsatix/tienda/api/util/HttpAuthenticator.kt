/*
 * Reacts to 401 responses by asking the app, through the shared event flow, to re-initialise its
 * session. It waits up to ten seconds, then either retries once with fresh authentication or gives
 * up and emits an event.
 */
package no.norsatix.tienda.api.util

import java.util.concurrent.TimeUnit

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull

import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.data.model.event.ConfigEvent
import no.norsatix.tienda.data.repository.util.BuildHelper

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

import timber.log.Timber

/**
 * Counts this response and each priorResponse before it, so a first 401 gives 1 and a 401 after
 * one retry gives 2.
 */
val Response.responseCount: Int
    get() = generateSequence(this) { it.priorResponse }.count()

class HttpAuthenticator(private val appEvents: MutableSharedFlow<Any>) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        // Abort if we have too many failed attempts
        Timber.d("Session unauthorized to start")
        // Blocks the OkHttp thread; if nothing completes the event's result in time, the timeout
        // yields null and the elvis turns it into false.
        val isAuthorized = runBlocking(EmptyCoroutineContext) {
            withTimeoutOrNull(TimeUnit.SECONDS.toMillis(10)) {
                val event: AppEvent<Boolean> = ConfigEvent.ReInit(false)
                appEvents.tryEmit(event)
                event.result.await()
            } ?: false
        }
        return if (isAuthorized.not() && BuildHelper.isOktaAuthTokenNeeded) {
            appEvents.tryEmit(ConfigEvent.OktaTokenNeeded())
            null
        } else if (isAuthorized && response.responseCount <= 1) {
            try {
                val requestWithAuth = RequestHelper.addAuthentication(response.request.newBuilder())
                requestWithAuth.build()
            } catch (ex: Exception) {
                Timber.e(ex)
                null
            }
        } else {
            appEvents.tryEmit(ConfigEvent.Http401())
            null
        }
    }
}
