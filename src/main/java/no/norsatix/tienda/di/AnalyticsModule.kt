/*
 * Koin module that registers the app's analytics objects: a SnowPlow content provider and a
 * deeplink handler as singletons, one AnalyticsHelper built from several dispatchers, and a
 * factory for ViewableImpressionService. The AnalyticsHelper singleton shares one readiness flow
 * between TiendaAnalytics and the SnowPlow configuration flow. Dependencies are resolved lazily by
 * Koin the first time each definition is requested.
 */
package no.norsatix.tienda.di

import android.app.Application

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

import no.norsatix.tienda.analytics.AnalyticsDispatcher
import no.norsatix.tienda.analytics.AnalyticsHelper
import no.norsatix.tienda.analytics.LoggerDispatcher
import no.norsatix.tienda.analytics.TiendaAnalytics
import no.norsatix.tienda.analytics.ViewableImpressionService
import no.norsatix.tienda.analytics.dispatcher.appsflyer.AppsFlyerDispatcher
import no.norsatix.tienda.analytics.dispatcher.firebase.FirebaseDispatcher
import no.norsatix.tienda.analytics.dispatcher.snow.SnowPlowConfig
import no.norsatix.tienda.analytics.dispatcher.snow.SnowPlowContentForApiProvider
import no.norsatix.tienda.analytics.dispatcher.snow.SnowPlowContentForApiProviderImpl
import no.norsatix.tienda.analytics.dispatcher.snow.SnowPlowDispatcher
import no.norsatix.tienda.core.deeplink.TiendaDeeplinkHandler
import no.norsatix.tienda.core.deeplink.TiendaDeeplinkHandlerImpl
import no.norsatix.tienda.core.helper.AppEventsHelper
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.data.repository.base.DependencyInitialization
import no.norsatix.tienda.data.repository.base.feature.model.FeatureIdentifier
import no.norsatix.tienda.data.repository.configuration.ConfigurationRepository
import no.norsatix.tienda.data.repository.util.BuildHelper

import org.koin.dsl.module

val analyticsModule = module {
    single<SnowPlowContentForApiProvider> {
        SnowPlowContentForApiProviderImpl(
            get(),
        )
    }

    single<TiendaDeeplinkHandler> {
        TiendaDeeplinkHandlerImpl(
            deepLinkService = get(),
            context = get(),
            analytics = get(),
        )
    }

    single<AnalyticsHelper> {
        val application = get<Application>()
        // The app-ready signal is mapped to true and passed to waitForInitialization; the
        // resulting flow is reused both to gate the SnowPlow configuration and as TiendaAnalytics'
        // own initialized flow.
        val initialized = DependencyInitialization
            .waitForInitialization(
                get<AppEventsHelper>().appReady.map { true },
            )
        val configRepo = get<ConfigurationRepository>()
        // The SnowPlow configuration is only built once the app has signalled it is ready
        val configFlow = initialized.flatMapLatest {
            // combine emits its first SnowPlowConfig only after all five flows have emitted at
            // least once, then a new one whenever any of them changes, such as on login or a
            // language change.
            combine(
                configRepo.userState.map { it.loggedInUser?.id },
                configRepo.snowplowCollectorUri,
                configRepo.snowPlowAppId,
                configRepo.userLanguage,
                configRepo.userCountry,
            ) { userId, collectorUri, appId, userLanguage, userCountry ->
                // The collector uri and app id flows skip configs without them, so neither is null
                // here; the user's region is the locale region, the country code.
                SnowPlowConfig(
                    userId,
                    collectorUri!!,
                    appId!!,
                    get<ResourceHelper>().deviceLanguage,
                    userLanguage,
                    userCountry,
                    userCountry,
                )
            }
        }
        // A lambda rather than a value, so each call reads the current configuration state; it
        // yields false when the state or user is null.
        val isUserAdsAllowed = { configRepo.state?.user?.isUserAdsAllowed == true }
        // In debug builds the logger is the first dispatcher. Otherwise listOfNotNull drops the
        // null and three remain, spread into the vararg.
        TiendaAnalytics(
            initialized = initialized,
            dispatchers = *listOfNotNull<AnalyticsDispatcher>(
                if (BuildHelper.isDebugging()) LoggerDispatcher else null,
                SnowPlowDispatcher(
                    context = application,
                    configFlow = configFlow,
                    snowPlowContentForApiProvider = get(),
                ),
                AppsFlyerDispatcher(application, isUserAdsAllowed),
                FirebaseDispatcher(application, isUserAdsAllowed),
            ).toTypedArray(),
        )
    }

    // Being a factory, each request builds a new service and makes the isFeatureEnabled call
    // again.
    factory {
        ViewableImpressionService(
            analyticsHelper = get(),
            isEnabled = get<ConfigurationRepository>()
                .isFeatureEnabled(FeatureIdentifier.Experiment.ViewableImpressions),
        )
    }
}
