/*
 * Converts AllConversationsDto to and from a JSON object through one list adapter that both
 * conversation lists share. fromJson reads the object key by key and matches each name against
 * options, so index 0 fills the open list and index 1 fills the closed list. Any other key is
 * skipped together with its value. Both lists must be present and non-null; otherwise Moshi's Util
 * errors are thrown, naming the Kotlin property and the JSON key. toJson writes both keys in a
 * fixed order and refuses a null value.
 */
package com.belretec.messenger.frontpage.data.entity

import com.squareup.moshi.Types
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class AllConversationsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AllConversationsDto>() {
    /**
     * The order here sets what selectName returns: 0 for open_conversations and 1 for
     * closed_conversations, and fromJson branches on those numbers.
     */
    val options: JsonReader.Options = JsonReader.Options.of("open_conversations", "closed_conversations")
    /**
     * One adapter serves both fields because they have the same element type; "openConversations"
     * is only the field name passed to Moshi for this lookup.
     */
    val listAdapter: JsonAdapter<List<ConversationDto>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ConversationDto::class.java),
        emptySet(),
        "openConversations"
    )

    override fun fromJson(reader: JsonReader): AllConversationsDto {
        reader.beginObject()
        var openConversations: List<ConversationDto>? = null
        var previousConversations: List<ConversationDto>? = null
        while (reader.hasNext()) {
            val r = reader.selectName(options)
            // A result of -1 means the name is not in options; the nested checks send index 1 to
            // the closed list and index 0 to the open list.
            if (r != -1) {
                if (r != 0) {
                    if (r != 1) {
                        continue
                    }
                    previousConversations = listAdapter.fromJson(reader)
                    // An explicit JSON null for the key fails at once, before the missing-key
                    // checks run.
                    if (previousConversations == null) {
                        throw Util.unexpectedNull("previousConversations", "closed_conversations", reader)
                    }
                    continue
                }
                openConversations = listAdapter.fromJson(reader)
                if (openConversations == null) {
                    throw Util.unexpectedNull("openConversations", "open_conversations", reader)
                }
                continue
            }
            // Unknown name: skip it together with its value
            reader.skipName()
            reader.skipValue()
        }
        reader.endObject()
        // These checks run after endObject, so a key that never appears is reported here; if a key
        // repeats, its last value wins.
        if (openConversations == null) {
            throw Util.missingProperty("openConversations", "open_conversations", reader)
        }
        if (previousConversations == null) {
            throw Util.missingProperty("previousConversations", "closed_conversations", reader)
        }
        return AllConversationsDto(openConversations, previousConversations)
    }

    override fun toJson(writer: JsonWriter, value: AllConversationsDto?) {
        // Null is refused, and the message tells callers that need null output to wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("open_conversations")
        listAdapter.toJson(writer, value.openConversations)
        writer.name("closed_conversations")
        listAdapter.toJson(writer, value.previousConversations)
        writer.endObject()
    }

    override fun toString(): String {
        return AdapterStrings.describe(41, "AllConversationsDto")
    }
}
