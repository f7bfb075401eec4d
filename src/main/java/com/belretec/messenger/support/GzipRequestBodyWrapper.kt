/*
 * Wraps a request body so its bytes are gzip-compressed as they are written, keeping the
 * delegate's content type and one-shot flag.
 */
package com.belretec.messenger.support

import okio.GzipSink

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.buffer

internal class GzipRequestBodyWrapper(private val delegate: RequestBody) : RequestBody() {

    override fun contentType(): MediaType? {
        return delegate.contentType()
    }

    override fun contentLength(): Long {
        // -1 marks the length as unknown, because the compressed size is known only after writing.
        return -1L
    }

    override fun isOneShot(): Boolean {
        return delegate.isOneShot()
    }

    override fun writeTo(sink: BufferedSink) {
        val bufferedSink = GzipSink(sink).buffer()
        delegate.writeTo(bufferedSink)
        bufferedSink.close()
    }
}
