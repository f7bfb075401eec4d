/*
 * Gathers typeface loading, UTF-8 validation, zigzag decoding, byte escaping, host
 * canonicalization, view geometry and insets helpers, and map style composition. The instance
 * methods build a Typeface by copying bytes into a temporary file, loading it by path and deleting
 * the file, and font selection scores candidates against a style's weight and italic bits. The
 * static helpers share no state; scanUtf8 calls incompleteStateOf, which calls incompleteState, to
 * report a sequence cut off at the end. streetsStyle resolves its defaults and then calls
 * mapStyle, which needs a MapApplier and emits one style node, its property updaters and keyed
 * child groups.
 */
package com.belretec.messenger.support

import android.content.Context
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.Typeface
import android.view.View
import java.util.concurrent.ConcurrentHashMap
import java.io.InputStream
import java.net.IDN
import java.net.InetAddress
import java.util.Locale

abstract class FontViewUtils {
    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    constructor(variant: Int)

    /**
     * Subclasses must supply these four primitives; the open methods below are fallbacks that
     * subclasses may replace.
     */
    abstract fun validateUtf8(bytes: ByteArray, start: Int, limit: Int): Int
    abstract fun encodeUtf8(text: String, bytes: ByteArray, offset: Int, length: Int): Int
    abstract fun createFromFamilyEntry(context: Context, entry: FontFamilyEntry, resources: Resources, style: Int): Typeface?
    abstract fun createFromFontInfo(context: Context, fonts: Array<FontFileInfo>, style: Int): Typeface?

    open fun createFromFontInfoWithFallback(context: Context, list: List<*>?, style: Int): Typeface? {
        // The base version always throws, so this call works only on a subclass that overrides it.
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    /**
     * Typeface loads here from a file path, so the stream is first copied to a temp file. Returns
     * null when no temp file is made, when the copy reports failure or when a RuntimeException is
     * thrown.
     */
    public open fun createFromStream(context: Context, inputStream: InputStream): Typeface? {
        val createTempDirInternalDoubleFile = CommonUtils.createTempFile(context)
            ?: return null
        try {
            val isCopySuccessful = CommonUtils.copyToFile(createTempDirInternalDoubleFile, inputStream)
            return if (!isCopySuccessful) {
                null
            } else Typeface.createFromFile(createTempDirInternalDoubleFile.path)
        } catch (e: RuntimeException) {
            return null
        } finally {
            // finally runs after the return value is built, so the typeface is loaded before the
            // temp file is deleted, and the file is removed on every exit once it exists.
            createTempDirInternalDoubleFile.delete()
        }
    }

    /**
     * Follows the same temp-file steps as createFromStream, with the bytes copied from resource
     * id. It returns null on a missing temp file, a failed copy or a RuntimeException.
     */
    open fun createFromResourceFile(context: Context, resources: Resources, id: Int, path: String, style: Int): Typeface? {
        val createTempDirInternalDoubleFile = CommonUtils.createTempFile(context)
            ?: return null
        try {
            val isCopySuccessful = CommonUtils.copyResourceToFile(createTempDirInternalDoubleFile, resources, id)
            return if (!isCopySuccessful) {
                null
            } else Typeface.createFromFile(createTempDirInternalDoubleFile.path)
        } catch (e: RuntimeException) {
            return null
        } finally {
            createTempDirInternalDoubleFile.delete()
        }
    }

    /**
     * Picks the candidate with the lowest score: an italic mismatch costs 1 and each unit of
     * weight distance costs 2, so weight dominates. Ties keep the earlier entry because the test
     * is strict, and an empty array returns null. Example: style 3 targets weight 700 and italic;
     * an entry of 400 italic scores 600 and one of 700 upright scores 1, so the upright bold wins.
     */
    open fun findBestFont(style: Int, array: Array<FontFileInfo>): FontFileInfo? {
        FontMatchComparator(21)
        var score: FontFileInfo? = null
        // Bit 1 of style selects bold (700) over regular (400); bit 2 selects italic.
        val targetWeight = if (style and 1 == 0) 400 else 700
        val isItalic = 2 and style != 0
        var targetScore = Integer.MAX_VALUE
        for (item in array) {
            val score1 =
                (if (item.italic == isItalic) 0 else 1) + 2 * Math.abs(item.weight - targetWeight)
            if (score == null || targetScore > score1) {
                score = item
                targetScore = score1
            }
        }
        return score
    }

    companion object {
        /**
         * Packs a lead byte and one following byte of a cut-off UTF-8 sequence into one Int. It
         * returns -1 when the lead is above -12 or the second byte is above -65, the threshold
         * isNotContinuationByte uses. Example: -30 and -100 pack to -30 xor -25600, which is
         * 25570; a lead of -10 gives -1.
         */
        @JvmStatic
        fun incompleteState(first: Int, second: Int): Int {
            return if (first > -12 || second > -65) -1 else first xor (second shl 8)
        }

        /**
         * Reads the lead byte just before index and the zero to two bytes from index up to limit,
         * then packs them the way incompleteState does, with a third byte shifted left by 16. A
         * lone lead returns itself, or -1 if it is above -12. More than two trailing bytes throws
         * AssertionError, so scanUtf8 calls this only when at most two remain.
         */
        @JvmStatic
        fun incompleteStateOf(bArr: ByteArray, index: Int, limit: Int): Int {
            val b2 = bArr[index - 1].toInt()
            val remaining = limit - index
            if (remaining == 0) {
                return if (b2 > -12) {
                    -1
                } else b2
            }
            if (remaining != 1) {
                if (remaining == 2) {
                    val b3 = bArr[index].toInt()
                    val b4 = bArr[index + 1].toInt()
                    return if (b2 > -12 || b3 > -65 || b4 > -65) -1 else (b2 xor (b3 shl 8)) xor (b4 shl 16)
                }
                throw AssertionError()
            }
            return incompleteState(b2, bArr[index].toInt())
        }

        /**
         * Inverts zigzag encoding: 0 gives 0, 1 gives -1, 2 gives 1, 3 gives -2. ushr keeps the
         * shift unsigned so large encodings do not sign-extend.
         */
        @JvmStatic
        fun decodeZigZag32(encoded: Int): Int {
            return -(encoded and 1) xor (encoded ushr 1)
        }

        /**
         * Does the same zigzag inversion over 64 bits; the encoded value 5 gives -3.
         */
        @JvmStatic
        fun decodeZigZag64(encoded: Long): Long {
            return -(encoded and 1) xor (encoded ushr 1)
        }

        /**
         * Signed bytes from -128 to -65 are UTF-8 continuation bytes, so ASCII and lead bytes
         * return true.
         */
        @JvmStatic
        fun isNotContinuationByte(b: Byte): Boolean {
            return b > -65
        }

        /**
         * Emits one style node for the style URI inside a restartable group, and skips the work
         * when every tracked argument is unchanged. Otherwise it resolves defaults, creates or
         * reuses the node, binds each style property to an updater, renders sub-states, runs
         * content with a remembered StyleScope and emits keyed groups for slots, layer positions
         * and import config values. On that path slots must be non-null unless bit 4 of defaults
         * is set, since the slot loop dereferences it with !!.
         */
        @JvmStatic
        fun mapStyle(
            style: String,
            content: ScopedContent?,
            slots: SlotContents?,
            layerPositions: LayerPositionContents?,
            styleState: MapStyleState,
            context: ComposeContext,
            changed: Int,
            defaults: Int
        ) {
            val composer = context as ComposeContextImpl
            // Below, each argument owns a three-bit field from bit 1 upward. When the caller left
            // a field at 0, composer.changed picks the changed or the unchanged value for it: 4 or
            // 2, then 32 or 16, 256 or 128, and 16384 or 8192.
            composer.startRestartGroup(-1731234188)
            // Dirty flags use the composer's per-parameter bit encoding.
            var dirty = if (changed and 0xe == 0) {
                (if (composer.changed(style)) 4 else 2) or changed
            } else {
                changed
            }
            if (changed and 0x70 == 0) {
                dirty = dirty or (if (composer.changed(content)) 32 else 16)
            }
            val slotsDefault = defaults and 4
            var currentSlots = slots
            // A defaulted slots argument sets both 128 and 256, so it never blocks skipping once
            // the mask drops the changed bit.
            if (slotsDefault != 0) {
                dirty = dirty or 0x180
            } else if (changed and 0x380 == 0) {
                dirty = dirty or (if (composer.changed(slots)) 256 else 128)
            }
            // layerPositions is always marked 1024 plus 2048, so it never blocks skipping either.
            dirty = dirty or 0xc00
            if (changed and 0xe000 == 0) {
                dirty = dirty or (if (composer.changed(styleState)) 16384 else 8192)
            }
            // 0xb6db keeps each field except its changed bit, and 9362 is 2+16+128+1024+8192, the
            // unchanged bit of all five fields. The body is skipped only when every argument is
            // unchanged, bit 0 is clear and the composer allows skipping.
            val currentLayerPositions: LayerPositionContents?
            if (dirty and 0xb6db == 9362 && composer.isSkipping()) {
                composer.skipToGroupEnd()
                currentLayerPositions = layerPositions
            } else {
                composer.startDefaults()
                val empty = RememberedSlots.empty
                // With bit 0 of changed set and defaults still valid, the default expressions are
                // not rerun and the passed layerPositions is kept.
                if (changed and 1 != 0 && !composer.isDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                    currentLayerPositions = layerPositions
                } else {
                    // The value is remembered on first composition and reused later;
                    // RememberedSlots.empty marks a slot with nothing stored yet.
                    if (slotsDefault != 0) {
                        composer.startReplaceableGroup(-492369756)
                        var remembered = composer.rememberedValue()
                        if (remembered === empty) {
                            remembered = SlotContents()
                            composer.updateRememberedValue(remembered)
                        }
                        composer.endGroup(false)
                        currentSlots = remembered as SlotContents
                    }
                    // In this branch currentLayerPositions always comes from the remembered
                    // instance, whatever layerPositions was passed.
                    composer.startReplaceableGroup(-492369756)
                    var remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        remembered = LayerPositionContents()
                        composer.updateRememberedValue(remembered)
                    }
                    composer.endGroup(false)
                    currentLayerPositions = remembered as LayerPositionContents
                }
                composer.endDefaults()
                composer.startMovableGroup(-2113191271, style)
                val applier = composer.applier
                val isMapApplier = applier is MapApplier
                val t71Var = if (isMapApplier) applier as MapApplier else null
                // The applier must be a MapApplier; any other applier fails here before a node is
                // started.
                if (t71Var == null) {
                    throw IllegalStateException("Illegal use of Style composable outside of MapboxMapComposable")
                }
                val factory = StyleNodeFactory(style, t71Var, styleState, 17)
                composer.startReplaceableGroup(-548224868)
                if (!isMapApplier) {
                    ComposeErrors.invalidApplier()
                    throw NullPointerException()
                }
                composer.startNode()
                // A new node is built from the factory only while inserting; on recomposition the
                // existing node is reused.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                // Each property value is paired with a StyleUpdateBlock for styleState and an
                // index, 0 to 4 for projection through terrain.
                NodeUpdaters.set(composer, styleState.projection.value, StyleUpdateBlock(styleState, 0))
                val atmosphere = styleState.atmosphere
                NodeUpdaters.set(composer, atmosphere.value, StyleUpdateBlock(styleState, 1))
                val rain = styleState.rain
                NodeUpdaters.set(composer, rain.value, StyleUpdateBlock(styleState, 2))
                val snow = styleState.snow
                NodeUpdaters.set(composer, snow.value, StyleUpdateBlock(styleState, 3))
                val terrain = styleState.terrain
                NodeUpdaters.set(composer, terrain.value, StyleUpdateBlock(styleState, 4))
                NodeUpdaters.update(composer, styleState.transition.value, TransitionUpdateBlock.instance)
                NodeUpdaters.update(composer, styleState.colorTheme.value, ColorThemeUpdateBlock.instance)
                // Sub-states render after their updaters are registered, and lights are applied to
                // the map held by the applier's mapView.
                atmosphere.value.render(composer, 0)
                rain.value.render(composer, 0)
                snow.value.render(composer, 0)
                terrain.value.render(composer, 0)
                val lights = styleState.lights.value
                val mapView = t71Var.mapView
                lights.applyTo(mapView.getMapboxMap(), composer, 8)
                composer.startReplaceableGroup(-492369756)
                var scopeValue = composer.rememberedValue()
                if (scopeValue === empty) {
                    scopeValue = StyleScope()
                    composer.updateRememberedValue(scopeValue)
                }
                composer.endGroup(false)
                val scope = scopeValue as StyleScope
                composer.startReplaceableGroup(1232120127)
                content?.invoke(scope, composer, 6)
                composer.endGroup(false)
                composer.startReplaceableGroup(1232120199)
                // Each slot, layer position and import config value gets a movable group keyed by
                // its map key; import values use the joined config and value keys.
                for (entry in currentSlots!!.contents.entries) {
                    composer.startMovableGroup(-1523631302, entry.key)
                    StyleSlots.slot(entry.key, entry.value, composer, 0)
                    composer.endGroup(false)
                }
                composer.endGroup(false)
                composer.startReplaceableGroup(1232120341)
                for (entry2 in currentLayerPositions!!.contents.entries) {
                    composer.startMovableGroup(-1523631160, entry2.key)
                    CommonUtils.layerPositioned(entry2.key, entry2.value, composer, 8)
                    composer.endGroup(false)
                }
                composer.endGroup(false)
                composer.startReplaceableGroup(1232120508)
                for (entry3 in styleState.importConfigs.value.configs.entries) {
                    for (entry4 in entry3.value.values.entries) {
                        composer.startMovableGroup(-1962711859, composer.joinKey(entry3.key, entry4.key))
                        ImportConfigNodes.configValue(entry3.key, entry4.key, entry4.value, composer, 512)
                        composer.endGroup(false)
                    }
                }
                composer.endGroup(false)
                val interactions = styleState.interactions
                composer.startMovableGroup(1232120744, interactions.value)
                interactions.value.applyTo(mapView.getMapboxMap(), composer, 8)
                composer.endGroup(false)
                GroupHelpers.endNodeGroups(composer, true, false, false)
            }
            // When a restart scope exists, it stores a StyleRestartBlock holding the resolved
            // slots and layer positions and the original changed and defaults, so this group can
            // be rerun.
            val endRestartGroup = composer.endRestartGroup()
            if (endRestartGroup != null) {
                endRestartGroup.updateBlock = StyleRestartBlock(
                    style,
                    content,
                    currentSlots,
                    currentLayerPositions,
                    styleState,
                    changed,
                    defaults
                )
            }
        }

        /**
         * Composes mapStyle with a fixed streets style URI. On first composition, or after
         * defaults are invalidated, it replaces styleState with a remembered MapStyleState set up
         * by DefaultStyleStateInit and clears content to null. It passes slots and layerPositions
         * as null and defaults as 12, whose bit 4 makes mapStyle remember its own slots.
         */
        @JvmStatic
        fun streetsStyle(
            content: ScopedContent?,
            styleState: MapStyleState?,
            context: ComposeContext,
            changed: Int
        ) {
            var currentContent = content
            var currentState = styleState
            val composer = context as ComposeContextImpl
            composer.startRestartGroup(150843389)
            val styleDirty = if (changed and 0xe == 0) {
                (if (composer.changed("mapbox://styles/mapbox/streets-v12")) 4 else 2) or changed
            } else {
                changed
            }
            // 0x30 marks content as both changed and unchanged. If the caller gave no styleState
            // field, 128 is added as unchanged, so only the style URI check or the caller's own
            // flags can prevent skipping.
            var dirty = styleDirty or 0x30
            if (changed and 0x380 == 0) {
                dirty = styleDirty or 0xb0
            }
            // 0x2db drops the changed bit of each of the three fields; 146 is 2+16+128, meaning
            // all are unchanged.
            if (dirty and 0x2db == 146 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                composer.startDefaults()
                val passedDirty: Int
                if (changed and 1 != 0 && !composer.isDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                    passedDirty = dirty and 0x380.inv()
                } else {
                    composer.startReplaceableGroup(-1189601081)
                    val defaultBlock = DefaultStyleStateInit.instance
                    composer.startReplaceableGroup(-492369756)
                    var remembered = composer.rememberedValue()
                    if (remembered === RememberedSlots.empty) {
                        remembered = MapStyleState()
                        composer.updateRememberedValue(remembered)
                    }
                    composer.endGroup(false)
                    val state = remembered as MapStyleState
                    defaultBlock.invoke(state)
                    currentState = state
                    composer.endGroup(false)
                    passedDirty = dirty and 0x380.inv()
                    currentContent = null
                }
                composer.endDefaults()
                // Masking with 0x7e keeps only the style and content fields, so mapStyle checks
                // styleState itself.
                mapStyle(
                    "mapbox://styles/mapbox/streets-v12",
                    currentContent,
                    null,
                    null,
                    currentState!!,
                    composer,
                    passedDirty and 0x7e,
                    12
                )
            }
            val endRestartGroup = composer.endRestartGroup()
            if (endRestartGroup != null) {
                endRestartGroup.updateBlock = GroupedRestartBlock(changed, 24, currentContent, currentState)
            }
        }

        /**
         * Returns child's bounds in parent's coordinates by subtracting the two on-screen
         * positions. Example: a child at (150, 300) of size 40 by 20 and a parent at (100, 200)
         * give Rect(50, 100, 90, 120).
         */
        @JvmStatic
        fun relativeRect(parent: View, child: View): Rect {
            val arrayOfInts = IntArray(2)
            child.getLocationOnScreen(arrayOfInts)
            val childX = arrayOfInts[0]
            val childY = arrayOfInts[1]
            val arrayOfInts2 = IntArray(2)
            parent.getLocationOnScreen(arrayOfInts2)
            val parentX = arrayOfInts2[0]
            val parentY = arrayOfInts2[1]
            return Rect(
                childX - parentX,
                childY - parentY,
                child.width + (childX - parentX),
                child.height + (childY - parentY)
            )
        }

        /**
         * Captures the view's current padding and hands it, with callback, to an insets listener.
         * Insets are requested at once when the view is attached; otherwise the request is left to
         * a RequestInsetsOnAttach listener.
         */
        @JvmStatic
        fun applyInsetsWithPadding(view: View, callback: InsetsCallback) {
            val initialPadding = InitialPadding(
                view.paddingStart,
                view.paddingTop,
                view.paddingEnd,
                view.paddingBottom
            )
            ViewInsetsCompat.setInsetsListener(view, InsetsListener(27, callback, initialPadding))
            if (view.isAttachedToWindow) {
                InsetsRequester.requestApplyInsets(view)
            } else {
                view.addOnAttachStateChangeListener(RequestInsetsOnAttach())
            }
        }

        // Escapes bytes the way a C-style string literal would, using octal for unprintable ones.
        @JvmStatic
        fun escapeBytes(bytes: ByteSequence): String {
            val sb = StringBuilder(bytes.size())
            var i = 0
            while (i < bytes.size()) {
                val b = bytes.byteAt(i)
                // The named escapes are tested before the printable range, so double quote (34),
                // apostrophe (39) and backslash (92) are escaped even though they are printable.
                if (b.toInt() != 34) {
                    if (b.toInt() != 39) {
                        if (b.toInt() != 92) {
                            if (b.toInt() != 7) {
                                if (b.toInt() != 8) {
                                    if (b.toInt() != 9) {
                                        if (b.toInt() != 10) {
                                            if (b.toInt() != 11) {
                                                if (b.toInt() != 12) {
                                                    if (b.toInt() != 13) {
                                                        when {
                                                            b >= 32 && b <= 126 -> {
                                                                sb.append(
                                                                    b.toInt().toChar()
                                                                )
                                                            }

                                                            else -> {
                                                                // Any other byte, including every negative one,
                                                                // becomes a backslash and three octal digits taken
                                                                // from its low 8 bits; the first digit is masked
                                                                // with 3 because it holds only two bits. Example: -1
                                                                // gives \377, 127 gives \177 and 0 gives \000.
                                                                sb.append('\\')
                                                                val code = b.toInt()
                                                                sb.append(((code ushr 6 and 3) + 48).toChar())
                                                                val c = ((code ushr 3 and 7) + 48).toChar()
                                                                sb.append(c)
                                                                val c2 =
                                                                    ((code and 7) + 48).toChar()
                                                                sb.append(c2)
                                                            }
                                                        }
                                                    } else {
                                                        sb.append("\\r")
                                                    }
                                                } else {
                                                    sb.append("\\f")
                                                }
                                            } else {
                                                sb.append("\\v")
                                            }
                                        } else {
                                            sb.append("\\n")
                                        }
                                    } else {
                                        sb.append("\\t")
                                    }
                                } else {
                                    sb.append("\\b")
                                }
                            } else {
                                sb.append("\\a")
                            }
                        } else {
                            sb.append("\\\\")
                        }
                    } else {
                        sb.append("\\'")
                    }
                } else {
                    sb.append("\\\"")
                }
                i = i + 1
            }
            return sb.toString()
        }

        @JvmStatic
        fun lookupValue(store: KeyedValueStore, key: StoreKey): Any? {
            var value = store.map.get(key)
            if (value == null) {
                // Touches the shared fallback holder; the lookup still yields null.
                MissingValue.instance.javaClass
                value = null
            }
            return value
        }

        /**
         * 1 is View.LAYOUT_DIRECTION_RTL, so only a resolved right-to-left layout returns true.
         */
        @JvmStatic
        fun isRtl(view: View): Boolean {
            return view.layoutDirection == 1
        }

        @JvmStatic
        fun intToken(value: Int): IntToken {
            return IntToken(value)
        }

        /**
         * Maps six integer codes to PorterDuff modes; any other code, such as 7, returns mode
         * unchanged, which may itself be null.
         */
        @JvmStatic
        fun parseTintMode(value: Int, mode: PorterDuff.Mode?): PorterDuff.Mode? {
            var isEmpty: PorterDuff.Mode?
            isEmpty = when (value) {
                3 -> PorterDuff.Mode.SRC_OVER
                5 -> PorterDuff.Mode.SRC_IN
                9 -> PorterDuff.Mode.SRC_ATOP
                14 -> PorterDuff.Mode.MULTIPLY
                15 -> PorterDuff.Mode.SCREEN
                16 -> PorterDuff.Mode.ADD
                else -> null
            }
            return if (isEmpty == null) mode else isEmpty
        }

        // Returns 0 when the range is well-formed UTF-8, -1 when malformed,
        // or the pending state of a sequence cut off at the end.
        @JvmStatic
        fun scanUtf8(bArr: ByteArray, start: Int, limit: Int): Int {
            var index = start
            // This fast path steps over leading non-negative bytes; a range holding only these, or
            // an empty range, returns 0.
            while (index < limit && bArr[index] >= 0) {
                index++
            }
            if (index >= limit) {
                return 0
            }
            while (index < limit) {
                val next = index + 1
                val byteValue = bArr[index].toInt()
                if (byteValue < 0) {
                    // Leads from -128 to -33 are taken as two-byte starts. Only -62 and above
                    // followed by a continuation byte pass, and a lead alone at the end is
                    // returned as its own value.
                    if (byteValue < -32) {
                        if (next >= limit) {
                            return byteValue
                        }
                        if (byteValue >= -62) {
                            index += 2
                            if (bArr[next] <= -65) {
                                continue
                            }
                        }
                    } else if (byteValue < -16) {
                        // Three-byte leads need two more bytes; with fewer, incompleteStateOf
                        // packs the partial sequence.
                        if (next >= limit - 1) {
                            return incompleteStateOf(bArr, next, limit)
                        }
                        val third = index + 2
                        val b3 = bArr[next].toInt()
                        // The second byte must be a continuation byte, at least -96 after lead -32
                        // and below -96 after lead -19, which are UTF-8's overlong and surrogate
                        // exclusions.
                        if (b3 <= -65 && (byteValue != -32 || b3 >= -96) && (byteValue != -19 || b3 < -96)) {
                            index += 3
                            if (bArr[third] <= -65) {
                                continue
                            }
                        }
                    } else {
                        if (next >= limit - 2) {
                            return incompleteStateOf(bArr, next, limit)
                        }
                        val third = index + 2
                        var b3 = bArr[next].toInt()
                        if (b3 <= -65) {
                            b3 += 112
                            // Adding 112 to the second byte and the lead's low four bits shifted
                            // to bit 28 leaves bits 30 and 31 clear only for an allowed pair.
                            // Example: lead -16 with second -128 gives -16, whose shr 30 is -1, so
                            // it is rejected; lead -15 with -128 gives 268435440 and is accepted;
                            // leads of -11 and up always fail.
                            if ((b3 + (byteValue shl 28)) shr 30 == 0) {
                                val fourth = index + 3
                                if (bArr[third] <= -65) {
                                    index += 4
                                    if (bArr[fourth] <= -65) {
                                        continue
                                    }
                                }
                            }
                        }
                    }
                    return -1
                }
                index = next
            }
            return 0
        }

        /**
         * Decodes element with a JsonTreeReader built from the format, the discriminator and the
         * deserializer's descriptor.
         */
        @JvmStatic
        fun decodeWithDiscriminator(json: JsonFormat, discriminator: String, element: JsonNode, deserializer: Deserializer): Any? {
            return JsonTreeReader(json, element, discriminator, deserializer.descriptor).decodeValue(deserializer)
        }

        /**
         * Returns a lowercase ASCII host, a compressed IPv6 text form or a dotted IPv4 form, or
         * null when the host cannot be parsed or holds a forbidden character. Any colon marks an
         * IPv6 literal, with or without brackets.
         */
        @JvmStatic
        fun toCanonicalHost(host: String): String? {
            if (host.contains(":", false)) {
                val decoded = if (host.startsWith("[", false) && host.endsWith("]", false)) {
                    HostUtils.decodeIpv6(1, host.length - 1, host)
                } else {
                    HostUtils.decodeIpv6(0, host.length, host)
                }
                if (decoded == null) {
                    return null
                }
                // For an IPv4-mapped IPv6 address, InetAddress.getByAddress returns an
                // Inet4Address, so the 4-byte branch below handles that case.
                val byAddress = InetAddress.getByAddress(decoded)
                val address = byAddress.address
                if (address.size == 16) {
                    // Find the longest run of zero groups to compress as "::".
                    var longestRunOffset = -1
                    var longestRunLength = 0
                    var offset = 0
                    // Runs are measured in bytes over whole 16-bit groups. Only a run of two or
                    // more groups (4 bytes) counts, and the first of equal runs wins; offset then
                    // skips the non-zero group that ended the run.
                    while (offset < address.size) {
                        var runEnd = offset
                        while (runEnd < 16 && address[runEnd].toInt() == 0 && address[runEnd + 1].toInt() == 0) {
                            runEnd += 2
                        }
                        val runLength = runEnd - offset
                        if (runLength > longestRunLength && runLength >= 4) {
                            longestRunOffset = offset
                            longestRunLength = runLength
                        }
                        offset = runEnd + 2
                    }
                    val v0 = TextBuffer()
                    var index = 0
                    while (index < address.size) {
                        // The run becomes one ':' here plus the ':' that the next group writes,
                        // and a run that ends the address writes its second ':' itself. Example:
                        // 2001:db8:0:0:0:0:0:1 has its run at byte 4 with length 10, giving the
                        // first two groups, '::' and the last group; all zeros give '::'.
                        if (index == longestRunOffset) {
                            v0.writeByte(58)
                            index += longestRunLength
                            if (index == 16) {
                                v0.writeByte(58)
                            }
                            continue
                        }
                        if (index > 0) {
                            v0.writeByte(58)
                        }
                        val b2 = address[index]
                        v0.writeHex(((b2.toInt() and 255) shl 8) or (address[index + 1].toInt() and 255))
                        index += 2
                    }
                    return v0.readUtf8()
                }
                if (address.size != 4) {
                    throw AssertionError("Invalid IPv6 address: '$host'")
                }
                return byAddress.hostAddress
            }
            try {
                // IDN.toASCII turns a Unicode name into ASCII and throws IllegalArgumentException
                // on invalid input, which is caught below as null. Locale.US keeps lowercasing
                // independent of the default locale.
                val ascii = IDN.toASCII(host)
                val ascii2 = ascii.lowercase(Locale.US)
                if (ascii2.isEmpty()) {
                    return null
                }
                var index = 0
                val length = ascii2.length
                while (index < length) {
                    val charAt = ascii2[index]
                    // A control character, DEL, non-ASCII code or one of the listed delimiters,
                    // such as space, '#' or ':', rejects the host. For example, "Example.COM"
                    // returns "example.com" but "a b.com" returns null.
                    if (charAt.code <= 31
                        || charAt.code >= 127
                        || " #%/:?@[\\]".indexOf(charAt, 0, false) != -1
                    ) {
                        return null
                    }
                    index += 1
                }
                return ascii2
            } catch (e: IllegalArgumentException) {
                return null
            }
        }
    }
}
