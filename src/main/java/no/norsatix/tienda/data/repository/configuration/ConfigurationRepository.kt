/*
 * Holds the app's configuration state and keeps it in step with the stored config. Four coroutines
 * started in init on the lifecycle observer do this: one maps the data source's config into
 * states, one hands each AppEvent to ConfigurationEventCollector, one forwards push tokens, and
 * one reacts to language changes. The mutable flows and the task map are internal, so code in this
 * module, such as the collectors built with this repository, can reach them. Callers read only the
 * read-only views. Re-init and language changes go through modifyAndWaitForData on the data
 * source. initializeStates then republishes the login state, the sites and the remote flags from
 * whatever config is current.
 */
package no.norsatix.tienda.data.repository.configuration

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import no.norsatix.tienda.api.model.configuration.SuggestedDto
import no.norsatix.tienda.core.helper.AppEventsHelper
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.FirebaseIdentifiers
import no.norsatix.tienda.data.model.TiendaException
import no.norsatix.tienda.data.model.config.AppStart
import no.norsatix.tienda.data.model.config.ApplicationConfig
import no.norsatix.tienda.data.model.config.ConfigurationState
import no.norsatix.tienda.data.model.config.StoredUser
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.data.repository.base.datasource.modifyAndWaitForData
import no.norsatix.tienda.data.repository.base.feature.FeatureManager
import no.norsatix.tienda.data.repository.base.feature.model.FeatureIdentifier
import no.norsatix.tienda.data.repository.configuration.model.ConfigSite
import no.norsatix.tienda.data.repository.user.LoginState
import no.norsatix.tienda.data.repository.user.SharedPreferenceHelper
import no.norsatix.tienda.data.repository.util.ApplicationLifeCycleObserver
import java.util.Locale

/**
 * The app's configuration: session, server configuration, the signed-in user, the selected country
 * and language, and the app start state. The stored config lives in [dataSource]; the collectors
 * and flows beside this file (ConfigurationStateMapFlow, ConfigurationEventCollector,
 * IdentifiersCollector, LanguageChangeCollector, ApplicationConfigFlow, the Snowplow flows) are
 * wired up here.
 *
 * Several values are read both as properties and through get-functions by their callers; both
 * forms return the same object.
 */
class ConfigurationRepository(
    private val sharedPreferenceHelper: SharedPreferenceHelper,
    internal val appLifeCycleObserver: ApplicationLifeCycleObserver,
    internal val dataSource: ConfigurationDataSource,
    internal val appEventsHelper: AppEventsHelper,
    private val featureManager: FeatureManager,
) {
    /**
     * Starts as Initializing. initializeStates replaces it with UserLoggedIn for a stored user, or
     * with NotLoggedIn.
     */
    internal val _userState = MutableStateFlow<LoginState>(LoginState.Initializing)

    /**
     * The property getter would compile to getUserState and clash with the function below, hence
     * the JvmName. The same reason applies to the other JvmName annotations here.
     */
    @get:JvmName("userStateFlow")
    val userState: StateFlow<LoginState>
        get() = _userState

    fun getUserState(): StateFlow<LoginState> = _userState

    /**
     * Null until the first config has been mapped to a state.
     */
    internal val configurationState = MutableStateFlow<ConfigurationState?>(null)

    /**
     * Hands out the mutable flow typed as a plain Flow. It emits null before the first config has
     * been mapped.
     */
    fun getConfigState(): Flow<ConfigurationState?> = configurationState

    /**
     * The annotation targets the getter, which would otherwise clash with getAvailableLanguages()
     * on the JVM.
     */
    @get:JvmName("availableLanguagesFlow")
    internal val availableLanguages = MutableStateFlow<List<ConfigSite>>(emptyList())

    fun getAvailableLanguages(): StateFlow<List<ConfigSite>> = availableLanguages

    /**
     * Refreshed push tokens, sent to the backend by IdentifiersCollector.
     */
    internal val pushToken = MutableSharedFlow<FirebaseIdentifiers>(extraBufferCapacity = 10)

    /**
     * Tasks run (combined) whenever the user's language changes; keyed so a task registered again
     * replaces the earlier one.
     */
    internal val tasksOnLanguageChange = LinkedHashMap<String, Flow<Boolean>>()

    /**
     * Null until a start state is set explicitly. filterNotNull keeps that null out of
     * appStartFlow, which starts at Loading instead.
     */
    internal val _appStartFlow = MutableStateFlow<AppStart?>(null)

    /**
     * Explicit start states (Okta login, a refused client) merged with the states derived from the
     * configuration; a refused client stays refused, whatever the configuration's state after it.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val appStartFlow: StateFlow<AppStart> = appLifeCycleObserver.stateIn(
        merge(
            _appStartFlow.filterNotNull(),
            flowOf(emptyList<Any>()).flatMapLatest { flatMapLatestBody(it) },
        ).map { if (_appStartFlow.value == AppStart.UnsupportedClient) AppStart.UnsupportedClient else it },
        SharingStarted.Eagerly,
        AppStart.Loading,
    )

    /**
     * Created once, at construction, from the data source's local data, so stateFlow,
     * getStateFlow() and applicationConfig all return this one instance.
     */
    @get:JvmName("stateFlowProperty")
    val stateFlow: Flow<ApplicationConfig> = ApplicationConfigFlow(dataSource.localData)

    fun getStateFlow(): Flow<ApplicationConfig> = stateFlow

    val applicationConfig: Flow<ApplicationConfig>
        get() = stateFlow

    /**
     * Read from the data source on every access, not cached. It is null while no config is stored.
     */
    @get:JvmName("stateProperty")
    val state: ApplicationConfig?
        get() = dataSource.localData.value?.applicationConfig

    fun getState(): ApplicationConfig? = state

    /**
     * Delegates to the data source on every read; the JvmName avoids a clash with
     * getUserCountry().
     */
    @get:JvmName("userCountryFlow")
    val userCountry: StateFlow<String>
        get() = dataSource.userCountry

    fun getUserCountry(): StateFlow<String> = dataSource.userCountry

    /**
     * Has no get-function twin, so it needs no JvmName. The LanguageChangeCollector launched in
     * init collects this flow.
     */
    val userLanguage: StateFlow<String>
        get() = dataSource.userLanguage

    /**
     * Read from the data source's storage on every access.
     */
    @get:JvmName("savedLocaleProperty")
    val savedLocale: Locale
        get() = dataSource.storage.locale

    fun getSavedLocale(): Locale = savedLocale

    /**
     * The country and language sent with every request; null until both are known.
     */
    val countryAndLanguage: SuggestedDto?
        get() = SuggestedDto(country = userCountry.value, language = userLanguage.value)
            .takeIf { it.country.isNotEmpty() && it.language.isNotEmpty() }

    /**
     * Both Snowplow flows are built once, at construction, from the same stored local data as
     * stateFlow.
     */
    val snowplowCollectorUri: Flow<String?> = SnowplowCollectorUriFlow(dataSource.localData)

    val snowPlowAppId: Flow<String?> = SnowplowAppIdFlow(dataSource.localData)

    /**
     * Read from shared preferences on every access; nothing here caches it.
     */
    val isNotificationPermissionShown: Boolean
        get() = sharedPreferenceHelper.isNotificationPermissionShown

    /**
     * Null when no site is selected or the selected site has no urls.
     */
    val customerSupportUrl: String?
        get() = dataSource.getSelectedSite()?.urls?.customerSupportUrl

    /**
     * Returns an empty string, never null, when no site is selected or the site has no contact
     * email.
     */
    fun getContactEmail(): String = dataSource.getSelectedSite()?.contactEmail.orEmpty()

    /**
     * Plain concatenation with no separator added, so the caller's path must fit the host string
     * exactly as it is.
     */
    fun getWebViewUrl(path: String): String = "${sharedPreferenceHelper.fullHostAddress}$path"

    fun isFeatureEnabled(feature: FeatureIdentifier): Boolean = featureManager.isFeatureEnabled(feature, false)

    /**
     * False when there is no config, no user or no flag; only an explicit true allows ads.
     */
    fun isAdsAllowed(): Boolean = state?.user?.isUserAdsAllowed == true

    /**
     * Registers a task to run after each language change; the task gets this repository.
     */
    fun addTaskForLanguageChange(key: String, task: (ConfigurationRepository) -> Flow<Boolean>) {
        // The task is called once, right here, and only the Flow it returns is stored. In a
        // LinkedHashMap, re-registering a key replaces the flow but keeps the key's original place
        // in the iteration order.
        tasksOnLanguageChange[key] = task(this)
    }

    /**
     * Runs during construction, so the collectors start as soon as the repository exists. Each
     * collect suspends for as long as its flow lives, so each one needs its own launch; otherwise
     * one collect would block the ones after it.
     */
    init {
        appLifeCycleObserver.launch {
            // ConfigurationStateMapFlow turns the config from getData_2 into states, and
            // ConfigurationStateCollector collects them; both receive this repository.
            ConfigurationStateMapFlow(dataSource.getData_2(), this@ConfigurationRepository)
                .collect(ConfigurationStateCollector(this@ConfigurationRepository))
        }
        appLifeCycleObserver.launch {
            // Only AppEvent instances pass; any other object on the shared events stream is
            // dropped here.
            appEventsHelper.events.filterIsInstance<AppEvent<*>>()
                .collect(ConfigurationEventCollector(this@ConfigurationRepository))
        }
        appLifeCycleObserver.launch {
            // pushToken has no replay, so a token emitted before this collector subscribes is
            // lost. After that, up to ten tokens are buffered while the collector is busy.
            pushToken.collect(IdentifiersCollector(this@ConfigurationRepository))
        }
        appLifeCycleObserver.launch {
            // userLanguage is a StateFlow, so the collector first receives the current language
            // and then each distinct change.
            userLanguage.collect(LanguageChangeCollector(this@ConfigurationRepository))
        }
    }

    /**
     * Publishes what the current config says: the login state, the available sites and the
     * remote experiments and feature flags of the selected site.
     */
    internal suspend fun initializeStates() {
        // Reads the snapshot once, so every step below works on the same config.
        val config = dataSource.localData.value
        val user = config?.applicationConfig?.user
        // A missing config counts as not logged in, the same as a config without a user.
        _userState.value = if (user != null) LoginState.UserLoggedIn(user) else LoginState.NotLoggedIn
        // Skipped entirely when no config is stored, so availableLanguages keeps its previous
        // value.
        config?.let { AvailableSitesUpdater(this)(it) }
        // Turns the experiments into a name-to-enabled map; if a name repeats, associate keeps the
        // last entry.
        config?.applicationConfig?.config?.experiments?.let { experiments ->
            featureManager.setRemoteExperiments(experiments.associate { it.name to it.enabled })
        }
        // getSelectedSite receives the same snapshot, so the flags match the config read above.
        dataSource.getSelectedSite(config)?.features?.let { featureManager.setRemoteFlags(it) }
    }

    /**
     * Fetches session and configuration again; true when the new config did not fail.
     */
    internal suspend fun reInitConfiguration(
        clearStorage: Boolean,
        newSessionId: String? = null,
        user: StoredUser? = null,
    ): Boolean = modifyAndWaitForData(ReInit(clearStorage, newSessionId, user), dataSource)

    /**
     * After a re-init the states follow the new config.
     */
    internal suspend fun afterReInit(clearStorage: Boolean) {
        initializeStates()
    }

    /**
     * Asks the data source for the configuration of the given country and language.
     */
    internal suspend fun saveLanguage(countryCode: String, languageCode: String, byUser: Boolean): DataResult<Boolean> =
        if (modifyAndWaitForData(ChangeLanguage(countryCode, languageCode, byUser = byUser), dataSource)) {
            DataResult.Success(true)
        } else {
            // The message puts language before country: for example, languageCode "en" and
            // countryCode "GB" give "en-GB".
            DataResult.Error(TiendaException("Changing language to $languageCode-$countryCode failed"))
        }
}
