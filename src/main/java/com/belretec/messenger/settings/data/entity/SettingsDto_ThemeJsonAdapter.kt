/*
 * Converts SettingsDto.Theme to and from a JSON object with a single required string,
 * "background". This adapter stores the string as read and checks nothing about its format.
 */
package com.belretec.messenger.settings.data.entity

import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [SettingsDto.Theme].
 */
internal class SettingsDto_ThemeJsonAdapter(moshi: Moshi) : JsonAdapter<SettingsDto.Theme>() {
    @JvmField val options: JsonReader.Options = JsonReader.Options.of("background")
    @JvmField val backgroundAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "background")
    
    override fun fromJson(reader: JsonReader): SettingsDto.Theme? {
        var background: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> {
                // A JSON null is rejected at once. A value that is not a string is left to the
                // String adapter supplied by Moshi.
                background = backgroundAdapter.fromJson(reader) ?: throw Util.unexpectedNull("background", "background", reader)
            }
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
            }
        }
        reader.endObject()
        // For example, {"background":"a","x":1} skips "x" and yields Theme(background = "a"). By
        // contrast, {"x":1} ends the loop with background still null and throws missingProperty.
        return SettingsDto.Theme(background = background ?: throw Util.missingProperty("background", "background", reader))
    }
    
    override fun toJson(writer: JsonWriter, value: SettingsDto.Theme?) {
        var value_ = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("background")
        // Background is never null in the object, so this always writes a string value under the
        // one key.
        backgroundAdapter.toJson(writer, value_.background)
        writer.endObject()
    }
    
    override fun toString(): String {
        return AdapterStrings.describe(39, "SettingsDto.Theme")
    }
}
