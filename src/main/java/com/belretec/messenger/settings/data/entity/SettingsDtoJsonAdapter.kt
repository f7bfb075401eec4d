/*
 * Reads and writes SettingsDto by hand with Moshi's streaming JsonReader and JsonWriter. Each of
 * the three fields goes through its own adapter, which is taken from the Moshi instance once at
 * construction and reused on every call. fromJson accepts the keys in any order and keeps the
 * values in locals. It builds the DTO only after the object closes, so a required field that never
 * appeared is reported at the end. toJson writes all three names in the fixed order avatars,
 * style, general.
 */
package com.belretec.messenger.settings.data.entity

import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SettingsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SettingsDto>() {
    /**
     * selectName returns the index of a matching name: 0 for avatars, 1 for style, 2 for general.
     * Adding a field means appending its name here and adding a matching branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("avatars", "style", "general")
    private val avatarsAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "avatars")
    private val styleAdapter: JsonAdapter<SettingsDto.Style?> = moshi.adapter(SettingsDto.Style::class.java, emptySet(), "style")
    private val generalAdapter: JsonAdapter<SettingsDto.General?> = moshi.adapter(SettingsDto.General::class.java, emptySet(), "general")

    override fun fromJson(reader: JsonReader): SettingsDto {
        var avatars: List<String>? = null
        var style: SettingsDto.Style? = null
        var general: SettingsDto.General? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one, so the last
            // occurrence wins.
            when(reader.selectName(this.options)) {
                // Unknown name: skip it together with its value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> avatars = this.avatarsAdapter.fromJson(reader)
                1 -> {
                    // An explicit "style": null fails here at once. A style key that is absent is
                    // caught only after endObject, by missingProperty.
                    style = this.styleAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("style", "style", reader)
                }
                2 -> {
                    general = this.generalAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("general", "general", reader)
                }
            }
        }
        reader.endObject()
        // Named arguments are evaluated in the order written, so when both style and general are
        // absent, the error names style.
        return SettingsDto(
            avatars = avatars,
            style = style ?: throw Util.missingProperty("style", "style", reader),
            general = general ?: throw Util.missingProperty("general", "general", reader))
    }

    override fun toJson(writer: JsonWriter, value_: SettingsDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        else {
            writer.beginObject()
            writer.name("avatars")
            this.avatarsAdapter.toJson(writer, value_.avatars)
            writer.name("style")
            this.styleAdapter.toJson(writer, value_.style)
            writer.name("general")
            this.generalAdapter.toJson(writer, value_.general)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return AdapterStrings.describe(33, "SettingsDto")
    }
}
