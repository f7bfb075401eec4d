package no.norsatix.tienda.feature.referral

import com.belretec.messenger.support.P21

/**
 * What the user does on the referrals screen.
 */
sealed interface ReferralEvent : P21

/**
 * The terms and conditions link was tapped; url is the page to open.
 */
data class TermsClicked(val url: String) : ReferralEvent
