/*
 * Sends part of a byte array as an OkHttp request body, under the given media type. It writes
 * length bytes starting at offset.
 */
package com.belretec.messenger.support

import okio.BufferedSink

import okhttp3.RequestBody

import okhttp3.MediaType

class ByteArrayRequestBody(
    val mediaType: MediaType,
    val content: ByteArray,
    val length: Int,
    val offset: Int
) : RequestBody() {

    override fun contentLength(): Long = length.toLong()

    override fun contentType(): MediaType = mediaType

    override fun writeTo(sink: BufferedSink) {
        sink.write(content, offset, length)
    }
}
