/*
 * Converts the content of a chat menu response, made of a reply_to_message_id and a
 * chosen_option_id, between a JSON object and its Kotlin value. Both fields are required strings
 * and are read and written through one shared String adapter. fromJson stores them in local
 * variables while walking the object and constructs the value only after endObject, throwing for a
 * field that is null or missing.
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
 * See [WsEventDto.DeliverMessage.Payload.ChatMenuResponse.Content].
 */
internal class WsEventDto_DeliverMessage_Payload_ChatMenuResponse_ContentJsonAdapter(moshi: Moshi
		) : JsonAdapter<WsEventDto.DeliverMessage.Payload.ChatMenuResponse.Content>() {
	private val options: JsonReader.Options = JsonReader.Options.of(
			"reply_to_message_id",
			"chosen_option_id")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
			"replyToMessageId")

	override fun toString(): String = AdapterStrings.describe(80,
			"WsEventDto.DeliverMessage.Payload.ChatMenuResponse.Content")

	override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Payload.ChatMenuResponse.Content
			{
		var replyToMessageIdInt: String? = null
		var chosenOptionIdInt: String? = null

		reader.beginObject()
		loop@while (reader.hasNext()) {
			val selectedName = reader.selectName(options)
			// Index 0 is reply_to_message_id and index 1 is chosen_option_id, matching the order
			// in options. A duplicated key keeps its last value.
			when (selectedName) {
				0 -> replyToMessageIdInt = stringAdapter.fromJson(reader) ?:
						throw unexpectedNull("replyToMessageId", "reply_to_message_id", reader)
				1 -> chosenOptionIdInt = stringAdapter.fromJson(reader) ?:
						throw unexpectedNull("chosenOptionId", "chosen_option_id", reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// For input such as {"chosen_option_id":"b"}, the loop ends with replyToMessageIdInt still
		// null, so missingProperty throws here before chosenOptionId is checked.
		return WsEventDto.DeliverMessage.Payload.ChatMenuResponse.Content(replyToMessageId =
				replyToMessageIdInt ?: throw missingProperty("replyToMessageId",
				"reply_to_message_id", reader), chosenOptionId = chosenOptionIdInt ?:
				throw missingProperty("chosenOptionId", "chosen_option_id", reader))
	}

	override fun toJson(writer: JsonWriter,
			value_: WsEventDto.DeliverMessage.Payload.ChatMenuResponse.Content?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		// Keys are written in this fixed order, whatever order they had in the input.
		writer.beginObject()
		writer.name("reply_to_message_id")
		stringAdapter.toJson(writer, value_.replyToMessageId)
		writer.name("chosen_option_id")
		stringAdapter.toJson(writer, value_.chosenOptionId)
		writer.endObject()
	}
}
