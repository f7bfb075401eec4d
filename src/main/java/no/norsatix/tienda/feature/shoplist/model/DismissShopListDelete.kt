/*
 * A stateless singleton event, sent by the delete dialog on cancel and on dismiss.
 */
package no.norsatix.tienda.feature.shoplist.model

import com.belretec.messenger.support.AssortmentEvent

object DismissShopListDelete : AssortmentEvent
