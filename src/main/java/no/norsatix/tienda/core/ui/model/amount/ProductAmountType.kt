/*
 * Declares thirteen product amount types; ordinal values follow the order given here.
 */
package no.norsatix.tienda.core.ui.model.amount

enum class ProductAmountType {
    List,
    Cart,
    ShopList,
    ShopListSearch,
    Stuck,
    Change,
    LongPressChange,
    Recipe,
    DinnerSelected,
    DinnerSelectable,
    Unavailable,
    ToBeChanged,
    MixAndMatchDiscount
}
