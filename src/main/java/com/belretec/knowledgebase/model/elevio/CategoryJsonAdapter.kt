/*
 * Reads and writes Category JSON objects for Moshi. One non-null String adapter serves id, title
 * and slug, and a nullable one serves featuredImageUrl. fromJson collects fields in any key order
 * and skips unknown keys. It then checks the required fields and calls the constructor directly or
 * reflectively, depending on whether featuredImageUrl was present. toJson writes all four names in
 * a fixed order.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

public class CategoryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Category>() {
  /**
   * Positions 0 to 3 select the branches in fromJson, so reordering them here means renumbering
   * those branches and the mask bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "slug", "featuredImageUrl")

  /**
   * Shared by id, title and slug, which all have type String.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "featuredImageUrl")

  @Volatile
  private var constructorRef: Constructor<Category>? = null

  override fun fromJson(reader: JsonReader): Category {
    var id: String? = null
    var title: String? = null
    var slug: String? = null
    var featuredImageUrl: String? = null
    // featuredImageUrl is parameter index 3, so its bit is 8. Clearing it gives 0xfffffff7 and
    // marks that the value was read, even if that value was JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // JSON null for a required string throws here; absence is checked only after endObject.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
            "title", reader)
        2 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug",
            "slug", reader)
        3 -> {
          featuredImageUrl = nullableStringAdapter.fromJson(reader)
          // $mask is inverted: so 0 sets the bit
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // unknown key; skip it
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equality holds only when featuredImageUrl was seen. For example,
    // {"id":"1","title":"T","slug":"t"} keeps mask0 at -1 and goes through the defaults
    // constructor.
    return if (mask0 == 0xfffffff7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      Category(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
          featuredImageUrl = featuredImageUrl
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Category> = this.constructorRef ?:
          Category::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Required fields are checked here too, in the order id, title, slug, so the first missing
      // one is the one reported.
      localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          title ?: throw Util.missingProperty("title", "title", reader),
          slug ?: throw Util.missingProperty("slug", "slug", reader),
          featuredImageUrl,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Category?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.name("featuredImageUrl")
    nullableStringAdapter.toJson(writer, value_.featuredImageUrl)
    writer.endObject()
  }

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Category") .append(')') }
}
