/*
 * Keeps the app's configuration (session id, stored user and remote config) as a data source that
 * first reads a locally encrypted copy and then refreshes it from the network. The local init flow
 * decrypts a stored ApplicationConfig from the keystore. The cloud flow then obtains a session,
 * from a migration token or a session request, and fetches configuration for a locale.
 * onDataChanged serializes and encrypts each new value back into the keystore. Custom changes run
 * the cloud flow once through updateConfiguration and report success through their completion.
 * Country and language are mirrored into the userCountry and userLanguage flows and into storage.
 */
package no.norsatix.tienda.data.repository.configuration

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.builtins.nullable
import no.norsatix.tienda.api.base.NetworkErrorResponse
import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.base.mapResultTo
import no.norsatix.tienda.api.endpoint.ConfigurationApi
import no.norsatix.tienda.api.model.configuration.ConfigurationResultDto
import no.norsatix.tienda.api.model.configuration.ConvertMathemSessionRequestDto
import no.norsatix.tienda.api.model.configuration.SitesDto
import no.norsatix.tienda.api.model.error.ErrorResponseDto
import no.norsatix.tienda.api.model.error.ErrorResponseWrapperDto
import no.norsatix.tienda.api.model.user.SessionResponseDto
import no.norsatix.tienda.api.util.RequestHelper
import no.norsatix.tienda.app.navigation.Serialization
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.config.ApplicationConfig
import no.norsatix.tienda.data.model.config.Config
import no.norsatix.tienda.data.model.config.toStoredUser
import no.norsatix.tienda.data.model.event.ConfigEvent
import no.norsatix.tienda.data.repository.base.datasource.BasicDataSource
import no.norsatix.tienda.data.repository.base.datasource.DataSourceChange
import no.norsatix.tienda.data.repository.user.keystore.KeystoreAction
import no.norsatix.tienda.data.repository.user.keystore.UserKeyStoreHelper
import no.norsatix.tienda.data.repository.user.migratesession.MigrateSessionHelper
import no.norsatix.tienda.data.repository.util.ApplicationLifeCycleObserver
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import timber.log.Timber
import java.util.Locale

class ConfigurationDataSource(
    val storage: ConfigurationStorage,
    private val userKeyStoreHelper: UserKeyStoreHelper,
    private val migrateSessionHelper: MigrateSessionHelper,
    appLifeCycleObserver: ApplicationLifeCycleObserver
) :
    BasicDataSource<Config?>(true, appLifeCycleObserver),
    KoinComponent {
    /**
     * Null until the first initializeWithSession call; its talkback flag is sent with every
     * session request.
     */
    private var session: ConfigEvent.SessionStarted? = null

    /**
     * Starts from the stored country, or empty when none is stored; saveCountryAndLanguage keeps
     * it in step with storage.
     */
    val userCountry = MutableStateFlow(storage.country ?: "")

    val userLanguage = MutableStateFlow(storage.language ?: "")

    private fun cloudFlow(
        localData: Config?,
        locale: Locale = storage.locale,
        byUser: Boolean = false,
    ) = flow {
        // showInitial is true when there is no local data, a user is stored, or showSplashScreen
        // is not true. It picks the API instance and decides whether the stored sessionId is
        // resent. For example, local data with showSplashScreen true and no user gives
        // getSession(null), which asks for a fresh session.
        var appConfig = localData?.applicationConfig ?: ApplicationConfig()
        val showInitial =
            localData == null || appConfig.user != null || appConfig.config?.showSplashScreen != true

        val api = get<ConfigurationApi> { parametersOf(showInitial) }
        // getSession is called only when there is no migration token. A successful conversion
        // replaces the stored user and clears the token, while a failed one keeps the token for
        // the next run.
        val migrateSessionToken = migrateSessionHelper.migrateToken()
        // a migrated session response is used in place of a fresh session request
        val sessionResponse = migrateSessionToken
            ?.let { api.convertMathemSession(ConvertMathemSessionRequestDto(it)) }
            ?.also { response ->
                response.mapResultTo({ }) { migrated ->
                    appConfig = appConfig.copy(
                        user = migrated.user?.toStoredUser()
                    )
                    migrateSessionHelper.clearToken()
                }
            }
            ?: api.getSession(if (showInitial) appConfig.sessionId else null)

        val sessionResult = sessionResponse.mapResultTo({
            Timber.e("Failed to get session: %s", it.errorResponse)
            DataResult.Error(
                SessionException(getErrorResponse(it))
            )
        }) {
            DataResult.Success(it)
        }

        // The flow keeps going after this emission, so a caller that takes only first(), such as
        // updateConfiguration, sees Failed even if the configuration call later succeeds.
        if (sessionResult is DataResult.Error) {
            emit(Config.Failed(appConfig))
        }

        val sessionData = (sessionResult as? DataResult.Success<SessionResponseDto>)?.data
        // If the session call failed, the previously stored session id is reused.
        val sessionId = sessionData?.sessionId ?: appConfig.sessionId

        // The user always comes from the session response, so a failed session call leaves the
        // stored user null.
        appConfig = appConfig.copy(
            sessionId = sessionId,
            user = sessionData?.user?.toStoredUser()
        )

        // Without any session id the configuration endpoint cannot be called.
        if (sessionId.isNullOrBlank()) {
            emit(Config.Failed(appConfig))
            return@flow
        }

        // The locale goes as a language tag, for example "nb-NO".
        val configResult =
            api.configuration(
                RequestHelper.createSessionIdVariable(sessionId.toCharArray()),
                locale.toLanguageTag()
            )
                .mapResultTo({
                    Timber.e("Failed to get configuration: %s", it.errorResponse)
                    DataResult.Error(
                        ConfigurationException(getErrorResponse(it))
                    )
                }) {
                    DataResult.Success(it)
                }

        // Loading is treated like an error. On success, the suggested country and language are
        // stored before the config is emitted.
        when (configResult) {
            is DataResult.Error, DataResult.Loading -> emit(Config.Failed(appConfig))
            is DataResult.Success -> {
                configResult.data.saveCountyLanguage(
                    forced = byUser,
                    countryCode = locale.country,
                    languageCode = locale.language,
                )
                emit(Config.Success(appConfig.copy(config = configResult.data)))
            }
        }
    }

    /**
     * Only an ApiError carries a parsed body; every other failure maps to an empty
     * ErrorResponseDto.
     */
    private fun getErrorResponse(errorResponseDto: NetworkResponse.Failure<ErrorResponseWrapperDto>): ErrorResponseDto =
        (errorResponseDto.errorResponse as? NetworkErrorResponse.ApiError<ErrorResponseWrapperDto>)?.body?.errorResponse
            ?: ErrorResponseDto()

    /**
     * Norway forces "nb" and Finland forces "fi"; other countries keep the lowercased language.
     * For example, ("NO", "en") logs an anomaly and returns "nb". Both branches return the same
     * value, and the branch only decides whether to log.
     */
    private fun getLanguageCorrection(countryCode: String, languageCode: String): String {
        val correctCode = when (countryCode.lowercase()) {
            "no" -> "nb"
            "fi" -> "fi"
            else -> languageCode.lowercase()
        }
        return if (languageCode.lowercase() != correctCode) {
            Timber.e(SuggestedLanguageAnomalyException(countryCode, languageCode))
            correctCode
        } else {
            correctCode
        }
    }

    /**
     * A null sessionId sends no id, so the server starts a new session. The talkback flag defaults
     * to false before initializeWithSession.
     */
    private suspend fun ConfigurationApi.getSession(sessionId: String?) =
        sessionStarted(
            sessionId?.let { RequestHelper.createSessionIdVariable(it.toCharArray()) },
            hashMapOf(
                "is_talkback_running  " to (session?.isTalkBackRunning ?: false)
            )
        )

    /**
     * A null config is encoded as a JSON null and still written. The value is returned unchanged.
     */
    override suspend fun onDataChanged(newData: Config?): Config? {
        userKeyStoreHelper.doKeyStoreAction(
            KeystoreAction.ENCRYPT,
            Serialization.instance().encodeToString(
                ApplicationConfig.serializer().nullable,
                newData?.applicationConfig
            )
        )
        return newData
    }

    /**
     * Uses the first experiment with a matching name. It returns false when config, experiments or
     * a match is missing.
     */
    fun getExperiment(name: String, config: Config? = localData.value): Boolean = config
        ?.applicationConfig
        ?.config
        ?.experiments
        ?.let { r -> r.firstOrNull { it.name == name }?.enabled }
        ?: false

    /**
     * Matches the stored locale's country case-insensitively and falls back to the first site. It
     * returns null only when there is no sites list.
     */
    fun getSelectedSite(config: Config? = localData.value): SitesDto? =
        config?.applicationConfig?.config?.sites?.let {
            it.firstOrNull { site -> site.country.lowercase() == storage.locale.country.lowercase() }
                ?: it.firstOrNull()
        }

    /**
     * Only the first call starts initialization; later calls just swap the session used by the
     * next session request.
     */
    fun initializeWithSession(session: ConfigEvent.SessionStarted) {
        if (this.session == null) {
            this.session = session
            startInitialization()
        } else {
            this.session = session
        }
    }

    /**
     * Emits Updating when the keystore holds nothing, so the cloud flow runs with no local data.
     */
    override fun getLocalInitFlow() = flow {
        emit(
            userKeyStoreHelper.doKeyStoreAction(KeystoreAction.DECRYPT)
                ?.let { Serialization.instance().decodeFromString(ApplicationConfig.serializer(), it) }
                ?.let { Config.Success(it) }
                ?: Config.Updating()
        )
    }

    override fun getCloudInitFlow(localData: Config?) = cloudFlow(localData)

    override suspend fun onCustomDataChange(
        oldData: Config?,
        change: DataSourceChange.Custom<Config?>
    ): Config? = when (change) {
        // changing language => get updated config for this country
        is ChangeLanguage -> updateConfiguration(
            oldData = oldData?.updateConfig {
                // in the case of a user changing the language the user should be updated as well
                copy(
                    user = change.user?.toStoredUser()
                        ?: user?.copy(country = change.countryCode)
                )
            },
            locale = storage.getLocaleOff(change.countryCode, change.languageCode),
            clearLanguage = !change.byUser,
            byUser = change.byUser,
        ).also {
            // The chosen codes are persisted only after a successful refresh, and the completion
            // receives the same success flag.
            val success = it !is Config.Failed
            if (success)
                saveCountryAndLanguage(
                    change.countryCode,
                    change.languageCode,
                    storage.isProductInfoTranslated()
                )
            change.completion.complete(success)
        }

        is ReInit -> {
            // Without a new session id, the refresh is skipped unless the current config reports
            // needsUpdate.
            if (change.newSessionId == null && oldData?.needsUpdate() != true) {
                oldData
            } else {
                // Keeps the old session id when no new one is given, and replaces the user with
                // change.user even if it is null.
                updateConfiguration(
                    oldData = Config.Success(
                        (oldData?.applicationConfig ?: ApplicationConfig()).copy(
                            sessionId = change.newSessionId ?: oldData?.applicationConfig?.sessionId,
                            user = change.user
                        )
                    ),
                    clearLanguage = change.clearLanguage
                ).also { change.completion.complete(it !is Config.Failed) }
            }
        }

        is UpdateUser -> oldData?.updateConfig {
            // Changes only the user; with no old data the result stays null.
            copy(user = change.storedUser)
        }

        else -> super.onCustomDataChange(oldData, change)
    }

    /**
     * Collects only the first emission of the cloud flow. Clearing first resets both flows and
     * storage to empty codes.
     */
    private suspend fun updateConfiguration(
        oldData: Config? = null,
        locale: Locale = storage.locale,
        clearLanguage: Boolean,
        byUser: Boolean = false,
    ): Config {
        if (clearLanguage)
            saveCountryAndLanguage()

        return cloudFlow(oldData, locale, byUser).first()
    }

    /**
     * The empty defaults act as a reset.
     */
    private fun saveCountryAndLanguage(
        countryCode: String = "",
        languageCode: String = "",
        isProductInfoTranslated: Boolean = true
    ) {
        // The flows update before storage, so collectors of userCountry and userLanguage see the
        // new codes first.
        userCountry.value = countryCode
        userLanguage.value = languageCode
        storage.saveCountryAndLanguage(countryCode, languageCode, isProductInfoTranslated)
    }

    /**
     * Acts only when the response carries a suggestion and the locale is not yet configured, or
     * when forced.
     */
    private fun ConfigurationResultDto?.saveCountyLanguage(
        forced: Boolean,
        countryCode: String?,
        languageCode: String?,
    ) {
        this?.let { config ->
            config.suggested?.let {
                if (!storage.isLanguageAndCountryConfigured() || forced) {
                    // A forced change keeps the locale's codes, falling back to the suggestion;
                    // otherwise the suggested country and a corrected language are used.
                    val cCode = when {
                        forced -> countryCode ?: it.country
                        else -> it.country
                    }
                    val lCode = when {
                        forced -> languageCode ?: it.language
                        else -> getLanguageCorrection(cCode, it.language)
                    }
                    // Product info counts as translated unless the site's entry for this language
                    // says false. The first() call throws if no site has country cCode.
                    saveCountryAndLanguage(
                        countryCode = cCode,
                        languageCode = lCode,
                        isProductInfoTranslated = config.sites.first { site -> site.country.lowercase() == cCode.lowercase() }.newLanguages?.get(lCode)?.isProductInfoTranslated != false
                    )
                }
            }
        }
    }
}
