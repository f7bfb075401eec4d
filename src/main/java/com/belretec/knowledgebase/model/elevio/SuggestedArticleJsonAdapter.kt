/*
 * Moshi adapter that turns a JSON object into a SuggestedArticle and back. fromJson matches each
 * key against a fixed options table by index and hands every value to a per-type adapter. It
 * records in an int mask whether the optional tags and highlights keys appeared. After the object
 * closes it checks the six required fields, then builds the result through either the primary
 * constructor or a reflective defaults constructor cached in a shared field. toJson writes all
 * eight keys in a fixed order.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

public class SuggestedArticleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SuggestedArticle>() {
  /**
   * Key order here fixes the indexes selectName returns, so the when branches and the mask bit
   * positions depend on it: id is 0, tags 6, highlights 7.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "lastPublishedAt", "slug", "pinned", "category", "tags", "highlights")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "lastPublishedAt")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "pinned")

  private val categoryAdapter: JsonAdapter<BaseCategory> = moshi.adapter(BaseCategory::class.java, emptySet(), "category")

  private val listOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags")

  private val nullableSuggestedArticleAllOfHighlightsAdapter: JsonAdapter<SuggestedArticleAllOfHighlights?> = moshi.adapter(SuggestedArticleAllOfHighlights::class.java, emptySet(), "highlights")

  @Volatile
  private var constructorRef: Constructor<SuggestedArticle>? = null

  /**
   * Capacity 38 covers the 21-char prefix, the 16-char type name and the closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(")
    append("SuggestedArticle")
    append(')')
  }

  override fun fromJson(reader: JsonReader): SuggestedArticle {
    reader.beginObject()
    var id: String? = null
    var title: String? = null
    var lastPublishedAt: Long? = null
    var slug: String? = null
    var pinned: Boolean? = null
    var category: BaseCategory? = null
    var tags: List<String>? = null
    var highlights: SuggestedArticleAllOfHighlights? = null
    // All 32 bits start set, and a set bit tells the defaults constructor to use that parameter's
    // default; only bit 6 (tags) and bit 7 (highlights) are ever cleared here.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = this.stringAdapter.fromJson(reader)
          if (id == null) {
            // An explicit JSON null fails at once, while an absent key is caught only after the
            // object closes.
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          title = this.stringAdapter.fromJson(reader)
          if (title == null) {
            throw Util.unexpectedNull("title", "title", reader)
          }
        }
        2 -> {
          lastPublishedAt = this.longAdapter.fromJson(reader)
          if (lastPublishedAt == null) {
            throw Util.unexpectedNull("lastPublishedAt", "lastPublishedAt", reader)
          }
        }
        3 -> {
          slug = this.stringAdapter.fromJson(reader)
          if (slug == null) {
            throw Util.unexpectedNull("slug", "slug", reader)
          }
        }
        4 -> {
          pinned = this.booleanAdapter.fromJson(reader)
          if (pinned == null) {
            throw Util.unexpectedNull("pinned", "pinned", reader)
          }
        }
        5 -> {
          category = this.categoryAdapter.fromJson(reader)
          if (category == null) {
            throw Util.unexpectedNull("category", "category", reader)
          }
        }
        6 -> {
          tags = this.listOfStringAdapter.fromJson(reader)
          // Clears bit 6 (0x40) even when the value is an explicit null, so a null tags is passed
          // as given rather than replaced by the default.
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          highlights = this.nullableSuggestedArticleAllOfHighlightsAdapter.fromJson(reader)
          // Clears bit 7 (0x80) the same way for highlights.
          mask = mask and 0xffffff7f.toInt()
        }
      }
    }
    reader.endObject()
    val result: SuggestedArticle
    // 0xffffff3f is -1 with bits 6 and 7 cleared, so this branch runs only when both tags and
    // highlights were seen; with tags alone the mask is 0xffffffbf and the defaults path runs.
    if (mask == 0xffffff3f.toInt()) {
      // All parameters with reflection-compatible argument names were present.
      if (id == null) {
        throw Util.missingProperty("id", "id", reader)
      }
      if (title == null) {
        throw Util.missingProperty("title", "title", reader)
      }
      if (lastPublishedAt == null) {
        throw Util.missingProperty("lastPublishedAt", "lastPublishedAt", reader)
      }
      if (slug == null) {
        throw Util.missingProperty("slug", "slug", reader)
      }
      if (pinned == null) {
        throw Util.missingProperty("pinned", "pinned", reader)
      }
      if (category == null) {
        throw Util.missingProperty("category", "category", reader)
      }
      result = SuggestedArticle(id, title, lastPublishedAt, slug, pinned, category, tags, highlights)
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      val localConstructor: Constructor<SuggestedArticle> = this.constructorRef
          ?: SuggestedArticle::class.java.getDeclaredConstructor(String::class.java, String::class.java, Long::class.java, String::class.java, Boolean::class.java, BaseCategory::class.java, List::class.java, SuggestedArticleAllOfHighlights::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      if (id == null) {
        throw Util.missingProperty("id", "id", reader)
      }
      if (title == null) {
        throw Util.missingProperty("title", "title", reader)
      }
      if (lastPublishedAt == null) {
        throw Util.missingProperty("lastPublishedAt", "lastPublishedAt", reader)
      }
      if (slug == null) {
        throw Util.missingProperty("slug", "slug", reader)
      }
      if (pinned == null) {
        throw Util.missingProperty("pinned", "pinned", reader)
      }
      if (category == null) {
        throw Util.missingProperty("category", "category", reader)
      }
      // Set bits in mask make tags or highlights take their declared defaults; the trailing null
      // fills the marker parameter the signature ends with.
      result = localConstructor.newInstance(id, title, lastPublishedAt, slug, pinned, category, tags, highlights, mask, null)
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: SuggestedArticle?) {
    if (value == null) {
      // A null value is rejected instead of being written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when tags or highlights is null, each through the same adapter
    // used for reading.
    writer.beginObject()
    writer.name("id")
    this.stringAdapter.toJson(writer, value.id)
    writer.name("title")
    this.stringAdapter.toJson(writer, value.title)
    writer.name("lastPublishedAt")
    this.longAdapter.toJson(writer, value.lastPublishedAt)
    writer.name("slug")
    this.stringAdapter.toJson(writer, value.slug)
    writer.name("pinned")
    this.booleanAdapter.toJson(writer, value.pinned)
    writer.name("category")
    this.categoryAdapter.toJson(writer, value.category)
    writer.name("tags")
    this.listOfStringAdapter.toJson(writer, value.tags)
    writer.name("highlights")
    this.nullableSuggestedArticleAllOfHighlightsAdapter.toJson(writer, value.highlights)
    writer.endObject()
  }
}
