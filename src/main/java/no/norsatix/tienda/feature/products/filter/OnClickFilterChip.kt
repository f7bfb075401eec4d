/*
 * Event that FilterRow sends when an active filter chip is tapped.
 */
package no.norsatix.tienda.feature.products.filter

import com.belretec.messenger.support.AssortmentEvent

data class OnClickFilterChip(val filterChip: FilterChipModel) : AssortmentEvent
