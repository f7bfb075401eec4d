/*
 * Event with no payload; being a data object, toString returns its name.
 */
package no.norsatix.tienda.feature.recipe.dinnerBuilder

import com.belretec.messenger.support.AssortmentEvent

data object DeleteDinnerClicked : AssortmentEvent
