/*
 * Turns the configuration, user and cart repositories into state for the main screen: the
 * app-start state, the bottom-bar tabs, dark mode, the cart badge, the bonus snackbar text and
 * one-shot navigation commands. appEventFlow is a two-way event bus: the view model reacts to
 * restart, upgrade, navigate and pop-back events from it, and also posts splash-state, app-ready,
 * push and re-init events to it. Each AppStart from the configuration repository is mirrored into
 * _appStart. A Success first runs setUp, which sets the price locale and Firebase attributes and
 * registers tasks to redo both on a language change. Deeplinks are held back until the first
 * Success.
 */
package no.norsatix.tienda.app

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.belretec.messenger.support.UnsupportedClientScreenDestination
import com.belretec.messenger.support.CategoriesScreen
import com.belretec.messenger.support.CartTabScreen
import com.belretec.messenger.support.ForYouDestination
import com.belretec.messenger.support.HomeTabScreen
import com.belretec.messenger.support.ProfileTabScreen
import com.belretec.messenger.support.RecipeInspirationScreenDestination
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.setCustomKeys
import com.google.firebase.perf.FirebasePerformance
import timber.log.Timber

import no.norsatix.tienda.R
import no.norsatix.tienda.analytics.AnalyticsHelper
import no.norsatix.tienda.api.model.product.BonusInfo
import no.norsatix.tienda.analytics.events.AppLifecycleEvent
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.UserStatusListener
import no.norsatix.tienda.core.common.ui.util.darkmode.DarkModeHelper
import no.norsatix.tienda.core.common.ui.util.darkmode.DarkMode
import no.norsatix.tienda.core.common.ui.util.formatter.PriceFormatter
import no.norsatix.tienda.core.deeplink.DeepLinker
import no.norsatix.tienda.core.deeplink.TiendaDeeplinkHandler
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.data.model.config.AppStart
import no.norsatix.tienda.data.model.config.StoredUser
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.data.model.event.ConfigEvent
import no.norsatix.tienda.data.model.event.PushEvent
import no.norsatix.tienda.data.repository.base.feature.model.FeatureIdentifier
import no.norsatix.tienda.data.repository.cart.CartService
import no.norsatix.tienda.data.repository.configuration.ConfigurationRepository
import no.norsatix.tienda.data.repository.user.SharedPreferenceHelper
import no.norsatix.tienda.data.repository.user.UserRepository
import no.norsatix.tienda.data.repository.util.BuildHelper
import no.norsatix.tienda.feature.base.BottomBarDestination
import no.norsatix.tienda.data.mapper.toCartBadge

/**
 * All collectors are launched in init on viewModelScope, so they run for the view model's lifetime
 * and stop when it is cleared.
 */
class MainActivityViewModel internal constructor(
    applicationContext: Application,
    private val configurationRepository: ConfigurationRepository,
    private val tiendaDeeplinkHandler: TiendaDeeplinkHandler,
    private val analyticsHelper: AnalyticsHelper,
    userRepository: UserRepository,
    userStatusListener: UserStatusListener,
    private val appEventFlow: MutableSharedFlow<Any>,
    private val deepLinker: DeepLinker,
    cartService: CartService,
    private val resourceHelper: ResourceHelper,
    darkModeHelper: DarkModeHelper,
    private val sharedPreferenceHelper: SharedPreferenceHelper,

    ) : AndroidViewModel(applicationContext) {

    val darkMode: StateFlow<DarkMode> = darkModeHelper.darkMode

    /**
     * With replay 0, late subscribers never see old pops. The extra buffer of 10 lets tryEmit
     * queue up to 10 pops for slow collectors without suspending. Beyond that, tryEmit returns
     * false and the pop is lost, as it also is when nobody is collecting.
     */
    val popBack = MutableSharedFlow<Unit>(replay = 0, extraBufferCapacity = 10)

    val restartApp = MutableSharedFlow<Boolean>(replay = 0, extraBufferCapacity = 1)

    /**
     * Replay 1 matters because bottomBar subscribes only after app start, and combine emits
     * nothing until both sides have a value. Without the replayed badge, the bar would wait for
     * the next cart change.
     */
    private val cartStateBadge = MutableSharedFlow<Badge.CartBadge>(replay = 1, extraBufferCapacity = 10)

    /**
     * Null is emitted when the current cart, its bonus info or its banner is missing, and this
     * happens on every cart update.
     */
    val bonusSnackBarText = MutableSharedFlow<String?>(replay = 0, extraBufferCapacity = 10)

    /**
     * Shared eagerly with replay 1, so the flatMapLatest in bottomBar gets the current user as
     * soon as it switches to this flow. A logged-out state maps to null.
     */
    private val userStateFlow: SharedFlow<StoredUser?> = configurationRepository.userState
        .map { it.loggedInUser }
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    /**
     * The buffered channel queues commands until the screen collects them. Each command is
     * delivered to exactly one collector, which is unlike the shared flows above.
     */
    private val _navigationChannel =
        Channel<Navigation>(Channel.BUFFERED)

    /**
     * Replay 1 lets bottomBar, the stateIn below and retry's replayCache check all see the latest
     * start state.
     */
    private val _appStart = MutableSharedFlow<AppStart>(replay = 1, extraBufferCapacity = 1)
    val appStart = _appStart.stateIn(viewModelScope, SharingStarted.Eagerly, AppStart.Loading)

    /**
     * Recomputed on each read. BuildHelper.isMathem picks which string resource is used, and the
     * flavor is passed as its format argument.
     */
    private val segmentedForYouTabName
        get() = if (BuildHelper.isMathem) {
            resourceHelper.getString(R.string.common_label_for_you_sv, BuildHelper.flavor)
        } else {
            resourceHelper.getString(R.string.common_label_for_you_no, BuildHelper.flavor)
        }

    /**
     * Read inside the combine lambda, so a change to the experiment flag only shows up on the next
     * user or cart emission.
     */
    private val showFavoritesTab get() = configurationRepository.isFeatureEnabled(FeatureIdentifier.Experiment.ForYouTab)

    // The bar is only built once the app has started successfully and the splash is gone
    val bottomBar: Flow<List<BottomBarDestination>> = _appStart
        .filter { it is AppStart.Success && !it.keepSplash }
        .flatMapLatest { userStateFlow }
        .combine(cartStateBadge) { user, cartCount ->
            if (!showFavoritesTab) {
                // Without the experiment there are five tabs: Home, Categories, Cart, Kitchen and
                // Profile. The cart tab carries the latest cart badge.
                arrayListOf(
                    BottomBarDestination(
                        HomeTabScreen,
                        R.drawable.ic_nav_home,
                        resourceHelper.getString(R.string.tab_home_title),
                        null
                    ),
                    BottomBarDestination(
                        CategoriesScreen,
                        R.drawable.ic_nav_categories,
                        resourceHelper.getString(R.string.menu_products),
                        null
                    ),
                    BottomBarDestination(
                        CartTabScreen,
                        R.drawable.ic_nav_cart,
                        resourceHelper.getString(R.string.cart),
                        cartCount
                    ),
                    BottomBarDestination(
                        RecipeInspirationScreenDestination,
                        R.drawable.ic_nav_kitchen,
                        resourceHelper.getString(R.string.common_label_your_kitchen),
                        if (sharedPreferenceHelper.isKitchenTabBadgeShown) {
                            null
                        } else {
                            // Sharing preferences are read on each emission, so the "new" badge
                            // stays until isKitchenTabBadgeShown becomes true and the next user or
                            // cart update rebuilds the list.
                            Badge.TextBadge(resourceHelper.getString(R.string.common_badge_new))
                        }
                    ),
                    BottomBarDestination(
                        ProfileTabScreen,
                        R.drawable.ic_nav_profile,
                        user?.firstName ?: resourceHelper.getString(R.string.menu_sign_in),
                        null
                    )
                )
            } else {
                // With the experiment, a For You tab is added and the Profile tab is dropped. The
                // Cart tab moves to the last position.
                arrayListOf(
                    BottomBarDestination(
                        HomeTabScreen,
                        R.drawable.ic_nav_home,
                        resourceHelper.getString(R.string.tab_home_title),
                        null
                    ),
                    BottomBarDestination(
                        ForYouDestination,
                        R.drawable.ic_nav_heart,
                        segmentedForYouTabName,
                        null
                    ),
                    BottomBarDestination(
                        CategoriesScreen,
                        R.drawable.ic_nav_categories,
                        resourceHelper.getString(R.string.menu_products),
                        null
                    ),
                    BottomBarDestination(
                        RecipeInspirationScreenDestination,
                        R.drawable.ic_nav_kitchen,
                        resourceHelper.getString(R.string.common_label_your_kitchen),
                        if (!sharedPreferenceHelper.isKitchenTabBadgeShown) {
                            Badge.TextBadge(resourceHelper.getString(R.string.common_badge_new))
                        } else {
                            null
                        }
                    ),
                    BottomBarDestination(
                        CartTabScreen,
                        R.drawable.ic_nav_cart,
                        resourceHelper.getString(R.string.cart),
                        cartCount
                    )
                )
            }
        }

    init {
        viewModelScope.launch {
            // This view model also posts to appEventFlow, so its own events (SplashState,
            // AppReady, PushOpened, ReInit) come back here and fall through the else branch. send
            // suspends this collector when the navigation channel is full.
            appEventFlow.collect { event ->
                when (event) {
                    is AppEvent.RestartApp -> restartApp.tryEmit(true)
                    is AppEvent.NeedUpgrade -> {
                        // The order matters: pending screens are popped first, then the state
                        // becomes UnsupportedClient, then the unsupported screen is pushed with
                        // inclusive set. While UnsupportedClient is the latest state, retry does
                        // not fall back to Error.
                        popBack.tryEmit(Unit)
                        _appStart.tryEmit(AppStart.UnsupportedClient)
                        _navigationChannel.send(
                            Navigation.Direction(
                                UnsupportedClientScreenDestination(true),
                                inclusive = true,
                            )
                        )
                    }
                    is AppEvent.Navigate -> _navigationChannel.send(event.navigate)
                    is AppEvent.PopBack -> popBack.tryEmit(Unit)
                    else -> Unit
                }
            }
        }

        // Deeplinks are only forwarded after the first successful app start
        viewModelScope.launch {
            // first() suspends until one Success arrives. After that, later non-success states do
            // not pause forwarding.
            configurationRepository.appStartFlow.filter { it is AppStart.Success }.first()
            tiendaDeeplinkHandler.deeplinkNavigation.collect {
                _navigationChannel.send(it)
                // The deeplink is cleared only after it has been queued onto the navigation
                // channel.
                tiendaDeeplinkHandler.clearDeeplink()
            }
        }

        viewModelScope.launch {
            // drop(1) skips the first emission, so the deep linker is cleared only on later
            // language changes, not when collection starts.
            configurationRepository.userLanguage.drop(1).collect {
                deepLinker.clear()
            }
        }

        viewModelScope.launch {
            configurationRepository.appStartFlow.collect { appStart ->
                val keepSplash = if (appStart is AppStart.Success) {
                    setUp()
                    appStart.keepSplash
                } else {
                    false
                }
                // Emitted only after setUp has finished, so the price locale is already set when
                // screens and bottomBar see Success. Any non-success state reports the splash as
                // not kept.
                _appStart.tryEmit(appStart)
                appEventFlow.tryEmit(AppEvent.SplashState(keepSplash))
                // the app is ready once started (AppEventsHelper.appStarted, which the cart and the app-start work wait for)
                if (appStart is AppStart.Success) appEventFlow.tryEmit(ConfigEvent.AppReady(showSplash = false))
            }
        }

        // Last badge value, handed to the mapper on the next cart update (-1: no baseline yet)
        var badgeValue = -1
        // Every cart state yields a new badge, computed from the previous badge value. For
        // example, the first update passes -1, and the result's badgeValue becomes the input for
        // the next update.
        cartService.cartState
            .mapNotNull {
                val cartCount = it.toCartBadge(resourceHelper, badgeValue)
                badgeValue = cartCount.badgeValue
                bonusSnackBarText.tryEmit(it.currentCart?.bonusInfo?.getToastText())
                cartStateBadge.tryEmit(cartCount)
            }
            .launchIn(viewModelScope)
    }

    /**
     * The locale is set before the Firebase attributes. Each registered task receives the
     * repository as its argument and emits true once its work is done.
     */
    private suspend fun setUp() {
        configurationRepository.changeCurrencyLocale()

        initFirebase(configurationRepository)

        configurationRepository.addTaskForLanguageChange("currency") {
            flow {
                it.changeCurrencyLocale()
                emit(true)
            }
        }

        configurationRepository.addTaskForLanguageChange("performance") {
            flow {
                initFirebase(it)
                emit(true)
            }
        }
    }

    private fun ConfigurationRepository.changeCurrencyLocale() {
        // savedLocale is read once, so the formatter gets a single, consistent locale.
        val currencyLocale = savedLocale
        PriceFormatter.setPriceLocale(currencyLocale)
    }

    private fun initFirebase(configurationRepository: ConfigurationRepository) {
        // Any exception is logged instead of thrown, so a Firebase failure cannot abort setUp or
        // the app-start emission that follows it.
        try {
            // Locale codes follow java.util.Locale. For example, a saved locale nb_NO gives
            // Country "NO" and Language "nb", and both Performance and Crashlytics receive these
            // same two values.
            FirebasePerformance.getInstance().putAttribute("Country", configurationRepository.savedLocale.country)
            FirebasePerformance.getInstance().putAttribute("Language", configurationRepository.savedLocale.language)

            FirebaseCrashlytics.getInstance().setCustomKeys {
                key("Country", configurationRepository.savedLocale.country)
                key("Language", configurationRepository.savedLocale.language)
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to add performance attributes")
        }
    }

    /**
     * Each read wraps the same channel. If there are several collectors, they share the commands
     * between them rather than each getting a copy.
     */
    val navigation: Flow<Navigation>
        get() = _navigationChannel.receiveAsFlow()

    fun pushOpened(surveyUrlToLaunch: String) {
        // The survey URL is passed on through the event bus. The handling of PushOpened happens
        // outside this class.
        appEventFlow.tryEmit(PushEvent.PushOpened(surveyUrlToLaunch))
    }

    fun retry() {
        viewModelScope.launch {
            // Loading is emitted first so the screen leaves any Error state at once, and the
            // ReInit event is posted 100 ms later.
            _appStart.tryEmit(AppStart.Loading)
            delay(timeMillis = 100)
            val restartAppEvent = ConfigEvent.ReInit(false)
            appEventFlow.tryEmit(restartAppEvent)
            // Suspends until the ReInit event is completed by whoever handles it; on false the
            // screen falls back to Error. On success, appStartFlow is expected to supply the new
            // state.
            // A refused client (UnsupportedClient, from the refusal during the retry) stays refused
            if (!restartAppEvent.result.await() && _appStart.replayCache.lastOrNull() != AppStart.UnsupportedClient) {
                // Error is emitted only when the re-init reports false and the latest state is not
                // UnsupportedClient. On success nothing is emitted here.
                _appStart.tryEmit(AppStart.Error)
            }
        }
    }

    /**
     * Evaluated on every read, so it reflects the current splash feature flag rather than the
     * value at construction.
     */
    val isSplashShown: Boolean get() = configurationRepository.isFeatureEnabled(FeatureIdentifier.AppSetting.Splash)

    /**
     * Reads the repository's current user state on each access.
     */
    val isUserLoggedIn: Boolean get() = configurationRepository.userState.value.isLoggedIn

    override fun onCleared() {
        super.onCleared()
        // The Kill lifecycle event is tracked when the view model is cleared.
        analyticsHelper.track(AppLifecycleEvent(AppLifecycleEvent.Event.Kill))
    }
}

/** The text of the rewards snackbar: the cart bonus banner's description. */
private fun BonusInfo.getToastText(): String? = banner?.description
