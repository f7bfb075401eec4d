/*
 * Reads and writes ArticleCommentResponseData as a JSON object with the single key articleComment,
 * handing the nested value to the AsyncResult adapter from Moshi. Unknown keys are skipped. A null
 * articleComment throws during the loop, and an absent one throws once the object is closed, so a
 * built instance always has a value. No defaults mask is needed because the single property has no
 * default.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class ArticleCommentResponseDataJsonAdapter (moshi: Moshi
  ) : JsonAdapter<ArticleCommentResponseData>() {
  private val options = JsonReader.Options.of("articleComment")
  private val articleCommentAdapter = moshi.adapter<AsyncResult>(AsyncResult::class.java,
      emptySet(), "articleComment")

  /**
   * Capacity 48 equals the length of the produced name, 21 + 26 + 1 characters.
   */
  override fun toString() = buildString(48) {
    append("GeneratedJsonAdapter(").append("ArticleCommentResponseData").append(')')
  }
  override fun toJson(writer: JsonWriter, value: ArticleCommentResponseData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("articleComment")
    articleCommentAdapter.toJson(writer, value.articleComment)
    writer.endObject()
  }
  override fun fromJson(reader: JsonReader): ArticleCommentResponseData {
    var articleComment: AsyncResult? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      0 -> {articleComment = articleCommentAdapter.fromJson(reader) 
          ?: throw Util.unexpectedNull("articleComment","articleComment", reader)}
        -1 -> {reader.skipName()
          reader.skipValue()}
      }
    }
    reader.endObject()
    val result = ArticleCommentResponseData(
        articleComment =
          articleComment?:throw Util.missingProperty("articleComment", "articleComment", reader),
    )
    return result
  }
}
