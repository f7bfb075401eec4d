/*
 * A data-free singleton AssortmentEvent, so every use shares one instance.
 */
package no.norsatix.tienda.feature.cart.model

import com.belretec.messenger.support.AssortmentEvent

object DeleteAllAndCheckOutConfirmed : AssortmentEvent
