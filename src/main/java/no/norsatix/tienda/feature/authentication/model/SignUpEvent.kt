package no.norsatix.tienda.feature.authentication.model

import com.belretec.messenger.support.P21 as M62

sealed class SignUpEvent {
    /**
     * These objects implement M62 rather than extending SignUpEvent, so they are not SignUpEvent
     * subtypes.
     */
    data object NextPage : M62
    data object PreviousPage : M62
}
