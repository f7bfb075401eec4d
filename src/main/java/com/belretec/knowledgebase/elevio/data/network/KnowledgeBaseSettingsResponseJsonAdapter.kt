/*
 * Reads and writes KnowledgeBaseSettingsResponse as a JSON object with a single settings key. The
 * nested object is handed to the adapter Moshi supplies for KnowledgeBaseSettings, so parsing the
 * flag and its errors happen there. This class only checks that settings appears and is not null.
 */
package com.belretec.knowledgebase.elevio.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class KnowledgeBaseSettingsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<com.belretec.knowledgebase.elevio.data.network.KnowledgeBaseSettingsResponse>() {
    /**
     * selectName gives 0 for "settings" and -1 for any other key.
     */
    private val options: Options = Options.of("settings")

    private val settingsAdapter:
            JsonAdapter<com.belretec.knowledgebase.elevio.data.network.KnowledgeBaseSettingsResponse.KnowledgeBaseSettings>
    = moshi.adapter(
        com.belretec.knowledgebase.elevio.data.network.KnowledgeBaseSettingsResponse.KnowledgeBaseSettings::class.java,
        kotlin.collections.emptySet(),
        "settings",
    )

    override fun fromJson(reader: JsonReader):
            com.belretec.knowledgebase.elevio.data.network.KnowledgeBaseSettingsResponse {
        reader.beginObject()
        var settings:
                com.belretec.knowledgebase.elevio.data.network.KnowledgeBaseSettingsResponse.KnowledgeBaseSettings? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If settings appears twice the later object wins, and an explicit null throws
                // immediately.
                0 ->
                    settings =
                        settingsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("settings", "settings", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys, such as extra top-level fields, are consumed name and value
                    // together so the loop stays on key boundaries.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An input like {} reaches here with settings still null and fails with missingProperty.
        return com.belretec.knowledgebase.elevio.data.network.KnowledgeBaseSettingsResponse(
            settings = settings ?: throw Util.missingProperty("settings", "settings", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: com.belretec.knowledgebase.elevio.data.network.KnowledgeBaseSettingsResponse?
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("settings")
        settingsAdapter.toJson(writer, value_.settings)
        writer.endObject()
    }

    /**
     * 51 is the exact text length: 21 prefix characters, 29 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String =
        buildString(51) { append("GeneratedJsonAdapter(").append("KnowledgeBaseSettingsResponse").append(')') }
}
