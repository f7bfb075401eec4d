package com.belretec.messenger.support

import okhttp3.MediaType as bd1
import okio.BufferedSink as tv
import okhttp3.RequestBody as xR1
import okio.Path as ContentKey
import okio.FileSystem as ContentStore

class ResourceRequestBody(
  val key: ContentKey,
  val store: ContentStore,
  val contentType: bd1
) : xR1() {

  /**
   * Looks up metadata on every call, so repeated calls may return different sizes if the store
   * changes in between.
   */
  override fun contentLength(): Long {
    val metadata = store.metadata(key)

    // -1 when the size is unknown
    return metadata.size ?: -1L
  }

  override fun contentType(): bd1 = contentType

  override fun writeTo(sink: tv) {
    val source = store.source(key)

    // Closes the source after writing, even when the write throws.
    source.use {
      sink.writeAll(source)
    }
  }
}
