/*
 * Models the delete-list confirmation as either a dialog model or no dialog, and both can be sent
 * as events.
 */
package no.norsatix.tienda.feature.shoplist.model

import com.belretec.messenger.support.AssortmentEvent
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.TiendaAlertDialogModel
import no.norsatix.tienda.core.helper.ResourceHelper

sealed class ShopListDeleteDialog : AssortmentEvent {
    /**
     * The texts are read through the resource helper when the object is built. Confirming sends
     * DeleteShopList, while cancel and dismiss both send DismissShopListDelete, with critical set
     * to true.
     */
    class ShopListDelete(resourceHelper: ResourceHelper) : ShopListDeleteDialog() {
        val model = TiendaAlertDialogModel(
            titleText = resourceHelper.getString(R.string.shopping_delete_question_title),
            descriptionText = resourceHelper.getString(R.string.shopping_delete_question_description),
            positiveButtonText = resourceHelper.getString(R.string.shopping_delete),
            positiveEvent = DeleteShopList,
            negativeEvent = DismissShopListDelete,
            dismissEvent = DismissShopListDelete,
            critical = true
        )
    }

    /**
     * Being a data object gives NoDialog a readable toString and equality by type.
     */
    data object NoDialog : ShopListDeleteDialog()
}
