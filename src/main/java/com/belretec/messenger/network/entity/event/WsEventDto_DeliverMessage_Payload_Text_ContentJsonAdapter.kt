/*
 * Converts message content between JSON and Content, including an optional list of MessageSource
 * entries read through a List adapter built from a parameterized type. While reading, fromJson
 * records in an int bit mask which of the two defaulted properties, sources and subText, appeared.
 * When both appeared, Content is built through its primary constructor. Otherwise the Kotlin
 * defaults constructor, looked up reflectively once and cached, applies the declared defaults to
 * the missing ones. Only text is required.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.Text.Content
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.Text.MessageSource
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class WsEventDto_DeliverMessage_Payload_Text_ContentJsonAdapter : JsonAdapter<Content> {
  private val options: Options

  /**
   * This nullable String adapter is shared by title, contentType and subText.
   */
  private val titleAdapter: JsonAdapter<String?>

  private val textAdapter: JsonAdapter<String>

  private val sourcesAdapter: JsonAdapter<List<MessageSource>?>

  @Volatile
  private var cachedConstructor: Constructor<Content>? = null

  public constructor(moshi: Moshi) {
    this.options = Options.of("title", "text", "contentType", "sources", "subText")
    this.titleAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "title")
    this.textAdapter = moshi.adapter<String>(String::class.java, emptySet(), "text")
    val parameterizedType = Types.newParameterizedType(List::class.java,
        MessageSource::class.java)
    this.sourcesAdapter = moshi.adapter<List<MessageSource>?>(parameterizedType, emptySet(),
        "sources")
  }

  override fun fromJson(reader: JsonReader): Content {
    var text: String? = null
    var stringValue: String? = null
    var sources: List<MessageSource>? = null
    var subText: String? = null
    var titleVal: String? = null
    // Starts with all bits set, and each set bit asks for a parameter's default. Bit 3 stands for
    // sources and bit 4 for subText, matching their constructor positions.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          titleVal = this.titleAdapter.fromJson(reader)
        }
        1 -> {
          text = this.textAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("text", "text", reader)
        }
        2 -> stringValue = this.titleAdapter.fromJson(reader)
        3 -> {
          sources = this.sourcesAdapter.fromJson(reader)
          // Clearing bit 3 marks sources as supplied, even when its JSON value is null.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          subText = this.titleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All defaulted properties were present, so the primary constructor can be used directly.
    if (mask0 == 0xffffffe7.toInt()) {
      return Content(
          title = titleVal,
          text = text ?: throw Util.missingProperty("text", "text", reader),
          contentType = stringValue,
          sources = sources,
          subText = subText)
    }
    // The parameter types must match the five properties in order, followed by the int mask and
    // the marker, or getDeclaredConstructor throws NoSuchMethodException.
    val localConstructor: Constructor<Content> = this.cachedConstructor ?: Content::class.java.getDeclaredConstructor(
        String::class.java,
        String::class.java,
        String::class.java,
        List::class.java,
        String::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
    // The trailing null fills the marker parameter, and text is still checked for absence before
    // the call.
    return localConstructor.newInstance(
        titleVal,
        text ?: throw Util.missingProperty("text", "text", reader),
        stringValue,
        sources,
        subText,
        mask0,
        null)
  }

  override fun toJson(writer: JsonWriter, value: Content?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    this.titleAdapter.toJson(writer, value.title)
    writer.name("text")
    this.textAdapter.toJson(writer, value.text)
    writer.name("contentType")
    this.titleAdapter.toJson(writer, value.contentType)
    writer.name("sources")
    this.sourcesAdapter.toJson(writer, value.sources)
    writer.name("subText")
    this.titleAdapter.toJson(writer, value.subText)
    writer.endObject()
  }

  override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Payload.Text.Content")
      append(')') }
}
