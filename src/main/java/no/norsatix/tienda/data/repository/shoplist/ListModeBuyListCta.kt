/*
 * Picks the string resource for the buy button of a list from its mode; the exhaustive when needs
 * a branch for any new ListMode.
 */
package no.norsatix.tienda.data.repository.shoplist

import androidx.annotation.StringRes
import no.norsatix.tienda.R

/**
 * The buy call-to-action label of a list: dinners are bought as a dinner, product lists all at
 * once.
 */
@StringRes
fun ListMode.getBuyListCtaRes(): Int = when (this) {
    ListMode.DINNER -> R.string.dinners_view_dinner_buy_dinner_cta
    ListMode.PRODUCT -> R.string.shopping_buy_all
}
