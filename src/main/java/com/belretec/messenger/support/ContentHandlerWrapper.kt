package com.belretec.messenger.support

import android.text.Editable
import org.xml.sax.ContentHandler

/**
 * Content handler that ContentHandlerTagHandler puts in place of the reader's own; it passes every
 * SAX event on to the [wrapped] handler and holds the [output] the HTML is written into.
 */
internal class ContentHandlerWrapper(
    private val wrapped: ContentHandler,
    val output: Editable
) : ContentHandler by wrapped
