/*
 * Describes an add-to-cart analytics event whose kit list holds only AppsFlyer. For AppsFlyer it
 * uses the "af_"-prefixed name and a map of product fields. Any other provider gets the plain name
 * and no extras.
 */
package no.norsatix.tienda.analytics.events

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import no.norsatix.tienda.analytics.events.base.Event
import no.norsatix.tienda.analytics.model.AnalyticsProvider
import no.norsatix.tienda.analytics.model.ThirdPartyProviders

@Serializable
data class AddToCartEvent(
    private val productId: Int,
    private val quantity: Int,
    private val productPrice: Double,
    private val currency: String,
    private val type: String
) : Event {
    @Transient
    override val includedKits: Array<AnalyticsProvider> = arrayOf(ThirdPartyProviders.AppsFlyer)
    override fun getEventName(provider: AnalyticsProvider) =
        if (provider == ThirdPartyProviders.AppsFlyer) "af_add_to_cart" else "add_to_cart"

    override fun getEventExtras(provider: AnalyticsProvider): Map<String, Any> =
        if (provider == ThirdPartyProviders.AppsFlyer) {
            mapOf(
                "af_content_type" to type,
                "af_content_id" to productId.toString(),
                "af_currency" to currency,
                "af_price" to productPrice,
                "af_quantity" to quantity
            )
        } else {
            emptyMap()
        }
}
