package no.norsatix.tienda.feature.referral

import com.belretec.messenger.support.UiEvent

/**
 * What the user does on the referrals screen.
 */
sealed interface ReferralEvent : UiEvent

/**
 * The terms and conditions link was tapped; url is the page to open.
 */
data class TermsClicked(val url: String) : ReferralEvent
