/*
 * Singleton event with no data, usable wherever an AssortmentEvent is accepted.
 */
package no.norsatix.tienda.feature.loyalty.ui

import com.belretec.messenger.support.AssortmentEvent

object RetryPerks : AssortmentEvent
