/*
 * AssortmentEvent that carries an optional string value; the data class compares instances by that
 * value.
 */
package no.norsatix.tienda.feature.featureflag

import com.belretec.messenger.support.AssortmentEvent

internal data class UpdateContent(
    val value: String?,
) : AssortmentEvent
