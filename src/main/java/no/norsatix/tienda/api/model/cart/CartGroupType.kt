/*
 * Maps between grouping modes and their wire string, and mapGroupType looks a string up among the
 * params.
 */
package no.norsatix.tienda.api.model.cart

/**
 * How the cart is grouped; param is the `group_by` value sent to the cart endpoints and the
 * "active_grouping" value the cart reports (null: not grouped).
 */
enum class CartGroupType(val param: String?) {
    /**
     * Empty has a null param, so no string ever matches it. "collections" gives Collection, and
     * any unmatched string falls back to Empty.
     */
    Empty(null),
    Collection("collections"),
    Category("categories"),
}

/**
 * The grouping the cart reports; an unknown value means not grouped.
 */
fun mapGroupType(type: String): CartGroupType =
    CartGroupType.entries.firstOrNull { it.param == type } ?: CartGroupType.Empty
