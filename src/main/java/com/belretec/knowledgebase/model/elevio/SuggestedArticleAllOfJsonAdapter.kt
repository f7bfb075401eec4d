/*
 * Converts SuggestedArticleAllOf to and from JSON objects keyed category and highlights, with each
 * field using its own adapter resolved from Moshi at construction. fromJson records in a bitmask
 * whether the optional highlights key appeared. If it did, fromJson calls the constructor
 * directly. If it did not, fromJson calls Kotlin's synthetic defaults constructor through
 * reflection and caches that constructor for later calls. toJson writes category, then highlights.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SuggestedArticleAllOfJsonAdapter : JsonAdapter<SuggestedArticleAllOf> {
  private val options: JsonReader.Options

  private val baseCategoryAdapter: JsonAdapter<BaseCategory>

  private val nullableSuggestedArticleAllOfHighlightsAdapter:
      JsonAdapter<SuggestedArticleAllOfHighlights?>

  @Volatile
  private var constructorRef: Constructor<SuggestedArticleAllOf>? = null

  public constructor(moshi: Moshi) {
    this.options = JsonReader.Options.of("category", "highlights")

    this.baseCategoryAdapter = moshi.adapter<BaseCategory>(BaseCategory::class.java, setOf(),
        "category")

    this.nullableSuggestedArticleAllOfHighlightsAdapter =
        moshi.adapter<SuggestedArticleAllOfHighlights?>(SuggestedArticleAllOfHighlights::class.java,
        setOf(), "highlights")

  }

  public override fun fromJson(reader: JsonReader): SuggestedArticleAllOf {
    var _reader = reader
    var categoryValue: BaseCategory? = null
    var highlightsValue: SuggestedArticleAllOfHighlights? = null
    // Each set bit marks a defaulted parameter as not yet read; -1 sets every bit. Bit 1 (value 2)
    // is highlights, the second parameter, so clearing it gives 0xfffffffd, which is -3.
    var mask0 = -1
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        // A JSON null for category throws JsonDataException here; an absent category key instead
        // fails later through missingProperty.
        0 -> categoryValue = baseCategoryAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("category",
            "category", _reader).also { throw it }
        1 -> {
          highlightsValue = nullableSuggestedArticleAllOfHighlightsAdapter.fromJson(_reader)
          // The bit is cleared even when the value is JSON null, because an explicit null still
          // counts as supplied.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()

    // A mask of -3 means highlights appeared, so the plain constructor suffices. Otherwise the
    // mask stays -1, and the defaults constructor fills highlights from its declared default. Bit
    // 0 also stays set, but category has no default, so that bit is never consulted.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SuggestedArticleAllOf(
        category = categoryValue ?: throw Util.missingProperty("category", "category", _reader).also { throw it },
        highlights = highlightsValue
      )
    }

    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?: SuggestedArticleAllOf::class.java.getDeclaredConstructor(
        BaseCategory::class.java, SuggestedArticleAllOfHighlights::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The arguments follow the constructor's declared parameter order: the two fields, the mask,
    // and a trailing marker argument passed as null.
    return localConstructor.newInstance(
      categoryValue ?: throw Util.missingProperty("category", "category", _reader).also { throw it },
      highlightsValue,
      mask0,
      null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SuggestedArticleAllOf?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("category")
    baseCategoryAdapter.toJson(writer, value_.category)

    writer.name("highlights")
    // A null highlights is written with a null value; whether the key then appears in the output
    // depends on the writer's serializeNulls setting.
    nullableSuggestedArticleAllOfHighlightsAdapter.toJson(writer, value_.highlights)

    writer.endObject()
  }

  /**
   * 43 equals the built string's length.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("SuggestedArticleAllOf").append(')')
    }
}
