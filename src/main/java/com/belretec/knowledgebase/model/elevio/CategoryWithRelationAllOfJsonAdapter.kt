/*
 * Converts CategoryWithRelationAllOf to and from a JSON object with the keys parentCategory and
 * subCategories, passing each value to a Category or List<Category> adapter taken from the Moshi
 * instance at construction. fromJson records in a bit mask which keys appeared. It then calls the
 * constructor directly, or calls a cached reflective constructor that lets omitted properties keep
 * their defaults. toJson always writes both keys in the same order.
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

class CategoryWithRelationAllOfJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<CategoryWithRelationAllOf>() {

	private val options: JsonReader.Options = JsonReader.Options.of(
		"parentCategory",
		"subCategories",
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
	private var constructorRef: Constructor<CategoryWithRelationAllOf>? = null

	override fun fromJson(reader: JsonReader): CategoryWithRelationAllOf {
		@Suppress(
			"UNCHECKED_CAST",
			"LocalVariableName",
			"USELESS_CAST",
		)
		run {
			var parentCategory: Category? = null
			var subCategories: List<Category>? = null
			// All bits start set, and each key that is read clears its own bit, so a bit still set
			// marks a property left at its default. A key given as JSON null still clears its bit.
			var mask0 = -1

			reader.beginObject()
			while (reader.hasNext()) {
				when (reader.selectName(options)) {
					-1 -> {
						// Unknown keys are discarded with their values, so extra fields do not
						// fail the read.
						reader.skipName()
						reader.skipValue()
					}
					0 -> {
						parentCategory = parentCategoryAdapter.fromJson(reader)

						// A repeated key overwrites the earlier value; the bit is simply cleared
						// again.
						mask0 = mask0 and 0x00000001.inv().toInt()
					}
					1 -> {
						subCategories = subCategoriesAdapter.fromJson(reader)

						mask0 = mask0 and 0x00000002.inv().toInt()
					}
				}
			}
			reader.endObject()

			// 0xfffffffc means bits 0 and 1 are both cleared, so both keys were present. With only
			// subCategories, mask0 is 0xfffffffd and the reflective branch runs.
			return if (mask0 == 0xfffffffc.toInt()) {
				CategoryWithRelationAllOf(
					parentCategory = parentCategory,
					subCategories = subCategories
				)
			}
			else {
				// Looked up on the first partial object and then reused from constructorRef. The
				// mask selects which arguments get defaults, and the trailing null fills the
				// marker parameter.
				val localConstructor: Constructor<CategoryWithRelationAllOf> =
					this.constructorRef ?: CategoryWithRelationAllOf::class.java.getDeclaredConstructor(
						Category::class.java,
						List::class.java,
						Int::class.javaPrimitiveType,
						Util.DEFAULT_CONSTRUCTOR_MARKER,
					).also { this.constructorRef = it }
				localConstructor.newInstance(
					parentCategory,
					subCategories,
					mask0,
					null,
				)
			}
		}
	}

	override fun toJson(writer: JsonWriter, value_: CategoryWithRelationAllOf?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()

		writer.name("parentCategory")
		parentCategoryAdapter.toJson(writer, value_.parentCategory)

		writer.name("subCategories")
		subCategoriesAdapter.toJson(writer, value_.subCategories)

		writer.endObject()
	}

	override fun toString(): String = AdapterStrings.describe(47, "CategoryWithRelationAllOf")
}
