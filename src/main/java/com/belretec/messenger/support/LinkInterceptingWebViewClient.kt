/*
 * WebView client whose behaviour depends on the constructor that built it, with host holding the
 * fragment it serves. Mode 0 serves an HTML notification: a clicked link is tracked as a click and
 * as a close, handed to an optional click handler, and the notification is then removed and
 * hidden, while a finished page is marked loaded and a delayed runnable is posted. Mode 1 serves
 * an article: every navigation is diverted to an external app, and each visible page commit calls
 * the fragment's o(false, false).
 */
package com.belretec.messenger.support

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import org.json.JSONException
import org.json.JSONObject

class LinkInterceptingWebViewClient : WebViewClient {
    // 0: in-app HTML notification, 1: article links opened in an external browser
    val mode: Int
    /**
     * In mode 0, host must hold an HtmlNotificationFragment before the callbacks run, because they
     * cast it without a null check.
     */
    var host: androidx.fragment.app.i?

    constructor() : super() {
        mode = 0
        host = null
    }

    constructor(fragment: ArticleFragment) : super() {
        mode = 1
        host = fragment
    }

    fun openInExternalBrowser(uri: Uri) {
        // Only http and https URIs are launched; any other scheme, such as mailto:, matches no
        // prefix and is dropped without any message.
        val supportedUrl = CollectionHelpers.listOf("https://", "http://")
        for (url in supportedUrl) {
            if (uri.toString().startsWith(url)) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    val articleFragment = host as ArticleFragment
                    articleFragment.startActivity(intent)
                } catch (e: Exception) {
                    Logger.logError("Failed to open WebView url", throwable = e)
                }
                // The search stops at the first matching prefix, whether or not the launch
                // succeeded.
                return
            }
        }
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
        // Mode 0 does nothing beyond the default here.
        when(mode) {
            1 -> {
                val articleFragment = host as ArticleFragment
                articleFragment.o(false, false)
            }
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return when(mode) {
            1 -> {
                val uri = request.url
                openInExternalBrowser(uri)
                // Returning true consumes every request, so the WebView never loads it itself,
                // even for schemes that openInExternalBrowser ignores.
                return true
            }
            else -> {
                // Mode 0 handles links in the String overload below, so this one keeps the default
                // behaviour.
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        when(mode) {
            0 -> {
                val rb = host as HtmlNotificationFragment
                val sdk = InAppSdk.shared
                val messageId = rb.messageId
                val location = HtmlNotificationFragment.location
                SdkLog.logEntry()
                val message = sdk.messageManager().findMessage(messageId)
                // A known message gets a full click event posted only when the SDK is initialized;
                // an unknown id falls back to trackClick.
                if (message != null) {
                    if (sdk.isInitialized()) {
                        val apiClient = sdk.apiClient
                        val requestJson = JSONObject()
                        try {
                            apiClient.addBaseFields(requestJson)
                            requestJson.put("messageId", message.id)
                            requestJson.put("clickedUrl", url)
                            requestJson.put("messageContext", InAppEventClient.messageContext(message, location))
                            requestJson.put("deviceInfo", apiClient.deviceInfo())
                            apiClient.sendPostRequest("events/trackInAppClick", requestJson)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    sdk.trackClick(messageId, url)
                }
                // The close is tracked in every case, even when the click event was skipped.
                InAppSdk.shared.trackClose(rb.messageId, url, CloseAction.LINK, HtmlNotificationFragment.location)
                val clickHandler = HtmlNotificationFragment.clickHandler
                clickHandler?.openUrl(Uri.parse(url))
                rb.removeMessage()
                rb.hide()
                // True keeps the WebView from loading the link, so without a clickHandler the link
                // is not opened at all.
                return true
            }
            else -> {
                // Other modes parse the URL and divert it, just as the request overload does.
                val uri = Uri.parse(url)
                openInExternalBrowser(uri)
                return true
            }
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        when(mode) {
            0 -> {
                val rb = host as HtmlNotificationFragment
                rb.pageLoaded = true

                // The view is force-unwrapped, so a null view throws; DispatchRunnable(rb, 8) runs
                // 100 ms later.
                view!!.postDelayed(DispatchRunnable(rb, 8), 100)
            }
            else -> {
                // Mode 1 keeps the default page-finished handling.
                super.onPageFinished(view, url)
            }
        }

    }
}
