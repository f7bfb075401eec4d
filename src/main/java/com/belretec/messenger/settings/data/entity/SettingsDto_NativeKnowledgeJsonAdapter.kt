/*
 * Converts a three-key JSON object to SettingsDto.NativeKnowledge and back, and all three
 * properties are required. Reading fills local variables by option index and builds the object
 * after the closing brace. Writing emits the keys in the same order.
 */
package com.belretec.messenger.settings.data.entity

import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [SettingsDto.NativeKnowledge].
 */
internal class SettingsDto_NativeKnowledgeJsonAdapter(moshi: Moshi) : JsonAdapter<SettingsDto.NativeKnowledge>() {
    /**
     * The JSON key is spelled "helpcenterId" with a lower-case c, while the Kotlin property is
     * helpCenterId. Reading and writing both use this spelling, so a round trip keeps it. The
     * index order here drives the when in fromJson.
     */
    @JvmField val options: JsonReader.Options = JsonReader.Options.of("helpcenterId", "displayType", "searchBarPlaceholder")
    @JvmField val helpCenterIdAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "helpCenterId")
    /**
     * Turning the JSON value into a DisplayType is left to whatever adapter Moshi supplies for
     * that type, so which values are accepted is decided there.
     */
    @JvmField val displayTypeAdapter: JsonAdapter<DisplayType> = moshi.adapter<DisplayType>(DisplayType::class.java, emptySet(), "displayType")
    @JvmField val searchBarPlaceholderAdapter: JsonAdapter<Map<String, String>> = moshi.adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "searchBarPlaceholder")
    
    override fun fromJson(reader: JsonReader): SettingsDto.NativeKnowledge? {
        var helpCenterId: String? = null
        var displayType: DisplayType? = null
        var searchBarPlaceholder: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> {
                // Error messages carry both names, the property first and the JSON key second, so
                // a null here reports helpCenterId together with helpcenterId.
                helpCenterId = helpCenterIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("helpCenterId", "helpcenterId", reader)
            }
            1 -> {
                displayType = displayTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayType", "displayType", reader)
            }
            2 -> {
                searchBarPlaceholder = searchBarPlaceholderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("searchBarPlaceholder", "searchBarPlaceholder", reader)
            }
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
            }
        }
        reader.endObject()
        // Arguments are checked left to right, so with several keys absent the error names
        // helpCenterId first, then displayType, then searchBarPlaceholder.
        return SettingsDto.NativeKnowledge(helpCenterId = helpCenterId ?: throw Util.missingProperty("helpCenterId", "helpcenterId", reader), displayType = displayType ?: throw Util.missingProperty("displayType", "displayType", reader), searchBarPlaceholder = searchBarPlaceholder ?: throw Util.missingProperty("searchBarPlaceholder", "searchBarPlaceholder", reader))
    }
    
    override fun toJson(writer: JsonWriter, value: SettingsDto.NativeKnowledge?) {
        // All three keys are written unconditionally, because none of these properties can hold
        // null in the object.
        var value_ = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("helpcenterId")
        helpCenterIdAdapter.toJson(writer, value_.helpCenterId)
        writer.name("displayType")
        displayTypeAdapter.toJson(writer, value_.displayType)
        writer.name("searchBarPlaceholder")
        searchBarPlaceholderAdapter.toJson(writer, value_.searchBarPlaceholder)
        writer.endObject()
    }
    
    override fun toString(): String {
        return AdapterStrings.describe(49, "SettingsDto.NativeKnowledge")
    }
}
