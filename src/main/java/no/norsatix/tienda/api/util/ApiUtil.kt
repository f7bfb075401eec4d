/*
 * Hands out Retrofit implementations of the app's endpoint interfaces and builds web-view URLs
 * against the configured host. Every endpoint is created from the rest adapter except the user
 * endpoint, which uses the login adapter, and both adapters are supplied by the caller. The
 * companion reads the host from shared preferences and needs only a Context, so it works without
 * an instance.
 */
package no.norsatix.tienda.api.util

import android.content.Context
import android.net.Uri

import no.norsatix.tienda.api.endpoint.BarcodeApi
import no.norsatix.tienda.api.endpoint.BottleDepositsApi
import no.norsatix.tienda.api.endpoint.CartApi
import no.norsatix.tienda.api.endpoint.CheckoutApi
import no.norsatix.tienda.api.endpoint.CommercialListApi
import no.norsatix.tienda.api.endpoint.ComplaintApi
import no.norsatix.tienda.api.endpoint.ComponentsApi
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
import no.norsatix.tienda.api.endpoint.SectionListingApi
import no.norsatix.tienda.api.endpoint.ShopListApi
import no.norsatix.tienda.api.endpoint.SlotPickerApi
import no.norsatix.tienda.api.endpoint.SlotReservationApi
import no.norsatix.tienda.api.endpoint.SurveyApi
import no.norsatix.tienda.api.endpoint.UserApi
import no.norsatix.tienda.data.repository.user.SharedPreferenceHelperImpl

import retrofit2.Retrofit

import timber.log.Timber

/**
 * Holds no state beyond the two adapters; each provide call asks Retrofit to create the interface
 * again, so callers that want one instance should keep the returned object.
 */
class ApiUtil(private val restAdapter: Retrofit, private val loginAdapter: Retrofit) {

    fun provideBarcodeApi(): BarcodeApi = restAdapter.create(BarcodeApi::class.java)

    fun provideBottleDepositsApi(): BottleDepositsApi = restAdapter.create(BottleDepositsApi::class.java)

    fun provideCartApi(): CartApi = restAdapter.create(CartApi::class.java)

    fun provideCheckoutApi(): CheckoutApi = restAdapter.create(CheckoutApi::class.java)

    fun provideCommercialListApi(): CommercialListApi = restAdapter.create(CommercialListApi::class.java)

    fun provideComplaintApi(): ComplaintApi = restAdapter.create(ComplaintApi::class.java)

    fun provideComponentsApi(): ComponentsApi = restAdapter.create(ComponentsApi::class.java)

    fun provideDinnerBuilderApi(): DinnerApi = restAdapter.create(DinnerApi::class.java)

    fun provideDiscountApi(): DiscountApi = restAdapter.create(DiscountApi::class.java)

    fun provideDixaApi(): DixaApi = restAdapter.create(DixaApi::class.java)

    fun provideForYouApi(): ForYouApi = restAdapter.create(ForYouApi::class.java)

    fun provideGiftCardApi(): GiftCardApi = restAdapter.create(GiftCardApi::class.java)

    fun provideOrdersApi(): OrdersApi = restAdapter.create(OrdersApi::class.java)

    fun providePaymentsProfileApi(): PaymentsProfileApi = restAdapter.create(PaymentsProfileApi::class.java)

    fun providePerksApi(): PerksApi = restAdapter.create(PerksApi::class.java)

    fun provideProductApi(): ProductApi = restAdapter.create(ProductApi::class.java)

    fun providePushApi(): PushApi = restAdapter.create(PushApi::class.java)

    fun provideRecipeApi(): RecipeApi = restAdapter.create(RecipeApi::class.java)

    fun provideReferralsApi(): ReferralsApi = restAdapter.create(ReferralsApi::class.java)

    fun provideResolveApi(): ResolveApi = restAdapter.create(ResolveApi::class.java)

    fun provideSectionListingApi(): SectionListingApi = restAdapter.create(SectionListingApi::class.java)

    fun provideShopListApi(): ShopListApi = restAdapter.create(ShopListApi::class.java)

    fun provideSlotPickerApi(): SlotPickerApi = restAdapter.create(SlotPickerApi::class.java)

    fun provideSlotReservationApi(): SlotReservationApi = restAdapter.create(SlotReservationApi::class.java)

    fun provideSurveyApi(): SurveyApi = restAdapter.create(SurveyApi::class.java)

    /**
     * User calls go through the login adapter, so they use whatever base URL and client that
     * adapter was built with, not the rest adapter's.
     */
    fun provideUserApi(): UserApi = loginAdapter.create(UserApi::class.java)

    companion object {
        // Builds a new preferences helper on each call and returns its stored full host address.
        fun getFullHostUrl(context: Context) = SharedPreferenceHelperImpl(context).fullHostAddress

        fun getWebViewUrl(context: Context, url: String) : String {
            // Urls without a host get the configured host prepended
            val targetHost = Uri.parse(url).host
            // A relative url such as "/help/faq" parses with a null host, so the result is the
            // host address followed directly by "/help/faq". No separator is inserted, so the
            // slash must come from one side. A url without a scheme, such as "shop/item", also has
            // no host and is prefixed.
            val fullUrl = if (targetHost.isNullOrBlank()) {
                "${getFullHostUrl(context)}$url"
            } else {
                // Urls that already carry a host are returned unchanged, whichever host they name.
                url
            }
            // The final url is logged at verbose level before it is returned.
            Timber.v("Full url: %s", fullUrl)
            return fullUrl
        }
    }
}
