/*
 * Converts between JSON objects and CategoriesWithArticlesResponseData. fromJson walks the object
 * key by key and hands the array to a list adapter that Moshi supplies when this adapter is built.
 * toJson writes that single field back. The list adapter is looked up once per instance and reused
 * on every call, so each element is decoded by whatever adapter Moshi provides for
 * CategoriesWithSubCategories.
 */
package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CategoriesWithArticlesResponseDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CategoriesWithArticlesResponseData>() {
  /**
   * selectName returns 0 for "categoriesWithArticles" and -1 for any name not in this table.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("categoriesWithArticles")

  private val categoriesWithArticlesAdapter: JsonAdapter<List<CategoriesWithSubCategories>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CategoriesWithSubCategories::class.java),
      emptySet(), "categoriesWithArticles")

  override fun fromJson(reader: JsonReader): CategoriesWithArticlesResponseData {
    // Stays null until the key is seen, so a missing key is caught after the loop. A repeated key
    // overwrites the earlier value.
    var categoriesWithArticles: List<CategoriesWithSubCategories>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here at once instead of falling through to the missing-key
          // check.
          categoriesWithArticles =
              categoriesWithArticlesAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("categoriesWithArticles",
              "categoriesWithArticles", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName consumes the unknown key and skipValue its whole value, nested objects
          // included, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"other": 1} ends the loop with the list still null, so missingProperty throws
    // instead of building an object.
    return CategoriesWithArticlesResponseData(
        categoriesWithArticles = categoriesWithArticles ?:
            throw Util.missingProperty("categoriesWithArticles",
            "categoriesWithArticles", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CategoriesWithArticlesResponseData?) {
    // Null input is refused, and callers that must write null need to wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("categoriesWithArticles")
    categoriesWithArticlesAdapter.toJson(writer, value_.categoriesWithArticles)
    writer.endObject()
  }

  override fun toString(): String = AdapterStrings.describe(56, "CategoriesWithArticlesResponseData")
}
