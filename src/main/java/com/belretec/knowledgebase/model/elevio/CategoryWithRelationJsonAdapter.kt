/*
 * Converts CategoryWithRelation to and from a JSON object with six keys. id, title and slug are
 * required strings, and the other three may be null or absent. fromJson rejects a JSON null for a
 * required key as soon as it is read, and it reports a missing required key only after the whole
 * object is consumed. Present optional keys clear bits in a mask, which decides whether the
 * constructor is called directly or through a cached reflective constructor that fills in
 * defaults. toJson writes all six keys in declaration order.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.internal.Util
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class CategoryWithRelationJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<CategoryWithRelation>() {

	private val options: JsonReader.Options = JsonReader.Options.of(
		"id",
		"title",
		"slug",
		"featuredImageUrl",
		"parentCategory",
		"subCategories",
	)

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(
		String::class.java,
		emptySet(),
		"id",
	)

	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
		String::class.java,
		emptySet(),
		"featuredImageUrl",
	)

	private val parentCategoryAdapter: JsonAdapter<Category?> = moshi.adapter(
		Category::class.java,
		emptySet(),
		"parentCategory",
	)

	private val subCategoriesAdapter: JsonAdapter<List<Category>?> = moshi.adapter(
		Types.newParameterizedType(
			List::class.java,
			Category::class.java,
		),
		emptySet(),
		"subCategories",
	)

	@Volatile
	private var constructorRef: Constructor<CategoryWithRelation>? = null

	override fun fromJson(reader: JsonReader): CategoryWithRelation {
		@Suppress(
			"UNCHECKED_CAST",
			"LocalVariableName",
			"USELESS_CAST",
		)
		run {
			// Required values start as null so that absence can be told apart and reported once
			// the object ends.
			var id: String? = null
			var title: String? = null
			var slug: String? = null
			var featuredImageUrl: String? = null
			var parentCategory: Category? = null
			var subCategories: List<Category>? = null
			// Only bits 3, 4 and 5, for featuredImageUrl, parentCategory and subCategories, are
			// ever cleared. Bits 0 to 2 stay set because the required keys never touch the mask.
			var mask0 = -1

			reader.beginObject()
			while (reader.hasNext()) {
				when (reader.selectName(options)) {
					-1 -> {
						// Unknown keys are skipped together with their values.
						reader.skipName()
						reader.skipValue()
					}
					0 -> {
						id = stringAdapter.fromJson(reader)

						// An explicit null is rejected here with the reader's position, instead of
						// waiting for the missing-property check.
						if (id == null) {
							throw Util.unexpectedNull(
								"id",
								"id",
								reader,
							)
						}
					}
					1 -> {
						title = stringAdapter.fromJson(reader)

						if (title == null) {
							throw Util.unexpectedNull(
								"title",
								"title",
								reader,
							)
						}
					}
					2 -> {
						slug = stringAdapter.fromJson(reader)

						if (slug == null) {
							throw Util.unexpectedNull(
								"slug",
								"slug",
								reader,
							)
						}
					}
					3 -> {
						featuredImageUrl = nullableStringAdapter.fromJson(reader)

						// The bit is cleared even when the value read is null, so an explicit null
						// is passed on instead of the default.
						mask0 = mask0 and 0x00000008.inv().toInt()
					}
					4 -> {
						parentCategory = parentCategoryAdapter.fromJson(reader)

						mask0 = mask0 and 0x00000010.inv().toInt()
					}
					5 -> {
						subCategories = subCategoriesAdapter.fromJson(reader)

						mask0 = mask0 and 0x00000020.inv().toInt()
					}
				}
			}
			reader.endObject()

			// 0xffffffc7 has bits 3 to 5 cleared, so every optional key appeared. If
			// featuredImageUrl is omitted, bit 3 stays set, mask0 becomes 0xffffffcf, and the
			// reflective path runs.
			return if (mask0 == 0xffffffc7.toInt()) {
				CategoryWithRelation(
					id = id ?: throw Util.missingProperty("id", "id", reader),
					title = title ?: throw Util.missingProperty("title", "title", reader),
					slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
					featuredImageUrl = featuredImageUrl,
					parentCategory = parentCategory,
					subCategories = subCategories
				)
			}
			else {
				// The constructor is resolved only once and is shared through the @Volatile
				// constructorRef. Its parameters are the six properties, then the int mask, then
				// the marker type.
				val localConstructor: Constructor<CategoryWithRelation> =
					this.constructorRef ?: CategoryWithRelation::class.java.getDeclaredConstructor(
						String::class.java,
						String::class.java,
						String::class.java,
						String::class.java,
						Category::class.java,
						List::class.java,
						Int::class.javaPrimitiveType,
						Util.DEFAULT_CONSTRUCTOR_MARKER,
					).also { this.constructorRef = it }
				// The required arguments are checked again here, so a missing id, title or slug
				// throws before the constructor is invoked.
				localConstructor.newInstance(
					id ?: throw Util.missingProperty("id", "id", reader),
					title ?: throw Util.missingProperty("title", "title", reader),
					slug ?: throw Util.missingProperty("slug", "slug", reader),
					featuredImageUrl,
					parentCategory,
					subCategories,
					mask0,
					null,
				)
			}
		}
	}

	override fun toJson(writer: JsonWriter, value_: CategoryWithRelation?) {
		if (value_ == null) {
			// Null is not written here. A nullable result needs this adapter wrapped with
			// nullSafe().
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()

		writer.name("id")
		stringAdapter.toJson(writer, value_.id)

		writer.name("title")
		stringAdapter.toJson(writer, value_.title)

		writer.name("slug")
		stringAdapter.toJson(writer, value_.slug)

		// Null optional values go through their adapters. Whether they appear in the output
		// depends on the writer's serializeNulls setting.
		writer.name("featuredImageUrl")
		nullableStringAdapter.toJson(writer, value_.featuredImageUrl)

		writer.name("parentCategory")
		parentCategoryAdapter.toJson(writer, value_.parentCategory)

		writer.name("subCategories")
		subCategoriesAdapter.toJson(writer, value_.subCategories)

		writer.endObject()
	}

	override fun toString(): String = AdapterStrings.describe(42, "CategoryWithRelation")
}
