/*
 * Lists two shop-list filters, each paired with its serverName string.
 */
package no.norsatix.tienda.api.model.shoplist

enum class ShopListFilterDto(val serverName: String) {
    DinnerLists("dinner_lists"),
    ProductLists("product_lists"),
}
