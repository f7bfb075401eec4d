/*
 * Groups campaign screen events; EditorialLinkClicked carries the clicked link as a UiEvent.
 */
package no.norsatix.tienda.feature.campaign

import com.belretec.messenger.support.UiEvent
import no.norsatix.tienda.core.ui.model.sanity.LinkUi

object SanityEvent {
    data class EditorialLinkClicked(
        val linkUi: LinkUi,
    ) : UiEvent
}
