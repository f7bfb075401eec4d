/*
 * A single stateless AssortmentEvent carrying no data, with data-object equality and toString.
 */
package no.norsatix.tienda.feature.login

import com.belretec.messenger.support.AssortmentEvent

internal data object LoginDialogEvent : AssortmentEvent
