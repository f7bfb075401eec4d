/*
 * Converts AccountSettingsDefaultLanguage to and from a JSON object whose three keys, id,
 * englishName and nativeName, must all be present as non-null strings. Reading fills one local
 * variable per key in whatever order the keys arrive, and builds the object only after the whole
 * object is consumed, so a missing key is reported rather than defaulted. Writing emits the same
 * three keys in a fixed order through one shared String adapter.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.Moshi

public class AccountSettingsDefaultLanguageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountSettingsDefaultLanguage>() {
    /**
     * The position of each name here is what selectName returns, so the when branches in fromJson
     * depend on this order: 0 is id, 1 is englishName, 2 is nativeName.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "englishName", "nativeName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    public override fun fromJson(reader: JsonReader): AccountSettingsDefaultLanguage {
        var id: String? = null
        var englishName: String? = null
        var nativeName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Any key not in options yields -1. A repeated key simply overwrites the earlier
            // value, and an explicit JSON null throws at once through unexpectedNull.
            when (reader.selectName(options)) {
                0 -> id =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                    "id", reader)
                1 -> englishName =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "englishName", "englishName", reader)
                2 -> nativeName =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "nativeName", "nativeName", reader)
                -1 -> {
                    // Both the name and its value must be skipped to keep the reader positioned on
                    // the next key, so extra fields in the payload don't break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local that is still null here means its key never appeared, which throws through
        // missingProperty with the reader's current path.
        return AccountSettingsDefaultLanguage(id = id ?: throw Util.missingProperty("id",
            "id", reader), englishName = englishName ?: throw Util.missingProperty(
                    "englishName", "englishName", reader), nativeName =
                nativeName ?: throw Util.missingProperty("nativeName", "nativeName", reader))
    }

    public override fun toJson(writer: JsonWriter, value_: AccountSettingsDefaultLanguage?):
            Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("englishName")
        stringAdapter.toJson(writer, value_.englishName)
        writer.name("nativeName")
        stringAdapter.toJson(writer, value_.nativeName)
        writer.endObject()
    }

    public override fun toString(): String = AdapterStrings.describe(52,
        "AccountSettingsDefaultLanguage")
}
