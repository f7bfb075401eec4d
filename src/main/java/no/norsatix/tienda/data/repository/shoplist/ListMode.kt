/*
 * Lists the two kinds of content a shopping list can show: dinners or single products.
 */
package no.norsatix.tienda.data.repository.shoplist

enum class ListMode {
    DINNER,
    PRODUCT
}
