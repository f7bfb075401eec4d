/*
 * Reads and writes SettingsDto.Integrations, a JSON object with two optional nested objects,
 * "elevio" and "knowledge". Each nested object is delegated to the Moshi adapter for its type.
 */
package com.belretec.messenger.settings.data.entity

import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] for [SettingsDto.Integrations].
 */
internal class SettingsDto_IntegrationsJsonAdapter(moshi: Moshi) : JsonAdapter<SettingsDto.Integrations>() {
    /**
     * Index 0 is elevio and index 1 is knowledge in the when below, so this order must stay in
     * step with it.
     */
    @JvmField val options: JsonReader.Options = JsonReader.Options.of("elevio", "knowledge")
    @JvmField val elevioAdapter: JsonAdapter<SettingsDto.Elevio?> = moshi.adapter<SettingsDto.Elevio?>(SettingsDto.Elevio::class.java, emptySet(), "elevio")
    @JvmField val knowledgeAdapter: JsonAdapter<SettingsDto.NativeKnowledge?> = moshi.adapter<SettingsDto.NativeKnowledge?>(SettingsDto.NativeKnowledge::class.java, emptySet(), "knowledge")
    
    /**
     * Neither key is required: an empty object {} yields Integrations with both fields null, and a
     * JSON null for either key is kept as null. Unknown keys are skipped, and a repeated key keeps
     * its last value.
     */
    override fun fromJson(reader: JsonReader): SettingsDto.Integrations? {
        var elevio: SettingsDto.Elevio? = null
        var knowledge: SettingsDto.NativeKnowledge? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> {
                elevio = elevioAdapter.fromJson(reader)
            }
            1 -> {
                knowledge = knowledgeAdapter.fromJson(reader)
            }
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
            }
        }
        reader.endObject()
        return SettingsDto.Integrations(elevio = elevio, knowledge = knowledge)
    }
    
    override fun toJson(writer: JsonWriter, value: SettingsDto.Integrations?) {
        // Both names are written on every call, even when a field is null; null fields then follow
        // the writer's null-serialization setting.
        var value_ = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("elevio")
        elevioAdapter.toJson(writer, value_.elevio)
        writer.name("knowledge")
        knowledgeAdapter.toJson(writer, value_.knowledge)
        writer.endObject()
    }
    
    override fun toString(): String {
        return AdapterStrings.describe(46, "SettingsDto.Integrations")
    }
}
