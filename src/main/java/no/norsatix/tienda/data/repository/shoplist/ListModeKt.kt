/*
 * Maps each list mode to the string resource for its buy call-to-action.
 */
@file:JvmName("ListModeKt")

package no.norsatix.tienda.data.repository.shoplist

import no.norsatix.tienda.R

/**
 * The when has no else branch, so adding a ListMode value will not compile until it gets a string
 * here.
 */
val ListMode.buyListCtaRes get() = when (this) {
    ListMode.DINNER -> R.string.dinners_view_dinner_buy_dinner_cta
    ListMode.PRODUCT -> R.string.shopping_buy_all
}
