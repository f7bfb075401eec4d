/*
 * Moshi adapter for SuggestedArticlesResponse that reads and writes a JSON object with the single
 * key data, passing its value to the SuggestedArticlesResponseData adapter. Unknown keys are
 * skipped. An explicit null fails inside the loop and an absent key fails after the object closes,
 * so every result holds data. toJson rejects a null value rather than writing JSON null.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class SuggestedArticlesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SuggestedArticlesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<SuggestedArticlesResponseData> = moshi.adapter(SuggestedArticlesResponseData::class.java, emptySet(), "data")

  /**
   * Capacity 47 is the 21-char prefix, the 25-char type name and one parenthesis.
   */
  override fun toString(): String = buildString(47) {
    append("GeneratedJsonAdapter(")
    append("SuggestedArticlesResponse")
    append(')')
  }

  override fun fromJson(reader: JsonReader): SuggestedArticlesResponse {
    reader.beginObject()
    var data: SuggestedArticlesResponseData? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          data = this.dataAdapter.fromJson(reader)
          if (data == null) {
            throw Util.unexpectedNull("data_", "data", reader)
          }
        }
      }
    }
    reader.endObject()
    if (data == null) {
      throw Util.missingProperty("data_", "data", reader)
    }
    return SuggestedArticlesResponse(data)
  }

  override fun toJson(writer: JsonWriter, value: SuggestedArticlesResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    this.dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
