package com.belretec.messenger.support

import android.text.SpannableString
import android.text.style.URLSpan
import android.text.util.Linkify
import androidx.core.text.HtmlCompat

object HtmlLinks {
    fun htmlToLinkedText(text: String): SpannableString {
        val spanned = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
        val string = SpannableString(spanned)
        Linkify.addLinks(string, Linkify.ALL)
        // Without an anchor tag, only the auto-detected links remain.
        if (!text.contains("<a href=")) return string

        val spans = spanned.getSpans(0, text.length, URLSpan::class.java)
        for (span in spans) {
            val url = span.url
            string.setSpan(
                if (url.startsWith("http")) span
                else URLSpan(StringBuilderFactory.newBuilder("http://").append(span.url).toString()),
                spanned.getSpanStart(span),
                spanned.getSpanEnd(span),
                0
            )
        }
        return string
    }

    /**
     * Both patterns capture the numeric article id as group 1, so .../en/articles/42-setup gives
     * 42; the segment before articles matches exactly two characters.
     */
    val ELEVIO_ARTICLE_PATTERN = Regex("(?:http|https)://(?:[^\\s/]+\\.)*elevio\\.help/(?:[a-zA-Z-].)/articles/(\\d+)-.+")
    val DIXA_ARTICLE_PATTERN = Regex("(?:http|https)://(?:[^\\s/]+\\.)*helpcenter\\.example/(?:[a-zA-Z-].)/articles/(\\d+)-.+")
}
