/*
 * Marks a request to open this app's store listing, carrying no data.
 */
package no.norsatix.tienda.feature.unsupported

import com.belretec.messenger.support.UiEvent

data object OpenGooglePlay : UiEvent
