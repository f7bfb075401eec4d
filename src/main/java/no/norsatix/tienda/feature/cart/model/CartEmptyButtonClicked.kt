/*
 * A stateless AssortmentEvent with no payload; every use is the same instance.
 */
package no.norsatix.tienda.feature.cart.model

import com.belretec.messenger.support.AssortmentEvent

data object CartEmptyButtonClicked : AssortmentEvent
