/*
 * Converts between JSON and CategoriesWithArticlesResponse by reading or writing one required
 * "data" object. The nested object is handled by the adapter Moshi returns for
 * CategoriesWithArticlesResponseData, which is resolved once when this adapter is constructed.
 * Unknown keys are skipped. A null or absent "data" raises an error instead of producing a partial
 * object.
 */
package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CategoriesWithArticlesResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CategoriesWithArticlesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<CategoriesWithArticlesResponseData> = moshi.adapter(CategoriesWithArticlesResponseData::class.java,
      emptySet(), "data")

  override fun fromJson(reader: JsonReader): CategoriesWithArticlesResponse {
    var data: CategoriesWithArticlesResponseData? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A "data" key holding JSON null is rejected here. Errors name the property "data_" and
          // the JSON key "data".
          data = dataAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("data_", "data", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the key and its full value keeps the reader aligned on the next key,
          // whatever the unknown value contains.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached only after the object closes, so {} and {"x": 2} both throw missingProperty here.
    return CategoriesWithArticlesResponse(
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CategoriesWithArticlesResponse?) {
    // Writing null is refused. Nullable output needs the nullSafe() wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = AdapterStrings.describe(52, "CategoriesWithArticlesResponse")
}
