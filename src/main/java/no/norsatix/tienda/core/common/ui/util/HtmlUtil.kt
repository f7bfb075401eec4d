/*
 * Wraps HTML for web display. Campaign content becomes a full UTF-8 document with a viewport meta
 * tag and a stylesheet from the app's assets. Video content becomes an iframe whose src is the
 * given string.
 */
package no.norsatix.tienda.core.common.ui.util

import no.norsatix.tienda.data.repository.util.BuildHelper

object HtmlUtil {
    private fun checkContentNull(content: String?): String {
        return content ?: ""
    }

    private fun getBuildFlavorCss(isDarkMode: Boolean): String {
        // When BuildHelper.isMathem is true, the light stylesheet is used and isDarkMode is
        // ignored.
        return if (BuildHelper.isMathem) {
            "file:///android_asset/campaign.css"
        } else {
            if (isDarkMode) {
                "file:///android_asset/campaign-dark.css"
            } else {
                "file:///android_asset/campaign.css"
            }
        }
    }

    fun addCampaignHtml(content: String, isDarkMode: Boolean): String {
        val flavorCss = getBuildFlavorCss(isDarkMode)

        return "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width, initial-scale=1.0'><link rel='stylesheet' href='$flavorCss'></head><body>${checkContentNull(content)}</body></html>"
    }

    fun addVideoHtml(content: String): String {
        return """<iframe class="youtube-player" type="text/html" width="100%" height="176" src="$content" style="border: 0;">"""
    }
}
