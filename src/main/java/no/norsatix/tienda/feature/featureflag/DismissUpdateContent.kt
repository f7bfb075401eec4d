/*
 * AssortmentEvent singleton with no payload; as a data object, every reference is equal.
 */
package no.norsatix.tienda.feature.featureflag

import com.belretec.messenger.support.AssortmentEvent

internal data object DismissUpdateContent : AssortmentEvent
