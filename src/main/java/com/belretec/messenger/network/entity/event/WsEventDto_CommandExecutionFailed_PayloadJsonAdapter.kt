/*
 * Maps the payload of a command-failure event between JSON and
 * WsEventDto.CommandExecutionFailed.Payload. Three string fields are required: error_code,
 * command_id and timestamp. The other three, conversation_id, kind and failedValidations, may be
 * absent or null, and then stay null. Reading fills local variables in one pass over the object
 * and checks the required fields after endObject. Writing always emits all six keys in the order
 * listed in options.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for WsEventDto.CommandExecutionFailed.Payload
 */
internal class WsEventDto_CommandExecutionFailed_PayloadJsonAdapter(moshi: Moshi) :
  JsonAdapter<WsEventDto.CommandExecutionFailed.Payload>() {
  /**
   * Positions 0 to 5 correspond to the when branches in fromJson. Unlike the other keys,
   * failedValidations is matched in camelCase, exactly as written here.
   */
  private val options: Options = Options.of("conversation_id", "error_code", "command_id",
      "timestamp", "kind", "failedValidations")

  /**
   * Both String adapters come from the same String lookup and return null for a JSON null. Which
   * fields reject null is decided by the checks in fromJson, not by the adapter.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "conversationId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "errorCode")

  /**
   * Types.newParameterizedType builds the type List<FailedValidations>, so Moshi supplies a list
   * adapter that reads each element with the FailedValidations adapter. A JSON null gives null,
   * not an empty list.
   */
  private val failedValidationsAdapter:
      JsonAdapter<List<WsEventDto.CommandExecutionFailed.Payload.FailedValidations>?> =
      moshi.adapter<List<WsEventDto.CommandExecutionFailed.Payload.FailedValidations>?>(Types.newParameterizedType(List::class.java,
      WsEventDto.CommandExecutionFailed.Payload.FailedValidations::class.java), emptySet(),
      "failedValidations")

  public override fun fromJson(reader: JsonReader): WsEventDto.CommandExecutionFailed.Payload? {
    var conversationId: String? = null
    var errorCode: String? = null
    var commandId: String? = null
    var timestamp: String? = null
    var kind: String? = null
    var failedValidations: List<WsEventDto.CommandExecutionFailed.Payload.FailedValidations>? =
        null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // There is no null check here: an absent key and an explicit null both leave
          // conversationId null. The same holds for kind and failedValidations below.
          conversationId = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          errorCode = stringAdapter.fromJson(reader)
          if (errorCode == null) {
            throw Util.unexpectedNull("errorCode", "error_code", reader)
          }
        }
        2 -> {
          commandId = stringAdapter.fromJson(reader)
          if (commandId == null) {
            throw Util.unexpectedNull("commandId", "command_id", reader)
          }
        }
        3 -> {
          timestamp = stringAdapter.fromJson(reader)
          if (timestamp == null) {
            throw Util.unexpectedNull("timestamp", "timestamp", reader)
          }
        }
        4 -> {
          kind = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          failedValidations = failedValidationsAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // Only the three required fields are checked. For example,
    // {"error_code":"E","command_id":"c","timestamp":"t"} yields a Payload with conversationId,
    // kind and failedValidations all null.
    if (errorCode == null) {
      throw Util.missingProperty("errorCode", "error_code", reader)
    }
    if (commandId == null) {
      throw Util.missingProperty("commandId", "command_id", reader)
    }
    if (timestamp == null) {
      throw Util.missingProperty("timestamp", "timestamp", reader)
    }
    return WsEventDto.CommandExecutionFailed.Payload(
      conversationId = conversationId,
      errorCode = errorCode,
      commandId = commandId,
      timestamp = timestamp,
      kind = kind,
      failedValidations = failedValidations
    )
  }

  /**
   * Null optional fields are still passed to their adapters. Each one then writes null or drops
   * the key, depending on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter,
      value_: WsEventDto.CommandExecutionFailed.Payload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("conversation_id")
    nullableStringAdapter.toJson(writer, value_.conversationId)
    writer.name("error_code")
    stringAdapter.toJson(writer, value_.errorCode)
    writer.name("command_id")
    stringAdapter.toJson(writer, value_.commandId)
    writer.name("timestamp")
    stringAdapter.toJson(writer, value_.timestamp)
    writer.name("kind")
    nullableStringAdapter.toJson(writer, value_.kind)
    writer.name("failedValidations")
    failedValidationsAdapter.toJson(writer, value_.failedValidations)
    writer.endObject()
  }

  /**
   * 63 is 21 for the prefix, 41 for the type name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("WsEventDto.CommandExecutionFailed.Payload").append(')')
      }
}
