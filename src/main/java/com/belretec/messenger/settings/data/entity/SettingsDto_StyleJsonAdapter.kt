/*
 * Reads and writes SettingsDto.Style, a JSON object whose only known key, "theme", is required.
 * Its value goes to the Moshi adapter for SettingsDto.Theme, and any other key is skipped.
 */
package com.belretec.messenger.settings.data.entity

import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [SettingsDto.Style].
 */
internal class SettingsDto_StyleJsonAdapter(moshi: Moshi) : JsonAdapter<SettingsDto.Style>() {
    @JvmField val options: JsonReader.Options = JsonReader.Options.of("theme")
    @JvmField val themeAdapter: JsonAdapter<SettingsDto.Theme> = moshi.adapter<SettingsDto.Theme>(SettingsDto.Theme::class.java, emptySet(), "theme")
    
    override fun fromJson(reader: JsonReader): SettingsDto.Style? {
        var theme: SettingsDto.Theme? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The options table holds one name, so selectName returns 0 for "theme" and -1 for
            // anything else.
            when (reader.selectName(options)) {
            0 -> {
                theme = themeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("theme", "theme", reader)
            }
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
            }
        }
        reader.endObject()
        // An object without "theme", such as {}, gets through the loop and then throws here. A
        // "theme" whose value is null throws earlier, inside the loop.
        return SettingsDto.Style(theme = theme ?: throw Util.missingProperty("theme", "theme", reader))
    }
    
    override fun toJson(writer: JsonWriter, value: SettingsDto.Style?) {
        // Writes exactly one key, with the nested object produced by the Theme delegate.
        var value_ = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("theme")
        themeAdapter.toJson(writer, value_.theme)
        writer.endObject()
    }
    
    override fun toString(): String {
        return AdapterStrings.describe(39, "SettingsDto.Style")
    }
}
