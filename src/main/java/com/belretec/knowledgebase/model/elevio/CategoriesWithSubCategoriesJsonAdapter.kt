/*
 * Converts between JSON objects and CategoriesWithSubCategories, which has four required fields:
 * id, title, articles and subCategories. fromJson keeps a nullable slot per field, fills each slot
 * as its key is matched in any order, skips unknown keys, then builds the object only if every
 * slot is set. Nested values go through adapters Moshi supplies once at construction, one of them
 * for the list of CategoriesWithArticlesItem. toJson writes the four fields back using the same
 * adapters.
 */
package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CategoriesWithSubCategoriesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CategoriesWithSubCategories>() {
  /**
   * Indices follow this order, so selectName returns 0 for id, 1 for title, 2 for articles and 3
   * for subCategories, no matter the key order in the JSON.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "articles", "subCategories")

  /**
   * This String adapter is reused for both id and title, so the two fields decode the same way.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val articlesAdapter: JsonAdapter<CategoriesWithArticlesItemArticles> =
      moshi.adapter(CategoriesWithArticlesItemArticles::class.java, emptySet(), "articles")

  private val subCategoriesAdapter: JsonAdapter<List<CategoriesWithArticlesItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CategoriesWithArticlesItem::class.java), emptySet(), "subCategories")

  override fun fromJson(reader: JsonReader): CategoriesWithSubCategories {
    // Each slot stays null until its key is read, which lets the constructor call tell which
    // fields were absent.
    var id: String? = null
    var title: String? = null
    var articles: CategoriesWithArticlesItemArticles? = null
    var subCategories: List<CategoriesWithArticlesItem>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, its later value overwrites the earlier one. Keys missing from the table
      // fall to the -1 branch.
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for id fails right away. So does a null for any of the other three fields
          // in the branches below.
          id = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("title", "title", reader)
        }
        2 -> {
          articles = articlesAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("articles", "articles", reader)
        }
        3 -> {
          subCategories = subCategoriesAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("subCategories", "subCategories", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader aligned, even when the unknown
          // value is a nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are checked in order. For example, {"articles": {...}, "subCategories": []} is
    // missing both id and title, and the error names id, the first one checked.
    return CategoriesWithSubCategories(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        articles = articles ?: throw Util.missingProperty("articles", "articles", reader),
        subCategories = subCategories ?:
            throw Util.missingProperty("subCategories", "subCategories", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CategoriesWithSubCategories?) {
    // Null cannot be written directly. Callers must use nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Keys are always written in the order id, title, articles, subCategories, whatever order they
    // were read in.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("articles")
    articlesAdapter.toJson(writer, value_.articles)
    writer.name("subCategories")
    subCategoriesAdapter.toJson(writer, value_.subCategories)
    writer.endObject()
  }

  override fun toString(): String = AdapterStrings.describe(49, "CategoriesWithSubCategories")
}
