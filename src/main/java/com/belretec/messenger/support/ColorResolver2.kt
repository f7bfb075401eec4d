/*
 * Provides static helpers for several separate jobs: converting plain Kotlin, JSON and Mapbox
 * objects into Mapbox `Value` trees, looking up resources through an `EditTextState`'s root
 * context, and packing two floats into one `Long`. It also walks a semantics tree, decodes
 * multi-byte UTF-8 sequences into chars, and escapes byte sequences as text. `wrapValue` recurses
 * into arrays, lists and maps, and hands JSON primitives, tile cache budgets and formatted
 * sections to private converters. The UTF-8 decoders share the continuation-byte test, and
 * `toEscapedString` builds its output in a single pass. The only shared state is
 * `reflectionEnabled`, which `setSuppressLayout` reads and can switch off.
 */
package com.belretec.messenger.support

import android.graphics.drawable.Drawable
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.DrawableMarginSpan
import android.view.ViewGroup
import com.google.android.gms.internal.vision.zzjk
import com.google.gson.JsonPrimitive
import com.mapbox.bindgen.Value
import com.mapbox.maps.MapboxStyleException
import com.mapbox.maps.TileCacheBudget
import com.mapbox.maps.extension.style.types.FormattedSection

abstract class ColorResolver2 {

    companion object {
        /**
         * Process-wide, mutable flag: once `setSuppressLayout` sets it to false, later calls below
         * API 29 skip the call entirely.
         */
        @JvmField
        var reflectionEnabled = true

        /**
         * Converts a supported object into a Mapbox [Value].
         */
        @JvmStatic
        fun wrapValue(obj: Any): Value = when (obj) {
            is Value -> obj
            is Expression -> obj as Value
            is FormattedSectionList -> obj.toValue()
            is NoOpKey -> Value(hashMapOf("delay" to Value(0L), "duration" to Value(0L)))
            is ValueHolder -> Value((obj as ValueHolderImpl).value)
            is SphericalCoordinates -> {
                // Branches are tested top to bottom, so `Value` and `Expression` objects pass
                // through before any other check; the array is ordered radial, azimuthal, polar
                // whatever order the getters are read in.
                val double0 = obj.azimuthalAngle
                val double1 = obj.polarAngle
                wrapValue(
                    doubleArrayOf(
                        obj.radialCoordinate,
                        double0,
                        double1
                    )
                )
            }
            is TileCacheBudget -> obj.tileCacheBudgetToMap()
            is Int -> Value(obj.toLong())
            is String -> Value(obj)
            is Boolean -> Value(obj)
            is Double -> {
                // Finite doubles are wrapped unchanged; NaN or either infinity fails fast instead
                // of producing a Value.
                if (obj.isInfinite() || obj.isNaN()) {
                    throw IllegalArgumentException(
                        "Value can not be Double.NaN, Double.POSITIVE_INFINITY or Double.NEGATIVE_INFINITY"
                    )
                }
                Value(obj)
            }
            is Float -> {
                if (obj.isInfinite() || obj.isNaN()) {
                    throw IllegalArgumentException(
                        "Value can not be Float.NaN, Float.POSITIVE_INFINITY or Float.NEGATIVE_INFINITY"
                    )
                }
                // Floats are widened to Double after the same finiteness check, so 1.5f becomes
                // Value(1.5).
                Value(obj.toDouble())
            }
            is Long -> Value(obj)
            is IntArray -> Value(obj.map { wrapValue(it.toLong()) })
            is BooleanArray -> Value(obj.map { wrapValue(it) })
            is DoubleArray -> Value(obj.map { wrapValue(it) })
            is FloatArray -> Value(obj.map { wrapValue(it.toDouble()) })
            is LongArray -> Value(obj.map { wrapValue(it) })
            is Array<*> -> Value(obj.map { it?.let { element -> wrapValue(element) } })
            is List<*> -> Value(obj.map { it?.let { element -> wrapValue(element) } })
            is HashMap<*, *> -> {
                // Only HashMap (and subclasses) reach this branch; any other Map falls to the else
                // branch and throws.
                val map = HashMap<String, Value>()
                @Suppress("UNCHECKED_CAST")
                val castedValue = obj as HashMap<String, Any?>
                for (key in castedValue.keys) {
                    // Keys are assumed to be Strings by the unchecked cast; a null map value
                    // throws here through `!!`, whereas null elements in arrays and lists stay
                    // null.
                    map[key] = wrapValue(castedValue[key]!!)
                }
                Value(map)
            }
            is JsonPrimitive -> obj.toValue()
            else -> throw UnsupportedOperationException("Wrapping \"${obj.javaClass.simpleName}\" is not supported.")
        }

        /**
         * Every JSON number is read as a Double, so the primitive 3 becomes Value(3.0); JSON null
         * or other kinds throw.
         */
        private fun JsonPrimitive.toValue(): Value {
            return when {
                this.isBoolean -> Value(asBoolean)
                this.isNumber -> Value(asDouble)
                this.isString -> Value(asString)
                else -> throw IllegalArgumentException("Failed to parse JsonPrimitive: $this")
            }
        }

        /**
         * Produces a one-entry map keyed "megabytes" or "tiles" with the budget's size; any other
         * type throws MapboxStyleException.
         */
        private fun TileCacheBudget.tileCacheBudgetToMap(): Value {
            return Value(
                hashMapOf(
                    when (typeInfo) {
                        TileCacheBudget.Type.TILE_CACHE_BUDGET_IN_MEGABYTES -> "megabytes" to Value(tileCacheBudgetInMegabytes.size)
                        TileCacheBudget.Type.TILE_CACHE_BUDGET_IN_TILES -> "tiles" to Value(tileCacheBudgetInTiles.size)
                        else -> throw MapboxStyleException("Failed to parse TileCacheBudget: $this")
                    }
                )
            )
        }

        /**
         * Wraps the list as a Value list built from each section's own `toValue`.
         */
        private fun List<FormattedSection>.toValue(): Value {
            return Value(map { it.toValue() })
        }

        /**
         * Returns true when some annotation range holds a LinkAnnotation and intersects
         * `0..text.length` per `TextRanges.intersect`; a null range list gives false.
         */
        @JvmStatic
        fun ranges(annotation: AnnotatedText): Boolean {
            val length = annotation.text.length
            val annotations = annotation.ranges ?: return false

            return annotations.any { it.item is LinkAnnotation && TextRanges.intersect(0, length, it.start, it.end) }
        }

        /**
         * Same as `withAlternateRememberedState` except for the lambda passed to `composed`; both
         * use no inspector info.
         */
        @JvmStatic
        fun withRememberedState(modifier: Modifier): Modifier {
            return ModifierResolver.composed(modifier, InspectorDefaults.none, RememberedStateLambda())
        }

        @JvmStatic
        fun withAlternateRememberedState(modifier: Modifier): Modifier {
            return ModifierResolver.composed(modifier, InspectorDefaults.none, AlternateRememberedStateLambda())
        }

        /**
         * The lenient lexer is chosen only when the format's configuration has `lenient` set.
         */
        @JvmStatic
        fun createParser(format: JsonEncoder, jsonString: String): StringLexer {
            return if (!format.configuration.lenient) {
                StringLexer(jsonString)
            } else {
                LenientStringLexer(jsonString)
            }
        }

        /**
         * These resource helpers all resolve through `v.root.context`, so the view must be
         * attached to a context-bearing root.
         */
        @JvmStatic
        fun getColor(v: EditTextState, id: Int): Int {
            return v.root.context.getColor(id)
        }

        @JvmStatic
        fun getString(v: EditTextState, id: Int): String {
            return v.root.context.getString(id)
        }

        @JvmStatic
        fun getDrawable(v: EditTextState, id: Int): Drawable? {
            return v.root.context.getDrawable(id)
        }

        /**
         * Unlike its neighbours, the dimension goes through `ResultUtils.dimension` rather than a
         * direct context call.
         */
        @JvmStatic
        fun getDimension(v: EditTextState, id: Int): Float {
            return ResultUtils.dimension(v.root.context, id)
        }

        @JvmStatic
        fun getFormattedString(v: EditTextState, id: Int, value: String): String {
            return v.root.context.getString(id, value)
        }

        @JvmStatic
        fun iconSpannableString(v: EditTextState, id: Int): SpannableString {
            // The 8 dp margin separates the icon from the text inside `DrawableMarginSpan`.
            val margin = ComposerSetter.dpToPx(8)
            val title = getString(v, id)

            val spannable = SpannableString(title)

            // Bounds must be set to the intrinsic size before the span draws it; if the drawable
            // is missing, the plain title is returned without a span.
            getDrawable(v, 2131231096)?.let { drawable ->
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                spannable.setSpan(DrawableMarginSpan(drawable, margin), 0, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return spannable
        }

        /**
         * Puts `val1`'s bit pattern in the high 32 bits and `val2`'s in the low 32, e.g. (1f, 2f)
         * gives 0x3F80000040000000.
         */
        @JvmStatic
        fun packFloats(val1: Float, val2: Float): Long {
            val v1 = val1.toRawBits().toLong()
            // Without the mask, a negative bit pattern would sign-extend and overwrite the high
            // half in the `or`.
            val v0 = (val2.toRawBits().toLong() and 0xffffffffL)
            return v1 shl 32 or v0
        }

        @JvmStatic
        fun halveSize(size: Long): Long {
            // This one packed value is treated as unspecified and rejected before unpacking.
            if (size == 9205357640488583168L) {
                throw IllegalStateException("Size is unspecified")
            }
            // Unpacks both halves as in `packFloats`, halves each and repacks, so (8f, 4f) becomes
            // (4f, 2f).
            return Offsets.pack(Float.fromBits((size shr 32).toInt()) / 2f, Float.fromBits((size and 0xffffffffL).toInt()) / 2f)
        }

        @JvmStatic
        fun fromSize(size: Long): Rect2 {
            // Rect placed at the zero offset
            return RectFactory.fromOffsetAndSize(0L, size)
        }

        @JvmStatic
        fun setSuppressLayout(parent: ViewGroup, suppress: Boolean) {
            // Below API 29 the call is attempted until it fails once with NoSuchMethodError.
            if (Build.VERSION.SDK_INT >= 29) {
                ViewGroupUtils.suppressLayout(parent, suppress)
            } else if (reflectionEnabled) {
                try {
                    ViewGroupUtils.suppressLayout(parent, suppress)
                } catch (e: NoSuchMethodError) {
                    // Swallowing the error and clearing the flag stops repeated failing attempts.
                    reflectionEnabled = false
                }

            }
        }

        @JvmStatic
        fun forEachSemanticsNode(
            m: SemanticsNode2,
            depth: Int,
            f: SemanticsNodeVisitor
        ) {
            // Explicit stack with an initial capacity of 16; removing from the end gives
            // depth-first order.
            val children = NodeVector<SemanticsNode2>(arrayOfNulls(16), 0)
            var semanticsNodes = m.getChildren(false, false, false)
            children.addAll(children.size, semanticsNodes)

            while (children.isNotEmpty()) {
                val node = children.removeAt(children.size - 1)
                // An ineligible node, or one whose config holds `excludedKey`, is dropped together
                // with its whole subtree, since its children are never pushed.
                if (SemanticsNodes.isEligible(node)) {
                    val config = node.config
                    if (!config.entries.containsKey(SemanticsKeys.excludedKey)) {
                        val coordinator = node.coordinator()
                            ?: PreconditionsKt.throwError("Expected semantics node to have a coordinator.")
                        val bounds = IteratorsE.toBoundsRect(SizeValueConverter.bounds(coordinator))
                        // Zero- or negative-area bounds also prune the subtree.
                        if (bounds.left < bounds.right && bounds.top < bounds.bottom) {
                            val onClick = SemanticsConfigs.getOrNull(config, ClickableKt.actionKey) as Function2<*, *, *>?
                            val onLongClick = SemanticsConfigs.getOrNull(config, SemanticsKeys.axisRangeKey) as AxisRange?

                            if (onClick != null && onLongClick != null && (onLongClick.maxValue.invoke() as Number).toFloat() > 0f) {
                                // A node qualifies only when it has a value under `actionKey` and
                                // an `axisRangeKey` range whose `maxValue` is above 0; it is
                                // reported one level deeper and its subtree is walked recursively
                                // at that depth.
                                f.invoke(SemanticsNodeEntry(node, depth + 1, bounds, coordinator))
                                forEachSemanticsNode(node, depth + 1, f)
                                // Skipping the push below keeps the recursive call's subtree from
                                // also being visited by this loop.
                                continue
                            }

                            // Children of non-qualifying nodes join the stack at the same depth,
                            // so depth counts only reported ancestors.
                            semanticsNodes = node.getChildren(false, false, false)
                            children.addAll(children.size, semanticsNodes)
                        }
                    }
                }
            }

        }

        @JvmStatic
        fun copyChars(sequence: CharSequence, dest: CharArray, destIndex: Int, start: Int, end: Int) {
            // A WrappedText is unwrapped and its inner text copied with the same indices.
            if (sequence is WrappedText) {
                copyChars(sequence.text, dest, destIndex, start, end)
            } else {
                var index = destIndex
                var current = start
                // Copies `sequence[start until end]` to `dest` starting at `destIndex`; an empty
                // range copies nothing, and too small a `dest` throws an index exception.
                while (current < end) {
                    dest[index] = sequence[current]
                    current++
                    index++
                }
            }
        }

        @JvmStatic
        fun isNonContinuation(v: Byte): Boolean {
            // UTF-8 continuation bytes are 0x80..0xBF, which as signed bytes are -128..-65, so
            // anything above -65 is not one.
            return v > -65
        }

        @JvmStatic
        fun isSingleByte(v: Byte): Boolean {
            // Non-negative signed bytes are 0x00..0x7F, the single-byte ASCII range.
            return v >= 0
        }

        @JvmStatic
        fun isNotContinuationByte(v: Byte): Boolean {
            return v > -65
        }

        @JvmStatic
        @Throws(zzjk::class)
        fun decodeFourByteChar(byte1: Byte, byte2: Byte, byte3: Byte, byte4: Byte, chars: CharArray, index: Int) {
            // Besides the continuation checks, the shifted sum must be zero: for lead byte 0xF0 a
            // second byte of 0x90 gives 0 and passes, while 0x8F gives -1 and is rejected; this
            // limits the sequence to the valid four-byte range.
            if (isNotContinuationByte(byte2)
                || ((byte2 + 112 + (byte1.toInt() shl 28)) shr 30) != 0
                || isNotContinuationByte(byte3)
                || isNotContinuationByte(byte4)
            ) {
                throw zzjk.e()
            }
            // Takes 3 bits from the lead byte and 6 from each continuation byte.
            val codePoint = ((byte1.toInt() and 7) shl 18) or
                    ((byte2.toInt() and 0x3f) shl 12) or
                    ((byte3.toInt() and 0x3f) shl 6) or
                    (byte4.toInt() and 0x3f)
            // Split into a surrogate pair
            chars[index] = ((codePoint ushr 10) + 55232).toChar()
            // For U+1F600, the high half is 0x7D + 55232 = 0xD83D and the low half is 0x200 +
            // 56320 = 0xDE00; the caller must leave room for two chars at `index`.
            chars[index + 1] = ((codePoint and 0x3ff) + 56320).toChar()
        }

        @JvmStatic
        @Throws(zzjk::class)
        fun decodeThreeByteChar(byte1: Byte, byte2: Byte, byte3: Byte, chars: CharArray, index: Int) {
            // After lead byte 0xE0 a second byte below 0xA0 is rejected as overlong, and after
            // 0xED one at or above 0xA0 is rejected because it would encode a surrogate.
            if (isNotContinuationByte(byte2)
                || byte1.toInt() == -32 && byte2 < -96
                || byte1.toInt() == -19 && byte2 >= -96
                || isNotContinuationByte(byte3)
            ) {
                throw zzjk.e()
            }
            // The 16-bit result fits in one char, so only one slot is written.
            chars[index] = (((byte1.toInt() and 0xf) shl 12) or
                    ((byte2.toInt() and 0x3f) shl 6) or
                    (byte3.toInt() and 0x3f)).toChar()
        }

        @JvmStatic
        @Throws(zzjk::class)
        fun decodeTwoByteChar(byte1: Byte, byte2: Byte, chars: CharArray, index: Int) {
            // Lead bytes below 0xC2 (-62) would give an overlong encoding and are rejected.
            if (byte1 < -62 || isNotContinuationByte(byte2)) {
                throw zzjk.e()
            }
            chars[index] = (((byte1.toInt() and 0x1f) shl 6) or (byte2.toInt() and 0x3f)).toChar()
        }

        @JvmStatic
        fun toEscapedString(bytes: ByteSequence): String {
            // Capacity is the input length, the minimum output size.
            val builder = StringBuilder(bytes.size())
            for (i in 0 until bytes.size()) {
                var value = bytes.byteAt(i)
                // Quote, apostrophe, backslash and common control bytes map to named escapes.
                val escaped = when (value) {
                    34 -> "\\\""
                    39 -> "\\'"
                    92 -> "\\\\"
                    7 -> "\\a"
                    8 -> "\\b"
                    9 -> "\\t"
                    10 -> "\\n"
                    11 -> "\\v"
                    12 -> "\\f"
                    13 -> "\\r"
                    else -> {
                        // Bytes outside the printable range become three-digit octal escapes
                        if (value < 32 || value > 126) {
                            builder.append('\\')
                            // Emits three octal digits, most significant first; 127 becomes `\177`
                            // and 0 becomes `\000`.
                            builder.append((((value ushr 6) and 3) + 48).toChar())
                            builder.append((((value ushr 3) and 7) + 48).toChar())
                            value = (value and 7) + 48
                        }
                        builder.append(value.toChar())
                        // Skips the shared append below, since this branch has already written its
                        // output.
                        continue
                    }
                }
                builder.append(escaped)
            }
            return builder.toString()
        }
    }
}
