/*
 * Builds the dialog model for a cart product that has no alternative. It chooses a message based
 * on whether the result carries a product category, and records two analytics events with that
 * message. It then packs the product, the result and the same message into the dialog. The popup
 * title sent to analytics is looked up for the "EN" locale rather than taken from the current
 * resources.
 */
package no.norsatix.tienda.feature.cart.unavailableProducts

import no.norsatix.tienda.R
import no.norsatix.tienda.analytics.AnalyticsHelper
import no.norsatix.tienda.analytics.events.PopupName
import no.norsatix.tienda.analytics.events.PopupVisibleEvent
import no.norsatix.tienda.analytics.events.UnavailableProductsInCartEvent
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.feature.cart.ui.CartAlertDialog
import no.norsatix.tienda.feature.products.changeproduct.ProductChangeResult

fun createNoProductAlternativeDialog(
    productToChange: ProductListItem,
    noAlternative: ProductChangeResult.NoAlternative,
    resourceHelper: ResourceHelper,
    analytics: AnalyticsHelper,
): CartAlertDialog.NoProductAlternativeDialog {
    // A non-null category selects the alternatives message and a null category selects the
    // remove-instead text; both insert the product title.
    val message: String = if (noAlternative.productCategory != null) {
        resourceHelper.getString(
            R.string.product_alternatives_dialog_message,
            productToChange.title,
        )
    } else {
        resourceHelper.getString(
            R.string.product_alternatives_remove_instead,
            productToChange.title,
        )
    }
    // Both events are tracked on every call, so building the dialog twice records them twice.
    analytics.track(UnavailableProductsInCartEvent(message))
    analytics.track(
        PopupVisibleEvent(
            resourceHelper.getStringByLocale(R.string.product_alternatives_dialog_title, "EN"),
            message,
            PopupName.NO_PRODUCT.popupName,
            analytics.screenName,
        ),
    )
    // The description is the same string already sent to analytics, so the tracked text and the
    // dialog text stay identical.
    return CartAlertDialog.NoProductAlternativeDialog(
        resourceHelper = resourceHelper,
        productToChange = productToChange,
        noAlternative = noAlternative,
        description = message,
    )
}
