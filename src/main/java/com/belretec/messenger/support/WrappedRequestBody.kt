/*
 * OkHttp request body that holds either another RequestBody or a ByteString and reports its own
 * content type. The kind field picks the case: 0 passes length and writing to the wrapped body,
 * any other value uses the bytes.
 */
package com.belretec.messenger.support

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.ByteString

class WrappedRequestBody : RequestBody {

    /**
     * Set once per constructor (1 for bytes, 0 for a wrapped body); the casts below depend on it.
     */
    @JvmField
    val kind: Int

    @JvmField
    val contentType: MediaType?

    @JvmField
    val body: Any

    constructor(contentType: MediaType?, byteString: ByteString) {
        this.kind = 1
        this.contentType = contentType
        this.body = byteString
    }

    /**
     * The wrapped body's own content type is ignored, and mediaType is reported even when null.
     */
    constructor(requestBody: RequestBody, mediaType: MediaType?) {
        this.kind = 0
        this.contentType = mediaType
        this.body = requestBody
    }

    override fun contentLength(): Long = when (this.kind) {
        0 -> (this.body as RequestBody).contentLength()
        else -> (this.body as ByteString).size.toLong()
    }

    override fun contentType(): MediaType? = this.contentType

    override fun writeTo(sink: BufferedSink) {
        when (this.kind) {
            0 -> (this.body as RequestBody).writeTo(sink)
            else -> sink.write(this.body as ByteString)
        }
    }
}
