/*
 * Reads and writes the one-property AsyncResult object with Moshi, using a String adapter fetched
 * at construction for status. fromJson skips unknown keys and fails when status is null or absent.
 * toJson rejects a null value and writes a single status key.
 */
package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AsyncResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AsyncResult>() {

    private val options: JsonReader.Options = JsonReader.Options.of("status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")

    override fun toString(): String {
        return AdapterStrings.describe(33, "AsyncResult")
    }

    override fun fromJson(reader: JsonReader): AsyncResult {
        var status: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails immediately through unexpectedNull, and a
                    // repeated status key keeps the last value read.
                    status = stringAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status", reader)
                }
            }
        }
        reader.endObject()

        // An absent status is reported only after the whole object has been consumed, through
        // missingProperty.
        return AsyncResult(
            status = status ?: throw missingProperty("status", "status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AsyncResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
