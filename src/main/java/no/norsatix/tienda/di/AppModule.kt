/*
 * Registers app-wide helpers in a Koin module, mostly as single definitions created on first
 * request and then shared. The bind calls register one instance under both the concrete class and
 * its interface. Many definitions call get() for types registered elsewhere, such as Application,
 * ConfigurationStorage, CartService and the OkHttpClient, so those must be in the same container.
 * The Context binding comes from ResourceHelper, so the Coil loader depends on ResourceHelper and
 * Application resolving first.
 */
package no.norsatix.tienda.di

import android.app.Application
import android.content.Context
import coil.disk.DiskCache
import coil.ImageLoader as CoilImageLoader
import coil.memory.MemoryCache
import okhttp3.OkHttpClient
import org.koin.dsl.bind
import org.koin.dsl.module
import org.koin.core.qualifier.named
import org.koin.core.parameter.parametersOf
import org.koin.core.module.dsl.singleOf

import no.norsatix.tienda.R
import no.norsatix.tienda.analytics.logger.OdaLogger
import no.norsatix.tienda.analytics.logger.popup.PopUpLoggerManager
import no.norsatix.tienda.analytics.logger.popup.PopUpLoggerManagerImpl
import no.norsatix.tienda.api.util.ConnectionService
import no.norsatix.tienda.api.util.ConnectionServiceImpl
import no.norsatix.tienda.api.util.RequestHelper
import no.norsatix.tienda.core.common.UserStatusListener
import no.norsatix.tienda.core.common.android.SystemNotificationsHelper
import no.norsatix.tienda.core.common.android.TiendaLifecycleListener
import no.norsatix.tienda.core.common.ui.util.darkmode.DarkModeHelper
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.deeplink.DeepLinker
import no.norsatix.tienda.core.deeplink.DeepLinkerImpl
import no.norsatix.tienda.core.helper.BankIDSeHelper
import no.norsatix.tienda.core.helper.RecipeLikeRepository
import no.norsatix.tienda.core.helper.RecipeLikeRepositoryImpl
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.helper.ResourceHelperImpl
import no.norsatix.tienda.core.helper.VippsHelper
import no.norsatix.tienda.developer.staging.StagingHelper
import no.norsatix.tienda.data.repository.base.logger.Logger
import no.norsatix.tienda.data.repository.cart.CartService
import no.norsatix.tienda.data.repository.cart.ChangeCartAmountService
import no.norsatix.tienda.data.repository.configuration.ConfigurationStorage
import no.norsatix.tienda.feature.onboarding.OnboardingController
import no.norsatix.tienda.feature.products.filter.FilterHelper
import no.norsatix.tienda.feature.products.filter.filterandsort.SortHelper
import no.norsatix.tienda.feature.survey.InAppReviewUtil

val appModule = module {
    // ConnectionServiceImpl and ConnectionService resolve to one shared object, so either can be
    // requested.
    singleOf(::ConnectionServiceImpl) bind ConnectionService::class

    singleOf(::DeepLinkerImpl) bind DeepLinker::class

    singleOf(::ImageLoader)

    singleOf(::UserStatusListener)

    singleOf(::VippsHelper)

    singleOf(::BankIDSeHelper)

    singleOf(::StagingHelper)

    singleOf(::DarkModeHelper)

    singleOf(::PopUpLoggerManagerImpl) bind PopUpLoggerManager::class

    singleOf(::SystemNotificationsHelper)

    singleOf(::OnboardingController)

    single { SortHelper() }

    // OdaLogger is supplied as an existing value rather than constructed, so every Logger request
    // returns it.
    single<Logger> { OdaLogger }

    // Two separate FilterHelper singletons are told apart only by name; an unqualified
    // get<FilterHelper>() matches neither, so callers must pass named("Category") or
    // named("Search").
    single(named("Category")) { FilterHelper() }

    single(named("Search")) { FilterHelper() }

    // Each ChangeCartAmountService request returns whatever the CartService definition gives, so
    // CartService's scope decides whether callers share an instance.
    factory<ChangeCartAmountService> { get<CartService>() }

    single { InAppReviewUtil(get(), true) }

    single<ResourceHelper> {
        // The lambdas below read storage on every call rather than once, so later locale or
        // translation-setting changes reach ResourceHelperImpl without rebuilding it.
        val storage = get<ConfigurationStorage>()
        ResourceHelperImpl(
            get<Application>(),
            { storage.locale.language },
            { storage.locale.country },
            { storage.isProductInfoTranslated() }
        )
    }

    // Image loader backed by the injected HTTP client, with memory and disk caches
    single {
        val context = get<Context>()
        // With by inject, the client is resolved lazily, on first use in the builder, and
        // OkHttpConfig() is handed as a parameter to the definition that builds it.
        val okHttpClient: OkHttpClient by inject { parametersOf(OkHttpConfig()) }
        CoilImageLoader.Builder(context)
            .okHttpClient(okHttpClient)
            .memoryCache {
                // 0.25 caps the in-memory image cache at a quarter of the memory Coil computes as
                // available to the app.
                MemoryCache.Builder(context)
                    .maxSizePercent(0.25)
                    .build()
            }
            .diskCache {
                // The disk cache sits under cacheDir and is capped at about 2% of the storage
                // holding that folder.
                DiskCache.Builder()
                    .directory(context.cacheDir.resolve("tienda_image_cache"))
                    .maxSizePercent(0.02)
                    .build()
            }
            .build()
    }

    single {
        // The device type is read from a resource once, when first requested; later configuration
        // changes do not update this singleton.
        val isTablet = get<Application>().resources.getBoolean(R.bool.isTablet)
        if (isTablet) RequestHelper.DeviceType.Tablet else RequestHelper.DeviceType.Phone
    }

    // The context is taken from ResourceHelper rather than the Application directly
    single<Context> { get<ResourceHelper>().context }

    single {
        TiendaLifecycleListener(
            sharedPreferenceHelper = get(),
            appEventFlow = get(),
            application = get(),
            analyticsHelper = get()
        )
    }

    // The same instance serves requests for RecipeLikeRepositoryImpl and RecipeLikeRepository.
    singleOf(::RecipeLikeRepositoryImpl) bind RecipeLikeRepository::class
}
