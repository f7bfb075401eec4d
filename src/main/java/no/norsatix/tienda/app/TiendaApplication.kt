/*
 * Sets up the whole app when the process starts. It starts the Koin container, then runs logging,
 * lifecycle, AppsFlyer and Dixa setup in a fixed order. Its fields come from Koin, so they only
 * resolve after the container is running. The AppsFlyer setup and the Dixa push-token registration
 * both run later, in work launched through the shared ApplicationLifeCycleObserver, which is also
 * registered on the process lifecycle.
 */
package no.norsatix.tienda.app

import android.app.Application
import android.content.res.Configuration

import androidx.lifecycle.ProcessLifecycleOwner

import com.belretec.messenger.DixaMessenger
import com.belretec.messenger.LogLevel
import com.belretec.messenger.support.ApplicationInitializer

import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin

import timber.log.Timber

import no.norsatix.tienda.R
import no.norsatix.tienda.analytics.AnalyticsHelper
import no.norsatix.tienda.analytics.CrashReportingTree
import no.norsatix.tienda.analytics.libs.setupAppsFlyer
import no.norsatix.tienda.api.util.NoInternetException
import no.norsatix.tienda.core.common.android.TiendaLifecycleListener
import no.norsatix.tienda.core.common.getFirebaseIdAndToken
import no.norsatix.tienda.core.common.ui.util.darkmode.DarkModeHelper
import no.norsatix.tienda.core.deeplink.TiendaDeeplinkHandler
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.helper.isNorwegian
import no.norsatix.tienda.data.repository.configuration.ConfigurationRepository
import no.norsatix.tienda.data.repository.util.ApplicationLifeCycleObserver
import no.norsatix.tienda.data.repository.util.BuildHelper
import no.norsatix.tienda.di.analyticsModule
import no.norsatix.tienda.di.apiModule
import no.norsatix.tienda.di.appModule
import no.norsatix.tienda.di.eventModule
import no.norsatix.tienda.di.repositoryModule
import no.norsatix.tienda.di.useCaseModule
import no.norsatix.tienda.di.viewModelModule

/**
 * Declared open, and initLogging is open too, so a subclass can replace the logging setup.
 */
open class TiendaApplication : Application() {

    /**
     * These lazy Koin delegates resolve on first read, so nothing may touch them before startKoin
     * has run in onCreate.
     */
    private val tiendaLifecycleListener: TiendaLifecycleListener by inject()
    private val applicationObserver: ApplicationLifeCycleObserver by inject()
    private val darkModeHelper: DarkModeHelper by inject()
    private val resourceHelper: ResourceHelper by inject()

    override fun onCreate() {
        super.onCreate()
        // Koin must start before any later step, because every init method reads the injected
        // fields.
        startKoin {
            configureKoin(this@TiendaApplication, this)
        }
        ApplicationInitializer.initialize(this)

        initLogging()
        initDebug()
        // Runs before initAppsFlyer and initDixa, which hand deferred work to the same observer.
        setupLifecycleListener()
        initAppsFlyer()
        initDixa()
    }

    /**
     * process the configuration change. When theme changes (Dark mode off/on) the
     * system trigger a configuration change event. So the DarkModeHelper is notified.
     *
     * @param newConfig new Configuration applied
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        darkModeHelper.onConfigurationChanged()
    }

    private fun initAppsFlyer() {
        // The dependencies are injected inside the lambda, so they resolve only when the deferred
        // block runs, not during onCreate.
        applicationObserver.launchAfterAppFullyLoaded {
            val deeplinkHandler by inject<TiendaDeeplinkHandler>()
            val analyticsHelper by inject<AnalyticsHelper>()
            val configurationRepository by inject<ConfigurationRepository>()
            setupAppsFlyer(
                this@TiendaApplication,
                deeplinkHandler,
                analyticsHelper,
                configurationRepository
            )
        }
    }

    private fun initDixa() {
        // A Norwegian locale of any variant becomes "no". Any other locale passes
        // resourceHelper.language through unchanged.
        val language =
            if (resourceHelper.locale.isNorwegian()) "no" else resourceHelper.language

        // The build type picks the API key, and Dixa's own logging is switched off.
        val config = DixaMessenger.Configuration.Builder()
            .setApiKey(
                if (BuildHelper.isStagingOrDev()) {
                    "YOUR_DIXA_API_KEY_STAGING"
                } else {
                    "YOUR_DIXA_API_KEY_PRODUCTION"
                }
            )
            .setLogLevel(LogLevel.NONE)
            .setPushNotificationIcon(R.drawable.ic_logo_notification)
            .setPreferredLanguage(language)
            .build()


        DixaMessenger.init(
            config,
            this
        )

        // This runs asynchronously after DixaMessenger.init. If no refreshed Firebase token comes
        // back, no token is registered.
        applicationObserver.launch {
            val refreshedToken = getFirebaseIdAndToken().refreshedToken
            if (refreshedToken != null) {
                DixaMessenger.PushNotifications.registerNewToken(refreshedToken)
            }
        }
    }

    /**
     * Binds the application as the Android context and loads all seven modules into the container.
     */
    private fun configureKoin(application: TiendaApplication, koinApp: KoinApplication) {
        koinApp.androidContext(application)
        koinApp.modules(
            listOf(
                apiModule,
                analyticsModule,
                appModule,
                eventModule,
                repositoryModule,
                useCaseModule,
                viewModelModule
            )
        )
    }

    /**
     * Use this to set listeners.
     */
    private fun setupLifecycleListener() {
        // Both observers get process-wide lifecycle events, not per-activity ones, and they are
        // added in this order.
        ProcessLifecycleOwner.get().lifecycle.addObserver(applicationObserver)
        ProcessLifecycleOwner.get().lifecycle.addObserver(tiendaLifecycleListener)
    }

    private fun initDebug() {
    }

    open fun initLogging() {
        // Every Timber call after this point goes to the crash-reporting tree, which is given the
        // NoInternetException class.
        Timber.plant(CrashReportingTree(NoInternetException::class.java))
    }

}
