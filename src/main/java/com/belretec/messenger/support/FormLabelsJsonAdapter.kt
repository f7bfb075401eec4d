/*
 * Converts FormLabels to and from a flat JSON object whose member values are the texts, keeping
 * the members in their order.
 */
package com.belretec.messenger.support

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** Reads and writes [FormLabels] as the plain JSON object of its texts. */
class FormLabelsJsonAdapter(moshi: Moshi) : JsonAdapter<FormLabels>() {
    override fun fromJson(reader: JsonReader): FormLabels {
        val values = LinkedHashMap<String, String?>()
        reader.beginObject()
        while (reader.hasNext()) {
            val name = reader.nextName()
            // Only string members keep their text. A number, boolean, object, array or null is
            // skipped and stored as null, e.g. {"a":1} gives a=null.
            values[name] = if (reader.peek() == JsonReader.Token.STRING) reader.nextString() else { reader.skipValue(); null }
        }
        reader.endObject()
        return FormLabels(values)
    }

    override fun toJson(writer: JsonWriter, value: FormLabels?) {
        if (value == null) { writer.nullValue(); return }
        writer.beginObject()
        // Entries are written in the map's iteration order, which is the order in which they were
        // read.
        value.values.forEach { (name, text) -> writer.name(name).value(text) }
        writer.endObject()
    }
}
