/*
 * Converts the content of a form response between JSON and its model. It has required id,
 * reply_to_message_id and fields, and an optional formVersion. fromJson gathers values in locals
 * while scanning keys in any order, skipping unknown ones, and builds the model only after the
 * object ends. fields is a JSON object of string keys to response-field objects, each decoded by
 * the adapter Moshi supplies for ResponseField. toJson writes the four keys in a fixed order.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class WsEventDto_DeliverMessage_Payload_FormResponse_ContentJsonAdapter(moshi: Moshi) : JsonAdapter<WsEventDto.DeliverMessage.Payload.FormResponse.Content>() {
	/**
	 * Unlike the snake_case names, formVersion is matched literally in camelCase; toJson writes
	 * the same spelling, so both places must change together.
	 */
	val options: Options = Options.of("id", "reply_to_message_id", "fields", "formVersion")
	val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
	/**
	 * The parameterized Map type makes Moshi build a map adapter that delegates each value to the
	 * ResponseField adapter.
	 */
	val fieldsAdapter: JsonAdapter<Map<String, WsEventDto.DeliverMessage.Payload.FormResponse.ResponseField>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
			WsEventDto.DeliverMessage.Payload.FormResponse.ResponseField::class.java), emptySet(), "fields")
	/**
	 * The boxed Integer type is requested so a JSON null for formVersion reads as null instead of
	 * failing as a primitive int would.
	 */
	val formVersionAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "formVersion")

	override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Payload.FormResponse.Content {
		reader.beginObject()
		var id: String? = null
		var replyToMessageId: String? = null
		var fields: Map<String, WsEventDto.DeliverMessage.Payload.FormResponse.ResponseField>? = null
		var formVersion: Int? = null
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> id = stringAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("id", "id", reader)
				1 -> replyToMessageId = stringAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("replyToMessageId", "reply_to_message_id", reader)
				// An empty JSON object is accepted and gives an empty map; only null or an absent
				// key fails.
				2 -> fields = fieldsAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("fields", "fields", reader)
				3 -> formVersion = formVersionAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Example: {"id":"a","reply_to_message_id":"b","fields":{}} yields formVersion null;
		// dropping reply_to_message_id throws a missing-property error after the whole object has
		// been read.
		return WsEventDto.DeliverMessage.Payload.FormResponse.Content(
			id = id ?: throw Util.missingProperty("id", "id", reader),
			replyToMessageId = replyToMessageId ?: throw Util.missingProperty("replyToMessageId", "reply_to_message_id", reader),
			fields = fields ?: throw Util.missingProperty("fields", "fields", reader),
			formVersion = formVersion,
		)
	}

	override fun toJson(writer: JsonWriter, value: WsEventDto.DeliverMessage.Payload.FormResponse.Content?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("id")
		stringAdapter.toJson(writer, value.id)
		writer.name("reply_to_message_id")
		stringAdapter.toJson(writer, value.replyToMessageId)
		writer.name("fields")
		fieldsAdapter.toJson(writer, value.fields)
		writer.name("formVersion")
		formVersionAdapter.toJson(writer, value.formVersion)
		writer.endObject()
	}

	override fun toString(): String = AdapterStrings.describe(76, "WsEventDto.DeliverMessage.Payload.FormResponse.Content")
}
