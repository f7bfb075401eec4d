/*
 * Reads and writes ConversationDto.Agent as a JSON object with Moshi's streaming API, in the same
 * way as ConversationDtoJsonAdapter. Keys are matched against a fixed list and unknown ones are
 * skipped. id and name must be present and non-null, while avatar_url may be missing or null.
 * toJson writes the three keys in list order.
 */
package com.belretec.messenger.frontpage.data.entity

import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

internal class ConversationDto_AgentJsonAdapter(moshi: Moshi) : JsonAdapter<ConversationDto.Agent>() {
    private val options: Options = Options.of("id", "name", "avatar_url")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * avatarUrl has its own adapter because a null from it is kept, whereas a null from
     * stringAdapter is turned into an error.
     */
    private val avatarUrlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "avatarUrl")

    /**
     * Example: {"id":"a1","name":"n1"} gives Agent("a1", "n1", null), while
     * {"id":"a1","name":null} throws unexpectedNull for name before the object is finished.
     */
    override fun fromJson(reader: JsonReader): ConversationDto.Agent {
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        var avatarUrl: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The unmatched name is not consumed by selectName, so skipName comes first;
                    // skipValue then skips a nested object or array whole.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> avatarUrl = avatarUrlAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return ConversationDto.Agent(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            avatarUrl = avatarUrl
        )
    }

    override fun toJson(writer: JsonWriter, value: ConversationDto.Agent?) {
        // Same contract as ConversationDtoJsonAdapter: null is refused here and needs nullSafe to
        // be written.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("avatar_url")
        avatarUrlAdapter.toJson(writer, value.avatarUrl)
        writer.endObject()
    }

    override fun toString(): String = AdapterStrings.describe(43, "ConversationDto.Agent")
}
