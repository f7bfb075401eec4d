/*
 * Picks which ResolveDto subtype a JSON resolve response is decoded into. It reads the element's
 * "type" value as a DeeplinkPath and maps that value to one subtype's serializer.
 * kotlinx.serialization calls selectDeserializer with the whole element first, and the returned
 * strategy then decodes that same element. Several paths share one subtype; for example, cart,
 * news and the account pages all become PageDto.
 */
package no.norsatix.tienda.app.navigation.model

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import no.norsatix.tienda.app.navigation.Serialization
import no.norsatix.tienda.app.navigation.get
import no.norsatix.tienda.core.deeplink.model.DeeplinkPath

object ResolveDtoSerializer : JsonContentPolymorphicSerializer<ResolveDto>(ResolveDto::class) {

    /**
     * Only inspects the element to choose a strategy. The element's remaining fields are read
     * later by the serializer returned here.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<ResolveDto> {
        // A missing or unparseable "type" falls back to UnknownDto
        val type = runCatching {
            // runCatching turns any exception from the lookup or from the enum decode into null.
            // So a "type" value that makes decoding throw yields UnknownDto instead of failing the
            // whole response.
            element["type"]?.let { Serialization.instance().decodeFromString(DeeplinkPath.serializer(), it) }
        }.getOrNull()

        if (type == null) {
            return ResolveDto.UnknownDto.serializer()
        }

        // A DeeplinkPath value that has no branch below does not reach UnknownDto. It goes to the
        // else fallback, which chooses DetailDto or PageDto.
        return when (type) {
            DeeplinkPath.YOURS,
            DeeplinkPath.DISCOUNT,
            DeeplinkPath.NEWS,
            DeeplinkPath.DELIVERY_ADDRESS,
            DeeplinkPath.CART,
            DeeplinkPath.ACCOUNT_DETAIL,
            DeeplinkPath.ACCOUNT_PREFERENCES,
            DeeplinkPath.APP_ICON_PICKER,
            -> ResolveDto.PageDto.serializer()

            DeeplinkPath.PRODUCTS_DETAIL,
            DeeplinkPath.SHOP_LIST_DETAIL,
            DeeplinkPath.COMMERCIAL_LIST_DETAIL,
            -> ResolveDto.DetailDto.serializer()

            DeeplinkPath.REGISTER,
            DeeplinkPath.REFERRAL_REGISTER,
            DeeplinkPath.LOGIN,
            DeeplinkPath.LEAD_SIGN_UP,
            -> ResolveDto.AuthenticationDto.serializer()

            DeeplinkPath.WEBVIEW,
            DeeplinkPath.EXTERNAL_WEBVIEW,
            -> ResolveDto.WebDto.serializer()

            DeeplinkPath.GENERIC_BLOCKS -> ResolveDto.CategoryDto.serializer()

            DeeplinkPath.PASSWORD_RESET -> ResolveDto.PasswordResetDto.serializer()

            DeeplinkPath.ORDER_DETAILS -> ResolveDto.OrderDetailsDto.serializer()

            DeeplinkPath.ORDERS_LISTING -> ResolveDto.OrdersListingDto.serializer()

            DeeplinkPath.CAMPAIGN -> ResolveDto.CampaignDto.serializer()

            DeeplinkPath.BENEFITS -> ResolveDto.BenefitsDto.serializer()

            // Two different paths share the DeliveryAddressDto shape. DELIVERY_ADDRESS itself is
            // not among them; it is decoded as PageDto above.
            DeeplinkPath.DELIVERY_WIZARD,
            DeeplinkPath.DELIVERY_ADDRESS_DETAIL,
            -> ResolveDto.DeliveryAddressDto.serializer()

            DeeplinkPath.SECTION_LISTING -> ResolveDto.SectionListingDto.serializer()

            DeeplinkPath.BOTTLE_DEPOSITS -> ResolveDto.BottleDepositsDto.serializer()

            DeeplinkPath.REFERRAL -> ResolveDto.ReferralDto.serializer()

            DeeplinkPath.CANCEL_DELIVERY_SLOT -> ResolveDto.CancelDeliverySlotDto.serializer()

            DeeplinkPath.RESERVE_DELIVERY_SLOT -> ResolveDto.ReserveDeliverySlotDto.serializer()

            DeeplinkPath.LAST_ORDER -> ResolveDto.LastOrderDto.serializer()

            DeeplinkPath.EDITORIAL_PAGE -> ResolveDto.SanityDto.serializer()

            DeeplinkPath.CREATE_LIST -> ResolveDto.CreateListDto.serializer()

            DeeplinkPath.CHANGE_RECURRING_SLOT_RESERVATION -> ResolveDto.ChangeRecurringSlotDto.serializer()

            DeeplinkPath.GIFT_CARD_DETAILS -> ResolveDto.GiftcardDetailsDto.serializer()

            DeeplinkPath.ALL_RECIPES -> ResolveDto.AllRecipesDto.serializer()

            DeeplinkPath.ORDERED_DINNERS -> ResolveDto.OrderedDinnersDto.serializer()

            DeeplinkPath.RECIPE_PLAN,
            -> ResolveDto.RecipePlanDto.serializer()

            DeeplinkPath.RECIPE_TAG -> ResolveDto.RecipeTagDto.serializer()

            else -> if (element["id"] != null) {
                // Example: a type outside the listed branches with an "id" key decodes as
                // DetailDto. The same type without "id" decodes as PageDto.
                ResolveDto.DetailDto.serializer()
            } else {
                ResolveDto.PageDto.serializer()
            }
        }
    }
}
