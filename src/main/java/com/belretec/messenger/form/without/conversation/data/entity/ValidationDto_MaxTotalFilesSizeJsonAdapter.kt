/*
 * Maps ValidationDto.MaxTotalFilesSize to and from a JSON object with a "type" rule and a Long
 * "limit". fromJson loops over the object's names, skips unknown ones, and rejects JSON null for
 * either known field. Only after the closing brace does it check that both fields appeared and
 * build the value. toJson requires a non-null value and writes "type" then "limit" through
 * adapters fetched from Moshi when the adapter is constructed.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belretec.messenger.support.ValidationRule

internal class ValidationDto_MaxTotalFilesSizeJsonAdapter(moshi: Moshi) : JsonAdapter<ValidationDto.MaxTotalFilesSize>() {
  public override fun fromJson(reader: JsonReader): ValidationDto.MaxTotalFilesSize {
    reader.beginObject()
    var type: ValidationRule? = null
    var limit: Long? = null
    while (reader.hasNext()) {
      // Matching against the prepared options avoids string comparisons; -1 means the name is not
      // "type" or "limit".
      val index: Int = reader.selectName(options)
      if (index == -1) {
        // Unknown property: skip its name and value.
        reader.skipName()
        reader.skipValue()
        continue
      }
      when (index) {
        0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> limit = limitAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit",
            "limit", reader)
      }
    }
    reader.endObject()
    // Construction waits until all names are read, so field order in the JSON does not matter,
    // e.g. "limit" before "type".
    return ValidationDto.MaxTotalFilesSize(
        type ?: throw Util.missingProperty("type", "type", reader),
        limit ?: throw Util.missingProperty("limit", "limit", reader))
  }

  public override fun toJson(writer: JsonWriter, value_: ValidationDto.MaxTotalFilesSize?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("type")
    this.typeAdapter.toJson(writer, value_.type)
    writer.name("limit")
    this.limitAdapter.toJson(writer, value_.limit)
    writer.endObject()
  }

  /**
   * 53 matches the length of the result: the 21-character prefix, the 31-character class name and
   * ')'.
   */
  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("ValidationDto.MaxTotalFilesSize").append(')')
    }

  private val options: JsonReader.Options = JsonReader.Options.of("type", "limit")

  private val typeAdapter: JsonAdapter<ValidationRule> = moshi.adapter(ValidationRule::class.java,
      emptySet(), "type")

  private val limitAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "limit")
}
