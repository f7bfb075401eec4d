/*
 * Names each popup with the string it carries in popupName, so EMPTY_CART carries
 * clear_cart_confirmation.
 */
package no.norsatix.tienda.analytics.events

@Suppress("SpellCheckingInspection")
enum class PopupName(val popupName: String) {
    CART_ERROR("cart_error"),
    VERIFY_EMAIL("email_not_verified"),
    EMPTY_CART("clear_cart_confirmation"),
    NO_PRODUCT("no_product_available"),
    CART_EXTRA_ITEM("cart_extra_item"),
    CANCEL_ORDER("cancel_order")
}
