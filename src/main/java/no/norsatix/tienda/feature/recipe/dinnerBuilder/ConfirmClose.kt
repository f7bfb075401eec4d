/*
 * Stateless event object; as a data object it prints as its name.
 */
package no.norsatix.tienda.feature.recipe.dinnerBuilder

import com.belretec.messenger.support.AssortmentEvent

data object ConfirmClose : AssortmentEvent
