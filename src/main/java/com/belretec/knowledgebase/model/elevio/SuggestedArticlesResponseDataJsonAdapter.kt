/*
 * Moshi adapter for SuggestedArticlesResponseData that reads and writes a JSON object with one
 * key, suggestArticles, and hands its value to the PaginatedFoundArticles adapter. fromJson skips
 * unknown keys and fails on an explicit null or a missing key, so a built object always holds a
 * value. toJson rejects a null value and writes the single key.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class SuggestedArticlesResponseDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SuggestedArticlesResponseData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("suggestArticles")

  private val paginatedFoundArticlesAdapter: JsonAdapter<PaginatedFoundArticles> = moshi.adapter(PaginatedFoundArticles::class.java, emptySet(), "suggestArticles")

  /**
   * Capacity 51 is the 21-char prefix, the 29-char type name and one parenthesis.
   */
  override fun toString(): String = buildString(51) {
    append("GeneratedJsonAdapter(")
    append("SuggestedArticlesResponseData")
    append(')')
  }

  override fun fromJson(reader: JsonReader): SuggestedArticlesResponseData {
    reader.beginObject()
    var suggestArticles: PaginatedFoundArticles? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          suggestArticles = this.paginatedFoundArticlesAdapter.fromJson(reader)
          if (suggestArticles == null) {
            throw Util.unexpectedNull("suggestArticles", "suggestArticles", reader)
          }
        }
      }
    }
    reader.endObject()
    // Reached only when the key never appeared, since an explicit null already failed inside the
    // loop.
    if (suggestArticles == null) {
      throw Util.missingProperty("suggestArticles", "suggestArticles", reader)
    }
    return SuggestedArticlesResponseData(suggestArticles)
  }

  override fun toJson(writer: JsonWriter, value: SuggestedArticlesResponseData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("suggestArticles")
    this.paginatedFoundArticlesAdapter.toJson(writer, value.suggestArticles)
    writer.endObject()
  }
}
