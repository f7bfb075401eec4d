/*
 * Wraps a stylesheet href in an HTML link tag; for example, style.css becomes <link
 * rel="stylesheet" type="text/css" href="style.css"/>.
 */
package com.belretec.messenger.support

object StylesheetLinkFormatter : Function1<String, String> {
    override fun invoke(href: String): String {
        return "<link rel=\"stylesheet\" type=\"text/css\" href=\"$href\"/>"
    }
}
