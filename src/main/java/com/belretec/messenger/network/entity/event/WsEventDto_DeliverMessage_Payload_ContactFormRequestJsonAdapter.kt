/*
 * Converts a contact form request between a JSON object and its Kotlin value, carrying message_id,
 * conversation_id and an optional timestamp. One String adapter handles both required IDs, and a
 * separate nullable String adapter handles timestamp, so only the IDs reject null. fromJson stores
 * the fields in local variables during the object walk and builds the value after endObject.
 * toJson writes the three keys back in a fixed order.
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
 * See [WsEventDto.DeliverMessage.Payload.ContactFormRequest].
 */
internal class WsEventDto_DeliverMessage_Payload_ContactFormRequestJsonAdapter(moshi: Moshi
		) : JsonAdapter<WsEventDto.DeliverMessage.Payload.ContactFormRequest>() {
	private val options: JsonReader.Options = JsonReader.Options.of(
			"message_id",
			"conversation_id",
			"timestamp")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
			"messageId")

	/**
	 * This adapter is typed as nullable, so a timestamp that is null or absent yields null instead
	 * of an error.
	 */
	private val timestampAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
			"timestamp")

	override fun toString(): String = AdapterStrings.describe(74,
			"WsEventDto.DeliverMessage.Payload.ContactFormRequest")

	override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Payload.ContactFormRequest
			{
		var messageIdInt: String? = null
		var conversationIdInt: String? = null
		var timestampInt: String? = null

		reader.beginObject()
		loop@while (reader.hasNext()) {
			val selectedName = reader.selectName(options)
			when (selectedName) {
				0 -> messageIdInt = stringAdapter.fromJson(reader) ?: throw unexpectedNull("messageId",
						"message_id", reader)
				1 -> conversationIdInt = stringAdapter.fromJson(reader) ?:
						throw unexpectedNull("conversationId", "conversation_id", reader)
				// There is no null check here: timestamp is stored as read, unlike in the two ID
				// branches above.
				2 -> timestampInt = timestampAdapter.fromJson(reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// An empty object {} fails here on messageId, because it is the first required field
		// checked.
		return WsEventDto.DeliverMessage.Payload.ContactFormRequest(messageId = messageIdInt ?:
				throw missingProperty("messageId", "message_id", reader), conversationId =
				conversationIdInt ?: throw missingProperty("conversationId", "conversation_id",
				reader), timestamp = timestampInt)
	}

	override fun toJson(writer: JsonWriter,
			value_: WsEventDto.DeliverMessage.Payload.ContactFormRequest?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("message_id")
		stringAdapter.toJson(writer, value_.messageId)
		writer.name("conversation_id")
		stringAdapter.toJson(writer, value_.conversationId)
		writer.name("timestamp")
		timestampAdapter.toJson(writer, value_.timestamp)
		writer.endObject()
	}
}
