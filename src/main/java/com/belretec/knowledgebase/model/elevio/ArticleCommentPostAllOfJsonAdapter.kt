/*
 * Converts ArticleCommentPostAllOf to and from JSON objects with Moshi, using string adapters
 * taken from the Moshi instance passed in. Writing emits both keys in a fixed order, and email
 * goes through the nullable adapter. Reading accepts keys in any order, skips unknown keys, and
 * throws if text is null or absent. It also records in a bitmask whether email appeared, and that
 * mask decides between the primary constructor and a defaults constructor found by reflection,
 * which is cached after its first lookup.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

// Basic JSON Adapter for data class ArticleCommentPostAllOf

class ArticleCommentPostAllOfJsonAdapter (moshi: Moshi) : JsonAdapter<ArticleCommentPostAllOf>() {
  /**
   * Index order here must match the when branches in fromJson: 0 is text, 1 is email.
   */
  private val options = JsonReader.Options.of("text", "email")
  private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "text")
  private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "email")

  override fun toString() = buildString(45) {
    append("GeneratedJsonAdapter(").append("ArticleCommentPostAllOf").append(')')
  }
  override fun toJson(writer: JsonWriter, value: ArticleCommentPostAllOf?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value.email)
    writer.endObject()
  }
  override fun fromJson(reader: JsonReader): ArticleCommentPostAllOf {
    var text: String? = null
    var email: String? = null
    // A cleared bit marks an optional parameter that was present in the JSON
    var newMask_mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)}
        1 -> {email = nullableStringAdapter.fromJson(reader)
              // Clearing bit 1 (value 2) marks the second constructor parameter as supplied; -1
              // and 2.inv() gives -3.
              newMask_mask0 = newMask_mask0 and 2.inv()}
        -1 -> {reader.skipName()
               reader.skipValue()}
      }
    }
    reader.endObject()
    return when {
      // -3 means email was read, so no default is needed; if email is absent the mask stays -1 and
      // the defaults constructor fills it in.
      newMask_mask0 == -3 -> {
        ArticleCommentPostAllOf(
          text = text?:throw Util.missingProperty("text", "text", reader),
          email = email, 
        )
      }
      else -> {
        // Use the synthetic defaults constructor so missing optional values get their defaults
        val localConstructor = generatedConstructorRef
                ?: ArticleCommentPostAllOf::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                  generatedConstructorRef = it }
        localConstructor.newInstance( 
          text?:throw Util.missingProperty("text", "text", reader), 
          email, 
          newMask_mask0, 
          null, 
        )
      }
    }
  }
  @Volatile
  private var generatedConstructorRef: Constructor<ArticleCommentPostAllOf>? = null
}
