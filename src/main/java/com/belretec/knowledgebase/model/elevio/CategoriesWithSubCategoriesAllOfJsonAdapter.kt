/*
 * Converts between JSON and CategoriesWithSubCategoriesAllOf, which has one required
 * "subCategories" array. The element type CategoriesWithArticlesItem is decoded through a
 * parameterized List adapter obtained from Moshi at construction and reused on every call. Reading
 * ignores unknown keys. Both a null value and an absent key end in an exception.
 */
package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CategoriesWithSubCategoriesAllOfJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CategoriesWithSubCategoriesAllOf>() {
  /**
   * selectName maps "subCategories" to 0 and every other name to -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("subCategories")

  private val subCategoriesAdapter: JsonAdapter<List<CategoriesWithArticlesItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CategoriesWithArticlesItem::class.java), emptySet(), "subCategories")

  override fun fromJson(reader: JsonReader): CategoriesWithSubCategoriesAllOf {
    // Null marks "not yet seen". If the key appears twice, the later array replaces the earlier
    // one.
    var subCategories: List<CategoriesWithArticlesItem>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null array is rejected immediately. An empty array [] is accepted as an
          // empty list.
          subCategories = subCategoriesAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("subCategories", "subCategories", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unknown key and its entire value are consumed so the next hasNext call sees the
          // following key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"title": "x"} leaves subCategories null, so missingProperty throws here.
    return CategoriesWithSubCategoriesAllOf(
        subCategories = subCategories ?:
            throw Util.missingProperty("subCategories", "subCategories", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CategoriesWithSubCategoriesAllOf?) {
    // Writing a null value is refused. Wrap with nullSafe() to emit null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("subCategories")
    subCategoriesAdapter.toJson(writer, value_.subCategories)
    writer.endObject()
  }

  override fun toString(): String = AdapterStrings.describe(54, "CategoriesWithSubCategoriesAllOf")
}
