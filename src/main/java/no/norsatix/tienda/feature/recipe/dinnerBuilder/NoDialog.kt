/*
 * Event object with no state; data object gives it a readable toString.
 */
package no.norsatix.tienda.feature.recipe.dinnerBuilder

import com.belretec.messenger.support.AssortmentEvent

data object NoDialog : AssortmentEvent
