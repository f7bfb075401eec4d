/*
 * Reads and writes ValidationDto.MaxTextSize as a JSON object with a "type" rule and a Long
 * "limit". fromJson gathers the fields in any order into nullable locals and constructs the value
 * only once both are known. A field that is JSON null fails at once with unexpectedNull, while a
 * field that is absent fails after endObject with missingProperty. toJson emits the fields in a
 * fixed order through the same delegate adapters.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belretec.messenger.support.ValidationRule

internal class ValidationDto_MaxTextSizeJsonAdapter(moshi: Moshi) : JsonAdapter<ValidationDto.MaxTextSize>() {
  public override fun fromJson(reader: JsonReader): ValidationDto.MaxTextSize {
    reader.beginObject()
    var type: ValidationRule? = null
    var limit: Long? = null
    while (reader.hasNext()) {
      // Index 0 is "type" and index 1 is "limit", following the order given to JsonReader.Options.of.
      val index: Int = reader.selectName(options)
      if (index == -1) {
        // Unknown property: skip its name and value.
        reader.skipName()
        reader.skipValue()
        continue
      }
      when (index) {
        // The delegate may return null for a JSON null, so the elvis turns that into an error
        // rather than storing null.
        0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> limit = limitAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit",
            "limit", reader)
      }
    }
    reader.endObject()
    // Unknown names were skipped above, so only "type" and "limit" decide whether construction
    // succeeds.
    return ValidationDto.MaxTextSize(
        type ?: throw Util.missingProperty("type", "type", reader),
        limit ?: throw Util.missingProperty("limit", "limit", reader))
  }

  public override fun toJson(writer: JsonWriter, value_: ValidationDto.MaxTextSize?) {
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
   * 47 is the exact length: 21 for the prefix, 25 for the class name and 1 for ')'.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ValidationDto.MaxTextSize").append(')')
    }

  /**
   * The order here must match the when branches in fromJson; swapping the names would route values
   * to the wrong adapter.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "limit")

  private val typeAdapter: JsonAdapter<ValidationRule> = moshi.adapter(ValidationRule::class.java,
      emptySet(), "type")

  private val limitAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "limit")
}
