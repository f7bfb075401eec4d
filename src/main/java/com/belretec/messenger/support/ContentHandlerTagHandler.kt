/*
 * Acts as an Html.TagHandler that waits for the opening of one marker tag. At that point it
 * replaces the XML reader's content handler with a wrapper around the current handler and the
 * output.
 */
package com.belretec.messenger.support

import android.text.Editable
import android.text.Html
import org.xml.sax.XMLReader

internal class ContentHandlerTagHandler : Html.TagHandler {

    override fun handleTag(opening: Boolean, tag: String?,
        output: Editable?, xmlReader: XMLReader?) {

        // Null arguments, closing tags and any other tag leave parsing unchanged.
        if (xmlReader == null || output == null || !opening || tag != "ContentHandlerReplacementTag") {
            return
        }

        val contentHandler = xmlReader.contentHandler

        xmlReader.contentHandler = ContentHandlerWrapper(contentHandler, output)
    }
}
