package no.norsatix.tienda.di

import android.app.Application
import android.content.Context
import com.belretec.messenger.support.Ap1
import com.belretec.messenger.support.BY1
import com.belretec.messenger.support.F72
import com.belretec.messenger.support.GG1
import com.belretec.messenger.support.Ir
import com.belretec.messenger.support.Ke2
import com.belretec.messenger.support.Mg1
import com.belretec.messenger.support.OW
import com.belretec.messenger.support.PS0
import com.belretec.messenger.support.Sc0
import com.belretec.messenger.support.Tx1
import com.belretec.messenger.support.eI0
import com.belretec.messenger.support.fT0
import com.belretec.messenger.support.hl0
import com.belretec.messenger.support.kj0
import com.belretec.messenger.support.oY2
import com.belretec.messenger.support.xK
import com.belretec.messenger.support.yY1
import com.belretec.messenger.support.zP1

import no.norsatix.tienda.analytics.AnalyticsHelper
import no.norsatix.tienda.analytics.dispatcher.snow.SnowPlowContentForApiProvider
import no.norsatix.tienda.api.endpoint.BarcodeApi
import no.norsatix.tienda.api.endpoint.BottleDepositsApi
import no.norsatix.tienda.api.endpoint.CartApi
import no.norsatix.tienda.api.endpoint.CheckoutApi
import no.norsatix.tienda.api.endpoint.CommercialListApi
import no.norsatix.tienda.api.endpoint.ComplaintApi
import no.norsatix.tienda.api.endpoint.ComponentsApi
import no.norsatix.tienda.api.endpoint.DinnerApi
import no.norsatix.tienda.api.endpoint.DixaApi
import no.norsatix.tienda.api.endpoint.ForYouApi
import no.norsatix.tienda.api.endpoint.OrdersApi
import no.norsatix.tienda.api.endpoint.PaymentsProfileApi
import no.norsatix.tienda.api.endpoint.PerksApi
import no.norsatix.tienda.api.endpoint.ProductApi
import no.norsatix.tienda.api.endpoint.PushApi
import no.norsatix.tienda.api.endpoint.RecipeApi
import no.norsatix.tienda.api.endpoint.ReferralsApi
import no.norsatix.tienda.api.endpoint.ResolveApi
import no.norsatix.tienda.api.endpoint.SanityApi
import no.norsatix.tienda.api.endpoint.SectionListingApi
import no.norsatix.tienda.api.endpoint.ShopListApi
import no.norsatix.tienda.api.endpoint.SlotPickerApi
import no.norsatix.tienda.api.endpoint.SurveyApi
import no.norsatix.tienda.api.endpoint.UserAddressApi
import no.norsatix.tienda.api.endpoint.UserApi
import no.norsatix.tienda.core.helper.AppEventsHelper
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.data.repository.PerksRepository
import no.norsatix.tienda.data.repository.base.feature.FeatureManager
import no.norsatix.tienda.data.repository.base.feature.FeatureManagerImpl
import no.norsatix.tienda.data.repository.base.feature.data.FeatureDataSource
import no.norsatix.tienda.data.repository.base.feature.model.Feature
import no.norsatix.tienda.data.repository.base.feature.model.FeatureIdentifier
import no.norsatix.tienda.data.repository.bottledeposits.BottleDepositsRepository
import no.norsatix.tienda.data.repository.campaign.CampaignRepository
import no.norsatix.tienda.data.repository.cart.CartDataSource
import no.norsatix.tienda.data.repository.cart.CartService
import no.norsatix.tienda.data.repository.cart.CartServiceImpl
import no.norsatix.tienda.data.repository.cart.ChangeCartAmountService
import no.norsatix.tienda.data.repository.checkout.CheckoutRepository
import no.norsatix.tienda.data.repository.commerciallist.CommercialListRepository
import no.norsatix.tienda.data.repository.complaints.ComplaintRepository
import no.norsatix.tienda.data.repository.components.ComponentsRepository
import no.norsatix.tienda.data.repository.configuration.ConfigurationDataSource
import no.norsatix.tienda.data.repository.configuration.ConfigurationRepository
import no.norsatix.tienda.data.repository.configuration.ConfigurationStorage
import no.norsatix.tienda.data.repository.foryou.ForYouRepository
import no.norsatix.tienda.data.repository.notifications.NotificationsRepository
import no.norsatix.tienda.data.repository.orders.OrdersRepository
import no.norsatix.tienda.data.repository.orders.OrdersRepositoryImpl
import no.norsatix.tienda.data.repository.paymentCards.PaymentsProfileRepository
import no.norsatix.tienda.data.repository.product.BarCodeRepository
import no.norsatix.tienda.data.repository.product.ProductRepository
import no.norsatix.tienda.data.repository.recipe.RecipeRepository
import no.norsatix.tienda.data.repository.removeitems.RemoveItemsRepository
import no.norsatix.tienda.data.repository.resolve.UrlRepository
import no.norsatix.tienda.data.repository.sectionlisting.SectionListingRepository
import no.norsatix.tienda.data.repository.shoplist.ListMode
import no.norsatix.tienda.data.repository.shoplist.ShopListRepository
import no.norsatix.tienda.data.repository.slotpicker.SlotPickerEntryPointRepository
import no.norsatix.tienda.data.repository.support.DixaRepository
import no.norsatix.tienda.data.repository.survey.PostShoppingSurveyRepository
import no.norsatix.tienda.data.repository.survey.SurveyRepository
import no.norsatix.tienda.data.repository.user.AddressRepository
import no.norsatix.tienda.data.repository.user.DeliveryAddressSearchRepository
import no.norsatix.tienda.data.repository.user.IterableTokenRepository
import no.norsatix.tienda.data.repository.user.SharedPreferenceHelper
import no.norsatix.tienda.data.repository.user.SharedPreferenceHelperImpl
import no.norsatix.tienda.data.repository.user.UserRepository
import no.norsatix.tienda.data.repository.user.keystore.UserKeyStoreHelper
import no.norsatix.tienda.data.repository.user.keystore.UserKeyStoreHelperImpl
import no.norsatix.tienda.data.repository.user.migratesession.MigrateSessionHelper
import no.norsatix.tienda.data.repository.user.migratesession.MigrateSessionHelperImpl
import no.norsatix.tienda.data.repository.util.ApplicationLifeCycleObserver
import no.norsatix.tienda.data.repository.util.BuildHelper
import no.norsatix.tienda.developer.staging.StagingHelper
import no.norsatix.tienda.feature.recipe.dinnerBuilder.DinnerBuilderRepository

// Dependency definitions for the data repositories
val repositoryModule: Mg1 = oY2.I { module: Mg1 -> defineRepositories(module) }

/**
 * The parameters are ignored. The helper depends only on the Context found in the scope.
 */
private fun sharedPreferenceHelper(
    scope: yY1,
    parameters: Tx1
): SharedPreferenceHelper {
    // The lookup result is cast with a plain as. If no Context is registered, or the result has a
    // different type, creation fails at first resolution rather than at module load.
    return SharedPreferenceHelperImpl(scope.a(zP1.a.b(Context::class.java), null, null) as Context)
}

/**
 * Registration order does not limit dependencies. ConfigurationDataSource uses
 * ConfigurationStorage, which is registered later in this function, and FeatureManagerImpl uses
 * FeatureDataSource, registered near the end. Dependencies are resolved when a lambda runs, not
 * when it is registered.
 */
private fun defineRepositories(module: Mg1) {
    val rootScope: Ke2 = BY1.d
    val singleton = PS0.Singleton
    val noSecondaryTypes = Sc0.d
    val types = zP1.a
    // Every Ir takes the same arguments in the same order: the root scope, the primary type, an
    // optional qualifier, the creation lambda, the kind, and the secondary types. The secondary
    // types start out as Sc0.d; further types are added through eI0.j after fT0.
    val sharedPreferenceHelperFactory: F72 = Ap1.u(
        Ir(
            rootScope,
            types.b(SharedPreferenceHelper::class.java),
            null,
            { scope: yY1, parameters: Tx1 -> sharedPreferenceHelper(scope, parameters) },
            singleton,
            noSecondaryTypes
        ),
        module
    )
    // module.a is read once here and reused for every singleton below. Each singleton passes its
    // factory to module.b only when this flag is true. Factory-kind definitions never take this
    // branch.
    val createdAtStart = module.a
    if (createdAtStart) {
        module.b(sharedPreferenceHelperFactory)
    }
    // Every singleton follows the same steps: build the Ir with PS0.Singleton, wrap it with Ap1.u,
    // optionally pass it to module.b, then add it with fT0. Later bindings use the value returned
    // by fT0, not the factory.
    fT0(module, sharedPreferenceHelperFactory)

    val lifeCycleObserverFactory: F72 = Ap1.u(
        Ir(
            rootScope,
            types.b(ApplicationLifeCycleObserver::class.java),
            null,
            { scope: yY1, parameters: Tx1 -> applicationLifeCycleObserver(scope, parameters) },
            singleton,
            noSecondaryTypes
        ),
        module
    )
    if (createdAtStart) {
        module.b(lifeCycleObserverFactory)
    }
    fT0(module, lifeCycleObserverFactory)

    // ConfigurationDataSource needs ConfigurationStorage, UserKeyStoreHelper, MigrateSessionHelper
    // and ApplicationLifeCycleObserver. All four are singletons, so it shares those instances with
    // the other repositories.
    val configurationDataSourceFactory: F72 = Ap1.u(
        Ir(
            rootScope,
            types.b(ConfigurationDataSource::class.java),
            null,
            { scope: yY1, _: Tx1 ->
                ConfigurationDataSource(
                    scope.a(zP1.a.b(ConfigurationStorage::class.java), null, null) as ConfigurationStorage,
                    scope.a(zP1.a.b(UserKeyStoreHelper::class.java), null, null) as UserKeyStoreHelper,
                    scope.a(zP1.a.b(MigrateSessionHelper::class.java), null, null) as MigrateSessionHelper,
                    scope.a(zP1.a.b(ApplicationLifeCycleObserver::class.java), null, null) as ApplicationLifeCycleObserver
                )
            },
            singleton,
            noSecondaryTypes
        ),
        module
    )
    if (createdAtStart) {
        module.b(configurationDataSourceFactory)
    }
    fT0(module, configurationDataSourceFactory)

    val featureManagerFactory: F72 = Ap1.u(
        Ir(
            rootScope,
            types.b(FeatureManagerImpl::class.java),
            null,
            { scope: yY1, _: Tx1 ->
                FeatureManagerImpl(
                    scope.a(zP1.a.b(ApplicationLifeCycleObserver::class.java), null, null) as ApplicationLifeCycleObserver,
                    scope.a(zP1.a.b(FeatureDataSource::class.java), null, null) as FeatureDataSource
                )
            },
            singleton,
            noSecondaryTypes
        ),
        module
    )
    if (createdAtStart) {
        module.b(featureManagerFactory)
    }
    val featureManagerDefinition = fT0(module, featureManagerFactory)
    // Binds the FeatureManagerImpl definition to the FeatureManager type as well.
    // ConfigurationRepository asks for FeatureManager, not FeatureManagerImpl, so removing this
    // line breaks that lookup.
    eI0.j(featureManagerDefinition, types.b(FeatureManager::class.java))

    val userKeyStoreHelperFactory: F72 = Ap1.u(
        Ir(
            rootScope,
            types.b(UserKeyStoreHelperImpl::class.java),
            null,
            { scope: yY1, _: Tx1 ->
                UserKeyStoreHelperImpl(
                    scope.a(zP1.a.b(SharedPreferenceHelper::class.java), null, null) as SharedPreferenceHelper
                )
            },
            singleton,
            noSecondaryTypes
        ),
        module
    )
    if (createdAtStart) {
        module.b(userKeyStoreHelperFactory)
    }
    val userKeyStoreHelperDefinition = fT0(module, userKeyStoreHelperFactory)
    // ConfigurationDataSource and UserRepository ask for UserKeyStoreHelper, so the Impl
    // definition must also answer to the interface type.
    eI0.j(userKeyStoreHelperDefinition, types.b(UserKeyStoreHelper::class.java))

    val migrateSessionHelperFactory: F72 = Ap1.u(
        Ir(
            rootScope,
            types.b(MigrateSessionHelperImpl::class.java),
            null,
            { scope: yY1, _: Tx1 ->
                MigrateSessionHelperImpl(scope.a(zP1.a.b(Context::class.java), null, null) as Context)
            },
            singleton,
            noSecondaryTypes
        ),
        module
    )
    if (createdAtStart) {
        module.b(migrateSessionHelperFactory)
    }
    val migrateSessionHelperDefinition = fT0(module, migrateSessionHelperFactory)
    // ConfigurationDataSource asks for MigrateSessionHelper, so this binding makes the Impl
    // reachable under the interface type.
    eI0.j(migrateSessionHelperDefinition, types.b(MigrateSessionHelper::class.java))

    val urlRepositoryFactory: F72 = Ap1.u(
        Ir(
            rootScope,
            types.b(UrlRepository::class.java),
            null,
            { scope: yY1, _: Tx1 ->
                UrlRepository(scope.a(zP1.a.b(ResolveApi::class.java), null, null) as ResolveApi)
            },
            singleton,
            noSecondaryTypes
        ),
        module
    )
    if (createdAtStart) {
        module.b(urlRepositoryFactory)
    }
    fT0(module, urlRepositoryFactory)

    val componentsRepositoryFactory: F72 = Ap1.u(
        Ir(
            rootScope,
            types.b(ComponentsRepository::class.java),
            null,
            { scope: yY1, _: Tx1 ->
                ComponentsRepository(
                    scope.a(zP1.a.b(ComponentsApi::class.java), null, null) as ComponentsApi,
                    scope.a(zP1.a.b(ApplicationLifeCycleObserver::class.java), null, null) as ApplicationLifeCycleObserver
                )
            },
            singleton,
            noSecondaryTypes
        ),
        module
    )
    if (createdAtStart) {
        module.b(componentsRepositoryFactory)
    }
    fT0(module, componentsRepositoryFactory)

    // ConfigurationRepository depends on FeatureManager, which in turn needs FeatureDataSource. So
    // the first lookup of ConfigurationRepository also builds the feature list in
    // featureDataSource.
    val configurationRepositoryFactory: F72 = Ap1.u(
        Ir(
            rootScope,
            types.b(ConfigurationRepository::class.java),
            null,
            { scope: yY1, _: Tx1 ->
                ConfigurationRepository(
                    scope.a(zP1.a.b(SharedPreferenceHelper::class.java), null, null) as SharedPreferenceHelper,
                    scope.a(zP1.a.b(ApplicationLifeCycleObserver::class.java), null, null) as ApplicationLifeCycleObserver,
                    scope.a(zP1.a.b(ConfigurationDataSource::class.java), null, null) as ConfigurationDataSource,
                    scope.a(zP1.a.b(AppEventsHelper::class.java), null, null) as AppEventsHelper,
                    scope.a(zP1.a.b(FeatureManager::class.java), null, null) as FeatureManager
                )
            },
            singleton,
            noSecondaryTypes
        ),
        module
    )
    if (createdAtStart) {
        module.b(configurationRepositoryFactory)
    }
    fT0(module, configurationRepositoryFactory)

    val barCodeRepositoryFactory: F72 = Ap1.u(
        Ir(
            rootScope,
            types.b(BarCodeRepository::class.java),
            null,
            { scope: yY1, _: Tx1 ->
                BarCodeRepository(scope.a(zP1.a.b(BarcodeApi::class.java), null, null) as BarcodeApi)
            },
            singleton,
            noSecondaryTypes
        ),
        module
    )
    if (createdAtStart) {
        module.b(barCodeRepositoryFactory)
    }
    fT0(module, barCodeRepositoryFactory)

    val configurationStorageFactory: F72 = Ap1.u(
        Ir(
            rootScope,
            types.b(ConfigurationStorage::class.java),
            null,
            { scope: yY1, _: Tx1 ->
                ConfigurationStorage(scope.a(zP1.a.b(Application::class.java), null, null) as Application)
            },
            singleton,
            noSecondaryTypes
        ),
        module
    )
    if (createdAtStart) {
        module.b(configurationStorageFactory)
    }
    fT0(module, configurationStorageFactory)

    val surveyRepositoryFactory: F72 = Ap1.u(
        Ir(
            rootScope,
            types.b(SurveyRepository::class.java),
            null,
            { scope: yY1, _: Tx1 ->
                SurveyRepository(scope.a(zP1.a.b(SurveyApi::class.java), null, null) as SurveyApi)
            },
            singleton,
            noSecondaryTypes
        ),
        module
    )
    if (createdAtStart) {
        module.b(surveyRepositoryFactory)
    }
    val surveyRepositoryDefinition = fT0(module, surveyRepositoryFactory)
    // Consumers typed as PostShoppingSurveyRepository receive this same SurveyRepository
    // singleton. That works only while SurveyRepository is usable as a
    // PostShoppingSurveyRepository.
    eI0.j(surveyRepositoryDefinition, types.b(PostShoppingSurveyRepository::class.java))

    val recipeRepositoryFactory: F72 = Ap1.u(
        Ir(
            rootScope,
            types.b(RecipeRepository::class.java),
            null,
            { scope: yY1, _: Tx1 ->
                RecipeRepository(
                    scope.a(zP1.a.b(RecipeApi::class.java), null, null) as RecipeApi,
                    scope.a(zP1.a.b(ConfigurationRepository::class.java), null, null) as ConfigurationRepository,
                    scope.a(zP1.a.b(ResourceHelper::class.java), null, null) as ResourceHelper
                )
            },
            singleton,
            noSecondaryTypes
        ),
        module
    )
    if (createdAtStart) {
        module.b(recipeRepositoryFactory)
    }
    fT0(module, recipeRepositoryFactory)

    val cartDataSourceFactory: F72 = Ap1.u(
        Ir(
            rootScope,
            types.b(CartDataSource::class.java),
            null,
            { scope: yY1, _: Tx1 ->
                CartDataSource(
                    scope.a(zP1.a.b(Application::class.java), null, null) as Application,
                    scope.a(zP1.a.b(CartApi::class.java), null, null) as CartApi,
                    scope.a(zP1.a.b(ApplicationLifeCycleObserver::class.java), null, null) as ApplicationLifeCycleObserver
                )
            },
            singleton,
            noSecondaryTypes
        ),
        module
    )
    if (createdAtStart) {
        module.b(cartDataSourceFactory)
    }
    fT0(module, cartDataSourceFactory)

    // UserRepository takes eleven dependencies in a fixed positional order. Since each one is cast
    // from an untyped lookup, reordering the constructor parameters without updating this list
    // fails only at runtime.
    val userRepositoryFactory: F72 = Ap1.u(
        Ir(
            rootScope,
            types.b(UserRepository::class.java),
            null,
            { scope: yY1, _: Tx1 ->
                UserRepository(
                    scope.a(zP1.a.b(Application::class.java), null, null) as Application,
                    scope.a(zP1.a.b(UserApi::class.java), null, null) as UserApi,
                    scope.a(zP1.a.b(PushApi::class.java), null, null) as PushApi,
                    scope.a(zP1.a.b(ReferralsApi::class.java), null, null) as ReferralsApi,
                    scope.a(zP1.a.b(UserKeyStoreHelper::class.java), null, null) as UserKeyStoreHelper,
                    scope.a(zP1.a.b(AppEventsHelper::class.java), null, null) as AppEventsHelper,
                    scope.a(zP1.a.b(StagingHelper::class.java), null, null) as StagingHelper,
                    scope.a(zP1.a.b(ApplicationLifeCycleObserver::class.java), null, null) as ApplicationLifeCycleObserver,
                    scope.a(zP1.a.b(ConfigurationRepository::class.java), null, null) as ConfigurationRepository,
                    scope.a(zP1.a.b(SharedPreferenceHelper::class.java), null, null) as SharedPreferenceHelper,
                    scope.a(zP1.a.b(SnowPlowContentForApiProvider::class.java), null, null) as SnowPlowContentForApiProvider
                )
            },
            singleton,
            noSecondaryTypes
        ),
        module
    )
    if (createdAtStart) {
        module.b(userRepositoryFactory)
    }
    fT0(module, userRepositoryFactory)

    val perksRepositoryFactory: F72 = Ap1.u(
        Ir(
            rootScope,
            types.b(PerksRepository::class.java),
            null,
            { scope: yY1, _: Tx1 ->
                PerksRepository(scope.a(zP1.a.b(PerksApi::class.java), null, null) as PerksApi)
            },
            singleton,
            noSecondaryTypes
        ),
        module
    )
    if (createdAtStart) {
        module.b(perksRepositoryFactory)
    }
    fT0(module, perksRepositoryFactory)

    val bottleDepositsRepositoryFactory: F72 = Ap1.u(
        Ir(
            rootScope,
            types.b(BottleDepositsRepository::class.java),
            null,
            { scope: yY1, _: Tx1 ->
                BottleDepositsRepository(scope.a(zP1.a.b(BottleDepositsApi::class.java), null, null) as BottleDepositsApi)
            },
            singleton,
            noSecondaryTypes
        ),
        module
    )
    if (createdAtStart) {
        module.b(bottleDepositsRepositoryFactory)
    }
    fT0(module, bottleDepositsRepositoryFactory)

    // CommercialListRepository needs ChangeCartAmountService, which is not defined in this
    // function. It must be registered by another module, or creating this repository fails.
    val commercialListRepositoryFactory: F72 = Ap1.u(
        Ir(
            rootScope,
            types.b(CommercialListRepository::class.java),
            null,
            { scope: yY1, _: Tx1 ->
                CommercialListRepository(
                    scope.a(zP1.a.b(CommercialListApi::class.java), null, null) as CommercialListApi,
                    scope.a(zP1.a.b(ChangeCartAmountService::class.java), null, null) as ChangeCartAmountService
                )
            },
            singleton,
            noSecondaryTypes
        ),
        module
    )
    if (createdAtStart) {
        module.b(commercialListRepositoryFactory)
    }
    fT0(module, commercialListRepositoryFactory)

    val productRepositoryFactory: F72 = Ap1.u(
        Ir(
            rootScope,
            types.b(ProductRepository::class.java),
            null,
            { scope: yY1, _: Tx1 ->
                ProductRepository(scope.a(zP1.a.b(ProductApi::class.java), null, null) as ProductApi)
            },
            singleton,
            noSecondaryTypes
        ),
        module
    )
    if (createdAtStart) {
        module.b(productRepositoryFactory)
    }
    fT0(module, productRepositoryFactory)

    // Definitions below are created anew on each lookup, except where marked as singletons
    val factoryKind = PS0.Factory
    val campaignRepositoryFactory: kj0 = OW.o(
        Ir(
            rootScope,
            types.b(CampaignRepository::class.java),
            null,
            { scope: yY1, _: Tx1 ->
                CampaignRepository(
                    scope.a(zP1.a.b(ComponentsApi::class.java), null, null) as ComponentsApi,
                    scope.a(zP1.a.b(SanityApi::class.java), null, null) as SanityApi,
                    scope.a(zP1.a.b(ProductApi::class.java), null, null) as ProductApi,
                    scope.a(zP1.a.b(RecipeApi::class.java), null, null) as RecipeApi
                )
            },
            factoryKind,
            noSecondaryTypes
        ),
        module
    )
    // CampaignRepository is built fresh on each lookup. Its four API dependencies are still shared
    // instances whenever their own definitions are singletons.
    fT0(module, campaignRepositoryFactory)

    // Singleton
    val addressRepositoryFactory: F72 = Ap1.u(
        Ir(
            rootScope,
            types.b(AddressRepository::class.java),
            null,
            { scope: yY1, _: Tx1 ->
                AddressRepository(
                    scope.a(zP1.a.b(UserAddressApi::class.java), null, null) as UserAddressApi,
                    scope.a(zP1.a.b(ApplicationLifeCycleObserver::class.java), null, null) as ApplicationLifeCycleObserver,
                    scope.a(zP1.a.b(ConfigurationDataSource::class.java), null, null) as ConfigurationDataSource
                )
            },
            singleton,
            noSecondaryTypes
        ),
        module
    )
    if (createdAtStart) {
        module.b(addressRepositoryFactory)
    }
    fT0(module, addressRepositoryFactory)

    val sectionListingRepositoryFactory: kj0 = OW.o(
        Ir(
            rootScope,
            types.b(SectionListingRepository::class.java),
            null,
            { scope: yY1, _: Tx1 ->
                SectionListingRepository(scope.a(zP1.a.b(SectionListingApi::class.java), null, null) as SectionListingApi)
            },
            factoryKind,
            noSecondaryTypes
        ),
        module
    )
    fT0(module, sectionListingRepositoryFactory)

    val notificationsRepositoryFactory: kj0 = OW.o(
        Ir(
            rootScope,
            types.b(NotificationsRepository::class.java),
            null,
            { scope: yY1, _: Tx1 ->
                NotificationsRepository(scope.a(zP1.a.b(UserApi::class.java), null, null) as UserApi)
            },
            factoryKind,
            noSecondaryTypes
        ),
        module
    )
    fT0(module, notificationsRepositoryFactory)

    val ordersRepositoryFactory: kj0 = OW.o(
        Ir(
            rootScope,
            types.b(OrdersRepositoryImpl::class.java),
            null,
            { scope: yY1, _: Tx1 ->
                OrdersRepositoryImpl(
                    scope.a(zP1.a.b(OrdersApi::class.java), null, null) as OrdersApi,
                    scope.a(zP1.a.b(ResourceHelper::class.java), null, null) as ResourceHelper
                )
            },
            factoryKind,
            noSecondaryTypes
        ),
        module
    )
    val ordersRepositoryDefinition = fT0(module, ordersRepositoryFactory)
    // OrdersRepositoryImpl is registered with the factory kind, so each lookup of OrdersRepository
    // also builds a new instance.
    eI0.j(ordersRepositoryDefinition, types.b(OrdersRepository::class.java))

    val paymentsProfileRepositoryFactory: kj0 = OW.o(
        Ir(
            rootScope,
            types.b(PaymentsProfileRepository::class.java),
            null,
            { scope: yY1, _: Tx1 ->
                PaymentsProfileRepository(scope.a(zP1.a.b(PaymentsProfileApi::class.java), null, null) as PaymentsProfileApi)
            },
            factoryKind,
            noSecondaryTypes
        ),
        module
    )
    fT0(module, paymentsProfileRepositoryFactory)

    val slotPickerEntryPointRepositoryFactory: kj0 = OW.o(
        Ir(
            rootScope,
            types.b(SlotPickerEntryPointRepository::class.java),
            null,
            { scope: yY1, _: Tx1 ->
                SlotPickerEntryPointRepository(scope.a(zP1.a.b(SlotPickerApi::class.java), null, null) as SlotPickerApi)
            },
            factoryKind,
            noSecondaryTypes
        ),
        module
    )
    fT0(module, slotPickerEntryPointRepositoryFactory)

    val deliveryAddressSearchRepositoryFactory: kj0 = OW.o(
        Ir(
            rootScope,
            types.b(DeliveryAddressSearchRepository::class.java),
            null,
            { scope: yY1, _: Tx1 ->
                DeliveryAddressSearchRepository(scope.a(zP1.a.b(UserApi::class.java), null, null) as UserApi)
            },
            factoryKind,
            noSecondaryTypes
        ),
        module
    )
    fT0(module, deliveryAddressSearchRepositoryFactory)

    val iterableTokenRepositoryFactory: kj0 = OW.o(
        Ir(
            rootScope,
            types.b(IterableTokenRepository::class.java),
            null,
            { scope: yY1, _: Tx1 ->
                IterableTokenRepository(scope.a(zP1.a.b(UserApi::class.java), null, null) as UserApi)
            },
            factoryKind,
            noSecondaryTypes
        ),
        module
    )
    fT0(module, iterableTokenRepositoryFactory)

    val complaintRepositoryFactory: kj0 = OW.o(
        Ir(
            rootScope,
            types.b(ComplaintRepository::class.java),
            null,
            { scope: yY1, _: Tx1 ->
                ComplaintRepository(
                    scope.a(zP1.a.b(Context::class.java), null, null) as Context,
                    scope.a(zP1.a.b(ComplaintApi::class.java), null, null) as ComplaintApi
                )
            },
            factoryKind,
            noSecondaryTypes
        ),
        module
    )
    fT0(module, complaintRepositoryFactory)

    val checkoutRepositoryFactory: kj0 = OW.o(
        Ir(
            rootScope,
            types.b(CheckoutRepository::class.java),
            null,
            { scope: yY1, _: Tx1 ->
                CheckoutRepository(
                    scope.a(zP1.a.b(CheckoutApi::class.java), null, null) as CheckoutApi,
                    scope.a(zP1.a.b(ResourceHelper::class.java), null, null) as ResourceHelper
                )
            },
            factoryKind,
            noSecondaryTypes
        ),
        module
    )
    fT0(module, checkoutRepositoryFactory)

    val removeItemsRepositoryFactory: kj0 = OW.o(
        Ir(
            rootScope,
            types.b(RemoveItemsRepository::class.java),
            null,
            { scope: yY1, _: Tx1 ->
                RemoveItemsRepository(scope.a(zP1.a.b(OrdersApi::class.java), null, null) as OrdersApi)
            },
            factoryKind,
            noSecondaryTypes
        ),
        module
    )
    fT0(module, removeItemsRepositoryFactory)

    val dixaRepositoryFactory: kj0 = OW.o(
        Ir(
            rootScope,
            types.b(DixaRepository::class.java),
            null,
            { scope: yY1, _: Tx1 ->
                DixaRepository(scope.a(zP1.a.b(DixaApi::class.java), null, null) as DixaApi)
            },
            factoryKind,
            noSecondaryTypes
        ),
        module
    )
    fT0(module, dixaRepositoryFactory)

    val forYouRepositoryFactory: kj0 = OW.o(
        Ir(
            rootScope,
            types.b(ForYouRepository::class.java),
            null,
            { scope: yY1, _: Tx1 ->
                ForYouRepository(scope.a(zP1.a.b(ForYouApi::class.java), null, null) as ForYouApi)
            },
            factoryKind,
            noSecondaryTypes
        ),
        module
    )
    fT0(module, forYouRepositoryFactory)

    // Singletons
    val featureDataSourceFactory: F72 = Ap1.u(
        Ir(
            rootScope,
            types.b(FeatureDataSource::class.java),
            null,
            { scope: yY1, parameters: Tx1 -> featureDataSource(scope, parameters) },
            singleton,
            noSecondaryTypes
        ),
        module
    )
    if (createdAtStart) {
        module.b(featureDataSourceFactory)
    }
    fT0(module, featureDataSourceFactory)

    val cartServiceFactory: F72 = Ap1.u(
        Ir(
            rootScope,
            types.b(CartService::class.java),
            null,
            { scope: yY1, parameters: Tx1 -> cartService(scope, parameters) },
            singleton,
            noSecondaryTypes
        ),
        module
    )
    if (createdAtStart) {
        module.b(cartServiceFactory)
    }
    fT0(module, cartServiceFactory)

    // One shopping list repository per list mode, told apart by qualifier
    val productQualifier: Ke2 = hl0.D("PRODUCT")
    // Qualified "PRODUCT" and built with ListMode.PRODUCT. The qualifier string and the ListMode
    // passed in productShopListRepository must stay paired.
    val productShopListFactory: F72 = Ap1.u(
        Ir(
            rootScope,
            types.b(ShopListRepository::class.java),
            productQualifier,
            { scope: yY1, parameters: Tx1 -> productShopListRepository(scope, parameters) },
            singleton,
            noSecondaryTypes
        ),
        module
    )
    if (createdAtStart) {
        module.b(productShopListFactory)
    }
    fT0(module, productShopListFactory)

    // Qualified "DINNER" and paired with ListMode.DINNER in dinnerShopListRepository. Each
    // qualifier gets its own singleton, so the product list and the dinner list never share state.
    val dinnerQualifier: Ke2 = hl0.D("DINNER")
    val dinnerShopListFactory: F72 = Ap1.u(
        Ir(
            rootScope,
            types.b(ShopListRepository::class.java),
            dinnerQualifier,
            { scope: yY1, parameters: Tx1 -> dinnerShopListRepository(scope, parameters) },
            singleton,
            noSecondaryTypes
        ),
        module
    )
    if (createdAtStart) {
        module.b(dinnerShopListFactory)
    }
    fT0(module, dinnerShopListFactory)

    val dinnerBuilderRepositoryFactory: F72 = Ap1.u(
        Ir(
            rootScope,
            types.b(DinnerBuilderRepository::class.java),
            null,
            { scope: yY1, parameters: Tx1 -> dinnerBuilderRepository(scope, parameters) },
            singleton,
            noSecondaryTypes
        ),
        module
    )
    if (createdAtStart) {
        module.b(dinnerBuilderRepositoryFactory)
    }
    fT0(module, dinnerBuilderRepositoryFactory)
}

/**
 * The parameters are ignored. The only dependency is AppEventsHelper.
 */
private fun applicationLifeCycleObserver(scope: yY1, parameters: Tx1): ApplicationLifeCycleObserver {
    val observer = ApplicationLifeCycleObserver(scope.a(zP1.a.b(AppEventsHelper::class.java), null, null) as AppEventsHelper)
    // The observer is handed to GG1.Y.x right after construction, before any other definition can
    // receive it. Because its definition is a singleton, this runs once per container, so the
    // observer is attached only once. Switching the definition to the factory kind would attach a
    // new observer on every lookup.
    GG1.Y.x.a(observer)
    return observer
}

/**
 * The parameters are ignored. The observer and helper come from their singleton definitions.
 */
private fun featureDataSource(scope: yY1, parameters: Tx1): FeatureDataSource {
    val types = zP1.a
    val observer = scope.a(types.b(ApplicationLifeCycleObserver::class.java), null, null) as ApplicationLifeCycleObserver
    val helper = scope.a(types.b(SharedPreferenceHelper::class.java), null, null) as SharedPreferenceHelper
    val companion: Feature.Companion = Feature.Companion
    // These entries are the defaults handed to FeatureDataSource. LanguageSelector and
    // LongPressAlternatives follow BuildHelper.isDebugging(), so they are on only in debugging
    // builds. Shimmering defaults to true, and the remaining experiments default to false.
    val features = xK.i(
        Feature.AppSetting(
            FeatureIdentifier.AppSetting.LanguageSelector.key,
            companion.createValue(BuildHelper.isDebugging())
        ),
        Feature.AppSetting(
            FeatureIdentifier.AppSetting.AppVersion.key,
            companion.createValue(BuildHelper.sharedPreferenceHelper.appVersion)
        ),
        Feature.AppSetting(
            FeatureIdentifier.AppSetting.Shimmering.key,
            companion.createValue(true)
        ),
        Feature.Experiment(
            FeatureIdentifier.Experiment.ViewableImpressions.key,
            companion.createValue(false)
        ),
        Feature.Experiment(
            FeatureIdentifier.Experiment.ForYouTab.key,
            companion.createValue(false)
        ),
        Feature.Experiment(
            FeatureIdentifier.Experiment.ShoppingListOnFavorites.key,
            companion.createValue(false)
        ),
        Feature.Experiment(
            FeatureIdentifier.Experiment.Dixa.key,
            companion.createValue(false)
        ),
        Feature.Experiment(
            FeatureIdentifier.Experiment.DinnerBuilder.key,
            companion.createValue(false)
        ),
        Feature.Experiment(
            FeatureIdentifier.Experiment.LongPressAlternatives.key,
            companion.createValue(BuildHelper.isDebugging())
        )
    )
    // The argument order is the observer, then the default feature list, then the preference
    // helper.
    return FeatureDataSource(
        observer,
        features,
        helper
    )
}

/**
 * CartServiceImpl receives only userState from ConfigurationRepository, not the repository itself.
 * Building the cart service therefore also builds ConfigurationRepository and its whole chain.
 */
private fun cartService(scope: yY1, parameters: Tx1): CartService {
    val types = zP1.a
    return CartServiceImpl(
        scope.a(types.b(CartDataSource::class.java), null, null) as CartDataSource,
        scope.a(types.b(ApplicationLifeCycleObserver::class.java), null, null) as ApplicationLifeCycleObserver,
        (scope.a(types.b(ConfigurationRepository::class.java), null, null) as ConfigurationRepository).userState,
        scope.a(types.b(AnalyticsHelper::class.java), null, null) as AnalyticsHelper,
        scope.a(types.b(AppEventsHelper::class.java), null, null) as AppEventsHelper,
        scope.a(types.b(ResourceHelper::class.java), null, null) as ResourceHelper
    )
}

/**
 * This is the same as dinnerShopListRepository except for the ListMode argument. Keep their
 * dependency lists aligned.
 */
private fun productShopListRepository(scope: yY1, parameters: Tx1): ShopListRepository {
    val types = zP1.a
    return ShopListRepository(
        scope.a(types.b(ShopListApi::class.java), null, null) as ShopListApi,
        scope.a(types.b(ApplicationLifeCycleObserver::class.java), null, null) as ApplicationLifeCycleObserver,
        scope.a(types.b(ChangeCartAmountService::class.java), null, null) as ChangeCartAmountService,
        (scope.a(types.b(ConfigurationRepository::class.java), null, null) as ConfigurationRepository).userState,
        scope.a(types.b(AnalyticsHelper::class.java), null, null) as AnalyticsHelper,
        ListMode.PRODUCT
    )
}

private fun dinnerShopListRepository(scope: yY1, parameters: Tx1): ShopListRepository {
    val types = zP1.a
    return ShopListRepository(
        scope.a(types.b(ShopListApi::class.java), null, null) as ShopListApi,
        scope.a(types.b(ApplicationLifeCycleObserver::class.java), null, null) as ApplicationLifeCycleObserver,
        scope.a(types.b(ChangeCartAmountService::class.java), null, null) as ChangeCartAmountService,
        (scope.a(types.b(ConfigurationRepository::class.java), null, null) as ConfigurationRepository).userState,
        scope.a(types.b(AnalyticsHelper::class.java), null, null) as AnalyticsHelper,
        ListMode.DINNER
    )
}

/**
 * DinnerBuilderRepository shares ShopListApi with both shopping list repositories but not their
 * ListMode-specific state.
 */
private fun dinnerBuilderRepository(scope: yY1, parameters: Tx1): DinnerBuilderRepository {
    val types = zP1.a
    return DinnerBuilderRepository(
        scope.a(types.b(DinnerApi::class.java), null, null) as DinnerApi,
        scope.a(types.b(ShopListApi::class.java), null, null) as ShopListApi
    )
}
