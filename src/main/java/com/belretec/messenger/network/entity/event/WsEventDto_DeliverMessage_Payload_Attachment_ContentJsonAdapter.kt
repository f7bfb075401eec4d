/*
 * Converts the content block of an attachment between JSON and its Kotlin object, covering url,
 * name, content_type, size and checksum. All five keys are required and non-null. A JSON null
 * fails during the read, and an absent key fails when the object is built after endObject. The
 * four string fields share one adapter, and size goes through a primitive long adapter. toJson
 * writes the five keys in the options order, with contentType written under content_type.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.internal.Util
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class WsEventDto_DeliverMessage_Payload_Attachment_ContentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Any>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("url", "name", "content_type", "size", "checksum")

  /**
   * url, name, content_type and checksum all share this adapter, so any change to it affects all
   * four string fields.
   */
  private val stringAdapter: JsonAdapter<Any?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  /**
   * This adapter is built for the primitive long type. Its result is stored in a nullable Long so
   * that an absent size can be told apart from a size of 0.
   */
  private val sizeAdapter: JsonAdapter<Any?> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "size")

  override fun toString(): String = AdapterStrings.describe(74, "WsEventDto.DeliverMessage.Payload.Attachment.Content")

  override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Payload.Attachment.Content {
    var url: String? = null
    var name: String? = null
    var contentType: String? = null
    // Null here means the size key was never read. A size of 0 from JSON is a real value and
    // passes the missing check.
    var size: Long? = null
    var checksum: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // url
            url = (stringAdapter.fromJson(reader) as String?) ?: throw Util.unexpectedNull("url", "url", reader)
        }
        1 -> {
            // name
            name = (stringAdapter.fromJson(reader) as String?) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        2 -> {
            // contentType
            contentType = (stringAdapter.fromJson(reader) as String?) ?: throw Util.unexpectedNull("contentType",
                "content_type", reader)
        }
        // A JSON null for size fails while reading rather than defaulting to 0.
        3 -> {
            // size
            size = (sizeAdapter.fromJson(reader) as Long?) ?: throw Util.unexpectedNull("size", "size", reader)
        }
        4 -> {
            // checksum
            checksum = (stringAdapter.fromJson(reader) as String?) ?: throw Util.unexpectedNull("checksum", "checksum",
                reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Properties are checked in argument order, so when url and size are both absent, the error
    // names url.
    return WsEventDto.DeliverMessage.Payload.Attachment.Content(
      url = url ?: throw Util.missingProperty("url", "url", reader),
      name = name ?: throw Util.missingProperty("name", "name", reader),
      contentType = contentType ?: throw Util.missingProperty("contentType", "content_type", reader),
      size = size ?: throw Util.missingProperty("size", "size", reader),
      checksum = checksum ?: throw Util.missingProperty("checksum", "checksum", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Any?) {
    val value_ = value as WsEventDto.DeliverMessage.Payload.Attachment.Content?
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("content_type")
    stringAdapter.toJson(writer, value_.contentType)
    writer.name("size")
    // size is written as a JSON number through the long adapter.
    sizeAdapter.toJson(writer, value_.size)
    writer.name("checksum")
    stringAdapter.toJson(writer, value_.checksum)
    writer.endObject()
  }
}
