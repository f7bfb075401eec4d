/*
 * Registers the Koin definitions for the data layer: repositories, data sources and the helpers
 * they depend on. The module body is filled by defineRepositories, which uses single for instances
 * created on first lookup and then cached, and factory for instances created on every lookup.
 * Longer constructions are moved into private functions that take the resolving Scope and pull
 * each dependency with scope.get. A single ApplicationLifeCycleObserver is shared by most stateful
 * definitions and is attached to the process lifecycle when it is first created. Every type
 * requested through get, including the API endpoints, Context and Application, must be registered
 * in the same Koin container, or resolution fails when the requesting definition is first built.
 */
package no.norsatix.tienda.di

import android.app.Application
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner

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
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

// Dependency definitions for the data repositories
val repositoryModule: Module = module { defineRepositories(this) }

/**
 * The ParametersHolder is accepted so the signature matches the definition lambdas, but it is not
 * read. The same holds for every helper function below.
 */
private fun sharedPreferenceHelper(
    scope: Scope,
    parameters: ParametersHolder
): SharedPreferenceHelper {
    // If no Context is registered, creation fails at first resolution rather than at module load.
    return SharedPreferenceHelperImpl(scope.get<Context>())
}

/**
 * The `with(module)` block makes single, factory and bind calls on the given module. Declaration
 * order is not resolution order: ConfigurationDataSource asks for ConfigurationStorage, which is
 * declared further down. This works because Koin only resolves a dependency when the definition
 * that needs it is first instantiated.
 */
private fun defineRepositories(module: Module) = with(module) {
    // The lambda's receiver is the resolving Scope, passed on as `this` so the helper can call
    // get.
    single<SharedPreferenceHelper> { parameters -> sharedPreferenceHelper(this, parameters) }

    // This one instance is resolved by ConfigurationDataSource, FeatureManagerImpl,
    // ComponentsRepository, ConfigurationRepository, CartDataSource, UserRepository,
    // AddressRepository, FeatureDataSource, CartService and both shopping list repositories.
    single<ApplicationLifeCycleObserver> { parameters -> applicationLifeCycleObserver(this, parameters) }

    // UserKeyStoreHelper and MigrateSessionHelper are found through the secondary types bound
    // below, not through their own primary declarations.
    single<ConfigurationDataSource> {
        ConfigurationDataSource(
            get<ConfigurationStorage>(),
            get<UserKeyStoreHelper>(),
            get<MigrateSessionHelper>(),
            get<ApplicationLifeCycleObserver>()
        )
    }

    // The definition is kept in a variable so a second lookup type can be attached to it.
    val featureManagerDefinition = single<FeatureManagerImpl> {
        FeatureManagerImpl(
            get<ApplicationLifeCycleObserver>(),
            get<FeatureDataSource>()
        )
    }
    // After bind, get<FeatureManager>() and get<FeatureManagerImpl>() return the same cached
    // instance. ConfigurationRepository relies on the FeatureManager lookup.
    featureManagerDefinition bind FeatureManager::class

    val userKeyStoreHelperDefinition = single<UserKeyStoreHelperImpl> {
        UserKeyStoreHelperImpl(
            get<SharedPreferenceHelper>()
        )
    }
    // Resolving UserKeyStoreHelper pulls in the chain UserKeyStoreHelperImpl, then
    // SharedPreferenceHelper, then Context.
    userKeyStoreHelperDefinition bind UserKeyStoreHelper::class

    // This asks for Context while other definitions ask for Application. Koin matches the
    // requested type, so each must be resolvable on its own.
    val migrateSessionHelperDefinition = single<MigrateSessionHelperImpl> { MigrateSessionHelperImpl(get<Context>()) }
    migrateSessionHelperDefinition bind MigrateSessionHelper::class

    single<UrlRepository> { UrlRepository(get<ResolveApi>()) }

    single<ComponentsRepository> {
        ComponentsRepository(
            get<ComponentsApi>(),
            get<ApplicationLifeCycleObserver>()
        )
    }

    // Building this pulls in ConfigurationDataSource, which needs ConfigurationStorage,
    // UserKeyStoreHelper and MigrateSessionHelper. It also pulls in FeatureManager, which needs
    // FeatureDataSource and SharedPreferenceHelper. The first lookup can therefore create many
    // other singletons.
    single<ConfigurationRepository> {
        ConfigurationRepository(
            get<SharedPreferenceHelper>(),
            get<ApplicationLifeCycleObserver>(),
            get<ConfigurationDataSource>(),
            get<AppEventsHelper>(),
            get<FeatureManager>()
        )
    }

    single<BarCodeRepository> { BarCodeRepository(get<BarcodeApi>()) }

    single<ConfigurationStorage> { ConfigurationStorage(get<Application>()) }

    // Bound to PostShoppingSurveyRepository as well, so both lookup types return the same single
    // SurveyRepository.
    val surveyRepositoryDefinition = single<SurveyRepository> { SurveyRepository(get<SurveyApi>()) }
    surveyRepositoryDefinition bind PostShoppingSurveyRepository::class

    single<RecipeRepository> {
        RecipeRepository(
            get<RecipeApi>(),
            get<ConfigurationRepository>(),
            get<ResourceHelper>()
        )
    }

    // The only consumer of CartDataSource in this module is cartService below.
    single<CartDataSource> {
        CartDataSource(
            get<Application>(),
            get<CartApi>(),
            get<ApplicationLifeCycleObserver>()
        )
    }

    // UserRepository takes eleven dependencies in a fixed positional order.
    single<UserRepository> {
        UserRepository(
            get<Application>(),
            get<UserApi>(),
            get<PushApi>(),
            get<ReferralsApi>(),
            get<UserKeyStoreHelper>(),
            get<AppEventsHelper>(),
            get<StagingHelper>(),
            get<ApplicationLifeCycleObserver>(),
            get<ConfigurationRepository>(),
            get<SharedPreferenceHelper>(),
            get<SnowPlowContentForApiProvider>()
        )
    }

    single<PerksRepository> { PerksRepository(get<PerksApi>()) }

    single<BottleDepositsRepository> { BottleDepositsRepository(get<BottleDepositsApi>()) }

    // ChangeCartAmountService is also requested by both shopping list repositories.
    single<CommercialListRepository> {
        CommercialListRepository(
            get<CommercialListApi>(),
            get<ChangeCartAmountService>()
        )
    }

    single<ProductRepository> { ProductRepository(get<ProductApi>()) }

    // Definitions below are created anew on each lookup, except where marked as singletons
    // CampaignRepository is built fresh on each lookup. Its four API dependencies are still shared
    // instances whenever their own definitions are singletons.
    factory<CampaignRepository> {
        CampaignRepository(
            get<ComponentsApi>(),
            get<SanityApi>(),
            get<ProductApi>(),
            get<RecipeApi>()
        )
    }

    // Singleton
    single<AddressRepository> {
        AddressRepository(
            get<UserAddressApi>(),
            get<ApplicationLifeCycleObserver>(),
            get<ConfigurationDataSource>()
        )
    }

    // As a factory, each injection point gets its own SectionListingRepository. Any state it holds
    // is not shared between callers.
    factory<SectionListingRepository> { SectionListingRepository(get<SectionListingApi>()) }

    // NotificationsRepository, DeliveryAddressSearchRepository and IterableTokenRepository all
    // take UserApi, which UserRepository also uses.
    factory<NotificationsRepository> { NotificationsRepository(get<UserApi>()) }

    // Unlike the bound singletons above, this is a factory.
    val ordersRepositoryDefinition = factory<OrdersRepositoryImpl> {
        OrdersRepositoryImpl(
            get<OrdersApi>(),
            get<ResourceHelper>()
        )
    }
    // Looking up OrdersRepository creates a new OrdersRepositoryImpl every time, just as a lookup
    // by the concrete type does.
    ordersRepositoryDefinition bind OrdersRepository::class

    factory<PaymentsProfileRepository> { PaymentsProfileRepository(get<PaymentsProfileApi>()) }

    factory<SlotPickerEntryPointRepository> { SlotPickerEntryPointRepository(get<SlotPickerApi>()) }

    factory<DeliveryAddressSearchRepository> { DeliveryAddressSearchRepository(get<UserApi>()) }

    factory<IterableTokenRepository> { IterableTokenRepository(get<UserApi>()) }

    // Resolves Context rather than Application.
    factory<ComplaintRepository> {
        ComplaintRepository(
            get<Context>(),
            get<ComplaintApi>()
        )
    }

    factory<CheckoutRepository> {
        CheckoutRepository(
            get<CheckoutApi>(),
            get<ResourceHelper>()
        )
    }

    // Shares OrdersApi with OrdersRepositoryImpl.
    factory<RemoveItemsRepository> { RemoveItemsRepository(get<OrdersApi>()) }

    factory<DixaRepository> { DixaRepository(get<DixaApi>()) }

    factory<ForYouRepository> { ForYouRepository(get<ForYouApi>()) }

    // Singletons
    single<FeatureDataSource> { parameters -> featureDataSource(this, parameters) }

    // CartService is a singleton, so its constructor arguments, including the userState read from
    // ConfigurationRepository, are captured once at first lookup.
    single<CartService> { parameters -> cartService(this, parameters) }

    // One shopping list repository per list mode, told apart by qualifier
    val productQualifier = named("PRODUCT")
    // Callers must pass the same qualifier, as in get<ShopListRepository>(named("PRODUCT")). An
    // unqualified get<ShopListRepository>() matches neither of these two definitions.
    single<ShopListRepository>(productQualifier) { parameters -> productShopListRepository(this, parameters) }

    val dinnerQualifier = named("DINNER")
    // The second qualified singleton of the same type. It is a separate instance whose only
    // construction difference is ListMode.DINNER.
    single<ShopListRepository>(dinnerQualifier) { parameters -> dinnerShopListRepository(this, parameters) }

    // Receives ShopListApi directly rather than either qualified ShopListRepository.
    single<DinnerBuilderRepository> { parameters -> dinnerBuilderRepository(this, parameters) }
}

/**
 * AndroidX LifecycleRegistry requires addObserver to be called on the main thread, so the first
 * lookup of ApplicationLifeCycleObserver must happen there. That first lookup may be indirect,
 * through any definition that depends on it.
 */
private fun applicationLifeCycleObserver(scope: Scope, parameters: ParametersHolder): ApplicationLifeCycleObserver {
    val observer = ApplicationLifeCycleObserver(scope.get<AppEventsHelper>())
    // The observer is added to the process lifecycle right after construction, before any other definition can
    // receive it. Because its definition is a singleton, this runs once per container, so the
    // observer is attached only once. Switching the definition to the factory kind would attach a
    // new observer on every lookup.
    ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
    // The returned instance is the one Koin caches. Every later
    // get<ApplicationLifeCycleObserver>() returns this already-registered observer.
    return observer
}

/**
 * Builds the default feature list once, because the definition is a singleton. Defaults computed
 * from the build, such as the isDebugging values, are fixed for the container's lifetime. The list
 * holds nine entries: three AppSetting and six Experiment.
 */
private fun featureDataSource(scope: Scope, parameters: ParametersHolder): FeatureDataSource {
    val observer = scope.get<ApplicationLifeCycleObserver>()
    // This helper is passed to FeatureDataSource, whereas the AppVersion default below is read
    // through BuildHelper.sharedPreferenceHelper instead.
    val helper = scope.get<SharedPreferenceHelper>()
    // A local alias so each entry can call companion.createValue with a Boolean or the app version
    // value.
    val companion: Feature.Companion = Feature.Companion
    // LanguageSelector and LongPressAlternatives default to the debug flag, so in a debugging
    // build both start true. Shimmering starts true. The other five experiments
    // (ViewableImpressions, ForYouTab, ShoppingListOnFavorites, Dixa, DinnerBuilder) start false.
    val features = listOf(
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
    // Constructor argument order: lifecycle observer, the default feature list, then the
    // preference helper.
    return FeatureDataSource(
        observer,
        features,
        helper
    )
}

/**
 * CartServiceImpl gets the shared CartDataSource and observer plus
 * ConfigurationRepository.userState. Resolving ConfigurationRepository here can trigger its whole
 * dependency chain on first use.
 */
private fun cartService(scope: Scope, parameters: ParametersHolder): CartService {
    return CartServiceImpl(
        scope.get<CartDataSource>(),
        scope.get<ApplicationLifeCycleObserver>(),
        scope.get<ConfigurationRepository>().userState,
        scope.get<AnalyticsHelper>(),
        scope.get<AppEventsHelper>(),
        scope.get<ResourceHelper>()
    )
}

/**
 * The only construction difference from the dinner variant is ListMode.PRODUCT. Both variants
 * resolve the same ShopListApi, observer, ChangeCartAmountService, userState and AnalyticsHelper.
 */
private fun productShopListRepository(scope: Scope, parameters: ParametersHolder): ShopListRepository {
    return ShopListRepository(
        scope.get<ShopListApi>(),
        scope.get<ApplicationLifeCycleObserver>(),
        scope.get<ChangeCartAmountService>(),
        scope.get<ConfigurationRepository>().userState,
        scope.get<AnalyticsHelper>(),
        ListMode.PRODUCT
    )
}

/**
 * Mirrors the product variant with ListMode.DINNER. It is registered under the "DINNER" qualifier
 * so the two do not collide.
 */
private fun dinnerShopListRepository(scope: Scope, parameters: ParametersHolder): ShopListRepository {
    return ShopListRepository(
        scope.get<ShopListApi>(),
        scope.get<ApplicationLifeCycleObserver>(),
        scope.get<ChangeCartAmountService>(),
        scope.get<ConfigurationRepository>().userState,
        scope.get<AnalyticsHelper>(),
        ListMode.DINNER
    )
}

/**
 * Needs only DinnerApi and ShopListApi, with none of the lifecycle or configuration dependencies
 * that the shopping list repositories take.
 */
private fun dinnerBuilderRepository(scope: Scope, parameters: ParametersHolder): DinnerBuilderRepository {
    return DinnerBuilderRepository(
        scope.get<DinnerApi>(),
        scope.get<ShopListApi>()
    )
}
