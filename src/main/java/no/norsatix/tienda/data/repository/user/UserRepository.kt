/*
 * Wraps the user, push and referral endpoints, turning each NetworkResponse into a DataResult
 * through the companion's error mappers, and keeps the WebView cookie store in step with the
 * current session. Session cookies live in two host-keyed maps: updateCookies wipes the
 * CookieManager, refills the maps, then calls enableCookies, which writes both maps and the
 * tracking cookie back. The init block starts two collectors on the shared app event stream. One
 * keeps sign-up credentials in signUpState, and the other hands AppEvent instances to the event
 * handler.
 */
package no.norsatix.tienda.data.repository.user

import android.app.Application
import android.webkit.CookieManager
import timber.log.Timber
import no.norsatix.tienda.analytics.dispatcher.snow.SnowPlowContentForApiProvider
import no.norsatix.tienda.api.base.NetworkErrorResponse
import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.base.isSuccess
import no.norsatix.tienda.api.base.mapResultTo
import no.norsatix.tienda.api.endpoint.PushApi
import no.norsatix.tienda.api.endpoint.ReferralsApi
import no.norsatix.tienda.api.endpoint.UserApi
import no.norsatix.tienda.api.model.error.ErrorResponseDto
import no.norsatix.tienda.api.model.error.ErrorResponseWrapperDto
import no.norsatix.tienda.api.model.user.SessionResponseDto
import no.norsatix.tienda.api.model.user.TokenRequestDto
import no.norsatix.tienda.api.model.user.UserLoginRequestDto
import no.norsatix.tienda.api.model.user.UserPreferencesDto
import no.norsatix.tienda.api.util.RequestHelper
import no.norsatix.tienda.core.common.deleteLocalPushToken
import no.norsatix.tienda.core.helper.AppEventsHelper
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.FirebaseIdentifiers
import kotlinx.coroutines.flow.filterIsInstance
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.data.model.event.AuthenticationEvent
import no.norsatix.tienda.data.model.event.CartEvent
import no.norsatix.tienda.data.model.safeMapResultTo
import no.norsatix.tienda.data.model.user.UserLogin
import no.norsatix.tienda.data.repository.configuration.ConfigurationRepository
import no.norsatix.tienda.data.repository.user.exception.ReferralException
import no.norsatix.tienda.data.repository.user.keystore.KeystoreAction
import no.norsatix.tienda.data.repository.user.keystore.UserKeyStoreHelper
import no.norsatix.tienda.data.repository.util.ApplicationLifeCycleObserver
import no.norsatix.tienda.data.repository.util.BuildHelper
import no.norsatix.tienda.data.repository.util.ConsumableSharedFlow
import no.norsatix.tienda.developer.staging.StagingHelper
import no.norsatix.tienda.feature.referral.model.ReferralsDetails

internal class UserRepository(
    internal val application: Application,
    internal val userApi: UserApi,
    internal val pushApi: PushApi,
    private val referralsApi: ReferralsApi,
    private val userKeyStoreHelper: UserKeyStoreHelper,
    internal val appEventsHelper: AppEventsHelper,
    internal val stagingHelper: StagingHelper,
    internal val appLifeCycleObserver: ApplicationLifeCycleObserver,
    internal val configurationRepository: ConfigurationRepository,
    private val sharedPreferenceHelper: SharedPreferenceHelper,
    private val snowPlowContentForApiProvider: SnowPlowContentForApiProvider
) {

    /**
     * Called at the end of enableCookies, so the tracking cookie is written again after
     * updateCookies has cleared every cookie.
     */
    private fun addSnowPlowTrackingCookie() {
        CookieManager.getInstance().setCookie(
            sharedPreferenceHelper.fullHostAddress,
            snowPlowContentForApiProvider.getCookieForWebView(RequestHelper.getAppVersion())
        )
    }

    /**
     * Starts in the Consumed state. A guest sign-up stores the email and password, and a logout
     * consumes them again, so loginPrefill only reflects credentials from a sign-up that no logout
     * has followed.
     */
    internal val signUpState: ConsumableSharedFlow<UserLogin> =
        ConsumableSharedFlow(ConsumableSharedFlow.State.Consumed)
    val loginPrefill = signUpState.getState()

    /**
     * Both collectors run in the lifecycle observer's scope and read the same events stream
     * independently, so one event can reach both.
     */
    init {
        appLifeCycleObserver.launch {
            appEventsHelper.events.collect {
                when (it) {
                    is CartEvent.GuestUserSignedUp -> signUpState.receiveState(
                        UserLogin(it.email, it.password)
                    )

                    is AuthenticationEvent.Logout -> signUpState.consumeState()

                    else -> Unit
                }
            }
        }
        appLifeCycleObserver.launch {
            // Only events of type AppEvent reach the collector, which is given this repository.
            appEventsHelper.events.filterIsInstance<AppEvent<*>>().collect(AppEventCollector(this@UserRepository))
        }
    }

    /**
     * A new UserEventHandler is built for each event, so no handler state carries over between
     * events.
     */
    internal suspend fun handleAppEvent(event: AppEvent<*>) = UserEventHandler(event, this).handle()

    /**
     * Holds one cookie string per host address, written only by updateCookies. A new session
     * replaces the value for the same host, and nothing here removes entries.
     */
    private val cookies = mutableMapOf<String, String>()

    /**
     * Filled only when BuildHelper.isOktaAuthRequired is true, with the Okta token for the same
     * host as the session cookie.
     */
    private val stagingCookies = mutableMapOf<String, String>()

    internal fun clearKeystore() {
        userKeyStoreHelper.doKeyStoreAction(action = KeystoreAction.DELETE)
    }

    suspend fun getPreferences(isPreview: Boolean) =
        when {
            // Preview mode returns default preferences without calling the API.
            isPreview -> DataResult.Success(UserPreferencesDto())

            else ->
                userApi
                    .getPreferences()
                    .mapResultTo(::toPreferencesError) { DataResult.Success(it) }
        }

    suspend fun getReferralsDetail() =
        referralsApi
            .getReferralsDetails()
            .mapResultTo(::toReferralsDetailError, ::toReferralsDetailResult)

    /**
     * On failure, toLoginError supplies a LoginException that carries the server's error details
     * when they can be read.
     */
    internal suspend fun login(loginEvent: AuthenticationEvent.Login): DataResult<SessionResponseDto> {
        val userLogin = UserLoginRequestDto(
            username = loginEvent.username,
            password = loginEvent.password
        )

        return userApi
            .login(userLogin)
            .mapResultTo(::toLoginError, ::toSessionResult)
    }

    /**
     * Each stored value is split on ';' and every piece is passed to setCookie under the same host
     * key. Session cookies go first, then staging cookies.
     */
    internal fun enableCookies() {
        CookieManager.getInstance().apply {
            acceptCookie()
            cookies.forEach { entry ->
                entry.value.split(";").forEach {
                    setCookie(entry.key, it)
                }
            }

            stagingCookies.forEach { entry ->
                entry.value.split(";").forEach {
                    setCookie(entry.key, it)
                }
            }
        }
        addSnowPlowTrackingCookie()
    }

    /**
     * The push token is deleted on the server and locally before the logout request is made. The
     * outcome of deletePushToken does not affect the result returned.
     */
    internal suspend fun logout(): DataResult<String> {
        pushApi.deletePushToken()
        deleteLocalPushToken()

        // A successful logout result is then passed through clearSessionCache. A failure stays the
        // empty error from toLogoutError.
        return userApi
            .logout()
            .mapResultTo(::toLogoutError, ::toLogoutResult)
            .safeMapResultTo { clearSessionCache(this, it) }
    }

    /**
     * removeAllCookies gets no callback, and flush then persists the cleared store. Platforms that
     * throw UnsupportedOperationException are only logged.
     */
    private fun removeCookies() {
        try {
            Timber.d("Clear cookies")
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
        } catch (e: UnsupportedOperationException) {
            Timber.d("Clearing cookies not supported")
        }
    }

    /**
     * For input "X" this returns "X;secure;samesite=lax;httponly;path=/;", which enableCookies
     * later splits on ';'.
     */
    private fun setCookieValue(value: String): String =
        "${value};secure;samesite=lax;httponly;path=/;"

    internal suspend fun sendRefreshToken(
        firebaseIdentifiers: FirebaseIdentifiers
    ): Boolean {
        // The request needs both a token and an instance id. If either is null or empty, the
        // method returns false before any network call.
        if (firebaseIdentifiers.refreshedToken.isNullOrEmpty()) {
            Timber.w("Failed to send push token: No token.")
            return false
        }

        if (firebaseIdentifiers.instanceId.isNullOrEmpty()) {
            Timber.w("Failed to send push token: No id.")
            return false
        }

        val tokenRequest = TokenRequestDto(
            id = firebaseIdentifiers.instanceId,
            token = firebaseIdentifiers.refreshedToken,
            type = "fcm"
        )

        // True only when the push API reports success. Error details are not kept.
        return pushApi
            .pushToken(tokenRequest)
            .isSuccess
    }

    /**
     * The caller waits on event.result. A failure completes it with false here, and a success is
     * handed to publishVerificationEmailResult to complete it.
     */
    internal suspend fun sendVerificationEmail(event: CartEvent.ResendEmailLink) {
        userApi
            .sendVerificationEmail()
            .mapResultTo(
                {
                    Timber.e(ResendEmailException())
                    event.result.complete(false)
                },
                { publishVerificationEmailResult(it, event, this) }
            )
    }

    /**
     * The order matters: the CookieManager is cleared first, the maps are updated, and
     * enableCookies then writes everything back. The store ends up holding only the current
     * session, staging and tracking cookies.
     */
    internal fun updateCookies(sessionId: String) {
        removeCookies()
        val cookieHeaderValue = setCookieValue(RequestHelper.createCookie(sessionId))
        val fullHostAddress = sharedPreferenceHelper.fullHostAddress
        cookies[fullHostAddress] = cookieHeaderValue

        // when okta auth is required, the okta token is also set as a cookie for the host
        if (BuildHelper.isOktaAuthRequired) {
            val oktaHeaderToken = RequestHelper.oktaToken
            stagingCookies[fullHostAddress] = oktaHeaderToken
        }

        enableCookies()
    }

    /**
     * The selected ids mark what the user allows, so each flag is inverted. For example,
     * selectedIds = {"exemptFromProductSampling"} gives exemptFromProductSubstitution = true and
     * exemptFromProductSampling = false.
     */
    suspend fun setPreferences(selectedIds: Set<String>): DataResult<UserPreferencesDto> {
        val userPreferenceDto =
            UserPreferencesDto(
                exemptFromProductSubstitution = !selectedIds.contains("exemptFromProductSubstitution"),
                exemptFromProductSampling = !selectedIds.contains("exemptFromProductSampling")
            )

        return userApi
            .setPreferences(userPreferenceDto)
            .mapResultTo(::toSetPreferencesError) { DataResult.Success(it) }
    }

    private companion object {

        fun toSetPreferencesError(
            failure: NetworkResponse.Failure<*>
        ): DataResult<UserPreferencesDto> {
            // The same exception is both logged and returned as the error cause.
            Timber.e(failure.toException(), "failed to set user preferences")
            return DataResult.Error(failure.toException())
        }

        fun toReferralsDetailError(
            failure: NetworkResponse.Failure<*>
        ): DataResult<ReferralsDetails> {
            // The raw error response is logged and kept inside a ReferralException for callers.
            Timber.e("Failed to get referrals Details: %s", failure.errorResponse)
            return DataResult.Error(ReferralException(failure.errorResponse))
        }

        fun toLoginError(
            failure: NetworkResponse.Failure<*>
        ): DataResult<SessionResponseDto> {
            // Server details are read only when the failure is an ApiError whose body is an
            // ErrorResponseWrapperDto with a non-null errorResponse. Every other case falls back
            // to an empty ErrorResponseDto.
            val errorData =
                (failure.errorResponse as? NetworkErrorResponse.ApiError<*>)
                    ?.let { it.body as? ErrorResponseWrapperDto }
                    ?.errorResponse
                    ?: ErrorResponseDto()

            return DataResult.Error(LoginException(errorData))
        }

        fun toLogoutError(failure: NetworkResponse.Failure<*>): DataResult<String> {
            Timber.e("Logout failure: %s", failure.errorResponse)
            // Callers get an error without an exception or message. The details are only in the
            // log line above.
            return DataResult.Error()
        }

        fun toPreferencesError(failure: NetworkResponse.Failure<*>): DataResult<UserPreferencesDto> {
            // Mirrors toSetPreferencesError for the read path, logging and returning the failure's
            // exception.
            Timber.e(failure.toException(), "failed to get user preferences")
            return DataResult.Error(failure.toException())
        }
    }
}
