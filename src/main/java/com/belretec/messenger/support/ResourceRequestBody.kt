/*
 * Sends a file from an okio FileSystem as an OkHttp request body, with its length taken from file
 * metadata and a fixed media type.
 */
package com.belretec.messenger.support

import okhttp3.MediaType
import okio.BufferedSink
import okhttp3.RequestBody
import okio.Path
import okio.FileSystem

class ResourceRequestBody(
  val key: Path,
  val store: FileSystem,
  val contentType: MediaType
) : RequestBody() {

  override fun contentLength(): Long {
    val metadata = store.metadata(key)

    // -1 when the size is unknown
    return metadata.size ?: -1L
  }

  override fun contentType(): MediaType = contentType

  override fun writeTo(sink: BufferedSink) {
    // Each call opens a new source, and use closes it even when copying throws.
    val source = store.source(key)

    source.use {
      sink.writeAll(source)
    }
  }
}
