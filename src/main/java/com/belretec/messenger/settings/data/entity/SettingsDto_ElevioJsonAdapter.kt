/*
 * Reads and writes SettingsDto.Elevio with Moshi's streaming API. One adapter per field is built
 * from the Moshi instance at construction time and reused on every call. fromJson accepts the keys
 * in any order, skips unknown ones and builds the object after endObject. displayType and
 * searchBarPlaceholder must be present and non-null, while companyId may be null or missing.
 * toJson emits all three names in the fixed order companyId, displayType, searchBarPlaceholder.
 */
package com.belretec.messenger.settings.data.entity

import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.Types
import com.belretec.messenger.support.ElevioDisplayType
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SettingsDto_ElevioJsonAdapter(moshi: Moshi) : JsonAdapter<SettingsDto.Elevio>() {
    private val options: JsonReader.Options = JsonReader.Options.of("companyId", "displayType", "searchBarPlaceholder")
    private val companyIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "companyId")
    private val displayTypeAdapter: JsonAdapter<ElevioDisplayType?> = moshi.adapter(ElevioDisplayType::class.java, emptySet(), "displayType")
    /**
     * The Map<String, String> type is built at runtime so that Moshi resolves an adapter for the
     * parameterized map instead of a raw Map.
     */
    private val searchBarPlaceholderAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "searchBarPlaceholder")

    override fun fromJson(reader: JsonReader): SettingsDto.Elevio {
        // The locals start as null, so after the loop a null means the key never appeared. For
        // companyId alone, a null can also mean the key arrived as JSON null.
        var displayType: ElevioDisplayType? = null
        var companyId: String? = null
        var searchBarPlaceholder: Map<String, String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Unknown name: skip it together with its value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // companyId accepts JSON null without complaint. For example, {"companyId": null,
                // ...} yields companyId = null, just as leaving the key out does.
                0 -> companyId = this.companyIdAdapter.fromJson(reader)
                1 -> {
                    // For example, "displayType": null throws here, with the property name and the
                    // reader's path. It does not wait for the missing-property check after the
                    // loop.
                    displayType = this.displayTypeAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("displayType", "displayType", reader)
                }
                2 -> {
                    searchBarPlaceholder = this.searchBarPlaceholderAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("searchBarPlaceholder", "searchBarPlaceholder", reader)
                }
            }
        }
        reader.endObject()
        // Both required values are checked only here. For example, an object holding only
        // companyId is read to its end and then fails with missingProperty for displayType, the
        // first check evaluated.
        return SettingsDto.Elevio(
            companyId = companyId,
            displayType = displayType ?: throw Util.missingProperty("displayType", "displayType", reader),
            searchBarPlaceholder = searchBarPlaceholder ?: throw Util.missingProperty("searchBarPlaceholder", "searchBarPlaceholder", reader))
    }

    /**
     * Writes the JSON null of a nullable companyId through companyIdAdapter just like any other
     * value. The name is still written first.
     */
    override fun toJson(writer: JsonWriter, value_: SettingsDto.Elevio?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        else {
            writer.beginObject()
            writer.name("companyId")
            this.companyIdAdapter.toJson(writer, value_.companyId)
            writer.name("displayType")
            this.displayTypeAdapter.toJson(writer, value_.displayType)
            writer.name("searchBarPlaceholder")
            this.searchBarPlaceholderAdapter.toJson(writer, value_.searchBarPlaceholder)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return AdapterStrings.describe(40, "SettingsDto.Elevio")
    }
}
