/*
 * Rebuilds every outgoing OkHttp request with client identification, caching and optional locale
 * headers, may attach authentication, and turns some failures into app events. intercept first
 * builds the request through handleRequest. Only when sendSessionId is set does it then call
 * RequestHelper.addAuthentication on that builder. It then proceeds down the chain and passes the
 * response to handleErrorResponse, which emits events on appEventFlow but never alters or throws
 * on the response.
 */
package no.norsatix.tienda.api.util

import kotlinx.coroutines.flow.MutableSharedFlow
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLPeerUnverifiedException
import no.norsatix.tienda.analytics.dispatcher.snow.SnowPlowContentForApiProvider
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.data.model.event.ConfigEvent
import no.norsatix.tienda.data.repository.user.SharedPreferenceHelper
import no.norsatix.tienda.data.repository.util.BuildHelper
import retrofit2.HttpException

/**
 * sendSessionId turns the authentication step on or off, and sendCountryLanguage turns the locale
 * headers on or off.
 */
class HttpRequestInterceptor(
    private val deviceType: RequestHelper.DeviceType,
    private val appEventFlow: MutableSharedFlow<Any>,
    private val authenticator: HttpAuthenticator,
    private val sendSessionId: Boolean,
    private val sharedPreferenceHelper: SharedPreferenceHelper,
    private val sendCountryLanguage: Boolean,
    private val snowPlowContentForApiProvider: SnowPlowContentForApiProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request: Request = chain.request()

        var requestBuilder = handleRequest(request)
        if (sendSessionId) {
            try {
                RequestHelper.addAuthentication(requestBuilder)
            } catch (th: HttpException) {
                // Retry with a request from the authenticator, based on the failed raw response
                val response: Response? = th.response()?.raw()
                // Without a raw response the authenticator has nothing to work from, so the
                // failure surfaces as an IOException.
                if (response == null) {
                    throw IOException(th)
                }
                // The route may be null, since the chain may not have a connection yet.
                val newRequest = authenticator.authenticate(chain.connection()?.route(), response)

                if (newRequest != null) {
                    // The replacement request passes through handleRequest again to get the same
                    // headers, but addAuthentication is not run on it again.
                    requestBuilder = handleRequest(newRequest)
                } else {
                    throw IOException(th)
                }
            }
        }

        return try {
            // The method and body are copied from the chain's original request.
            requestBuilder.method(request.method, request.body)
            request = requestBuilder.build()
            val response = chain.proceed(request)
            // The response is returned whatever its code; this call only emits events.
            handleErrorResponse(response)
            response
        } catch (e: SSLPeerUnverifiedException) {
            // The upgrade event is emitted before rethrowing, so the caller still sees the SSL
            // failure.
            appEventFlow.tryEmit(AppEvent.NeedUpgrade())
            throw e
        }
    }

    private fun handleErrorResponse(response: Response) {
        if (!response.isSuccessful) {
            // For example, 403 emits NeedUpgrade, 406 emits ReInit(true), and 500 emits nothing.
            val appEvent = when (response.code) {
                403 -> AppEvent.NeedUpgrade()
                406 -> ConfigEvent.ReInit(true)
                else -> null
            }

            // tryEmit does not suspend and its result is ignored, so an event the flow cannot
            // accept is dropped.
            appEvent?.let(appEventFlow::tryEmit)
        }
    }

    private fun handleRequest(originalRequest: Request): Request.Builder {
        return originalRequest.newBuilder().apply {
            // Requests a cached response no older than 150 seconds.
            cacheControl(CacheControl.Builder().maxAge(150, TimeUnit.SECONDS).build())
            header("User-Agent", RequestHelper.getApiUserAgent(deviceType))
            header("X-Client-Token", RequestHelper.decode(sharedPreferenceHelper.clientToken))
            // A null or empty user or session id leaves that header out.
            snowPlowContentForApiProvider.userId()?.takeIf { it.isNotEmpty() }?.let {
                header("Client-User-Id", it)
            }
            snowPlowContentForApiProvider.sessionId()?.takeIf { it.isNotEmpty() }?.let {
                header("Client-Session-Id", it)
            }
            // The index is sent only when non-null, written as the string of its Int value.
            snowPlowContentForApiProvider.sessionIndex()?.toInt()?.let {
                header("Client-Session-Index", it.toString())
            }
            header("Client-Name", "tienda-android")
            header("Client-Version", RequestHelper.getAppVersion())
            header("Client-Build", "524")
            // The country and language headers are skipped when empty, while the device language
            // is always sent inside this branch.
            if (sendCountryLanguage) {
                RequestHelper.config.userCountry.value.takeIf(String::isNotEmpty)?.let {
                    header("X-Country", it)
                }
                RequestHelper.config.userLanguage.value.takeIf(String::isNotEmpty)?.let {
                    header("X-Language", it)
                }
                header("X-DeviceLanguage", RequestHelper.resourceHelper.deviceLanguage)
            }

            if (BuildHelper.isOktaAuthRequired) {
                // addHeader appends, unlike header() above, which replaces any value with the same
                // name.
                addHeader("Cookie", RequestHelper.oktaToken)
            }
        }
    }
}
