/*
 * Marker event that PerksViewModel maps to hiding the bottom sheet.
 */
package no.norsatix.tienda.feature.loyalty

import com.belretec.messenger.support.AssortmentEvent

data object DismissBottomSheet : AssortmentEvent
