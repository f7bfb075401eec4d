/*
 * Carries a string resource id for the profile screen, defaulting to the profile analytics screen
 * name.
 */
package com.belretec.messenger.support

import no.norsatix.tienda.R

data class ProfileScreenNavArgs(val screenName: Int = R.string.analytics_screen_profile) {

    override fun toString() = "ProfileScreenDestinationNavArgs(screenName=$screenName)"
}
