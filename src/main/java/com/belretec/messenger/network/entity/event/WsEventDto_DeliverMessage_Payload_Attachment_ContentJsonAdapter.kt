package com.belretec.messenger.network.entity.event

import com.belretec.messenger.support.Hz2
import com.belretec.messenger.support.Mz
import com.belretec.messenger.support.RM0
import com.belretec.messenger.support.SM0
import com.belretec.messenger.support.eM0
import com.belretec.messenger.support.gN0
import com.belretec.messenger.support.mh1

/**
 * Every one of the five keys is required and non-null; a missing or null value fails the whole
 * read.
 */
class WsEventDto_DeliverMessage_Payload_Attachment_ContentJsonAdapter(
  moshi: mh1
) : eM0() {
  private val options: RM0 =
      RM0.a("url", "name", "content_type", "size", "checksum")

  /**
   * The single string adapter reads url, name, content_type and checksum alike.
   */
  private val stringAdapter: eM0 = moshi.c(String::class.java,
      emptySet<Any>(), "url")

  /**
   * The primitive long adapter is used for size, so a JSON null or non-integer value throws rather
   * than yielding null.
   */
  private val sizeAdapter: eM0 = moshi.c(Long::class.javaPrimitiveType,
      emptySet<Any>(), "size")

  override fun toString(): String = Mz.l(74, "WsEventDto.DeliverMessage.Payload.Attachment.Content")

  override fun a(reader: SM0): WsEventDto.DeliverMessage.Payload.Attachment.Content {
    var url: String? = null
    var name: String? = null
    var contentType: String? = null
    var size: Long? = null
    var checksum: String? = null
    reader.d()
    while (reader.h()) {
      when (reader.r(options)) {
        0 -> {
            // url
            url = (stringAdapter.a(reader) as String?) ?: throw Hz2.m("url", "url", reader)
        }
        1 -> {
            // name
            name = (stringAdapter.a(reader) as String?) ?: throw Hz2.m("name", "name", reader)
        }
        2 -> {
            // contentType
            contentType = (stringAdapter.a(reader) as String?) ?: throw Hz2.m("contentType",
                "content_type", reader)
        }
        3 -> {
            // size
            size = (sizeAdapter.a(reader) as Long?) ?: throw Hz2.m("size", "size", reader)
        }
        4 -> {
            // checksum
            checksum = (stringAdapter.a(reader) as String?) ?: throw Hz2.m("checksum", "checksum",
                reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.y()
          reader.C()
        }
      }
    }
    reader.f()
    // Each required field is checked in order, so the first absent key in this list is the one
    // reported.
    return WsEventDto.DeliverMessage.Payload.Attachment.Content(
      url = url ?: throw Hz2.g("url", "url", reader),
      name = name ?: throw Hz2.g("name", "name", reader),
      contentType = contentType ?: throw Hz2.g("contentType", "content_type", reader),
      size = size ?: throw Hz2.g("size", "size", reader),
      checksum = checksum ?: throw Hz2.g("checksum", "checksum", reader)
    )
  }

  /**
   * All five keys are written unconditionally, since every field is non-null.
   */
  override fun e(writer: gN0, value: Any?) {
    val value_ = value as WsEventDto.DeliverMessage.Payload.Attachment.Content?
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.d()
    writer.g("url")
    stringAdapter.e(writer, value_.url)
    writer.g("name")
    stringAdapter.e(writer, value_.name)
    writer.g("content_type")
    stringAdapter.e(writer, value_.contentType)
    writer.g("size")
    sizeAdapter.e(writer, value_.size)
    writer.g("checksum")
    stringAdapter.e(writer, value_.checksum)
    writer.e()
  }
}
