/*
 * Keeps the web view from navigating on its own, since both overrides return true and hand every
 * link to openExternalUrl. That method launches an external viewer only for http or https
 * addresses. Once a page is committed, the client updates the fragment's content visibility and
 * shows the feedback area as the config says.
 */
package com.belretec.messenger.support

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class FeedbackWebViewClient(
    val fragment: ArticleDetailsFragment,
    val config: ArticleDisplayConfig,
) : WebViewClient() {
    fun openExternalUrl(uri: Uri) {
        val externalLinkPrefixes = listOf("https://", "http://")

        // The prefix match is case-sensitive, so other schemes and upper-case prefixes are dropped
        // without any action.
        if (externalLinkPrefixes.any { uri.toString().startsWith(it, false) }) {
            val externalLinkIntent = Intent(Intent.ACTION_VIEW, uri)
            try {
                fragment.startActivity(externalLinkIntent)
            } catch (e: Exception) {
                MessengerLogger.error("Failed to open WebView url", exception = e)
            }
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        openExternalUrl(request.url)

        return true
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        openExternalUrl(Uri.parse(url))

        return true
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)

        fragment.updateContentVisibility(false, false)

        // Throws if the fragment's binding is already null.
        ViewVisibility.setVisible(fragment.binding!!.includeFeedbackContent.root, config.showFeedback)
    }
}
