/*
 * Converts AccountSettingsResponseData to and from a JSON object with a single required key,
 * accountSettings. Parsing that key's value is delegated to the AccountSettings adapter from the
 * same Moshi instance. Any other keys are skipped. A missing or null accountSettings throws rather
 * than producing an empty object.
 */
package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AccountSettingsResponseDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountSettingsResponseData>() {
    /**
     * The single option makes selectName return 0 for accountSettings and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accountSettings")

    private val accountSettingsAdapter: JsonAdapter<AccountSettings> =
            moshi.adapter(AccountSettings::class.java, emptySet(),
                "accountSettings")

    public override fun fromJson(reader: JsonReader): AccountSettingsResponseData {
        var accountSettings: AccountSettings? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws immediately. If the key repeats, the last object read
                // wins.
                0 -> accountSettings =
                        accountSettingsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "accountSettings", "accountSettings", reader)
                -1 -> {
                    // The name and its value are both skipped so the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching this point with no accountSettings means the key was absent, so missingProperty
        // throws with the reader's path.
        return AccountSettingsResponseData(accountSettings = accountSettings ?:
                throw Util.missingProperty("accountSettings", "accountSettings", reader))
    }

    public override fun toJson(writer: JsonWriter, value_: AccountSettingsResponseData?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountSettings")
        // The nested value is written by the same AccountSettings adapter used for reading, so its
        // four keys follow that adapter's fixed order.
        accountSettingsAdapter.toJson(writer, value_.accountSettings)
        writer.endObject()
    }

    public override fun toString(): String = AdapterStrings.describe(49,
        "AccountSettingsResponseData")
}
