/*
 * Converts a chat menu request's content between a JSON object and its Kotlin value, using the
 * keys title, horizontalAlignment, options and message. At construction it gets one delegate
 * adapter per field from the Moshi instance, and both fromJson and toJson pass each key through
 * its delegate. Parsing stores each field in a local variable and builds the value only after the
 * object closes, so required fields are checked only after every key has been read. options and
 * message are required and must not be null, while title and horizontalAlignment may be absent or
 * null.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.Types
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType

/**
 * See [WsEventDto.DeliverMessage.Payload.ChatMenuRequest.Content].
 */
internal class WsEventDto_DeliverMessage_Payload_ChatMenuRequest_ContentJsonAdapter(moshi: Moshi
		) : JsonAdapter<WsEventDto.DeliverMessage.Payload.ChatMenuRequest.Content>() {
	/**
	 * Key order sets the indexes that selectName returns: title is 0, horizontalAlignment 1,
	 * options 2 and message 3. If you reorder this list, you must reorder the when branches to
	 * match.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
			"title",
			"horizontalAlignment",
			"options",
			"message")

	private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
			"title")

	/**
	 * javaObjectType requests the boxed Boolean, so a JSON null comes back as null instead of
	 * failing the way a primitive boolean would.
	 */
	private val horizontalAlignmentAdapter: JsonAdapter<Boolean?> =
			moshi.adapter(Boolean::class.javaObjectType, emptySet(), "horizontalAlignment")

	private val optionsAdapter: JsonAdapter<List<WsEventDto.DeliverMessage.Payload.ChatMenuRequest.ChatMenuOption>>
			= moshi.adapter(newParameterizedType(List::class.java,
			WsEventDto.DeliverMessage.Payload.ChatMenuRequest.ChatMenuOption::class.java), emptySet(),
			"options")

	private val messageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
			"message")

	override fun toString(): String = AdapterStrings.describe(79,
			"WsEventDto.DeliverMessage.Payload.ChatMenuRequest.Content")

	override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Payload.ChatMenuRequest.Content
			{
		var titleInt: String? = null
		var horizontalAlignmentInt: Boolean? = null
		var optionsInt: List<WsEventDto.DeliverMessage.Payload.ChatMenuRequest.ChatMenuOption>? =
				null
		var messageInt: String? = null

		reader.beginObject()
		loop@while (reader.hasNext()) {
			val selectedName = reader.selectName(options)
			when (selectedName) {
				// If a key appears more than once, each occurrence overwrites the previous value,
				// so the last one wins.
				0 -> titleInt = titleAdapter.fromJson(reader)
				1 -> horizontalAlignmentInt = horizontalAlignmentAdapter.fromJson(reader)
				// An explicit null for options fails here straight away, while an absent options
				// key is caught only after the loop ends.
				2 -> optionsInt = optionsAdapter.fromJson(reader) ?:
						throw unexpectedNull("options_", "options", reader)
				3 -> messageInt = messageAdapter.fromJson(reader) ?: throw unexpectedNull("message",
						"message", reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return WsEventDto.DeliverMessage.Payload.ChatMenuRequest.Content(title = titleInt,
				horizontalAlignment = horizontalAlignmentInt, options = optionsInt ?:
				throw missingProperty("options_", "options", reader), message = messageInt ?:
				throw missingProperty("message", "message", reader))
	}

	override fun toJson(writer: JsonWriter,
			value_: WsEventDto.DeliverMessage.Payload.ChatMenuRequest.Content?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("title")
		titleAdapter.toJson(writer, value_.title)
		writer.name("horizontalAlignment")
		horizontalAlignmentAdapter.toJson(writer, value_.horizontalAlignment)
		writer.name("options")
		optionsAdapter.toJson(writer, value_.options)
		writer.name("message")
		messageAdapter.toJson(writer, value_.message)
		writer.endObject()
	}
}
