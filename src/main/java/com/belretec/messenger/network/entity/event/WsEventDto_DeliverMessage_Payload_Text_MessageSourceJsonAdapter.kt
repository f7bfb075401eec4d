/*
 * Converts a message source reference between JSON and MessageSource. fromJson requires type, url,
 * title and articleId, while helpCenterId and companyId are optional and may be null or absent.
 * toJson writes all six keys in a fixed order. Type goes through the Moshi adapter registered for
 * KnowledgeSource, and one non-null String adapter is shared by url, title and articleId.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.Text.MessageSource
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

internal class WsEventDto_DeliverMessage_Payload_Text_MessageSourceJsonAdapter : JsonAdapter<MessageSource> {
  /**
   * Indices 0 to 5 follow this key order and drive the when branches in fromJson.
   */
  private val options: Options

  private val typeAdapter: JsonAdapter<KnowledgeSource>

  private val urlAdapter: JsonAdapter<String>

  private val helpCenterIdAdapter: JsonAdapter<String?>

  public constructor(moshi: Moshi) {
    this.options = Options.of("type", "url", "title", "articleId", "helpCenterId", "companyId")
    // Which JSON values are accepted for type is decided by the adapter Moshi supplies for
    // KnowledgeSource, not here.
    this.typeAdapter = moshi.adapter<KnowledgeSource>(KnowledgeSource::class.java, emptySet(),
        "type")
    this.urlAdapter = moshi.adapter<String>(String::class.java, emptySet(), "url")
    this.helpCenterIdAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
        "helpCenterId")
  }

  override fun fromJson(reader: JsonReader): MessageSource {
    var type: KnowledgeSource? = null
    var url: String? = null
    var title: String? = null
    var articleId: String? = null
    var helpCenterId: String? = null
    var companyId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // An explicit null for type fails here with unexpectedNull rather than later as a missing
        // property.
        0 -> type = this.typeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("type", "type", reader)
        1 -> url = this.urlAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("url", "url", reader)
        2 -> title = this.urlAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("title", "title", reader)
        3 -> articleId = this.urlAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("articleId", "articleId", reader)
        // Both optional ids share one nullable adapter, so a null or absent value leaves the local
        // null.
        4 -> helpCenterId = this.helpCenterIdAdapter.fromJson(reader)
        5 -> companyId = this.helpCenterIdAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked in argument order, so with both url and title missing, the error
    // names url.
    return MessageSource(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        articleId = articleId ?: throw Util.missingProperty("articleId", "articleId",
            reader),
        helpCenterId = helpCenterId,
        companyId = companyId)
  }

  override fun toJson(writer: JsonWriter, value: MessageSource?) {
    // Writing null is refused; wrap this adapter with nullSafe to allow it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    this.typeAdapter.toJson(writer, value.type)
    writer.name("url")
    this.urlAdapter.toJson(writer, value.url)
    writer.name("title")
    this.urlAdapter.toJson(writer, value.title)
    writer.name("articleId")
    this.urlAdapter.toJson(writer, value.articleId)
    writer.name("helpCenterId")
    this.helpCenterIdAdapter.toJson(writer, value.helpCenterId)
    writer.name("companyId")
    this.helpCenterIdAdapter.toJson(writer, value.companyId)
    writer.endObject()
  }

  override fun toString(): String = buildString(74) {
      append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Payload.Text.MessageSource")
      append(')') }
}
