/*
 * Serializes and parses ArticleCommentPost with Moshi, using one string adapter for articleTitle,
 * pageUrl and text and a nullable one for email. toJson writes all four keys in a fixed order.
 * fromJson reads keys in any order and skips unknown ones. It throws on an explicit null or an
 * absent value for any of the three required strings, and tracks in a bitmask whether email was
 * present. When email was present the primary constructor is called; otherwise a defaults
 * constructor found by reflection is used and kept in a volatile field for later calls.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class ArticleCommentPostJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleCommentPost>() {
  /**
   * Option indices 0 to 3 line up with the when branches in fromJson, so reordering these names
   * means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("articleTitle", "pageUrl", "text", "email")
  private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "articleTitle")
  private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "email")

  /**
   * Capacity 40 is the exact length of GeneratedJsonAdapter(ArticleCommentPost): 21 + 18 + 1
   * characters.
   */
  override fun toString() = buildString(40) {
    append("GeneratedJsonAdapter(").append("ArticleCommentPost").append(')')
  }
 override fun toJson(writer: JsonWriter, value: ArticleCommentPost?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("articleTitle")
    stringAdapter.toJson(writer, value.articleTitle)
    writer.name("pageUrl")
    stringAdapter.toJson(writer, value.pageUrl)
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value.email)
    writer.endObject()
  }
  override fun fromJson(reader: JsonReader): ArticleCommentPost {
    // A cleared bit marks an optional parameter that was present in the JSON
    var newMask_mask0 = -1
    var articleTitle: String? = null
    var pageUrl: String? = null
    var text: String? = null
    var email: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {articleTitle = stringAdapter.fromJson(reader) 
              ?: throw Util.unexpectedNull("articleTitle", "articleTitle", reader)}
        1 -> {pageUrl = stringAdapter.fromJson(reader) 
              ?: throw Util.unexpectedNull("pageUrl", "pageUrl", reader)}
        2 -> {text = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("text", "text", reader)}
        3 -> {email = nullableStringAdapter.fromJson(reader)
              // Email is the fourth parameter, so bit 3 (value 8) is cleared: -1 and 8.inv() is
              // -9.
              newMask_mask0 = newMask_mask0 and 8.inv()}
        -1 -> {reader.skipName()
               reader.skipValue()}
      }
    }
    reader.endObject()
    val result: ArticleCommentPost
    // A mask of -9 means every parameter was supplied; for example a body without email leaves the
    // mask at -1 and takes the else branch.
    result = when {newMask_mask0 == -9-> {ArticleCommentPost(
          articleTitle =
            articleTitle?:throw Util.missingProperty("articleTitle", "articleTitle", reader),
          pageUrl = pageUrl ?:throw Util.missingProperty("pageUrl",
              "pageUrl", reader),
          text = text ?:throw Util.missingProperty("text", "text",
              reader),
          email = email)
      }
      else -> {val localConstructor: Constructor<ArticleCommentPost> =
            this.generatedConstructorRef ?:
            ArticleCommentPost::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                                       .also { this.generatedConstructorRef = it }
                                       // Arguments follow the constructor's parameter order, then
                                       // the mask telling it which defaults to apply and a null
                                       // marker slot.
                                       localConstructor.newInstance(
                                articleTitle?:throw Util.missingProperty("articleTitle", "articleTitle",
                                    reader), 
                                pageUrl?:throw Util.missingProperty("pageUrl", "pageUrl", reader),
                                text?:throw Util.missingProperty("text", "text", reader),
                                email, 
                                newMask_mask0, 
                                null
                              )
      }
    }
    return result
  }
  @Volatile
  private var generatedConstructorRef: Constructor<ArticleCommentPost>? = null
}
