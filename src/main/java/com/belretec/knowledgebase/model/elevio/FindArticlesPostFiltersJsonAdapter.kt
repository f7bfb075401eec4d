/*
 * Converts FindArticlesPostFilters to and from a JSON object with the keys pinState and tags.
 * pinState is read through the enum adapter Moshi supplies for PinState, and tags is read as a
 * list of strings. fromJson clears one mask bit per key it sees and then chooses between the
 * direct constructor and a cached reflective one that applies defaults for absent keys. toJson
 * rejects a null value and writes both keys in order.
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

class FindArticlesPostFiltersJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<FindArticlesPostFilters>() {

	private val options: JsonReader.Options = JsonReader.Options.of(
		"pinState",
		"tags",
	)

	private val pinStateAdapter: JsonAdapter<FindArticlesPostFilters.PinState?> = moshi.adapter(
		FindArticlesPostFilters.PinState::class.java,
		emptySet(),
		"pinState",
	)

	private val tagsAdapter: JsonAdapter<List<String>?> = moshi.adapter(
		Types.newParameterizedType(
			List::class.java,
			String::class.java,
		),
		emptySet(),
		"tags",
	)

	@Volatile
	private var constructorRef: Constructor<FindArticlesPostFilters>? = null

	override fun fromJson(reader: JsonReader): FindArticlesPostFilters {
		@Suppress(
			"UNCHECKED_CAST",
			"LocalVariableName",
			"USELESS_CAST",
		)
		run {
			var pinState: FindArticlesPostFilters.PinState? = null
			var tags: List<String>? = null
			// Bit 0 stands for pinState and bit 1 for tags. A set bit means the key never
			// appeared.
			var mask0 = -1

			reader.beginObject()
			while (reader.hasNext()) {
				when (reader.selectName(options)) {
					-1 -> {
						// selectName returns -1 for any other key, and the key and its value are
						// both skipped.
						reader.skipName()
						reader.skipValue()
					}
					0 -> {
						// The enum adapter turns PINNED or UNPINNED into the matching constant
						// using the @Json names.
						pinState = pinStateAdapter.fromJson(reader)

						mask0 = mask0 and 0x00000001.inv().toInt()
					}
					1 -> {
						tags = tagsAdapter.fromJson(reader)

						mask0 = mask0 and 0x00000002.inv().toInt()
					}
				}
			}
			reader.endObject()

			// The direct call is used only when both bits are cleared. An empty object leaves
			// mask0 at -1 and uses the reflective path with both defaults.
			return if (mask0 == 0xfffffffc.toInt()) {
				FindArticlesPostFilters(
					pinState = pinState,
					tags = tags
				)
			}
			else {
				// The first partial object resolves the constructor taking both properties, an int
				// mask and the marker. Later reads reuse it from constructorRef.
				val localConstructor: Constructor<FindArticlesPostFilters> =
					this.constructorRef ?: FindArticlesPostFilters::class.java.getDeclaredConstructor(
						FindArticlesPostFilters.PinState::class.java,
						List::class.java,
						Int::class.javaPrimitiveType,
						Util.DEFAULT_CONSTRUCTOR_MARKER,
					).also { this.constructorRef = it }
				localConstructor.newInstance(
					pinState,
					tags,
					mask0,
					null,
				)
			}
		}
	}

	override fun toJson(writer: JsonWriter, value_: FindArticlesPostFilters?) {
		if (value_ == null) {
			// A null value is not turned into JSON null. Callers must wrap this adapter with
			// nullSafe() for that.
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()

		writer.name("pinState")
		pinStateAdapter.toJson(writer, value_.pinState)

		writer.name("tags")
		tagsAdapter.toJson(writer, value_.tags)

		writer.endObject()
	}

	override fun toString(): String = AdapterStrings.describe(45, "FindArticlesPostFilters")
}
