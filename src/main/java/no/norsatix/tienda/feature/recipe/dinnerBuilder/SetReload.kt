/*
 * Stateless event object, visible only inside this module because it is internal.
 */
package no.norsatix.tienda.feature.recipe.dinnerBuilder

import com.belretec.messenger.support.AssortmentEvent

internal data object SetReload : AssortmentEvent
