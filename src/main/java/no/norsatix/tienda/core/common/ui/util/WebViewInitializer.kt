/*
 * Creates a WebView with the given layout params, its scroll bars turned off and never fading, and
 * overscroll effects optionally disabled.
 */
package no.norsatix.tienda.core.common.ui.util

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

object WebViewInitializer {
    fun createWebView(context: Context, layoutParams: ViewGroup.LayoutParams, disableOverScroll: Boolean): WebView {
        return try {
            // If construction throws Resources.NotFoundException, a second attempt uses the
            // application context, and any other exception propagates.
            WebView(context)
        } catch (e: Resources.NotFoundException) {
            // Default to application context if WebView creation fails
            WebView(context.applicationContext)
        }.apply {
            this.layoutParams = layoutParams
            isScrollbarFadingEnabled = false
            isVerticalScrollBarEnabled = false
            if (disableOverScroll) {
                overScrollMode = View.OVER_SCROLL_NEVER
            }
        }
    }
}
