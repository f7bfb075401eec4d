/*
 * Converts SuggestedFromContextArticlesResponse to and from a JSON object whose only property,
 * "data", is delegated to the SuggestedFromContextArticlesResponseData adapter. A full read
 * therefore descends through the "data" object into "suggestArticlesFromContext". Unknown names
 * are skipped. A null or missing "data" stops the read with an error.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.internal.Util
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SuggestedFromContextArticlesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SuggestedFromContextArticlesResponse>() {

    val options: JsonReader.Options = JsonReader.Options.of("data")
    /**
     * Resolved once at construction; for that type Moshi can return the matching adapter, which
     * parses the nested object.
     */
    val dataAdapter : JsonAdapter<SuggestedFromContextArticlesResponseData> = moshi.adapter(SuggestedFromContextArticlesResponseData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): SuggestedFromContextArticlesResponse {
        reader.beginObject()

        var data: SuggestedFromContextArticlesResponseData? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown property: skip its name and value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated "data" key keeps only the last value read.
                    data = dataAdapter.fromJson(reader) as SuggestedFromContextArticlesResponseData?
                    if (data == null) {
                        // Rejects an explicit JSON null at once, before the rest of the object is
                        // read.
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Reached only after the whole object is consumed, so this catches a "data" key that never
        // appeared.
        if (data == null) {
            throw Util.missingProperty("data_", "data", reader)
        }

        return SuggestedFromContextArticlesResponse(data)
    }

    override fun toJson(writer: JsonWriter, value: SuggestedFromContextArticlesResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        // Writes the nested object through the same delegate adapter used for reading.
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String {
        return AdapterStrings.describe(58, "SuggestedFromContextArticlesResponse")
    }
}
