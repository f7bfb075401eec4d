/*
 * Converts ValidationDto.MimeTypes to and from a JSON object with a "type" rule and a
 * "validMimeTypes" array of strings. fromJson reads names in any order, skips unknown ones and
 * keeps each known value in a nullable local. It builds the value after endObject, throwing if
 * either field was JSON null or absent. toJson writes "type" then the list, which goes out as a
 * JSON array through a list adapter.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belretec.messenger.support.ValidationRule

internal class ValidationDto_MimeTypesJsonAdapter(moshi: Moshi) : JsonAdapter<ValidationDto.MimeTypes>() {
  public override fun fromJson(reader: JsonReader): ValidationDto.MimeTypes {
    reader.beginObject()
    var type: ValidationRule? = null
    var validMimeTypes: List<String>? = null
    while (reader.hasNext()) {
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
        // Only a null for the whole array is rejected here; an empty array is accepted and yields
        // an empty list.
        1 -> validMimeTypes = validMimeTypesAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("validMimeTypes", "validMimeTypes", reader)
      }
    }
    reader.endObject()
    // missingProperty is reached only when a name never appeared, since a null value already threw
    // inside the loop.
    return ValidationDto.MimeTypes(
        type ?: throw Util.missingProperty("type", "type", reader),
        validMimeTypes ?: throw Util.missingProperty("validMimeTypes", "validMimeTypes", reader))
  }

  public override fun toJson(writer: JsonWriter, value_: ValidationDto.MimeTypes?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("type")
    this.typeAdapter.toJson(writer, value_.type)
    writer.name("validMimeTypes")
    this.validMimeTypesAdapter.toJson(writer, value_.validMimeTypes)
    writer.endObject()
  }

  /**
   * 45 is the exact length: 21 prefix characters, 23 for the class name and 1 for ')'.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ValidationDto.MimeTypes").append(')')
    }

  private val options: JsonReader.Options = JsonReader.Options.of("type", "validMimeTypes")

  private val typeAdapter: JsonAdapter<ValidationRule> = moshi.adapter(ValidationRule::class.java,
      emptySet(), "type")

  /**
   * Types.newParameterizedType describes List<String>, so Moshi returns its collection adapter;
   * ["image/png"] becomes a one-element list.
   */
  private val validMimeTypesAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(MutableList::class.java,
      String::class.java), emptySet(), "validMimeTypes")
}
