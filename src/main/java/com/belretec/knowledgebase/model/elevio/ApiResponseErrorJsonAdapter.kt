/*
 * Converts ApiResponseError to and from JSON, with "errors" optional and read as a list of
 * ApiError through Moshi's List adapter. fromJson records in a bit mask whether the key was seen.
 * If it was, it calls the plain constructor, and if it was absent, it calls a constructor found by
 * reflection that applies the declared default, which is cached in constructorRef.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiResponseErrorJsonAdapter(moshi: Moshi) : JsonAdapter<ApiResponseError>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "errors"
    )

    private val errorsAdapter: JsonAdapter<List<ApiError>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            ApiError::class.java
        ),
        emptySet(),
        "errors"
    )

    @Volatile
    private var constructorRef: Constructor<ApiResponseError>? = null

    override fun fromJson(reader: JsonReader): ApiResponseError {
        var errors: List<ApiError>? = null
        // All bits start set, meaning every parameter takes its default, and bit 0 is cleared once
        // "errors" is read, so -1 becomes 0xfffffffe.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is stored as is, since the property is nullable.
                    errors = errorsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: a body containing "errors" leaves mask0 at 0xfffffffe and takes this branch,
        // while an empty object {} keeps -1 and goes to the reflected constructor with bit 0 still
        // set.
        return if (mask0 == 0xfffffffe.toInt()) {
            ApiResponseError(errors)
        } else {
            // Missing properties go through the synthetic constructor so their defaults apply
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                localConstructor = ApiResponseError::class.java.getDeclaredConstructor(MutableList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            localConstructor.newInstance(errors, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ApiResponseError?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errors")
        errorsAdapter.toJson(writer, value.errors)
        writer.endObject()
    }

    /**
     * 38 = 21 for the prefix + 16 for the name + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ApiResponseError").append(')')
    }
}
