/*
 * Picks the search bar placeholder string according to whether product info is translated.
 */
package no.norsatix.tienda.core.common.ui.util

import no.norsatix.tienda.R
import no.norsatix.tienda.core.helper.ResourceHelper

fun ResourceHelper.getSearchBarText(): String {
    return if (!isProductInfoTranslated) {
        getString(R.string.search_placeholder_product_info_norwegian_only)
    } else {
        getString(R.string.products_search_placeholder)
    }
}
