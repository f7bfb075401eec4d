/*
 * Converts a StartConversation event to and from a JSON object with "id" and "payload" keys. The
 * nested payload goes to the adapter Moshi returns for StartConversation.Payload. id may be
 * omitted and is tracked by bit 0 of a mask. That bit chooses between the plain constructor and a
 * defaults constructor found by reflection and cached in constructorRef. payload is mandatory on
 * both paths.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.StartConversation
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class WsEventDto_StartConversationJsonAdapter(moshi: Moshi) :
    JsonAdapter<StartConversation>() {
    private val options: Options = Options.of("id", "payload")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val payloadAdapter: JsonAdapter<StartConversation.Payload> = moshi.adapter(StartConversation.Payload::class.java, emptySet(), "payload")

    /**
     * Looked up on the first read without "id" and reused afterwards; volatile makes a stored
     * constructor visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<StartConversation>? = null

    public override fun fromJson(reader: JsonReader): StartConversation {
        reader.beginObject()
        var id: String? = null
        var payload: StartConversation.Payload? = null
        // -1 marks every slot as unread, and only bit 0, for id, is ever cleared.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader
                    )
                    // -1 and 0xFFFFFFFE is -2, the value the check after the loop looks for.
                    mask = mask and 0xfffffffe.toInt()
                }
                // An explicit null payload is rejected here; a missing one is handled after
                // endObject.
                1 -> payload = payloadAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("payload", "payload", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {"payload":{...}} without "id" leaves mask at -1 and takes the else branch; adding "id"
        // makes it -2.
        if (mask == -2) {
            return StartConversation(
                id as String,
                payload ?: throw Util.missingProperty("payload", "payload", reader)
            )
        } else {
            // A defaulted property was absent, so the synthetic defaults constructor is used.
            var localConstructorRef: Constructor<StartConversation> = this.constructorRef
                    ?: StartConversation::class.java.getDeclaredConstructor(String::class.java,
                            StartConversation.Payload::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // Passing mask lets the synthetic constructor substitute the declared default for id,
            // since the id passed here is null when the key was absent.
            return localConstructorRef.newInstance(
                    id,
                    payload ?: throw Util.missingProperty("payload", "payload", reader),
                    mask,
                    null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value: StartConversation?) {
        // Null values are rejected instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("payload")
        payloadAdapter.toJson(writer, value.payload)
        writer.endObject()
    }

    public override fun toString(): String {
        return AdapterStrings.describe(50, "WsEventDto.StartConversation")
    }
}
