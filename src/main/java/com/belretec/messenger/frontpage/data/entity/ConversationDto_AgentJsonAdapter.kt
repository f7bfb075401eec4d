package com.belretec.messenger.frontpage.data.entity

import com.belretec.messenger.support.ComposerUpdater
import com.belretec.messenger.support.JsonAdapter
import com.belretec.messenger.support.JsonReader
import com.belretec.messenger.support.JsonWriter
import com.belretec.messenger.support.Moshi
import com.belretec.messenger.support.Options
import com.belretec.messenger.support.Util

/**
 * Adapter for the agent object; id and name are required, avatar_url is optional.
 */
class ConversationDto_AgentJsonAdapter(moshi: Moshi) : JsonAdapter<ConversationDto.Agent>() {
    private val options: Options = Options.of("id", "name", "avatar_url")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Same String type as stringAdapter but typed nullable, so a JSON null avatar yields null
     * instead of throwing.
     */
    private val avatarUrlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "avatarUrl")

    override fun fromJson(reader: JsonReader): ConversationDto.Agent {
        reader.d()
        var id: String? = null
        var name: String? = null
        var avatarUrl: String? = null

        while (reader.h()) {
            // Result indexes into options: 0 id, 1 name, 2 avatar_url, -1 for any other key.
            when (reader.r(options)) {
                -1 -> {
                    reader.y()
                    reader.C()
                }
                // Null id or name in the JSON fails immediately rather than producing an agent
                // with missing identity.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> avatarUrl = avatarUrlAdapter.fromJson(reader)
            }
        }
        reader.f()

        // Absent id or name fails after the object closes; a missing avatar_url simply stays null.
        return ConversationDto.Agent(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            avatarUrl = avatarUrl
        )
    }

    /**
     * Writes all three keys every time, including avatar_url when it is null.
     */
    override fun toJson(writer: JsonWriter, value: ConversationDto.Agent?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.d()
        writer.g("id")
        stringAdapter.toJson(writer, value.id)
        writer.g("name")
        stringAdapter.toJson(writer, value.name)
        writer.g("avatar_url")
        avatarUrlAdapter.toJson(writer, value.avatarUrl)
        writer.e()
    }

    override fun toString(): String = ComposerUpdater.generatedAdapterName(43, "ConversationDto.Agent")
}
