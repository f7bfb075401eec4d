/*
 * Converts one response field of a form between JSON and its model, with optional type, value and
 * files. Any key may be absent, so fromJson never reports missing data. The three values are not
 * checked against one another. files is a JSON array whose elements go to the adapter Moshi
 * supplies for File, which enforces each file's required keys.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Types

internal class WsEventDto_DeliverMessage_Payload_FormResponse_ResponseFieldJsonAdapter(moshi: Moshi) : JsonAdapter<WsEventDto.DeliverMessage.Payload.FormResponse.ResponseField>() {
	/**
	 * Indices 0, 1 and 2 in fromJson follow this order.
	 */
	val options: Options = Options.of("type", "value", "files")
	val typeAdapter: JsonAdapter<FormFieldType?> = moshi.adapter(FormFieldType::class.java, emptySet(), "type")
	val valueAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "value")
	/**
	 * The parameterized List type makes Moshi build a list adapter that delegates each element to
	 * the File adapter.
	 */
	val filesAdapter: JsonAdapter<List<WsEventDto.DeliverMessage.Payload.FormResponse.File>?> = moshi.adapter(Types.newParameterizedType(List::class.java, WsEventDto.DeliverMessage.Payload.FormResponse.File::class.java),
			emptySet(), "files")

	override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Payload.FormResponse.ResponseField {
		reader.beginObject()
		var type: FormFieldType? = null
		var value: String? = null
		var files: List<WsEventDto.DeliverMessage.Payload.FormResponse.File>? = null
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// No branch here adds a null check, so whatever the delegate adapters return is
				// stored as is.
				0 -> type = typeAdapter.fromJson(reader)
				1 -> value = valueAdapter.fromJson(reader)
				2 -> files = filesAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Because nothing is required, {} or an object of only unknown keys, such as {"x":1},
		// still returns a field with all three values null.
		return WsEventDto.DeliverMessage.Payload.FormResponse.ResponseField(
			type = type,
			value = value,
			files = files,
		)
	}

	override fun toJson(writer: JsonWriter, value: WsEventDto.DeliverMessage.Payload.FormResponse.ResponseField?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		// All three names are written even when their values are null.
		writer.beginObject()
		writer.name("type")
		typeAdapter.toJson(writer, value.type)
		writer.name("value")
		valueAdapter.toJson(writer, value.value)
		writer.name("files")
		filesAdapter.toJson(writer, value.files)
		writer.endObject()
	}

	override fun toString(): String = AdapterStrings.describe(82, "WsEventDto.DeliverMessage.Payload.FormResponse.ResponseField")
}
