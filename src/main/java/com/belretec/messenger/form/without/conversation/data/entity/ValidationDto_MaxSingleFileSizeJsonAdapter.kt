/*
 * Converts ValidationDto.MaxSingleFileSize to and from a JSON object holding a "type" rule and a
 * numeric "limit" read as a Long. fromJson accepts the two names in any order and keeps them in
 * nullable locals, building the value only after the object is closed. An explicit JSON null or an
 * absent field therefore ends in a JsonDataException that names the field. toJson writes "type"
 * and then "limit", using the same two delegate adapters that Moshi supplies once at construction.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belretec.messenger.support.ValidationRule

internal class ValidationDto_MaxSingleFileSizeJsonAdapter(moshi: Moshi) : JsonAdapter<ValidationDto.MaxSingleFileSize>() {
  public override fun fromJson(reader: JsonReader): ValidationDto.MaxSingleFileSize {
    reader.beginObject()
    var type: ValidationRule? = null
    var limit: Long? = null
    while (reader.hasNext()) {
      // selectName gives the name's position in options, or -1 if it is not listed; a repeated
      // name just overwrites the earlier value.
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
    // These checks run after endObject, so for {"type": ...} without "limit" the whole object is
    // consumed before missingProperty reports "limit".
    return ValidationDto.MaxSingleFileSize(
        type ?: throw Util.missingProperty("type", "type", reader),
        limit ?: throw Util.missingProperty("limit", "limit", reader))
  }

  public override fun toJson(writer: JsonWriter, value_: ValidationDto.MaxSingleFileSize?) {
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
   * Capacity 53 is the exact result length: 21 characters of prefix, 31 of class name and 1
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("ValidationDto.MaxSingleFileSize").append(')')
    }

  private val options: JsonReader.Options = JsonReader.Options.of("type", "limit")

  private val typeAdapter: JsonAdapter<ValidationRule> = moshi.adapter(ValidationRule::class.java,
      emptySet(), "type")

  private val limitAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "limit")
}
