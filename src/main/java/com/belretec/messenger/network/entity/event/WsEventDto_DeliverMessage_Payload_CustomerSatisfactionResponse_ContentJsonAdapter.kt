/*
 * Reads and writes the content of a satisfaction response, a JSON object of reply_to_message_id,
 * score and comment, with Moshi. fromJson accepts keys in any order, skips unknown ones and
 * requires the first two, while comment may be null or absent. toJson always writes all three
 * names in a fixed order.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.Moshi

internal class
    WsEventDto_DeliverMessage_Payload_CustomerSatisfactionResponse_ContentJsonAdapter(moshi: Moshi) :
    com.squareup.moshi.JsonAdapter<WsEventDto.DeliverMessage.Payload.CustomerSatisfactionResponse.Content>() {
  private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("reply_to_message_id",
      "score", "comment")

  private val stringAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "replyToMessageId")

  // No range is enforced here, so any value the int adapter accepts, such as 0 or 42, is stored as
  // given.
  private val intAdapter: com.squareup.moshi.JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "score")

  private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "comment")

  @Suppress("NullableProblems")
  public override fun toJson(writer: com.squareup.moshi.JsonWriter,
      value_: WsEventDto.DeliverMessage.Payload.CustomerSatisfactionResponse.Content?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reply_to_message_id")
    this.stringAdapter.toJson(writer, value_.replyToMessageId)
    writer.name("score")
    this.intAdapter.toJson(writer, value_.score)
    writer.name("comment")
    this.nullableStringAdapter.toJson(writer, value_.comment)
    writer.endObject()
  }

  public override fun fromJson(reader: com.squareup.moshi.JsonReader):
      WsEventDto.DeliverMessage.Payload.CustomerSatisfactionResponse.Content {
    var replyToMessageId: String? = null
    // Int? lets an unseen score be told apart from a score that was read as 0.
    var score: Int? = null
    var comment: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          replyToMessageId = this.stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("replyToMessageId",
              "reply_to_message_id", reader)
        }
        1 -> {
          score = this.intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("score",
              "score", reader)
        }
        2 -> comment = this.nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unknown value is skipped whole, so parsing continues with the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"score":4} lacks reply_to_message_id, so missingProperty throws;
    // {"reply_to_message_id":"m1","score":4} yields Content("m1", 4, null).
    return WsEventDto.DeliverMessage.Payload.CustomerSatisfactionResponse.Content(
        replyToMessageId = replyToMessageId ?: throw com.squareup.moshi.internal.Util.missingProperty("replyToMessageId",
            "reply_to_message_id", reader),
        score = score ?: throw com.squareup.moshi.internal.Util.missingProperty("score", "score", reader),
        comment = comment,
    )
  }

  // 92 is the exact length: 21 for the prefix, 70 for the type name and 1 for the closing
  // parenthesis.
  public override fun toString(): String = buildString(92) {
    append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Payload.CustomerSatisfactionResponse.Content").append(')')
  }
}
