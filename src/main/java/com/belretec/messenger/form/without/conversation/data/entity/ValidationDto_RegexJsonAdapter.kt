/*
 * Converts ValidationDto.Regex to and from a JSON object holding a "type" rule and a "regex"
 * string. fromJson walks the object's names in any order and ignores names it does not list. A
 * JSON null for either known field fails inside the loop, and a missing field fails after the
 * object is closed. toJson writes "type" then "regex" through the delegate adapters, refusing a
 * null value unless the adapter is wrapped with nullSafe.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belretec.messenger.support.ValidationRule

internal class ValidationDto_RegexJsonAdapter(moshi: Moshi) : JsonAdapter<ValidationDto.Regex>() {
  public override fun fromJson(reader: JsonReader): ValidationDto.Regex {
    reader.beginObject()
    var type: ValidationRule? = null
    var regex: String? = null
    while (reader.hasNext()) {
      // A result of 0 or 1 picks the field; -1 marks a name outside options.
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
        1 -> regex = regexAdapter.fromJson(reader) ?: throw Util.unexpectedNull("regex",
            "regex", reader)
      }
    }
    reader.endObject()
    // Both fields are required, so {"type": ...} alone is consumed fully and then rejected for
    // lacking "regex".
    return ValidationDto.Regex(
        type ?: throw Util.missingProperty("type", "type", reader),
        regex ?: throw Util.missingProperty("regex", "regex", reader))
  }

  public override fun toJson(writer: JsonWriter, value_: ValidationDto.Regex?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("type")
    this.typeAdapter.toJson(writer, value_.type)
    writer.name("regex")
    this.regexAdapter.toJson(writer, value_.regex)
    writer.endObject()
  }

  /**
   * 41 is the exact result length: 21 for the prefix, 19 for the class name and 1 for ')'.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ValidationDto.Regex").append(')')
    }

  private val options: JsonReader.Options = JsonReader.Options.of("type", "regex")

  private val typeAdapter: JsonAdapter<ValidationRule> = moshi.adapter(ValidationRule::class.java,
      emptySet(), "type")

  /**
   * The pattern is stored as plain text; nothing here compiles or checks it, so an invalid pattern
   * passes through unchanged.
   */
  private val regexAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "regex")
}
