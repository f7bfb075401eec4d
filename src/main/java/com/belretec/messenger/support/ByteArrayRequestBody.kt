package com.belretec.messenger.support

import okio.BufferedSink as ByteSink

import okhttp3.RequestBody as RequestPayload

import okhttp3.MediaType as ContentMediaType

/**
 * Writes length bytes of content starting at offset; the reported length is that count, not the
 * array size.
 */
class ByteArrayRequestBody(
    val mediaType: ContentMediaType,
    val content: ByteArray,
    val length: Int,
    val offset: Int
) : RequestPayload() {

    override fun contentLength(): Long = length.toLong()

    override fun contentType(): ContentMediaType = mediaType

    override fun writeTo(sink: ByteSink) {
        sink.write(content, offset, length)
    }
}
