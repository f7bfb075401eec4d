/*
 * Reads and writes the content of a form request with Moshi: an id, optional labels, a list of
 * fields, an optional preSubmit object, an optional formVersion and a formType. Each value is
 * delegated to an adapter looked up once at construction, so FormLabels, Field, PreSubmit and
 * FormVariant are handled by their own adapters. fromJson requires only id and fields, rejecting
 * them when null or absent, while the other four may be null or missing. Unknown keys are skipped
 * and the constructor is called after the closing brace.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class WsEventDto_DeliverMessage_Payload_FormRequest_ContentJsonAdapter(moshi: Moshi) :
    com.squareup.moshi.JsonAdapter<WsEventDto.DeliverMessage.Payload.FormRequest.Content>() {
  /**
   * Keys here are camelCase and must match the JSON exactly; branches 0 to 5 in fromJson follow
   * this order.
   */
  private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("id",
      "labels", "fields", "preSubmit", "formVersion", "formType")

  private val idAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val labelsAdapter: com.squareup.moshi.JsonAdapter<com.belretec.messenger.support.FormLabels?> =
      moshi.adapter(com.belretec.messenger.support.FormLabels::class.java, emptySet(), "labels")

  /**
   * Built as a parameterized List of Field so Moshi reads a JSON array and converts each element
   * with the Field adapter.
   */
  private val fieldsAdapter: com.squareup.moshi.JsonAdapter<List<WsEventDto.DeliverMessage.Payload.FormRequest.Field>>
      = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(MutableList::class.java,
      WsEventDto.DeliverMessage.Payload.FormRequest.Field::class.java), emptySet(), "fields")

  private val preSubmitAdapter: com.squareup.moshi.JsonAdapter<WsEventDto.DeliverMessage.Payload.FormRequest.PreSubmit?>
      = moshi.adapter(WsEventDto.DeliverMessage.Payload.FormRequest.PreSubmit::class.java, emptySet(),
      "preSubmit")

  /**
   * javaObjectType asks for the boxed Integer adapter, matching the nullable Int? this field
   * holds.
   */
  private val formVersionAdapter: com.squareup.moshi.JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "formVersion")

  private val formTypeAdapter: com.squareup.moshi.JsonAdapter<FormVariant> = moshi.adapter(FormVariant::class.java,
      emptySet(), "formType")

  @Suppress("NullableProblems")
  public override fun toJson(writer: com.squareup.moshi.JsonWriter,
      value_: WsEventDto.DeliverMessage.Payload.FormRequest.Content?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.idAdapter.toJson(writer, value_.id)
    writer.name("labels")
    this.labelsAdapter.toJson(writer, value_.labels)
    writer.name("fields")
    this.fieldsAdapter.toJson(writer, value_.fields)
    writer.name("preSubmit")
    this.preSubmitAdapter.toJson(writer, value_.preSubmit)
    writer.name("formVersion")
    this.formVersionAdapter.toJson(writer, value_.formVersion)
    writer.name("formType")
    this.formTypeAdapter.toJson(writer, value_.formType)
    writer.endObject()
  }

  public override fun fromJson(reader: com.squareup.moshi.JsonReader):
      WsEventDto.DeliverMessage.Payload.FormRequest.Content {
    var id: String? = null
    var labels: com.belretec.messenger.support.FormLabels? = null
    var fields: List<WsEventDto.DeliverMessage.Payload.FormRequest.Field>? = null
    var preSubmit: WsEventDto.DeliverMessage.Payload.FormRequest.PreSubmit? = null
    var formVersion: Int? = null
    var formType: FormVariant? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          id = this.idAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("id",
              "id", reader)
        }
        // labels, preSubmit, formVersion and formType have no null check, so a JSON null or an
        // absent key leaves each one null.
        1 -> labels = this.labelsAdapter.fromJson(reader)
        2 -> {
          // An empty array passes; only a JSON null triggers unexpectedNull.
          fields = this.fieldsAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("fields",
              "fields", reader)
        }
        3 -> preSubmit = this.preSubmitAdapter.fromJson(reader)
        4 -> formVersion = this.formVersionAdapter.fromJson(reader)
        5 -> formType = this.formTypeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Named arguments make the order here independent of the key order; e.g.
    // {"id":"f1","fields":[]} yields Content with an empty field list and every other property
    // null.
    return WsEventDto.DeliverMessage.Payload.FormRequest.Content(
        id = id ?: throw com.squareup.moshi.internal.Util.missingProperty("id", "id", reader),
        formVersion = formVersion,
        labels = labels,
        fields = fields ?: throw com.squareup.moshi.internal.Util.missingProperty("fields", "fields", reader),
        preSubmit = preSubmit,
        formType = formType,
    )
  }

  /**
   * 75 is exact: 21 prefix characters, 53 for the type name and 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(75) {
    append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Payload.FormRequest.Content").append(')')
  }
}
