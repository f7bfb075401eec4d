/*
 * Converts WidgetMode.FormWithoutConversation to and from a JSON object whose two string keys,
 * "friendlyOrganizationId" and "friendlyEndpointId", must both be present and non-null. fromJson
 * reads the keys in any order, skips unknown ones and rejects a null value as soon as it is read.
 * It then checks that both keys were seen before calling the constructor. toJson writes the two
 * keys in declaration order through the same String adapter.
 */
package com.belretec.messenger.network.entity.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

public class WidgetMode_FormWithoutConversationJsonAdapter(moshi: Moshi) :
  JsonAdapter<WidgetMode.FormWithoutConversation>() {
  /**
   * selectName returns 0 for "friendlyOrganizationId", 1 for "friendlyEndpointId" and -1 for any
   * other key.
   */
  private val options: Options = Options.of("friendlyOrganizationId",
      "friendlyEndpointId")

  /**
   * A single String adapter serves both fields.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "friendlyOrganizationId")

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("WidgetMode.FormWithoutConversation").append(')') }

  override fun fromJson(reader: JsonReader): WidgetMode.FormWithoutConversation {
    reader.beginObject()
    var friendlyOrganizationId: String? = null
    var friendlyEndpointId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          friendlyOrganizationId = stringAdapter.fromJson(reader)
          // An explicit JSON null fails here with unexpectedNull, not later as a missing property;
          // a repeated key keeps its last value.
          if (friendlyOrganizationId == null) {
            throw Util.unexpectedNull("friendlyOrganizationId",
                "friendlyOrganizationId", reader)
          }
        }
        1 -> {
          friendlyEndpointId = stringAdapter.fromJson(reader)
          if (friendlyEndpointId == null) {
            throw Util.unexpectedNull("friendlyEndpointId", "friendlyEndpointId", reader)
          }
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its variable null, so {"friendlyEndpointId":"e"} throws
    // missingProperty for friendlyOrganizationId. The arguments are checked in order, so when both
    // keys are absent the organization ID is reported.
    return WidgetMode.FormWithoutConversation(
        friendlyOrganizationId = friendlyOrganizationId ?:
        throw Util.missingProperty("friendlyOrganizationId", "friendlyOrganizationId", reader),
        friendlyEndpointId = friendlyEndpointId ?:
        throw Util.missingProperty("friendlyEndpointId", "friendlyEndpointId", reader)
    )
  }

  /**
   * A null value throws instead of writing JSON null; callers must wrap the adapter with nullSafe
   * to write null.
   */
  override fun toJson(writer: JsonWriter, value_: WidgetMode.FormWithoutConversation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("friendlyOrganizationId")
    stringAdapter.toJson(writer, value_.friendlyOrganizationId)
    writer.name("friendlyEndpointId")
    stringAdapter.toJson(writer, value_.friendlyEndpointId)
    writer.endObject()
  }
}
