/*
 * Reads and writes FileUploadResponse as a JSON object holding one required "files" array. Each
 * element goes through an AttachmentInfo list adapter fetched from Moshi once, at construction.
 * Keys other than "files" are skipped on read and never written.
 */
package com.belretec.messenger.chat.data.model

import com.belretec.entities.domain.AttachmentInfo
import com.squareup.moshi.Types
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class FileUploadResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FileUploadResponse>() {
  /**
   * Index 0 stands for "files"; selectName gives -1 for keys missing from this table.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("files")

  private val filesAdapter: JsonAdapter<List<AttachmentInfo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AttachmentInfo::class.java),
      emptySet(), "files")

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): FileUploadResponse {
    // Stays null until a "files" key is read, which makes a later missing-key check possible.
    var files: List<AttachmentInfo>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A "files": null value throws at once, before the rest of the object is read.
        0 -> files = filesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("files", "files", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue skips an entire nested value, so unknown keys holding arrays or objects do
          // not break the loop.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With no "files" key the parse fails here, after endObject, instead of producing a response
    // with no list.
    return FileUploadResponse(
        files = files ?: throw Util.missingProperty("files", "files", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FileUploadResponse?) {
    // A null response throws rather than emitting JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("files")
    filesAdapter.toJson(writer, value_.files)
    writer.endObject()
  }

  override fun toString(): String = AdapterStrings.describe(40, "FileUploadResponse")
}
