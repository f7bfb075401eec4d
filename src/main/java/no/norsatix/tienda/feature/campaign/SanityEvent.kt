package no.norsatix.tienda.feature.campaign

import com.belretec.messenger.support.P21
import com.belretec.messenger.support.x21

object SanityEvent {
    /**
     * Raised when an editorial link in the campaign content is tapped.
     */
    data class EditorialLinkClicked(
        val linkUi: x21,
    ) : P21
}
