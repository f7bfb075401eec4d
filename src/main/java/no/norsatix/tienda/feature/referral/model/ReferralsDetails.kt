package no.norsatix.tienda.feature.referral.model

/**
 * The referral page as shown: its title, the ways a referral pays off, the terms, the share text
 * (message and direct link) and the links for each channel, the user's referral url and the fine
 * print. Any text may be missing; the page then leaves that element out.
 */
data class ReferralsDetails(
    val pageTitle: String?,
    val options: List<ReferralsOption>,
    val termsText: String?,
    val termsUrl: String?,
    val message: String?,
    val direct: String?,
    val facebook: String?,
    val twitter: String?,
    val referralUrl: String?,
    val finePrintText: String?,
)
