/*
 * Converts a chat menu response between a JSON object and its Kotlin value, mapping the snake_case
 * keys message_id and conversation_id to messageId and conversationId. fromJson reads each key
 * into a local variable through a delegate adapter, hands the nested content object to whatever
 * adapter Moshi supplies for the Content type, and builds the result after the closing brace.
 * message_id, conversation_id and content are required and must not be null, and timestamp is
 * optional. toJson writes the same four keys in a fixed order.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * See [WsEventDto.DeliverMessage.Payload.ChatMenuResponse].
 */
internal class WsEventDto_DeliverMessage_Payload_ChatMenuResponseJsonAdapter(moshi: Moshi
		) : JsonAdapter<WsEventDto.DeliverMessage.Payload.ChatMenuResponse>() {
	private val options: JsonReader.Options = JsonReader.Options.of(
			"message_id",
			"conversation_id",
			"content",
			"timestamp")

	/**
	 * The "messageId" argument is the field name passed to the lookup. The same adapter also reads
	 * and writes conversation_id.
	 */
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
			"messageId")

	private val contentAdapter: JsonAdapter<WsEventDto.DeliverMessage.Payload.ChatMenuResponse.Content>
			= moshi.adapter(WsEventDto.DeliverMessage.Payload.ChatMenuResponse.Content::class.java,
			emptySet(), "content")

	private val timestampAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
			"timestamp")

	override fun toString(): String = AdapterStrings.describe(72,
			"WsEventDto.DeliverMessage.Payload.ChatMenuResponse")

	override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Payload.ChatMenuResponse {
		var messageIdInt: String? = null
		var conversationIdInt: String? = null
		var contentInt: WsEventDto.DeliverMessage.Payload.ChatMenuResponse.Content? = null
		var timestampInt: String? = null

		reader.beginObject()
		loop@while (reader.hasNext()) {
			val selectedName = reader.selectName(options)
			when (selectedName) {
				0 -> messageIdInt = stringAdapter.fromJson(reader) ?: throw unexpectedNull("messageId",
						"message_id", reader)
				1 -> conversationIdInt = stringAdapter.fromJson(reader) ?:
						throw unexpectedNull("conversationId", "conversation_id", reader)
				2 -> contentInt = contentAdapter.fromJson(reader) ?:
						throw unexpectedNull("content", "content", reader)
				3 -> timestampInt = timestampAdapter.fromJson(reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// The required fields are checked in declaration order, so if both message_id and content
		// are absent, the error reports messageId.
		return WsEventDto.DeliverMessage.Payload.ChatMenuResponse(messageId = messageIdInt ?:
				throw missingProperty("messageId", "message_id", reader), conversationId =
				conversationIdInt ?: throw missingProperty("conversationId", "conversation_id",
				reader), content = contentInt ?: throw missingProperty("content", "content", reader),
				timestamp = timestampInt)
	}

	override fun toJson(writer: JsonWriter,
			value_: WsEventDto.DeliverMessage.Payload.ChatMenuResponse?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("message_id")
		stringAdapter.toJson(writer, value_.messageId)
		writer.name("conversation_id")
		stringAdapter.toJson(writer, value_.conversationId)
		writer.name("content")
		contentAdapter.toJson(writer, value_.content)
		// timestamp is written even when it is null. Whether the key then appears in the output
		// depends on the writer's serializeNulls setting.
		writer.name("timestamp")
		timestampAdapter.toJson(writer, value_.timestamp)
		writer.endObject()
	}
}
