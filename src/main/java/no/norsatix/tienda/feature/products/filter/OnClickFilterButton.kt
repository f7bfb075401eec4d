/*
 * Event that FilterRow sends when its leading filter button is tapped.
 */
package no.norsatix.tienda.feature.products.filter

import com.belretec.messenger.support.AssortmentEvent

object OnClickFilterButton : AssortmentEvent
