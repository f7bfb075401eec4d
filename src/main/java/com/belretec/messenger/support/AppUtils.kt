/*
 * Collects helpers used across the app: array pair edits, index-range messages, serial-descriptor
 * builders, HTTP response checks, UTF-8 sizing and Base64 encoding, JSON conversion, Compose map
 * helpers, and connectivity and typeface checks. The only shared values are the constants TAG,
 * which tags the connectivity log lines, and ZERO, used in the typeface check. checkFromToIndex
 * builds its exception text through checkIndexWithSize. The short buildSerialDescriptor overload
 * delegates to the full one with an empty builder, and both JSON converters recurse into nested
 * lists and maps. Apart from the values remembered by the two composables, no function keeps state
 * between calls.
 */
package com.belretec.messenger.support

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.os.Build
import android.util.Base64
import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

object AppUtils {

    /**
     * Log tag passed to every Logger call in isInternetConnected.
     */
    private const val TAG = "d32"

    /**
     * Compared with the font weight adjustment in createWeightAdjustedTypeface, where a zero
     * adjustment returns null.
     */
    const val ZERO = 0

    /**
     * Emits a StyleSlotNode named by name, and only inside a composition whose applier is
     * MapboxMapApplier; anywhere else error() throws IllegalStateException. The update block is
     * empty, so nothing is written to the node after it is created, and a null content emits the
     * node with no children.
     */
    @Composable
    fun StyleSlot(
        name: String,
        content: (@Composable () -> Unit)?,
    ) {
        if (currentComposer.applier is MapboxMapApplier) {
            // The factory lambda is remembered per name, so recomposing with the same name reuses
            // the same lambda instance.
            val factory = remember(name) { { StyleSlotNode(name) } }
            ComposeNode<StyleSlotNode, MapboxMapApplier>(
                factory = factory,
                update = {},
                content = { content?.invoke() },
            )
        } else {
            error("Illegal use of StyleSlot composable outside of MapboxMapComposable")
        }
    }

    /**
     * Returns a new array two entries longer, with a and b at index and index + 1 and the tail
     * shifted right; arr itself is not changed. index must lie in 0..arr.size or copyInto throws.
     * Example: inserting X, Y into [A, B, C] at index 1 gives [A, X, Y, B, C].
     */
    fun insertPair(arr: Array<Any?>, index: Int, a: Any?, b: Any?): Array<Any?> {
        val result = arrayOfNulls<Any?>(arr.size + 2)
        arr.copyInto(result, 0, 0, index)
        arr.copyInto(result, index + 2, index, arr.size)
        result[index] = a
        result[index + 1] = b
        return result
    }

    /**
     * Returns a new array without the entries at index and index + 1, so arr needs at least two
     * entries and index at most arr.size - 2. Example: [A, B, C, D] with index 1 gives [A, D].
     */
    fun removePair(index: Int, arr: Array<Any?>): Array<Any?> {
        val result = arrayOfNulls<Any?>(arr.size - 2)
        arr.copyInto(result, 0, 0, index)
        arr.copyInto(result, index, index + 2, arr.size)
        return result
    }

    /**
     * Same as removePair for a single entry: [A, B, C] with index 1 gives [A, C]. An empty arr
     * makes the new size negative, and arrayOfNulls throws.
     */
    fun removeAt(index: Int, arr: Array<Any?>): Array<Any?> {
        val result = arrayOfNulls<Any?>(arr.size - 1)
        arr.copyInto(result, 0, 0, index)
        arr.copyInto(result, index, index + 1, arr.size)
        return result
    }

    /**
     * Writes only when the value is non-null and the key is non-empty; an existing entry under the
     * key is replaced, and skipped calls leave the map untouched.
     */
    fun putIfNotNull(key: String, value: Any?, map: MutableMap<String, Any>) {
        if (value != null && key.isNotEmpty()) {
            map[key] = value
        }
    }

    /**
     * Builds the message for an out-of-range index instead of throwing, and the caller supplies
     * the exception. A negative index is reported first, so a negative size throws
     * IllegalArgumentException only when index is zero or more. Any other index is reported as
     * past size.
     */
    fun checkIndexWithSize(index: Int, size: Int, error: String): String {
        return when {
            index < 0 -> "$error ($index) must not be negative"
            size < 0 -> throw IllegalArgumentException("negative size: $size")
            else -> "$error ($index) must not be greater than size ($size)"
        }
    }

    /**
     * Runs builderAction on a fresh ClassSerialDescriptorBuilder, then builds a StructureKindClass
     * descriptor whose element count is the number of names the action added. A blank serialName
     * throws IllegalArgumentException before the action runs.
     */
    fun buildClassSerialDescriptor(
        serialName: String,
        typeParameters: Array<SerialDescriptor>,
        builderAction: ClassSerialDescriptorBuilder.() -> Unit,
    ): SerialDescriptorImpl {
        require(serialName.isNotBlank()) { "Blank serial names are prohibited" }
        val builder = ClassSerialDescriptorBuilder(serialName)
        builder.builderAction()
        return SerialDescriptorImpl(serialName, StructureKindClass, builder.elementNames.size, typeParameters.toList(), builder)
    }

    /**
     * Follows the same flow as buildClassSerialDescriptor for every other kind. Passing
     * StructureKindClass throws, so class descriptors must come from that function.
     */
    fun buildSerialDescriptor(
        serialName: String,
        kind: SerialKind,
        typeParameters: Array<SerialDescriptor>,
        builder: ClassSerialDescriptorBuilder.() -> Unit,
    ): SerialDescriptorImpl {
        require(serialName.isNotBlank()) { "Blank serial names are prohibited" }
        require(kind != StructureKindClass) { "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead" }
        val descriptorBuilder = ClassSerialDescriptorBuilder(serialName)
        descriptorBuilder.builder()
        return SerialDescriptorImpl(serialName, kind, descriptorBuilder.elementNames.size, typeParameters.toList(), descriptorBuilder)
    }

    /**
     * Delegates with an empty builder action, so the caller adds no elements.
     */
    fun buildSerialDescriptor(
        serialName: String,
        kind: SerialKind,
        typeParameters: Array<SerialDescriptor>,
    ): SerialDescriptorImpl = buildSerialDescriptor(serialName, kind, typeParameters) {}

    /**
     * Checks that the response given as name carries no network, cache or prior response of its
     * own. Null passes, and the first non-null link throws IllegalArgumentException with name as
     * the message prefix, e.g. "x.cacheResponse != null".
     */
    fun requireNoNestedResponses(response: HttpResponse?, name: String) {
        if (response != null) {
            require(response.networkResponse == null) { "$name.networkResponse != null" }
            require(response.cacheResponse == null) { "$name.cacheResponse != null" }
            require(response.priorResponse == null) { "$name.priorResponse != null" }
        }
    }

    /**
     * A new formatter is made per call because SimpleDateFormat instances must not be shared
     * across threads. The zone is forced to UTC so the literal Z suffix holds; the epoch formats
     * as 1970-01-01T00:00:00.000Z.
     */
    fun formatIsoDate(date: Date): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale("en"))
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(date)

    /**
     * Counts the bytes the string takes in UTF-8 without encoding it: one byte up to 0x7F, two up
     * to 0x7FF, three for the rest of the basic plane. Example: "aé€" gives 1 + 2 + 3 = 6.
     */
    fun utf8Length(string: String): Long {
        var count = 0L
        var i = 0
        while (i < string.length) {
            val c = string[i].toInt()
            count += when {
                c <= 0x7f -> 1
                c <= 0x7ff -> 2
                // A surrogate is taken as the start of a pair: four bytes are counted, and the
                // extra increment skips its partner, so an emoji made of two chars adds 4 in
                // total.
                c in 0xd800..0xdfff -> {
                    i++
                    4
                }
                c >= 0xffff -> 4
                else -> 3
            }
            i++
        }
        return count
    }

    /**
     * Looks the plugin up by its fixed id. If none is registered, the !! throws
     * NullPointerException, and a plugin of another type fails the cast with ClassCastException.
     */
    fun getViewportPlugin(r: MapPluginRegistry): ViewportPlugin =
        r.getPlugin("MAPBOX_VIEWPORT_PLUGIN_ID")!! as ViewportPlugin

    /**
     * Infix calls group from the left, so the value is shifted first and then the low five bits
     * are kept. Example: 864 shifted by 5 gives 27, and 27 and 0x1F stays 27.
     */
    fun extractBits(componentInt: Int, bitsToShift: Int): Int = componentInt shr bitsToShift and 0x1F

    /**
     * Reports whether the active network is connected, and returns false when the service or the
     * active network info is missing. A SecurityException is logged and answered with true, so
     * callers go on as if online.
     */
    fun isInternetConnected(context: Context): Boolean {
        Logger.verbose(TAG, "Checking tracker internet connectivity.")
        return try {
            ((context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)
                ?.activeNetworkInfo
                ?.isConnected == true)
                .also { Logger.debug(TAG, "Tracker connection online: %s", it) }
        } catch (sE: SecurityException) {
            Logger.error(TAG, "Security exception checking connection: %s", "$sE")
            true
        }
    }

    /**
     * True only when every given key is present; with no keys at all it returns true.
     */
    fun containsAllKeys(map: HashMap<*, *>, vararg keys: String): Boolean =
        keys.all { map.containsKey(it) }

    /**
     * Returns null below API S, when the adjustment is Int.MAX_VALUE (the platform's undefined
     * value) or zero, and when prevTypeface is null. Otherwise the weight is shifted by the
     * adjustment and clamped to 1..1000: weight 400 with +300 gives 700, and weight 900 with +300
     * gives 1000.
     */
    fun createWeightAdjustedTypeface(configuration: Configuration, prevTypeface: Typeface?): Typeface? =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || configuration.fontWeightAdjustment == Int.MAX_VALUE || configuration.fontWeightAdjustment == ZERO) {
            null
        } else {
            prevTypeface?.let {
                Typeface.create(
                    it,
                    (it.weight + configuration.fontWeightAdjustment).coerceIn(1, 1000),
                    it.isItalic,
                )
            }
        }

    /**
     * Keeps one ViewportState per combination of the three composition locals read here. A change
     * to any of them creates a new state; the constant 8 never changes the key.
     */
    @Composable
    fun rememberViewportState(): ViewportState {
        val iq = ViewportConfig.current
        val n = DensityProvider.current
        val lv = LayoutDirection.current
        return remember(iq, n, lv, 8) {
            ViewportState(iq, n, lv, 8)
        }
    }

    /**
     * Rebuilds the response with a StrippedResponseBody that is given only the original body's
     * content type and length; every other field is copied through newBuilder.
     */
    fun withTiming(response: HttpResponse): HttpResponse {
        val responseBody = response.body
        return response.newBuilder().apply {
            body(StrippedResponseBody(responseBody.contentType(), responseBody.contentLength()))
        }.build()
    }

    fun maskUrlHost(url: String): String {
        val list = url.split("://")
        return if (list.size > 1) {
            (listOf(StringFormatter.mask(16, list.first())) + list.drop(1)).joinToString("://")
        } else {
            url
        }
    }

    /**
     * Returns a random UUID in its 36-character hyphenated form.
     */
    fun randomUuid(): String =
        UUID.randomUUID().toString()

    /**
     * Always throws UnsupportedOperationException and never returns normally.
     */
    fun preventInstantiation() {
        throw UnsupportedOperationException()
    }

    /**
     * Encodes the UTF-8 bytes with the URL-safe alphabet, no padding and no line breaks, so "hi"
     * gives "aGk" rather than "aGk=".
     */
    fun encodeBase64(string: String): String =
        Base64.encodeToString(string.toByteArray(Charsets.UTF_8), Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)

    /**
     * Turns a ProtoValue into a JsonValue. Null input gives JsonValue.None, each scalar kind
     * checks its has… flag, and list values are converted element by element through this same
     * function. An unset kind throws IllegalArgumentException, and any other kind throws
     * IllegalStateException.
     */
    fun convertProtoValue(q: ProtoValue?): JsonValue {
        if (q == null) {
            return JsonValue.None
        }
        return when (q.kindCase) {
            // A string kind without a string payload maps to JsonValue.Unset, whereas a missing
            // number or bool payload gives a JsonNumber or JsonBool holding null.
            ProtoValue.KindCase.STRING_VALUE -> q.takeIf { it.hasStringValue() }?.run { JsonString(stringValue) } ?: JsonValue.Unset
            ProtoValue.KindCase.NUMBER_VALUE -> q.takeIf { it.hasNumberValue() }?.run { JsonNumber(numberValue) } ?: JsonNumber(null)
            ProtoValue.KindCase.BOOL_VALUE -> q.takeIf { it.hasBoolValue() }?.run { JsonBool(boolValue) } ?: JsonBool(null)
            ProtoValue.KindCase.LIST_VALUE -> JsonArray(q.listName, q.listValues.map(::convertProtoValue))
            ProtoValue.KindCase.KIND_NOT_SET -> throw IllegalArgumentException("Unknown type found. Cannot convert entity")
            else -> throw IllegalStateException("Invalid entity: $q")
        }
    }

    /**
     * Converts plain Kotlin values: null gives JsonValue.Null (where convertProtoValue returns
     * None), Int and Long are widened to Double, and maps and lists are converted recursively.
     * Other types, Float and Short included, throw IllegalArgumentException.
     */
    fun toJsonValue(value: Any?): JsonValue =
        when {
            value == null -> JsonValue.Null
            value is String -> JsonString(value)
            value is Double -> JsonNumber(value)
            value is Long -> JsonNumber(value.toDouble())
            value is Int -> JsonNumber(value.toDouble())
            value is Boolean -> JsonBool(value)
            value is Map<*, *> ->
                JsonObject().apply {
                    value.forEach {
                        // The value is converted before the key is checked, so an unsupported
                        // value under a null key still throws. Entries with null keys are then
                        // dropped, and non-String keys are stored under their toString().
                        val jsonValue = toJsonValue(it.value)
                        if (it.key != null) {
                            when (it.key) {
                                is String -> put(it.key as String, jsonValue)
                                else -> put(it.key.toString(), jsonValue)
                            }
                        }
                    }
                }
            value is List<*> ->
                JsonArray().apply {
                    value.forEach {
                        add(toJsonValue(it))
                    }
                }
            else -> throw IllegalArgumentException("Invalid value type")
        }

    /**
     * When a bitmap is present, gives format 7 and the bitmap's allocation size. Otherwise it maps
     * the metadata format code to 2, 3 or 4, maps any unlisted code to 1, and takes the size from
     * the buffer capacity. Example: metadata format 17 without a bitmap gives format 3.
     */
    fun buildBitmapInfo(wi: BitmapInfoSource): BitmapInfo {
        val image = wi.image
        var numBytes = 0
        val bitmap = image.bitmap
        val format = if (bitmap != null) {
            numBytes = bitmap.allocationByteCount
            7
        } else {
            val imageFormat = when (image.metadata.format) {
                16 -> {
                    2
                }
                17 -> {
                    3
                }
                842094169 -> {
                    4
                }
                else -> {
                    1
                }
            }
            numBytes = image.buffer.capacity()
            imageFormat
        }
        return BitmapInfo.newBuilder()
            .setFormat(format)
            .setByteCount(numBytes)
            .build()
    }

    /**
     * Throws IndexOutOfBoundsException unless 0 <= from <= to <= size. Example: from 2, to 5, size
     * 4 gives "end index (5) must not be greater than size (4)"; from 3, to 1, size 4 gives "end
     * index (1) must not be less than start index (3)".
     */
    fun checkFromToIndex(from: Int, to: Int, size: Int) {
        if (from < 0 || to < from || to > size) {
            throw IndexOutOfBoundsException(
                when {
                    // The start index is checked first, so when both bounds are out of range the
                    // message names the start index.
                    from < 0 || from > size -> checkIndexWithSize(from, size, "start index")
                    to < 0 || to > size -> checkIndexWithSize(to, size, "end index")
                    else -> String.format("end index (%s) must not be less than start index (%s)", to, from)
                }
            )
        }
    }
}
