package no.norsatix.tienda.feature.unsupported

import com.belretec.messenger.support.UiEvent

/**
 * Action of the host link in the description: the screen opens [url] in a web browser.
 */
data class OpenHostUrlInBrowser(val url: String) : UiEvent
