/*
 * Converts a file attached to a form-response field between JSON and its model. There are five
 * required keys: checksum, size, url, content_type and name. fromJson scans keys in any order,
 * skipping unknown ones, and throws if any of the five is null or never appears. toJson writes all
 * five in fixed order. The four text keys share one String adapter, while size goes through a long
 * adapter.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

internal class WsEventDto_DeliverMessage_Payload_FormResponse_FileJsonAdapter(moshi: Moshi) : JsonAdapter<WsEventDto.DeliverMessage.Payload.FormResponse.File>() {
	val options: Options = Options.of("checksum", "size", "url", "content_type", "name")
	val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "checksum")
	/**
	 * Long::class.java is the primitive long class, so size must be an integral number that fits
	 * in a long; a value such as 1.5 fails to read.
	 */
	val sizeAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "size")

	override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Payload.FormResponse.File {
		reader.beginObject()
		var checksum: String? = null
		var size: Long? = null
		var url: String? = null
		var contentType: String? = null
		var name: String? = null
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// A null on any required key throws immediately, mid-object, naming the property
				// and its JSON key; repeated keys overwrite earlier values.
				0 -> checksum = stringAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("checksum", "checksum", reader)
				1 -> size = sizeAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("size", "size", reader)
				2 -> url = stringAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("url", "url", reader)
				3 -> contentType = stringAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("contentType", "content_type", reader)
				4 -> name = stringAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("name", "name", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Missing-key checks run in argument order, so an object holding only checksum and size
		// reports url as missing first.
		return WsEventDto.DeliverMessage.Payload.FormResponse.File(
			checksum = checksum ?: throw Util.missingProperty("checksum", "checksum", reader),
			size = size ?: throw Util.missingProperty("size", "size", reader),
			url = url ?: throw Util.missingProperty("url", "url", reader),
			contentType = contentType ?: throw Util.missingProperty("contentType", "content_type", reader),
			name = name ?: throw Util.missingProperty("name", "name", reader),
		)
	}

	override fun toJson(writer: JsonWriter, value: WsEventDto.DeliverMessage.Payload.FormResponse.File?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		// The key spellings written here must stay equal to the options table, or fromJson would
		// later skip them as unknown and then fail on the missing required values.
		writer.name("checksum")
		stringAdapter.toJson(writer, value.checksum)
		writer.name("size")
		sizeAdapter.toJson(writer, value.size)
		writer.name("url")
		stringAdapter.toJson(writer, value.url)
		writer.name("content_type")
		stringAdapter.toJson(writer, value.contentType)
		writer.name("name")
		stringAdapter.toJson(writer, value.name)
		writer.endObject()
	}

	override fun toString(): String = AdapterStrings.describe(73, "WsEventDto.DeliverMessage.Payload.FormResponse.File")
}
