/*
 * Web view screen navigation arguments: a required WebViewParam plus an analytics screen name with
 * a default.
 */
package com.belretec.messenger.support

import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.WebViewParam

data class WebViewScreenDestinationNavArgs(
    val args: WebViewParam,
    val screenName: Int = R.string.analytics_screen_webview,
)
