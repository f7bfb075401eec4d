/*
 * Maps WsEventDto.DeliverMessage.Sender.User to and from a JSON object that carries no fields of
 * its own. Reading consumes and discards whatever keys the object holds, and writing always
 * produces an empty object.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] implementation for [WsEventDto.DeliverMessage.Sender.User]
 *
 */
internal class WsEventDto_DeliverMessage_Sender_UserJsonAdapter(moshi: Moshi) : JsonAdapter<WsEventDto.DeliverMessage.Sender.User>() {
    /**
     * With no names registered, selectName returns -1 for every key, so the -1 branch below is the
     * only one ever taken.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Sender.User {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every successful read yields a new User from the no-argument constructor, whatever the
        // input object contained.
        return WsEventDto.DeliverMessage.Sender.User(
            
        )
    }

    override fun toJson(writer: JsonWriter, value: WsEventDto.DeliverMessage.Sender.User?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String = AdapterStrings.describe(59, "WsEventDto.DeliverMessage.Sender.User")
}
