/*
 * Converts SuggestedArticleAllOfHighlights to and from JSON objects keyed title and body. The
 * constructor resolves one list-of-strings adapter from Moshi, which both fields share. fromJson
 * collects values into nullable locals while keys arrive in any order, and builds the object only
 * after the closing brace, once it can tell which keys were missing. toJson always writes title
 * before body.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SuggestedArticleAllOfHighlightsJsonAdapter : JsonAdapter<SuggestedArticleAllOfHighlights> {
  private val options: JsonReader.Options

  private val listOfStringAdapter: JsonAdapter<List<String>>

  public constructor(moshi: Moshi) {
    // Option indices match the when branches in fromJson: 0 selects title, 1 selects body, and any
    // other key yields -1.
    this.options = JsonReader.Options.of("title", "body")

    this.listOfStringAdapter = moshi.adapter<List<String>>(
      Types.newParameterizedType(
        List::class.java,
        String::class.java
      ), setOf<Annotation>(), "title"
    )

  }

  public override fun fromJson(reader: JsonReader): SuggestedArticleAllOfHighlights {
    var _reader = reader
    var titleValue: List<String>? = null
    var bodyValue: List<String>? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        // A JSON null for either list throws JsonDataException instead of storing null; a repeated
        // key keeps its last value.
        0 -> titleValue = listOfStringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("title",
            "title", _reader).also { throw it }
        1 -> bodyValue = listOfStringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("body",
            "body", _reader).also { throw it }
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // A key absent from the input leaves its local null, so construction throws JsonDataException
    // naming the missing property.
    var result = SuggestedArticleAllOfHighlights(
      title = titleValue ?: throw Util.missingProperty("title", "title", _reader).also { throw it },
      body = bodyValue ?: throw Util.missingProperty("body", "body", _reader).also { throw it }
    )
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: SuggestedArticleAllOfHighlights?) {
    // Null input is rejected; a caller that needs JSON null output must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    listOfStringAdapter.toJson(writer, value_.title)

    writer.name("body")
    listOfStringAdapter.toJson(writer, value_.body)

    writer.endObject()
  }

  /**
   * 53 is the exact length of the built string, so the builder never has to grow.
   */
  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("SuggestedArticleAllOfHighlights").append(')')
    }
}
