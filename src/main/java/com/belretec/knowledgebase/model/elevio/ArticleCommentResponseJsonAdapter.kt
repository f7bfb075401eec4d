/*
 * Converts ArticleCommentResponse to and from a JSON object holding one required data key,
 * delegating the nested object to the ArticleCommentResponseData adapter from Moshi. fromJson
 * skips unrecognized keys and throws for a null or missing data value, so parsing fails whenever
 * the nested data object cannot be read.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class ArticleCommentResponseJsonAdapter (moshi: Moshi
  ) : JsonAdapter<ArticleCommentResponse>() {
    val options = JsonReader.Options.of("data")
    val dataAdapter = moshi.adapter<ArticleCommentResponseData>(ArticleCommentResponseData::class.java,
        emptySet(), "data")
    /**
     * Capacity 44 is the exact length of GeneratedJsonAdapter(ArticleCommentResponse).
     */
    override fun toString() = buildString(44) {
      append("GeneratedJsonAdapter(").append("ArticleCommentResponse").append(')')
    }
    /**
     * Passing null throws; callers needing null output must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ArticleCommentResponse?) {
      if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("data")
      dataAdapter.toJson(writer, value.data)
      writer.endObject()
    }
    override fun fromJson(reader: JsonReader): ArticleCommentResponse {
      var data: ArticleCommentResponseData? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {data = dataAdapter.fromJson(reader) 
                ?: throw Util.unexpectedNull("data_", "data", reader)}
          -1 -> {reader.skipName()
                 reader.skipValue()}
        }
      }
      reader.endObject()
      return ArticleCommentResponse(
          data = data?:throw Util.missingProperty("data_", "data", reader),
      )
    }
}
