/*
 * Lists every destination a deeplink can name, each constant tied by @SerialName to the string
 * that kotlinx.serialization reads and writes for it. Decoding matches only that string, never the
 * Kotlin constant name, so renaming a constant is harmless while editing a @SerialName changes
 * which incoming links map to it. Several constants differ from their strings, so look up the
 * @SerialName rather than guessing from the name.
 */
package no.norsatix.tienda.core.deeplink.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DeeplinkPath {
    @SerialName("home")
    HOME,
    @SerialName("profile")
    PROFILE,
    /**
     * The plural "recipes" maps to the singular RECIPE, while "all-recipes" is the separate
     * ALL_RECIPES, so the two must not be merged.
     */
    @SerialName("recipes")
    RECIPE,
    @SerialName("recipe-detail")
    RECIPE_DETAIL,
    @SerialName("recipe-tag")
    RECIPE_TAG,
    @SerialName("products")
    PRODUCTS,
    @SerialName("products-category")
    PRODUCTS_CATEGORY,
    @SerialName("products-brand")
    PRODUCTS_BRAND,
    /**
     * YOURS, DISCOUNT and NEWS are product listing variants, which their "products-" strings show
     * more clearly than their constant names.
     */
    @SerialName("products-yours")
    YOURS,
    @SerialName("products-discounted")
    DISCOUNT,
    @SerialName("products-new")
    NEWS,
    @SerialName("product-detail")
    PRODUCTS_DETAIL,
    @SerialName("cart")
    CART,
    @SerialName("signup")
    REGISTER,
    @SerialName("referral-signup")
    REFERRAL_REGISTER,
    @SerialName("login")
    LOGIN,
    /**
     * SUPPORT is matched by "dixa", not by any string containing "support".
     */
    @SerialName("dixa")
    SUPPORT,
    @SerialName("support-article")
    SUPPORT_ARTICLE,
    @SerialName("productlists")
    SHOP_LIST,
    @SerialName("section-listing")
    SECTION_LISTING,
    @SerialName("referrals")
    REFERRAL,
    @SerialName("productlists-detail")
    SHOP_LIST_DETAIL,
    @SerialName("commercial-list-detail")
    COMMERCIAL_LIST_DETAIL,
    @SerialName("webview")
    WEBVIEW,
    @SerialName("external-webview")
    EXTERNAL_WEBVIEW,
    @SerialName("generic-blocks")
    GENERIC_BLOCKS,
    @SerialName("lead-signup")
    LEAD_SIGN_UP,
    @SerialName("password-reset")
    PASSWORD_RESET,
    @SerialName("password-change")
    PASSWORD_CHANGE,
    @SerialName("shop-switcher")
    SHOP_SWITCHER,
    /**
     * NOTIFICATIONS is matched by "account-reminders", so searching for "notifications" in link
     * strings will not find it.
     */
    @SerialName("account-reminders")
    NOTIFICATIONS,
    @SerialName("orders-detail")
    ORDER_DETAILS,
    @SerialName("orders-listing")
    ORDERS_LISTING,
    @SerialName("doorstep-delivery-wizard")
    DELIVERY_WIZARD,
    @SerialName("delivery-instructions")
    DELIVERY_INSTRUCTIONS,
    @SerialName("user-delivery-addresses")
    DELIVERY_ADDRESS,
    @SerialName("user-delivery-address-detail")
    DELIVERY_ADDRESS_DETAIL,
    @SerialName("campaign")
    CAMPAIGN,
    @SerialName("benefits")
    BENEFITS,
    @SerialName("bottle-deposits")
    BOTTLE_DEPOSITS,
    @SerialName("payments-profile")
    PAYMENTS_PROFILE,
    @SerialName("cancel-slot-reservation-confirmation")
    CANCEL_DELIVERY_SLOT,
    @SerialName("open-reserve-next-week-slot-modal")
    RESERVE_DELIVERY_SLOT,
    @SerialName("orders-last-order")
    LAST_ORDER,
    @SerialName("account-contact")
    ACCOUNT_DETAIL,
    @SerialName("account-preferences")
    ACCOUNT_PREFERENCES,
    @SerialName("app-icon-picker")
    APP_ICON_PICKER,
    @SerialName("editorial-page")
    EDITORIAL_PAGE,
    @SerialName("create-list")
    CREATE_LIST,
    @SerialName("recurring-slot-reservation-setup")
    RECURRING_SLOT_RESERVATION_SETUP,
    @SerialName("change-recurring-slot-reservation")
    CHANGE_RECURRING_SLOT_RESERVATION,
    @SerialName("cancel-recurring-slot-reservation-confirmation")
    CANCEL_RECURRING_SLOT_RESERVATION_CONFIRMATION,
    @SerialName("giftcard-details")
    GIFT_CARD_DETAILS,
    @SerialName("all-recipes")
    ALL_RECIPES,
    @SerialName("ordered-dinners")
    ORDERED_DINNERS,
    @SerialName("recipes-plan-detail")
    RECIPE_PLAN,
    /** The sale page (a category list with the fixed path "-1"). */
    @SerialName("sale")
    SALE,
    /** The account deletion page (opens customer service). */
    @SerialName("account-deletion")
    APP_USER_ACCOUNT_DELETION,
    UNKNOWN
}
