/*
 * Signals that the user chose to continue past the recommendations.
 */
package no.norsatix.tienda.feature.checkout

import com.belretec.messenger.support.AssortmentEvent

internal data object RecommendationsContinue : AssortmentEvent
