/*
 * Converts the detailed article object to and from JSON with Moshi, sending each field to a typed
 * adapter and passing the author field on to the author adapter. Eight fields are required and
 * non-null, while featuredImageUrl may be null or absent. Reading fills local variables, then
 * picks a constructor. When featuredImageUrl was read, the primary constructor is called directly.
 * When it was absent, a reflective constructor taking a bit mask lets the class supply its own
 * default, and that constructor is looked up once and cached in a volatile field. Writing emits
 * all nine keys in a fixed order.
 */
package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ArticleWithDetailsAllOfJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleWithDetailsAllOf>() {
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of(
        "body", "createdAt", "lastUpdatedAt", "category", "author", "contributors", "wordCount",
        "keywords", "featuredImageUrl"
    )

    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "body")

    @JvmField
    val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "createdAt")

    @JvmField
    val baseCategoryAdapter: JsonAdapter<BaseCategory> =
        moshi.adapter(BaseCategory::class.java, emptySet(), "category")

    @JvmField
    val articleWithDetailsAllOfAuthorAdapter: JsonAdapter<ArticleWithDetailsAllOfAuthor> =
        moshi.adapter(ArticleWithDetailsAllOfAuthor::class.java, emptySet(), "author")

    @JvmField
    val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "contributors")

    @JvmField
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "wordCount")

    @JvmField
    val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "featuredImageUrl")

    @Volatile
    @JvmField
    var constructorRef: Constructor<ArticleWithDetailsAllOf>? = null

    override fun fromJson(reader: JsonReader): ArticleWithDetailsAllOf {
        reader.beginObject()
        // Each set bit marks a constructor parameter that should take its default. -1 sets all
        // bits, and -257 is -1 with bit 8 (value 256) cleared, bit 8 being the ninth parameter,
        // featuredImageUrl.
        var mask0 = -1
        var createdAt: Long? = null
        var body: String? = null
        var lastUpdatedAt: Long? = null
        var wordCount: Int? = null
        var category: BaseCategory? = null
        var author: ArticleWithDetailsAllOfAuthor? = null
        var contributors: List<String>? = null
        var keywords: List<String>? = null
        var featuredImageUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> body = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("body", "body", reader)
                1 -> createdAt = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
                2 -> lastUpdatedAt = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lastUpdatedAt", "lastUpdatedAt", reader)
                3 -> category = baseCategoryAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("category", "category", reader)
                4 -> author = articleWithDetailsAllOfAuthorAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("author", "author", reader)
                5 -> contributors = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("contributors", "contributors", reader)
                6 -> wordCount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("wordCount", "wordCount", reader)
                7 -> keywords = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("keywords", "keywords", reader)
                8 -> {
                    // The mask bit is cleared even when the value read is JSON null, so
                    // {"featuredImageUrl": null} counts as present and gives an explicit null
                    // instead of the default.
                    featuredImageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -257
                }
            }
        }
        reader.endObject()
        // All properties present: call the primary constructor; otherwise let the
        // synthetic defaults constructor fill in featuredImageUrl.
        if (mask0 == -257) {
            return ArticleWithDetailsAllOf(
                body ?: throw Util.missingProperty("body", "body", reader),
                createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
                lastUpdatedAt ?: throw Util.missingProperty("lastUpdatedAt", "lastUpdatedAt", reader),
                category ?: throw Util.missingProperty("category", "category", reader),
                author ?: throw Util.missingProperty("author", "author", reader),
                contributors ?: throw Util.missingProperty("contributors", "contributors", reader),
                wordCount ?: throw Util.missingProperty("wordCount", "wordCount", reader),
                keywords ?: throw Util.missingProperty("keywords", "keywords", reader),
                featuredImageUrl
            )
        } else {
            // The parameter types must match the defaults constructor exactly: the nine properties
            // in declaration order (body first, with primitive long and int), then the int mask
            // and the marker type. A wrong type makes getDeclaredConstructor throw.
            val localConstructor: Constructor<ArticleWithDetailsAllOf> = this.constructorRef
                ?: ArticleWithDetailsAllOf::class.java.getDeclaredConstructor(
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    BaseCategory::class.java,
                    ArticleWithDetailsAllOfAuthor::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    List::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The missing-property checks run before the call, so only featuredImageUrl can be
            // defaulted. The mask tells the constructor which value to replace, and the final null
            // fills the marker slot.
            return localConstructor.newInstance(
                body ?: throw Util.missingProperty("body", "body", reader),
                createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
                lastUpdatedAt ?: throw Util.missingProperty("lastUpdatedAt", "lastUpdatedAt", reader),
                category ?: throw Util.missingProperty("category", "category", reader),
                author ?: throw Util.missingProperty("author", "author", reader),
                contributors ?: throw Util.missingProperty("contributors", "contributors", reader),
                wordCount ?: throw Util.missingProperty("wordCount", "wordCount", reader),
                keywords ?: throw Util.missingProperty("keywords", "keywords", reader),
                featuredImageUrl,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ArticleWithDetailsAllOf?) {
        // Writing a null article is refused; the message points to nullSafe() for a nullable
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("body")
        stringAdapter.toJson(writer, value_.body)
        writer.name("createdAt")
        longAdapter.toJson(writer, value_.createdAt)
        writer.name("lastUpdatedAt")
        longAdapter.toJson(writer, value_.lastUpdatedAt)
        writer.name("category")
        baseCategoryAdapter.toJson(writer, value_.category)
        writer.name("author")
        articleWithDetailsAllOfAuthorAdapter.toJson(writer, value_.author)
        writer.name("contributors")
        listOfStringAdapter.toJson(writer, value_.contributors)
        writer.name("wordCount")
        intAdapter.toJson(writer, value_.wordCount)
        writer.name("keywords")
        listOfStringAdapter.toJson(writer, value_.keywords)
        writer.name("featuredImageUrl")
        // A null featuredImageUrl is handed to the nullable adapter as null, so the key is still
        // written with whatever null output the writer produces.
        nullableStringAdapter.toJson(writer, value_.featuredImageUrl)
        writer.endObject()
    }

    override fun toString(): String = AdapterStrings.describe(45, "ArticleWithDetailsAllOf")
}
