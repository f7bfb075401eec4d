/*
 * Converts a general-settings JSON object to and from SettingsDto.General by streaming through
 * Moshi's JsonReader and JsonWriter. Reading matches each key against a fixed option table and
 * hands the value to a delegate adapter taken from the Moshi instance at construction. Results are
 * held in local variables until the closing brace, when the required properties are checked and
 * the object is built. Writing emits all eleven keys in the table's order through the same
 * delegates. Properties of equal type share one delegate, so a single adapter can serve several
 * keys.
 */
package com.belretec.messenger.settings.data.entity

import com.belretec.messenger.network.entity.settings.WidgetMode
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [SettingsDto.General].
 */
internal class SettingsDto_GeneralJsonAdapter(moshi: Moshi) : JsonAdapter<SettingsDto.General>() {
    /**
     * Each name's position here is the index selectName returns, and the when branches in fromJson
     * are numbered to match. Inserting or reordering a name without renumbering those branches
     * would route values into the wrong properties.
     */
    @JvmField val options: JsonReader.Options = JsonReader.Options.of("title", "description", "bulletinBoardEnabled", "bulletinBoardId", "availableLocales", "logo", "minimumIdentification", "integrations", "findArticles", "startConversation", "widgetMode")
    /**
     * Serves both title and description, since both are string-to-string maps; the name argument
     * is just the first property that uses it.
     */
    @JvmField val titleAdapter: JsonAdapter<Map<String, String>> = moshi.adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "title")
    @JvmField val bulletinBoardEnabledAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "bulletinBoardEnabled")
    /**
     * A single nullable String adapter, reused for both bulletinBoardId and logo.
     */
    @JvmField val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "bulletinBoardId")
    @JvmField val availableLocalesAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "availableLocales")
    @JvmField val minimumIdentificationAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "minimumIdentification")
    @JvmField val integrationsAdapter: JsonAdapter<SettingsDto.Integrations?> = moshi.adapter<SettingsDto.Integrations?>(SettingsDto.Integrations::class.java, emptySet(), "integrations")
    /**
     * Also reused for startConversation; being typed nullable, it passes a JSON null through
     * instead of rejecting it.
     */
    @JvmField val findArticlesAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter<Map<String, String>?>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "findArticles")
    @JvmField val widgetModeAdapter: JsonAdapter<WidgetMode?> = moshi.adapter<WidgetMode?>(WidgetMode::class.java, emptySet(), "widgetMode")
    
    /**
     * Required properties fail in two ways: a key that is present with a JSON null value throws at
     * once through unexpectedNull, while an absent key is only caught after endObject through
     * missingProperty. If a key repeats, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): SettingsDto.General? {
        var title: Map<String, String>? = null
        var description: Map<String, String>? = null
        var bulletinBoardEnabled: Boolean? = null
        var bulletinBoardId: String? = null
        var availableLocales: List<String>? = null
        var logo: String? = null
        var minimumIdentification: String? = null
        var integrations: SettingsDto.Integrations? = null
        var findArticles: Map<String, String>? = null
        var startConversation: Map<String, String>? = null
        var widgetMode: WidgetMode? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> {
                title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
            }
            1 -> {
                description = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
            }
            2 -> {
                bulletinBoardEnabled = bulletinBoardEnabledAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bulletinBoardEnabled", "bulletinBoardEnabled", reader)
            }
            3 -> {
                // Nullable properties end up null both for a JSON null and for an absent key, so
                // the built object cannot tell the two apart.
                bulletinBoardId = stringAdapter.fromJson(reader)
            }
            4 -> {
                availableLocales = availableLocalesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("availableLocales", "availableLocales", reader)
            }
            5 -> {
                logo = stringAdapter.fromJson(reader)
            }
            6 -> {
                minimumIdentification = minimumIdentificationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minimumIdentification", "minimumIdentification", reader)
            }
            7 -> {
                integrations = integrationsAdapter.fromJson(reader)
            }
            8 -> {
                findArticles = findArticlesAdapter.fromJson(reader)
            }
            9 -> {
                startConversation = findArticlesAdapter.fromJson(reader)
            }
            10 -> {
                widgetMode = widgetModeAdapter.fromJson(reader)
            }
            -1 -> {
                // A key missing from the option table (index -1) is skipped along with its whole
                // value, nested objects included.
                reader.skipName()
                reader.skipValue()
            }
            }
        }
        reader.endObject()
        // Kotlin evaluates these arguments left to right, so with several required keys missing
        // the error names the first in this list. For example, if only description and
        // minimumIdentification are absent, the error is about description.
        return SettingsDto.General(title = title ?: throw Util.missingProperty("title", "title", reader), description = description ?: throw Util.missingProperty("description", "description", reader), bulletinBoardEnabled = bulletinBoardEnabled ?: throw Util.missingProperty("bulletinBoardEnabled", "bulletinBoardEnabled", reader), bulletinBoardId = bulletinBoardId, availableLocales = availableLocales ?: throw Util.missingProperty("availableLocales", "availableLocales", reader), logo = logo, minimumIdentification = minimumIdentification ?: throw Util.missingProperty("minimumIdentification", "minimumIdentification", reader), integrations = integrations, findArticles = findArticles, startConversation = startConversation, widgetMode = widgetMode)
    }
    
    override fun toJson(writer: JsonWriter, value: SettingsDto.General?) {
        // A null argument is rejected here rather than written, so top-level nulls have to go
        // through a wrapping adapter.
        var value_ = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("description")
        titleAdapter.toJson(writer, value_.description)
        writer.name("bulletinBoardEnabled")
        bulletinBoardEnabledAdapter.toJson(writer, value_.bulletinBoardEnabled)
        writer.name("bulletinBoardId")
        // Nullable properties still get their name written. Whether a null then appears as null or
        // is dropped follows the writer's serializeNulls setting.
        stringAdapter.toJson(writer, value_.bulletinBoardId)
        writer.name("availableLocales")
        availableLocalesAdapter.toJson(writer, value_.availableLocales)
        writer.name("logo")
        stringAdapter.toJson(writer, value_.logo)
        writer.name("minimumIdentification")
        minimumIdentificationAdapter.toJson(writer, value_.minimumIdentification)
        writer.name("integrations")
        integrationsAdapter.toJson(writer, value_.integrations)
        writer.name("findArticles")
        findArticlesAdapter.toJson(writer, value_.findArticles)
        writer.name("startConversation")
        findArticlesAdapter.toJson(writer, value_.startConversation)
        writer.name("widgetMode")
        widgetModeAdapter.toJson(writer, value_.widgetMode)
        writer.endObject()
    }
    
    override fun toString(): String {
        return AdapterStrings.describe(41, "SettingsDto.General")
    }
}
