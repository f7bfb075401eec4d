/*
 * Shows HTML video content in a WebView hosted inside Compose. The WebView is created with
 * JavaScript enabled and a transparent background. Its content is reloaded whenever htmlContent
 * changes, and the view is destroyed when Compose releases it.
 */
package no.norsatix.tienda.core.ui.cell.compose.sanity

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.Base64
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import no.norsatix.tienda.core.common.ui.util.HtmlUtil

@SuppressLint("SetJavaScriptEnabled")
@Composable
internal fun CellVideoBlock(htmlContent: String, modifier: Modifier = Modifier) {
    // Keying remember on htmlContent gives a new update lambda only when the HTML changes, which
    // makes AndroidView rerun the update and reload the page.
    val loadHtml = remember(htmlContent) {
        { view: WebView -> loadVideoHtml(htmlContent, view) }
    }
    AndroidView(
        modifier = modifier,
        factory = ::createVideoWebView,
        update = loadHtml,
        onRelease = ::destroyWebView,
        onReset = ::ignoreWebViewUpdate,
    )
}

private fun createVideoWebView(context: Context): WebView {
    return WebView(context).apply {
        isVerticalScrollBarEnabled = false
        settings.javaScriptEnabled = true
        setBackgroundColor(Color.TRANSPARENT)
    }
}

private fun ignoreWebViewUpdate(view: WebView) {
    return
}

private fun destroyWebView(view: WebView) {
    view.destroy()
}

private fun loadVideoHtml(htmlContent: String, view: WebView) {
    val htmlData = HtmlUtil.addVideoHtml(htmlContent)
    // Base64 encoding with a declared UTF-8 charset stops loadData from misreading non-ASCII text
    // or characters such as '#' and '%' in the HTML.
    val encodedHtml = Base64.encodeToString(htmlData.toByteArray(Charsets.UTF_8), Base64.NO_PADDING)
    view.loadData(encodedHtml, "text/html; charset=utf-8", "base64")
}
