/*
 * Login destination arguments: the login analytics screen string and full-screen display by
 * default.
 */
package com.belretec.messenger.support

import no.norsatix.tienda.R

public data class LoginScreenDestinationNavArgs(
    @JvmField public val screenName: Int = R.string.analytics_screen_login,
    @JvmField public val isFullScreen: Boolean = true,
)
