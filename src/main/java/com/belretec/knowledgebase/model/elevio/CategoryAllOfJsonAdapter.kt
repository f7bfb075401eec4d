/*
 * Converts CategoryAllOf to and from JSON objects for Moshi. fromJson walks the object's keys once
 * and matches each against options by index. It keeps the values in locals and a bit mask, then
 * builds the object directly or through Kotlin's synthetic defaults constructor. That constructor
 * is looked up on first use and cached. toJson writes both names in a fixed order.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

public class CategoryAllOfJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CategoryAllOf>() {
  /**
   * The indexes here match the when branches in fromJson: 0 is slug and 1 is featuredImageUrl.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("slug", "featuredImageUrl")

  private val slugAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "slug")

  private val featuredImageUrlAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "featuredImageUrl")

  @Volatile
  private var constructorRef: Constructor<CategoryAllOf>? = null

  override fun fromJson(reader: JsonReader): CategoryAllOf {
    var slug: String? = null
    var featuredImageUrl: String? = null
    // Every bit starts set. Bit 1 (value 2) is cleared when featuredImageUrl appears, so the
    // constructor keeps that parameter instead of applying its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for slug fails at once, while a missing slug fails only after the
        // object ends.
        0 -> slug = slugAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug",
            reader)
        1 -> {
          featuredImageUrl = featuredImageUrlAdapter.fromJson(reader)
          // $mask is inverted: so 0 sets the bit
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // unknown key; skip it
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bit 1 cleared is 0xfffffffd. For example, {"slug":"a"} leaves mask0 at -1 and takes
    // the reflective path, so featuredImageUrl gets its declared default.
    return if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      CategoryAllOf(
          slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
          featuredImageUrl = featuredImageUrl
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CategoryAllOf> = this.constructorRef ?:
          CategoryAllOf::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter, and mask0 tells the constructor which
      // defaults to apply.
      localConstructor.newInstance(
          slug ?: throw Util.missingProperty("slug", "slug", reader),
          featuredImageUrl,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CategoryAllOf?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("slug")
    slugAdapter.toJson(writer, value_.slug)
    writer.name("featuredImageUrl")
    featuredImageUrlAdapter.toJson(writer, value_.featuredImageUrl)
    writer.endObject()
  }

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("CategoryAllOf") .append(')') }
}
