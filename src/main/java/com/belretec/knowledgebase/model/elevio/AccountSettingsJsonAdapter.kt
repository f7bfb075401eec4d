/*
 * Converts AccountSettings to and from JSON, where uid, kbLink and defaultLanguage are required
 * and non-null, while name is optional and nullable. The nested defaultLanguage object is handed
 * to its own adapter obtained from the same Moshi instance. While reading, a bit mask records
 * whether name appeared. If it did, the primary constructor is called directly. If not, a cached
 * reflective constructor receives the mask so that name takes its declared default. Writing always
 * emits all four keys in a fixed order.
 */
package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class AccountSettingsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountSettings>() {
    /**
     * Caches the reflective constructor after its first lookup. Two threads reading at once may
     * each look it up, but both store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AccountSettings>? = null

    /**
     * Indexes 0 to 3 here match the branches in fromJson, and name sits at index 3, which is why
     * its mask bit is 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uid", "kbLink", "defaultLanguage", "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "uid")

    private val defaultLanguageAdapter: JsonAdapter<AccountSettingsDefaultLanguage> =
            moshi.adapter(AccountSettingsDefaultLanguage::class.java, emptySet(), "defaultLanguage")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    public override fun fromJson(reader: JsonReader): AccountSettings {
        var uid: String? = null
        var kbLink: String? = null
        var defaultLanguage: AccountSettingsDefaultLanguage? = null
        // Starts with every bit set, meaning every optional parameter uses its default. Only bit 3
        // (value 8), for name, is ever cleared.
        var mask: Int = -1
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uid =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid",
                    "uid", reader)
                1 -> kbLink =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kbLink",
                    "kbLink", reader)
                2 -> defaultLanguage =
                        defaultLanguageAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "defaultLanguage", "defaultLanguage", reader)
                3 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 3 marks name as supplied even when its JSON value is null: -1
                    // and -9 gives -9.
                    mask = mask and -9
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of exactly -9 means name was present, so every argument is known and no
        // reflection is needed. The required fields still throw missingProperty if their keys
        // never appeared.
        return if (mask == -9) AccountSettings(uid = uid ?: throw Util.missingProperty("uid",
            "uid", reader), kbLink = kbLink ?: throw Util.missingProperty("kbLink",
            "kbLink", reader), defaultLanguage = defaultLanguage ?:
                throw Util.missingProperty("defaultLanguage", "defaultLanguage", reader),
                name = name)
            else {
            // Missing optional fields are filled in by the synthetic defaults constructor
            val localConstructor: Constructor<AccountSettings> = this.constructorRef ?:
                    AccountSettings::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, AccountSettingsDefaultLanguage::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The mask goes in the Int slot. A set bit 3 tells the constructor to use name's
            // default instead of the null passed here, and the trailing marker argument is null.
            localConstructor.newInstance(uid ?: throw Util.missingProperty("uid", "uid",
                reader), kbLink ?: throw Util.missingProperty("kbLink", "kbLink", reader),
                defaultLanguage ?: throw Util.missingProperty("defaultLanguage",
                    "defaultLanguage", reader), name, mask, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value_: AccountSettings?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uid")
        stringAdapter.toJson(writer, value_.uid)
        writer.name("kbLink")
        stringAdapter.toJson(writer, value_.kbLink)
        writer.name("defaultLanguage")
        defaultLanguageAdapter.toJson(writer, value_.defaultLanguage)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    public override fun toString(): String = AdapterStrings.describe(37, "AccountSettings")
}
