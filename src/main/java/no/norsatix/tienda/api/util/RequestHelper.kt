/*
 * Builds the authentication headers, user agent strings and domain checks used for the app's API
 * and web view requests. Its dependencies are resolved lazily from Koin on first use. The session
 * id is read from the configuration state, and if that has none it is decrypted from an
 * ApplicationConfig kept in the keystore. addAuthentication blocks the calling thread for up to
 * five seconds and throws a 401 HttpException when no id is found, while getWebViewHeaders simply
 * leaves the session headers out.
 */
package no.norsatix.tienda.api.util

import android.net.Uri
import android.os.Build
import android.util.Base64
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import no.norsatix.tienda.api.model.configuration.SuggestedDto
import no.norsatix.tienda.app.navigation.Serialization
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.data.model.config.ApplicationConfig
import no.norsatix.tienda.data.repository.base.feature.FeatureManager
import no.norsatix.tienda.data.repository.base.feature.model.FeatureIdentifier
import no.norsatix.tienda.data.repository.configuration.ConfigurationRepository
import no.norsatix.tienda.data.repository.configuration.Site
import no.norsatix.tienda.data.repository.user.SharedPreferenceHelper
import no.norsatix.tienda.data.repository.user.keystore.KeystoreAction
import no.norsatix.tienda.data.repository.user.keystore.UserKeyStoreHelper
import no.norsatix.tienda.developer.staging.StagingHelper
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import retrofit2.HttpException

object RequestHelper : KoinComponent {
    val config: ConfigurationRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    val resourceHelper: ResourceHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    val stagingHelper: StagingHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    val sharedPreferenceHelper: SharedPreferenceHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    private val featureManager: FeatureManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    private val userKeyStoreHelper: UserKeyStoreHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }

    val oktaToken: String
        get() = stagingHelper.getOktaToken()

    val isOktaTokenPresent: Boolean
        get() = stagingHelper.getOktaToken().isNotEmpty()

    /**
     * Decrypts the keystore payload, parses it as ApplicationConfig JSON and returns its
     * sessionId, or null when the decrypt action yields null.
     */
    internal fun addAuthenticationFromKeystore(): String? {
        return userKeyStoreHelper.doKeyStoreAction(KeystoreAction.DECRYPT)?.let {
            Serialization.instance().decodeFromString(ApplicationConfig.serializer(), it).sessionId
        }
    }

    enum class DeviceType {
        Phone,
        Tablet
    }

    /**
     * Never returns: it throws an HttpException around a 401 response built from the pending
     * request, so callers handle it the same way as a server rejection.
     */
    private fun authenticationFailure(builder: Request.Builder): Nothing {
        val body = "Missing session id".toResponseBody()
        throw HttpException(
            retrofit2.Response.error<Any>(
                body,
                Response.Builder().body(body)
                    .code(401)
                    .message("Missing session id")
                    .protocol(Protocol.HTTP_1_1)
                    .request(builder.build())
                    .build()
            )
        )
    }

    fun addAuthentication(builder: Request.Builder): Request.Builder {
        // Waits up to five seconds for a session id in the config state, then falls back to the keystore
        val sessionId = runBlocking { withTimeoutOrNull(5000) { config.getStateFlow().mapNotNull { it.sessionId }.first() } }
            ?: addAuthenticationFromKeystore()

        // A null here means both the timed wait and the keystore fallback found nothing, and since
        // the call throws, sessionId is non-null from here on.
        if (null == sessionId) authenticationFailure(builder)

        return builder.header("Cookie", createSessionIdVariable(sessionId.toCharArray()))
    }

    fun getWebViewHeaders(): Map<String, String> {
        // Reads the current state without waiting, unlike addAuthentication, so a missing session
        // only drops the session headers.
        val sessionId = config.getState()?.sessionId ?: addAuthenticationFromKeystore()
        return createSessionHeaders(sessionId?.toCharArray(), config.countryAndLanguage)
    }

    /**
     * Session headers are set only when there is an id, but X-DeviceLanguage is always set; for
     * example, id "abc" gives X-Set-Session "abc" and Cookie "sessionid=abc".
     */
    private fun createSessionHeaders(sessionId: CharArray?, config: SuggestedDto?): Map<String, String> =
        hashMapOf<String, String>().apply {
            sessionId?.let {
                this["X-Set-Session"] = it.concatToString()
                this["Cookie"] = createSessionIdVariable(sessionId)
            }
            config?.country?.let { this["X-Country"] = it }
            config?.language?.let { this["X-Language"] = it }
            this["X-DeviceLanguage"] = resourceHelper.deviceLanguage
        }

    /**
     * Uses the remote feature value when it is present and non-blank, and the fixed string
     * otherwise.
     */
    fun getAppVersion(): String =
        featureManager.getFeature(FeatureIdentifier.AppSetting.AppVersion)?.value?.asString()?.takeIf { it.isNotBlank() }
            ?: "5.17.0"

    /**
     * For example, version 5.17.0 on model X with SDK 34 as a Phone gives "/5.17.0/524
     * X/34/Phone".
     */
    private fun getAppVersion(deviceType: DeviceType) =
        "/${getAppVersion()}/524 ${Build.MODEL}/${Build.VERSION.SDK_INT}/$deviceType"

    /**
     * Appends the API user agent and a WebView marker to the web view's own user agent when one is
     * given.
     */
    fun getCustomWebUserAgent(originalUserAgent: String?, deviceType: DeviceType): String {
        val frameworkUa = getApiUserAgent(deviceType)
        return if (originalUserAgent != null) {
            "$originalUserAgent $frameworkUa WebView"
        } else {
            "$frameworkUa WebView"
        }
    }

    fun getApiUserAgent(deviceType: DeviceType) = "Tienda_Android${getAppVersion(deviceType)}"

    /**
     * For example, "abc" gives "sessionid=abc; X-Set-Session=abc".
     */
    fun createCookie(sessionId: String): String =
        String.format("%s%s; %s=%s", "$SESSION_ID=", sessionId, "X-Set-Session", sessionId)

    fun createSessionIdVariable(sessionId: CharArray): String =
        "$SESSION_ID=${sessionId.concatToString()}"

    /**
     * Builds the string from the decoded bytes using the platform default charset; malformed
     * Base64 input makes Base64.decode throw IllegalArgumentException.
     */
    fun decode(o: String): String {
        val bytes = Base64.decode(o, Base64.DEFAULT)
        return String(bytes)
    }

    fun getSite(): String {
        val site = sharedPreferenceHelper.site
        // This when is an expression with no else branch, so it must cover every Site subtype, and
        // adding a subtype stops it compiling until a branch is added.
        return when (site) {
            is Site.Prod -> "prod"
            is Site.Staging -> "staging"
            is Site.Develop -> "dev"
            is Site.Custom -> "local"
        }
    }

    fun isUrlWithinOurDomain(baseUrl: String, url: String): Boolean {
        val baseUri = Uri.parse(baseUrl)
        // Strip www. prefix from top domain
        val baseTopDomain = baseUri.host?.replace("^(www\\.)".toRegex(), "")
        // Match base domain with other possible subdomains
        val regex = "^(www\\.)?([^.]*\\.)?${baseTopDomain?.let { Regex.escape(it) }}$".toRegex()
        val subjectUri = Uri.parse(url)
        val isHttp = subjectUri.scheme == "http" || subjectUri.scheme == "https"
        val subjectHost = subjectUri.host
        // Accepts only http and https schemes; a URL without a host, such as a mailto link,
        // returns false.
        return subjectHost != null && regex.containsMatchIn(subjectHost) && isHttp
    }

    fun storeOktaToken(token: String) {
        stagingHelper.storeOktaToken(token)
    }

    /**
     * The cookie name used by both createCookie and createSessionIdVariable.
     */
    private const val SESSION_ID = "sessionid"
}
