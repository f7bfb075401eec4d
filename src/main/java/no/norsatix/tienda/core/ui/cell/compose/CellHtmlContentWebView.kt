/*
 * Shows server-provided HTML inside an Android WebView embedded in Compose. Before loading,
 * fixLinks rewrites href attributes to point at the API host, and HtmlUtil wraps the markup
 * according to the LocalIsDarkMode flag. The WebView is built and loaded only in the factory. A
 * change of any input recreates it through key, and release destroys it.
 */
package no.norsatix.tienda.core.ui.cell.compose

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.webkit.WebView

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView

import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.core.common.ui.compose.theme.LocalIsDarkMode

import no.norsatix.tienda.api.util.ApiUtil
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.util.HtmlUtil

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun CellHtmlContentWebView(
    htmlContent: String,
    javaScriptEnabled: Boolean,
    backgroundColor: Color = TiendaTheme.semanticColors.background.background
) {
    val isCampaign = LocalIsDarkMode.current
    // Because update does nothing, key and the remembered factory are what make a change of script
    // flag, HTML, mode flag or colour discard the old WebView and build a fresh one that reloads
    // the content.
    key(javaScriptEnabled, htmlContent, isCampaign, backgroundColor) { AndroidView(
        modifier = Modifier.padding(horizontal = SpacingTokens.horizontalPadding),
        factory = remember(javaScriptEnabled, htmlContent, isCampaign, backgroundColor) {
            { context: Context ->
                WebView(context).apply {
                    isVerticalScrollBarEnabled = false

                    if (javaScriptEnabled) {
                        setLayerType(View.LAYER_TYPE_SOFTWARE, null)

                        settings.javaScriptEnabled = true
                    }

                    // The asset base URL makes relative resources in the markup resolve against
                    // the app's bundled assets, while the links were already made absolute by
                    // fixLinks.
                    loadDataWithBaseURL(
                        "file:///android_asset/.",
                        HtmlUtil.addCampaignHtml(
                            htmlContent.fixLinks(context),
                            isCampaign
                        ),
                        "text/html",
                        "UTF-8",
                        null
                    )

                    setBackgroundColor(backgroundColor.toArgb())
                }
            }
        },
        update = {
            // The content is only loaded in factory.
        },
        onRelease = {
            it.destroy()
        },
        onReset = {
            // Nothing to reset.
        }
    ) }
}

fun String.fixLinks(context: Context): String {
    val fullHostUrl = ApiUtil.getFullHostUrl(context)
    val fullHostPrefix = "href=\"$fullHostUrl/"
    // Each href value, with an optional leading slash or backslash, is taken up to its closing
    // quote. One leading and one trailing slash are stripped and the host prefix is added, so with
    // host H the attribute href="/news/" becomes href="H/news". Matches that already contain the
    // host text are returned unchanged.
    return replace(Regex("href=\"([\\\\/]?\\S*?)\"")) { matchResult ->
        val href = matchResult.groupValues[1].removePrefix("/").removeSuffix("/")

        if (!matchResult.value.contains(fullHostUrl)) {
            "$fullHostPrefix$href\""
        } else {
            matchResult.value
        }
    }
}
