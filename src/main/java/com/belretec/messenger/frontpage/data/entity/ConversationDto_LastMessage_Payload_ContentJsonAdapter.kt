/*
 * Converts a payload's content object to and from ConversationDto.LastMessage.Payload.Content,
 * which carries two optional strings, text and name. Missing and unknown keys are both accepted,
 * so an empty object {} yields Content(text = null, name = null).
 */
package com.belretec.messenger.frontpage.data.entity

import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ConversationDto_LastMessage_Payload_ContentJsonAdapter(moshi: Moshi) :
    JsonAdapter<ConversationDto.LastMessage.Payload.Content>() {

    private val options = JsonReader.Options.of(
        "text",
        "name"
    )

    /**
     * One String adapter reads and writes both text and name.
     */
    private val textAdapter =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "text"
        )

    /**
     * Unlike the other adapters in this package, there are no unexpectedNull or missingProperty
     * checks, so an absent field never fails the read. A repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): ConversationDto.LastMessage.Payload.Content {
        reader.beginObject()
        var text: String? = null
        var name: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> text = textAdapter.fromJson(reader)
                1 -> name = textAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ConversationDto.LastMessage.Payload.Content(
            text = text,
            name = name
        )
    }

    /**
     * Throws for a null Content, and always names both keys, text before name.
     */
    override fun toJson(writer: JsonWriter, value_: ConversationDto.LastMessage.Payload.Content?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        textAdapter.toJson(writer, value_.text)
        writer.name("name")
        textAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String = AdapterStrings.describe(65,"ConversationDto.LastMessage.Payload.Content")
}
