/*
 * Navigation arguments for a campaign screen, carrying only its slug.
 */
package com.belretec.messenger.support

data class SanityCampaignScreenDestinationNavArgs(
    val slug: String,
)
