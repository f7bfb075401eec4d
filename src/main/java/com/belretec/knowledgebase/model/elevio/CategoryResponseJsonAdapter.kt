/*
 * Handles the outer response object for Moshi. It reads only the data key and passes its value to
 * the CategoryResponseData adapter, which in turn reads category. Other keys are skipped. A null
 * or missing data throws, so a successful parse here has non-null data.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class CategoryResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CategoryResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<CategoryResponseData> =
      moshi.adapter(CategoryResponseData::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): CategoryResponse {
    var data: CategoryResponseData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The error names the property data_ while the JSON key is data; both names are passed to
        // Util.unexpectedNull.
        0 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
            "data", reader)
        -1 -> {
          // unknown key; skip it
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CategoryResponse(
        `data` = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CategoryResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    // The delegate adapter writes the nested object between this object's braces.
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CategoryResponse") .append(')') }
}
