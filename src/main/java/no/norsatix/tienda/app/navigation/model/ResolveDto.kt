/*
 * Models what a resolved URL points at as one sealed family, decoded by a custom serializer that
 * picks the subtype. The generic subtypes (PageDto, DetailDto, AuthenticationDto, WebDto,
 * DeliveryAddressDto) keep the type they were decoded with. The single-purpose subtypes carry only
 * their own keys and get their type from their class through the base getter's when. UnknownDto
 * neither overrides type nor appears in that when, so its type is always null. A new
 * single-purpose subtype reads as null too unless it is added to the getter.
 */
package no.norsatix.tienda.app.navigation.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.norsatix.tienda.core.deeplink.model.DeeplinkPath

/**
 * What `GET /api/v1/resolve-url/` (and a block's "resolved_page") says a URL opens. The JSON
 * "type" (a [DeeplinkPath]) picks the subtype, see [ResolveDtoSerializer]; the other keys are the
 * subtype's own.
 */
@Serializable(with = ResolveDtoSerializer::class)
sealed class ResolveDto {

    /**
     * The page type: the one sent by the backend where the class keeps it, else the type that
     * ResolveDtoSerializer decodes into this class.
     */
    open val type: DeeplinkPath?
        get() = when (this) {
            is CategoryDto -> DeeplinkPath.GENERIC_BLOCKS
            is PasswordResetDto -> DeeplinkPath.PASSWORD_RESET
            is OrderDetailsDto -> DeeplinkPath.ORDER_DETAILS
            is OrdersListingDto -> DeeplinkPath.ORDERS_LISTING
            is CampaignDto -> DeeplinkPath.CAMPAIGN
            is BenefitsDto -> DeeplinkPath.BENEFITS
            is SectionListingDto -> DeeplinkPath.SECTION_LISTING
            is BottleDepositsDto -> DeeplinkPath.BOTTLE_DEPOSITS
            is ReferralDto -> DeeplinkPath.REFERRAL
            is CancelDeliverySlotDto -> DeeplinkPath.CANCEL_DELIVERY_SLOT
            is ReserveDeliverySlotDto -> DeeplinkPath.RESERVE_DELIVERY_SLOT
            is LastOrderDto -> DeeplinkPath.LAST_ORDER
            is SanityDto -> DeeplinkPath.EDITORIAL_PAGE
            is CreateListDto -> DeeplinkPath.CREATE_LIST
            is ChangeRecurringSlotDto -> DeeplinkPath.CHANGE_RECURRING_SLOT_RESERVATION
            is GiftcardDetailsDto -> DeeplinkPath.GIFT_CARD_DETAILS
            is AllRecipesDto -> DeeplinkPath.ALL_RECIPES
            is OrderedDinnersDto -> DeeplinkPath.ORDERED_DINNERS
            is RecipePlanDto -> DeeplinkPath.RECIPE_PLAN
            is RecipeTagDto -> DeeplinkPath.RECIPE_TAG
            else -> null
        }

    /** A page of the app, told apart by its type alone. */
    @Serializable
    data class PageDto(override val type: DeeplinkPath? = null) : ResolveDto()

    /** A detail page (product, list, commercial list, recipe ...) with the id of what it shows. */
    @Serializable
    data class DetailDto(override val type: DeeplinkPath? = null, val id: String) : ResolveDto()

    /** Sign-up, referral sign-up, login or lead sign-up, possibly with what the user already gave. */
    @Serializable
    data class AuthenticationDto(
        override val type: DeeplinkPath? = null,
        @SerialName("leads_sign_up") val leadsSignUp: LeadsSignUpDto? = null,
    ) : ResolveDto()

    /**
     * Not a ResolveDto itself: sign-up details that may arrive with an authentication target,
     * every key optional.
     */
    @Serializable
    data class LeadsSignUpDto(
        @SerialName("first_name") val firstName: String? = null,
        val email: String? = null,
        @SerialName("zip_code") val zipCode: String? = null,
    )

    /** A web page, opened in the app's web view or, for EXTERNAL_WEBVIEW, outside the app. */
    @Serializable
    data class WebDto(override val type: DeeplinkPath? = null, val url: String) : ResolveDto()

    /** A block page (generic category) at path. */
    @Serializable
    data class CategoryDto(val path: String) : ResolveDto()

    /**
     * Both token and uid are optional, so a reset target lacking either still decodes, with null
     * in its place.
     */
    @Serializable
    data class PasswordResetDto(val token: String? = null, val uid: String? = null) : ResolveDto()

    /**
     * An order's page by its order number, which must be present in the JSON.
     */
    @Serializable
    data class OrderDetailsDto(@SerialName("order_number") val orderNumber: String) : ResolveDto()

    /**
     * Object subtypes have no keys of their own; the discriminator alone selects them.
     */
    @Serializable
    data object OrdersListingDto : ResolveDto()

    /**
     * A campaign by its required id.
     */
    @Serializable
    data class CampaignDto(val id: String) : ResolveDto()

    /**
     * The benefits page, with no payload.
     */
    @Serializable
    data object BenefitsDto : ResolveDto()

    /** The delivery address list, one address's wizard or, for DELIVERY_ADDRESS_DETAIL, its editor. */
    @Serializable
    data class DeliveryAddressDto(override val type: DeeplinkPath? = null, val id: String? = null) : ResolveDto()

    /**
     * All three keys are required and kept as strings; a missing one fails decoding.
     */
    @Serializable
    data class SectionListingDto(
        val purpose: String,
        @SerialName("section_id") val sectionId: String,
        @SerialName("collection_id") val collectionId: String,
    ) : ResolveDto()

    /**
     * The bottle deposits page, chosen by type alone.
     */
    @Serializable
    data object BottleDepositsDto : ResolveDto()

    /**
     * The referral page, with an optional from_screen value.
     */
    @Serializable
    data class ReferralDto(@SerialName("from_screen") val fromScreen: String? = null) : ResolveDto()

    /**
     * Cancelling a delivery slot carries no payload.
     */
    @Serializable
    data object CancelDeliverySlotDto : ResolveDto()

    /**
     * Reserving a delivery slot carries no payload.
     */
    @Serializable
    data object ReserveDeliverySlotDto : ResolveDto()

    /**
     * Uses the same order_number key as OrderDetailsDto, but the type getter maps it to LAST_ORDER
     * instead.
     */
    @Serializable
    data class LastOrderDto(@SerialName("order_number") val orderNumber: String) : ResolveDto()

    /** An editorial page by its slug. */
    @Serializable
    data class SanityDto(val slug: String) : ResolveDto()

    /**
     * The create-list page, chosen by type alone.
     */
    @Serializable
    data object CreateListDto : ResolveDto()

    /**
     * The slot picker URL to open for changing a recurring reservation; it is required.
     */
    @Serializable
    data class ChangeRecurringSlotDto(@SerialName("slot_picker_url") val slotPickerURL: String) : ResolveDto()

    /**
     * Gift card details by number; the giftcard_number key is required.
     */
    @Serializable
    data class GiftcardDetailsDto(@SerialName("giftcard_number") val giftCardNumber: String) : ResolveDto()

    /**
     * The all-recipes page, with no payload.
     */
    @Serializable
    data object AllRecipesDto : ResolveDto()

    /**
     * The ordered dinners page, with no payload.
     */
    @Serializable
    data object OrderedDinnersDto : ResolveDto()

    /** Recipes filtered by one tag of a tag group ("groupKey:id"). */
    @Serializable
    data class RecipeTagDto(@SerialName("group_key") val groupKey: String, val id: String) : ResolveDto()

    /**
     * A recipe plan by its required slug; the getter maps it to RECIPE_PLAN.
     */
    @Serializable
    data class RecipePlanDto(val slug: String) : ResolveDto()

    /** A URL the backend could not resolve (or that was never sent to it), with its errors. */
    @Serializable
    data class UnknownDto(val url: String? = null, val errors: List<String>? = null) : ResolveDto()
}
