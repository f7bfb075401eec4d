/*
 * Converts the system-sender variant of a delivered message between JSON and
 * WsEventDto.DeliverMessage.Sender.System using Moshi. fromJson reads the keys "id", "from" and
 * "subtype" in any order through one shared String adapter and keeps a bitmask that records
 * whether "from" arrived. It then builds the object with either the plain constructor or the
 * Kotlin default-arguments constructor, which is found by reflection and cached. toJson always
 * writes the same three keys in a fixed order.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

/**
 * [JsonAdapter] implementation for [WsEventDto.DeliverMessage.Sender.System]
 *
 */
internal class WsEventDto_DeliverMessage_Sender_SystemJsonAdapter(moshi: Moshi) : JsonAdapter<WsEventDto.DeliverMessage.Sender.System>() {
    /**
     * The key order here sets the indices matched in fromJson: 0 is id, 1 is from and 2 is
     * subtype. Reordering these strings without changing the when branches would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "from", "subtype")

    /**
     * The one adapter serves all three properties, so id, from and subtype are read and written
     * the same way.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    @Volatile private var constructorRef: Constructor<WsEventDto.DeliverMessage.Sender.System>? = null

    override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Sender.System {
        var systemId: String? = null
        var fromName: String? = null
        var subType: String? = null
        // Every bit starts set. Bit 1 stands for "from" and is cleared only when that key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A missing id or subtype key leaves its variable null, and that null reaches
                    // the constructor with no missing-property error.
                    systemId = stringAdapter.fromJson(reader)
                }
                1 -> {
                    fromName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    subType = stringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with "from" present, -1 and 0xfffffffd gives 0xfffffffd, so the plain
        // constructor runs. With "from" absent, the mask stays -1 and the reflective path runs,
        // and bit 1 still set asks that constructor for the default of from.
        return if (mask0 == 0xfffffffd.toInt()) {
            WsEventDto.DeliverMessage.Sender.System(
                systemId, fromName, subType
            )
        } else {
            val localConstructor: Constructor<WsEventDto.DeliverMessage.Sender.System> =
                this.constructorRef ?:
                    WsEventDto.DeliverMessage.Sender.System::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                systemId,
                fromName,
                subType,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: WsEventDto.DeliverMessage.Sender.System?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("from")
        stringAdapter.toJson(writer, value.from)

        writer.name("subtype")
        stringAdapter.toJson(writer, value.subType)

        writer.endObject()
    }

    override fun toString(): String = AdapterStrings.describe(61, "WsEventDto.DeliverMessage.Sender.System")
}
