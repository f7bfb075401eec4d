/*
 * Converts the form-response payload of a delivered message between JSON and its Kotlin model. The
 * payload has required message_id, conversation_id and content, and an optional timestamp.
 * fromJson reads keys in any order into locals and skips unknown keys. Once the object closes it
 * builds the model, or throws if a required value never appeared. toJson always writes all four
 * keys in a fixed order. The nested content object is handed to the adapter Moshi supplies for
 * Content.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

internal class WsEventDto_DeliverMessage_Payload_FormResponseJsonAdapter(moshi: Moshi) : JsonAdapter<WsEventDto.DeliverMessage.Payload.FormResponse>() {
	/**
	 * The when branches in fromJson rely on these positions (0 to 3), so reordering or inserting a
	 * name here shifts which local each key fills.
	 */
	val options: Options = Options.of("message_id", "conversation_id", "content", "timestamp")
	/**
	 * One String adapter serves both ID keys because they share type and qualifiers; the last
	 * argument only names the property for lookups.
	 */
	val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "messageId")
	val contentAdapter: JsonAdapter<WsEventDto.DeliverMessage.Payload.FormResponse.Content> = moshi.adapter(WsEventDto.DeliverMessage.Payload.FormResponse.Content::class.java, emptySet(), "content")
	val timestampAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "timestamp")

	override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Payload.FormResponse {
		reader.beginObject()
		var messageId: String? = null
		var conversationId: String? = null
		var content: WsEventDto.DeliverMessage.Payload.FormResponse.Content? = null
		var timestamp: String? = null
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// An explicit JSON null on a required key throws at once, naming both the property
				// and its JSON key; a repeated key simply overwrites the earlier value.
				0 -> messageId = stringAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("messageId", "message_id", reader)
				1 -> conversationId = stringAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("conversationId", "conversation_id", reader)
				2 -> content = contentAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("content", "content", reader)
				// Both an absent key and an explicit null leave timestamp null.
				3 -> timestamp = timestampAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Required checks run only after endObject, so the whole object is consumed first, and the
		// first gap in argument order is reported: {"message_id":"m1","content":{}} fails on
		// conversation_id.
		return WsEventDto.DeliverMessage.Payload.FormResponse(
			messageId = messageId ?: throw Util.missingProperty("messageId", "message_id", reader),
			conversationId = conversationId ?: throw Util.missingProperty("conversationId", "conversation_id", reader),
			content = content ?: throw Util.missingProperty("content", "content", reader),
			timestamp = timestamp,
		)
	}

	override fun toJson(writer: JsonWriter, value: WsEventDto.DeliverMessage.Payload.FormResponse?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("message_id")
		stringAdapter.toJson(writer, value.messageId)
		writer.name("conversation_id")
		stringAdapter.toJson(writer, value.conversationId)
		writer.name("content")
		contentAdapter.toJson(writer, value.content)
		writer.name("timestamp")
		timestampAdapter.toJson(writer, value.timestamp)
		writer.endObject()
	}

	override fun toString(): String = AdapterStrings.describe(68, "WsEventDto.DeliverMessage.Payload.FormResponse")
}
