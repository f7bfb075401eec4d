/*
 * A stateless singleton event, so every reference is the same object.
 */
package no.norsatix.tienda.feature.shoplist.model

import com.belretec.messenger.support.AssortmentEvent

object DeleteShopList : AssortmentEvent
