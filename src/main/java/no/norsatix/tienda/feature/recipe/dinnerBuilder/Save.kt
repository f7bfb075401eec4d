/*
 * Event the bottom bar buttons send; addToCart is true only for save_and_buy.
 */
package no.norsatix.tienda.feature.recipe.dinnerBuilder

import com.belretec.messenger.support.AssortmentEvent

data class Save(val addToCart: Boolean) : AssortmentEvent
