/*
 * Maps PreSignedUrl to and from a JSON object with four required keys. The three string properties
 * share one String adapter, and fields uses a Map<String, String> adapter. fromJson collects each
 * key into a nullable local in whatever order it arrives and checks that all are present only when
 * the object ends. toJson always writes the keys in the order url, name, fields, originalName.
 */
package com.belretec.messenger.chat.domain.entity

import com.squareup.moshi.Types
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class PreSignedUrlJsonAdapter(moshi: Moshi) : JsonAdapter<PreSignedUrl>() {
  /**
   * The order here fixes the selectName indexes 0 to 3 used in fromJson, so adding or moving a key
   * means changing those branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "name", "fields", "originalName")

  /**
   * This one adapter serves url, name and originalName alike.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  /**
   * Its map values must be JSON strings; an empty object {} gives an empty map.
   */
  private val fieldsAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
      emptySet(), "fields")

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): PreSignedUrl {
    // All four locals start as null so that a missing key can be told apart from a present one.
    var url: String? = null
    var name: String? = null
    var fields: Map<String, String>? = null
    var originalName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Key order in the input does not matter:
      // {"name":"a","url":"u","fields":{},"originalName":"b"} fills every local.
      when (reader.selectName(options)) {
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> fields = fieldsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fields",
            "fields", reader)
        3 -> originalName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("originalName",
            "originalName", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The presence checks run in this order, so if url and fields are both absent, only the error
    // for url is thrown.
    return PreSignedUrl(
        url = url ?: throw Util.missingProperty("url", "url", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        fields = fields ?: throw Util.missingProperty("fields", "fields", reader),
        originalName = originalName ?: throw Util.missingProperty("originalName",
            "originalName", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PreSignedUrl?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Written keys always follow this fixed order, whatever order they had in the input.
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("fields")
    fieldsAdapter.toJson(writer, value_.fields)
    writer.name("originalName")
    stringAdapter.toJson(writer, value_.originalName)
    writer.endObject()
  }

  override fun toString(): String = AdapterStrings.describe(34, "PreSignedUrl")
}
