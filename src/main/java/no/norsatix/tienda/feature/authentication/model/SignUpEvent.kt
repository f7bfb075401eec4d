package no.norsatix.tienda.feature.authentication.model

import com.belretec.messenger.support.P21 as M62

sealed class SignUpEvent : M62 {
    data object NextPage : SignUpEvent()
    data object PreviousPage : SignUpEvent()
}
