package no.norsatix.tienda.feature.webview.ui

import android.webkit.JavascriptInterface

import no.norsatix.tienda.feature.webview.WebviewViewModel

/**
 * JavaScript interface that receives messages posted by the web page and forwards them to the
 * [WebviewViewModel].
 */
internal class FunctionCallInterceptor(private val viewModel: WebviewViewModel) {
    /**
     * Only methods with this annotation are callable from page script; it runs on a WebView
     * background thread, not the main thread.
     */
    @JavascriptInterface
    fun postMessage(jsonMessage: String) {
        viewModel.messageReceived(jsonMessage)
    }
}
