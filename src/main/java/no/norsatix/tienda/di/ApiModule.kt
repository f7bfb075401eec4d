/*
 * Builds the network layer that Koin hands out. Each Retrofit setup asks for its own OkHttpClient,
 * which createOkHttpClient builds from an OkHttpConfig, and points it at SharedPreferenceHelper's
 * host through createRetrofit. Rest, Login and Sanity are singletons, built on first use. The
 * Configurations setup and ConfigurationApi are factories that take a showInitial flag and are
 * rebuilt on every resolution. ApiUtil wraps the Rest and Login setups and produces most endpoint
 * interfaces; UserAddressApi, SanityApi and ConfigurationApi are created directly from a named
 * Retrofit.
 */
package no.norsatix.tienda.di

import android.app.Application
import no.norsatix.tienda.api.endpoint.BarcodeApi
import no.norsatix.tienda.api.endpoint.BottleDepositsApi
import no.norsatix.tienda.api.endpoint.CartApi
import no.norsatix.tienda.api.endpoint.CheckoutApi
import no.norsatix.tienda.api.endpoint.CommercialListApi
import no.norsatix.tienda.api.endpoint.ComplaintApi
import no.norsatix.tienda.api.endpoint.ComponentsApi
import no.norsatix.tienda.api.endpoint.ConfigurationApi
import no.norsatix.tienda.api.endpoint.DinnerApi
import no.norsatix.tienda.api.endpoint.DiscountApi
import no.norsatix.tienda.api.endpoint.DixaApi
import no.norsatix.tienda.api.endpoint.ForYouApi
import no.norsatix.tienda.api.endpoint.GiftCardApi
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
import no.norsatix.tienda.api.endpoint.SlotReservationApi
import no.norsatix.tienda.api.endpoint.SurveyApi
import no.norsatix.tienda.api.endpoint.UserAddressApi
import no.norsatix.tienda.api.endpoint.UserApi
import no.norsatix.tienda.api.util.ApiUtil
import no.norsatix.tienda.api.util.HttpAuthenticator
import no.norsatix.tienda.api.util.HttpRequestInterceptor
import no.norsatix.tienda.api.util.NetworkConnectionInterceptor
import no.norsatix.tienda.data.repository.user.SharedPreferenceHelper
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * The shop backend: OkHttp clients with the app's interceptors, the four Retrofit setups of
 * [RetrofitConfig] and the endpoint interfaces the repositories and view models inject.
 */
val apiModule: Module = module { configureApiModule(this) }

/**
 * Takes the module as a parameter instead of building one, so the same definitions can be applied
 * to any Module, apiModule included.
 */
fun configureApiModule(module: Module) {
    with(module) {
        // One authenticator for the whole app. Every client below receives this instance in its
        // request interceptor, and also as OkHttp's authenticator where its config allows.
        single { HttpAuthenticator(get()) }

        // One client per request profile: callers pass the OkHttpConfig they need
        // (e.g. the image loader asks with parametersOf(OkHttpConfig())).
        factory { (config: OkHttpConfig) -> createOkHttpClient(config) }

        // These are singletons, so the host address and the client are fixed at first resolution;
        // a later change to the stored host does not reach Rest, Login or Sanity. Because the
        // OkHttpClient definition is a factory, each setup still gets its own client. Rest uses
        // OkHttpConfig's defaults.
        single(named(RetrofitConfig.Rest)) { retrofitFor(OkHttpConfig()) }
        // Logging in must not trigger the re-login of the authenticator on a 401 (wrong password).
        single(named(RetrofitConfig.Login)) { retrofitFor(OkHttpConfig(hasAuthenticated = false)) }
        // Editorial content is the same for everyone: no session, no re-login.
        single(named(RetrofitConfig.Sanity)) {
            retrofitFor(OkHttpConfig(hasAuthenticated = false, sendSessionId = false))
        }
        // The configuration call sends the session itself (Cookie parameter) and is what a re-login
        // waits for, so it neither adds the session nor re-logs in. Its parameter says whether
        // this is an initial start, which also decides whether country and language are sent.
        factory(named(RetrofitConfig.Configurations)) { (showInitial: Boolean) ->
            retrofitFor(OkHttpConfig(hasAuthenticated = false, sendSessionId = false, sendCountryLanguage = showInitial))
        }

        // ApiUtil is a singleton, so all the endpoint singletons below share its two Retrofit
        // instances.
        single { ApiUtil(get(named(RetrofitConfig.Rest)), get(named(RetrofitConfig.Login))) }

        // Each endpoint is created once, from ApiUtil. The explicit type argument registers it
        // under its interface, so consumers inject, for example, CartApi.
        single<BarcodeApi> { get<ApiUtil>().provideBarcodeApi() }
        single<BottleDepositsApi> { get<ApiUtil>().provideBottleDepositsApi() }
        single<CartApi> { get<ApiUtil>().provideCartApi() }
        single<CheckoutApi> { get<ApiUtil>().provideCheckoutApi() }
        single<CommercialListApi> { get<ApiUtil>().provideCommercialListApi() }
        single<ComplaintApi> { get<ApiUtil>().provideComplaintApi() }
        single<ComponentsApi> { get<ApiUtil>().provideComponentsApi() }
        single<DinnerApi> { get<ApiUtil>().provideDinnerBuilderApi() }
        single<DiscountApi> { get<ApiUtil>().provideDiscountApi() }
        single<DixaApi> { get<ApiUtil>().provideDixaApi() }
        single<ForYouApi> { get<ApiUtil>().provideForYouApi() }
        single<GiftCardApi> { get<ApiUtil>().provideGiftCardApi() }
        single<OrdersApi> { get<ApiUtil>().provideOrdersApi() }
        single<PaymentsProfileApi> { get<ApiUtil>().providePaymentsProfileApi() }
        single<PerksApi> { get<ApiUtil>().providePerksApi() }
        single<ProductApi> { get<ApiUtil>().provideProductApi() }
        single<PushApi> { get<ApiUtil>().providePushApi() }
        single<RecipeApi> { get<ApiUtil>().provideRecipeApi() }
        single<ReferralsApi> { get<ApiUtil>().provideReferralsApi() }
        single<ResolveApi> { get<ApiUtil>().provideResolveApi() }
        single<SectionListingApi> { get<ApiUtil>().provideSectionListingApi() }
        single<ShopListApi> { get<ApiUtil>().provideShopListApi() }
        single<SlotPickerApi> { get<ApiUtil>().provideSlotPickerApi() }
        single<SlotReservationApi> { get<ApiUtil>().provideSlotReservationApi() }
        single<SurveyApi> { get<ApiUtil>().provideSurveyApi() }
        single<UserApi> { get<ApiUtil>().provideUserApi() }
        // Built directly on the Rest setup, not through ApiUtil.
        single<UserAddressApi> { get<Retrofit>(named(RetrofitConfig.Rest)).create(UserAddressApi::class.java) }
        // The only endpoint built on the Sanity setup, so it is the only one whose calls go out
        // without the session id.
        single<SanityApi> { get<Retrofit>(named(RetrofitConfig.Sanity)).create(SanityApi::class.java) }
        // ConfigurationDataSource asks with parametersOf(showInitial) and gets a fresh setup each time.
        factory<ConfigurationApi> { (showInitial: Boolean) ->
            get<Retrofit>(named(RetrofitConfig.Configurations)) { parametersOf(showInitial) }
                .create(ConfigurationApi::class.java)
        }
    }
}

/**
 * The backend's address comes from the Site setting (Prod, Staging, Develop or a Custom domain,
 * stored under TIENDA_APP_MODE), so a Custom domain points every setup at that server.
 */
private fun Scope.retrofitFor(config: OkHttpConfig): Retrofit =
    createRetrofit(get<SharedPreferenceHelper>().fullHostAddress, get<OkHttpClient> { parametersOf(config) })

/**
 * Fails fast without a connection, then adds the app's headers, session and event rules; the
 * authenticator re-logs in on a 401 where the config allows it. Certificate pinning is asked for
 * only on Prod (SharedPreferenceHelper.usePinning()); the pins themselves are not part of this
 * code, so no pinner is set.
 */
private fun Scope.createOkHttpClient(config: OkHttpConfig): OkHttpClient {
    // The same singleton instance goes to the interceptor whether or not it is also installed as
    // the authenticator below.
    val authenticator = get<HttpAuthenticator>()
    // A fresh builder on every call means each client has its own connection pool and dispatcher.
    // Rest, Login and Sanity each hold one, and every ConfigurationApi resolution creates another.
    return OkHttpClient.Builder()
        .addInterceptor(NetworkConnectionInterceptor(get<Application>()))
        .addInterceptor(
            HttpRequestInterceptor(
                deviceType = get(),
                appEventFlow = get(),
                authenticator = authenticator,
                sendSessionId = config.sendSessionId,
                sharedPreferenceHelper = get(),
                sendCountryLanguage = config.sendCountryLanguage,
                snowPlowContentForApiProvider = get(),
            )
        )
        .apply { if (config.hasAuthenticated) authenticator(authenticator) }
        .build()
}
