/*
 * Decodes a protobuf-style wire format from byte arrays and also holds unrelated helpers: two
 * bordered Compose containers and their modifier chain, surface color choice, navigation-graph
 * search, MD5 hex, text conversion, serializer lookup, annotation attributes and an in-place XOR
 * over a buffer. The wire readers share one calling convention. Each takes a start index, writes
 * the decoded value into the caller's Registers (intValue, longValue or objectValue) and returns
 * the index just past what it consumed. Callers therefore chain positions and must read Registers
 * before the next call overwrites it. skipField and readUnknownField dispatch on the tag's low
 * three bits to these readers and recurse into groups.
 */
package com.belretec.messenger.support

import androidx.compose.foundation.BorderStroke
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.modules.SerializersModule
import androidx.compose.foundation.BorderModifierNodeElement
import androidx.compose.foundation.background
import com.google.android.gms.internal.clearcut.zzco
import java.io.Reader
import java.io.StringWriter
import java.security.MessageDigest
import kotlin.reflect.KTypeProjection

object WireUtils {
    @JvmField
    var lastSequence = 0L

    /**
     * Reinterprets the eight little-endian bytes starting at position as the bits of a Double.
     */
    @JvmStatic
    fun readDouble(position: Int, bytes: ByteArray): Double {
        return Double.fromBits(readFixed64(position, bytes))
    }

    @JvmStatic
    fun readBytes(bytes: ByteArray, position: Int, registers: Registers): Int {
        // The length prefix is a varint; after this call registers.intValue holds the byte count
        // and pos points at the first payload byte.
        val pos = readVarint32(bytes, position, registers)
        val length = registers.intValue
        // A zero length stores ByteUtil.empty instead of copying and returns pos, since no payload
        // follows; with prefix 0x03 at index 10, the payload is bytes 11 to 13 and 14 is returned.
        return if (length == 0) {
            registers.objectValue = ByteUtil.empty
            pos
        } else {
            registers.objectValue = ByteUtil.copyFrom(bytes, pos, length)
            pos + length
        }
    }

    /**
     * Reinterprets the four little-endian bytes at position as Float bits.
     */
    @JvmStatic
    fun readFloat(position: Int, bytes: ByteArray): Float = Float.fromBits(readFixed32(position, bytes))

    @JvmStatic
    fun BorderedContainer(
        modifier: Modifier,
        shape: GraphicsShape,
        color: Long,
        containerColor: Long,
        border: BorderStroke?,
        elevation: Float,
        content: ComposableLambda2,
        composer: Composer,
        i: Int,
        i2: Int
    ) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(1412203386)
        // Each parameter owns a three-bit slot in the change flags (modifier at bits 1-2, shape at
        // 4-5, color at 7-8 and so on); where the caller left a slot at zero, the composer is
        // asked and the slot gets 4 for changed or 2 for unchanged, otherwise the caller's bits
        // are kept.
        var flags = if ((i and 6) == 0) (if (composerImpl.changed(modifier)) 4 else 2) or i else i
        // Bit 1 of i2 marks shape as defaulted, and its slot is then filled without asking the
        // composer.
        val shapeDefaulted = i2 and 2
        var currentShape = shape
        if (shapeDefaulted != 0) {
            flags = flags or 0x30
        } else if ((i and 0x30) == 0) {
            flags = flags or (if (composerImpl.changed(shape)) 32 else 16)
        }
        if ((i and 0x180) == 0) {
            flags = flags or (if (composerImpl.changed(color)) 256 else 128)
        }
        if ((i and 0xc00) == 0) {
            flags = flags or (if (composerImpl.changed(containerColor)) 2048 else 1024)
        }
        // 0x6000 fills the border slot unconditionally, so border never takes part in the skip
        // test.
        var localKey = flags or 0x6000
        // Bit 5 (0x20) of i2 marks elevation as defaulted; 0x36000 fills both the border and
        // elevation slots in one step.
        val elevationDefaulted = i2 and 0x20
        var currentElevation = elevation
        if (elevationDefaulted != 0) {
            localKey = 0x36000 or flags
        } else if ((0x30000 and i) == 0) {
            localKey = localKey or (if (composerImpl.changed(elevation)) 131072 else 65536)
        }
        if ((0x180000 and i) == 0) {
            localKey = localKey or (if (composerImpl.changedInstance(content)) 1048576 else 524288)
        }
        // The mask 0x92493 keeps bit 0 plus the low bit of every slot, and it equals 599186
        // (0x92492) only when every slot reads unchanged and bit 0 is clear; then, if the composer
        // allows skipping, the body is not re-run and the passed values are reused.
        val currentBorder: BorderStroke?
        if ((localKey and 0x92493) == 599186 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
            currentBorder = border
        } else {
            // When bit 0 of i is set and defaults are still valid, the previous values stand;
            // otherwise defaulted parameters are filled, shape from DefaultShapeHolder.shape and
            // elevation with 0f.
            composerImpl.startDefaults()
            if ((i and 1) != 0 && !composerImpl.defaultsInvalid) {
                composerImpl.skipToGroupEnd()
                currentBorder = border
            } else {
                if (shapeDefaulted != 0) {
                    currentShape = DefaultShapeHolder.shape
                }
                currentBorder = null
                if (elevationDefaulted != 0) {
                    currentElevation = 0f
                }
            }
            composerImpl.endDefaults()
            // Reads the ambient absolute elevation, adds this container's elevation and provides
            // the sum to the content, so nested containers accumulate: a parent value of 2f with
            // elevation 4f gives children 6f. The content color local is set from containerColor
            // in the same provider call.
            val elevationLocal = InterpolatorDefaults.localAbsoluteElevation
            val density = (composerImpl.consume(elevationLocal) as DensityMetrics).density + currentElevation
            CompositionLocalKt.CompositionLocalProvider(
                arrayOf(
                    ColorProviders.provideColor(containerColor, ContentColorLocals.local),
                    elevationLocal.provides(DensityMetrics(density))
                ),
                ComposableLambdaFactory.create(
                    -1822160838,
                    LoginViewController(modifier, currentShape, color, density, currentBorder, currentElevation, content, 1),
                    composerImpl
                ),
                composerImpl,
                56
            )
        }
        // Runs on both the skipped and the composed path, so the group opened by startRestartGroup
        // is always closed; the stored block captures the resolved arguments and the original i
        // and i2 for re-running this scope.
        val endRestartGroup = composerImpl.endRestartGroup()
        if (endRestartGroup != null) {
            endRestartGroup.block = DrawableIcon2(modifier, currentShape, color, containerColor, currentBorder, currentElevation, content, i, i2)
        }
    }

    /**
     * Follows the same flow as BorderedContainer, adding onClick, enabled and onShowSnackbar,
     * which are handed with the other values to the body lambda; its slot layout in i and i2
     * differs.
     */
    @JvmStatic
    fun ClickableBorderedBox(
        onClick: () -> Unit,
        modifier: Modifier,
        enabled: Boolean,
        shape: GraphicsShape,
        color: Long,
        containerColor: Long,
        border: BorderStroke?,
        elevation: Float,
        onShowSnackbar: ShowSnackbarAction,
        content: ComposableLambda2,
        composer: Composer,
        i: Int,
        i2: Int
    ) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(1560876237)
        var flags = if ((i and 6) == 0) (if (composerImpl.changedInstance(onClick)) 4 else 2) or i else i
        if ((i and 0x30) == 0) {
            flags = flags or (if (composerImpl.changed(modifier)) 32 else 16)
        }
        // Bit 2 of i2 marks enabled as defaulted, and the defaults block below resolves it to
        // true.
        val enabledDefaulted = i2 and 4
        var currentEnabled = enabled
        if (enabledDefaulted != 0) {
            flags = flags or 0x180
        } else if ((i and 0x180) == 0) {
            flags = flags or (if (composerImpl.changed(enabled)) 256 else 128)
        }
        if ((i and 0xc00) == 0) {
            flags = flags or (if (composerImpl.changed(shape)) 2048 else 1024)
        }
        if ((i and 0x6000) == 0) {
            flags = flags or (if (composerImpl.changed(color)) 16384 else 8192)
        }
        if ((0x30000 and i) == 0) {
            flags = flags or (if (composerImpl.changed(containerColor)) 131072 else 65536)
        }
        // Bit 6 (0x40) of i2 defaults border to null; unlike BorderedContainer, a passed border
        // has its own change slot here.
        val borderDefaulted = i2 and 0x40
        if (borderDefaulted != 0) {
            flags = flags or 0x180000
        } else if ((i and 0x180000) == 0) {
            flags = flags or (if (composerImpl.changed(border)) 1048576 else 524288)
        }
        if ((i and 0xc00000) == 0) {
            flags = flags or (if (composerImpl.changed(elevation)) 8388608 else 4194304)
        }
        if ((i and 0x6000000) == 0) {
            flags = flags or (if (composerImpl.changed(onShowSnackbar)) 67108864 else 33554432)
        }
        if ((i and 0x30000000) == 0) {
            flags = flags or (if (composerImpl.changedInstance(content)) 536870912 else 268435456)
        }
        // With ten slots plus bit 0, the mask 0x12492493 equals 306783378 (0x12492492) only when
        // every slot reads unchanged and bit 0 is clear.
        val currentBorder: BorderStroke?
        if ((flags and 0x12492493) == 306783378 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
            currentBorder = border
        } else {
            composerImpl.startDefaults()
            if ((i and 1) != 0 && !composerImpl.defaultsInvalid) {
                composerImpl.skipToGroupEnd()
                currentBorder = border
            } else {
                if (enabledDefaulted != 0) {
                    currentEnabled = true
                }
                currentBorder = if (borderDefaulted != 0) null else border
            }
            composerImpl.endDefaults()
            val elevationLocal = InterpolatorDefaults.localAbsoluteElevation
            // Elevation has no default here, so the passed value is added to the ambient elevation
            // directly.
            val density = (composerImpl.consume(elevationLocal) as DensityMetrics).density + elevation
            CompositionLocalKt.CompositionLocalProvider(
                arrayOf(
                    ColorProviders.provideColor(containerColor, ContentColorLocals.local),
                    elevationLocal.provides(DensityMetrics(density))
                ),
                ComposableLambdaFactory.create(
                    2031491085,
                    LoginViewController1(modifier, shape, color, density, currentBorder, elevation, onShowSnackbar, currentEnabled, onClick, content),
                    composerImpl
                ),
                composerImpl,
                56
            )
        }
        // Closes the restart group on every path and stores a block built from the resolved
        // arguments plus the original i and i2.
        val endRestartGroup = composerImpl.endRestartGroup()
        if (endRestartGroup != null) {
            endRestartGroup.block = LoginViewController2(onClick, modifier, currentEnabled, shape, color, containerColor, currentBorder, elevation, onShowSnackbar, content, i, i2)
        }
    }

    @JvmStatic
    fun md5Hex(str: String): String {
        // Hashes the UTF-8 encoding explicitly, so the digest does not depend on the platform's
        // default charset; the 16-byte digest is joined into one string by HexByteFormatter.
        val messageDigest = MessageDigest.getInstance("MD5")
        val bytes = str.toByteArray(Charsets.UTF_8)
        val digest = messageDigest.digest(bytes)
        val format = HexByteFormatter.HEX_FORMATTER
        return Arrays2.joinToString(digest, format)
    }

    @JvmStatic
    fun toPlainText(str: String, contentType: String?): String {
        val cleanedString: String
        // Only exact, case-sensitive matches of the two content types are converted; a value with
        // parameters such as "text/html; charset=utf-8", or null, falls to the last branch, which
        // logs and returns the input unchanged.
        if (contentType == "text/plain") {
            cleanedString = str
        } else if (contentType == "text/html") {
            cleanedString = HtmlText.parse(0, str).toString()
        } else {
            val str2 = "String.toPlainText unsupported contentType ${contentType}"
            CommonUtils.log(str2, null, null, 6)
            cleanedString = str
        }
        return cleanedString
    }

    @JvmStatic
    fun borderedModifier(
        modifier: Modifier,
        shape: GraphicsShape,
        color: Long,
        border: BorderStroke?,
        elevation: Float
    ): Modifier {
        // The shadow is applied first on the incoming modifier, then the border, then the
        // background painted in the shape, and the clip is appended last to the same shape.
        val modifier2 = ShadowModifiers.shadow(modifier, elevation, shape, false, 0L, 24)
        val borderModifier: Modifier = if (border != null) {
            BorderModifierNodeElement(border.width, border.brush, shape)
        } else {
            ModifierCompanion.instance
        }
        return CommonUtils.clip(modifier2.then(borderModifier).background(color, shape), shape)
    }

    @JvmStatic
    fun colorOrDefault(color: Long, specularGradient: SpecularGradient?, alpha: Float, composer: ComposerImpl): Long {
        var result = color
        // Only the theme's surface color is replaced, and only when a gradient is given; any other
        // color is returned as passed. Each branch opens a replaceable group with its own key, so
        // switching branches between compositions keeps group positions consistent.
        if (Color2.areEqual(color, (composer.consume(ThemeLocals.localColors) as Colors).surface) && specularGradient != null) {
            composer.startReplaceableGroup(1082171732)
            result = specularGradient.apply(color, alpha, composer, 0)
            composer.end(false)
        } else {
            composer.startReplaceableGroup(1082239839)
            composer.end(false)
        }
        return result
    }

    @JvmStatic
    fun collectDestinations(navGraph: NavGraph, allDestinations: ArrayList<RouteDefinition>) {
        // Each graph adds its destinations and then the nested graphs themselves before recursion
        // adds their contents: a root with destination A and nested graph G holding B yields A, G,
        // B. The list is appended to, not cleared, and nothing removes duplicates.
        allDestinations.addAll(navGraph.destinations)
        allDestinations.addAll(navGraph.nestedNavGraphs)
        val nestedNavGraphs = navGraph.nestedNavGraphs.iterator()
        while (nestedNavGraphs.hasNext()) {
            val next = nestedNavGraphs.next()
            collectDestinations(next, allDestinations)
        }
    }

    @JvmStatic
    fun findDestinationByRoute(navGraph: NavGraph, route: String): ComposableDestination? {
        // The current graph's own destinations are checked before descending into any nested
        // graph, and the first match wins. Every destination is cast to ComposableDestination and
        // every nested graph to NavGraph, so any other type there throws ClassCastException.
        for (destination in navGraph.destinations) {
            if ((destination as ComposableDestination).route == route) {
                return destination
            }
        }
        for (nestedNavGraph in navGraph.nestedNavGraphs) {
            val found = findDestinationByRoute(nestedNavGraph as NavGraph, route)
            if (found != null) {
                return found
            }
        }
        return null
    }

    @JvmStatic
    fun resolveStartDestination(won: RouteDefinition): ComposableDestination {
        // Follows startRoute down through nested graphs until a ComposableDestination is reached.
        return when (won) {
            is ComposableDestination ->
                // Handle ComposableDestination
                won

            is NavGraph ->
                // Handle nested navigation graph
                resolveStartDestination(won.startRoute)
            else ->
                // Throw an exception for unknown types
                throw NoWhenBranchMatchedException()
        }
    }

    @JvmStatic
    fun readAllText(reader: Reader): String {
        val sw = StringWriter()
        // Copies in chunks of up to 8192 chars until read returns -1. The reader is not closed, so
        // closing stays with the caller.
        val buffer = CharArray(8192)
        var bytesRead: Int

        while (reader.read(buffer).also { bytesRead = it } >= 0) {
            sw.write(buffer, 0, bytesRead)
        }

        return sw.toString()
    }

    @JvmStatic
    fun withAnnotations(attributes: Attributes, annotations: TypeAnnotations): Attributes {
        // Identity check: if this same annotations object is already attached, the attributes are
        // returned untouched.
        if (AnnotationAttributes.annotationsOf(attributes) === annotations) return attributes

        var attributes2 = attributes
        // Remove previous annotations
        val annotationKey = AnnotationAttributes.delegatedProperties[0]
        // When an annotations attribute is present, it is filtered out of the values, and a new
        // Attributes is built only if filtering actually removed something.
        val currentAnnotation = AnnotationAttributes.attributeDelegate.getValue(attributes, annotationKey) as AnnotationsAttribute?
        if (currentAnnotation != null) {
            attributes2 = if (attributes.isEmpty()) attributes else {
                val filteredList = attributes.values.filter { it != currentAnnotation }
                if (filteredList.size != attributes.values.size) Attributes.create(filteredList) else attributes
            }
        }

        // Add new annotations
        if (annotations.iterator().hasNext() || !annotations.isEmpty()) {
            // The new attribute is added only for non-empty annotations and only if nothing is
            // stored under its key id after the removal, so empty annotations just strip the old
            // ones; attributes [X, old] with annotations B become [X, AnnotationsAttribute(B)].
            val newAnnotation = AnnotationsAttribute(annotations)
            if (attributes2.values.get(Attributes.idOf(newAnnotation.key)) == null) {
                attributes2 = if (attributes2.isEmpty()) {
                    Attributes(ListUtils.listOf(newAnnotation))
                } else {
                    Attributes.create(attributes2.toList() + newAnnotation)
                }
            }
        }

        return attributes2
    }

    @JvmStatic
    fun createSerializer(serializersModule: SerializersModule, kotlinType: KType, isNullable: Boolean): KSerializer<*>? {
        // Resolves a serializer for a whole KType: caches first, then compiled, contextual and
        // polymorphic lookup, with nullability applied at the end; returns null when nothing
        // matches.
        val kClass = BundleUtils.kclass(kotlinType)
        val isMarkedNullable = kotlinType.isMarkedNullable

        val arguments = kotlinType.arguments
        val argumentKTypes = ArrayList<Any>(CollectionUtils.collectionSizeOrDefault(arguments, 10))
        // Every type argument must be concrete; a star projection has a null type and throws.
        for (projection: KTypeProjection in arguments) {
            val type = projection.type
                ?: throw IllegalArgumentException("Star projections in type arguments are not allowed, but had ${projection.type}")
            argumentKTypes.add(type)
        }

        // Look in the serializer caches first; skipped where a contextual serializer may apply
        val cachedSerializer: KSerializer<*>? = if (argumentKTypes.isEmpty()) {
            // For a class without type arguments, the caches are bypassed only when kClass is an
            // interface with a contextual serializer registered in this module.
            if (!ClassChecks.isInterface(kClass) || serializersModule.getContextual(kClass, EmptyList2.instance) == null) {
                if (isMarkedNullable) {
                    SerializerCache.nullableClassCache.get(kClass)
                } else {
                    SerializerCache.classCache.get(kClass)
                }
            } else null
        } else if (!serializersModule.hasInterfaceContextualSerializers) {
            // Parametrized caches are used only when the module registers no interface contextual
            // serializers; a cached ResultFailure counts as a miss and lookup continues.
            val result = if (!isMarkedNullable) {
                SerializerCache.parametrizedClassCache.get(kClass, argumentKTypes)
            } else {
                SerializerCache.nullableParametrizedClassCache.get(kClass, argumentKTypes)
            }
            (if (result is ResultFailure) null else result) as KSerializer<*>?
        } else null
        // Hits for marked-nullable types come from the nullable caches and are returned as they
        // are, without the wrapping at the end.
        if (cachedSerializer != null) return cachedSerializer

        val serializer: KSerializer<*>? = if (argumentKTypes.isEmpty()) {
            // The order is a compiled serializer for the class, then a contextual one, then
            // PolymorphicSerializer for interfaces; a concrete class with none of these yields
            // null.
            SerializerLookup.compiledSerializer(kClass)
                ?: serializersModule.getContextual(kClass, EmptyList2.instance)
                ?: if (ClassChecks.isInterface(kClass)) PolymorphicSerializer(kClass) else null
        } else {
            // Create serializers for type arguments
            val typeSerializers = SerializerLookup.serializersForParameters(
                serializersModule, argumentKTypes, isNullable
            ) ?: return null
            // If any type argument lacks a serializer, the whole lookup returns null; otherwise
            // the same order is tried with the argument serializers passed along.
            SerializerLookup.parametrizedSerializerOrNull(
                kClass, typeSerializers, ScreenInvoker(argumentKTypes, 18)
            )
                ?: serializersModule.getContextual(kClass, typeSerializers)
                ?: if (ClassChecks.isInterface(kClass)) PolymorphicSerializer(kClass) else null
        }
        if (serializer == null) return null
        // List<String>? and List<String> resolve the same base serializer; only the
        // marked-nullable one is wrapped.
        return if (isMarkedNullable) SerializerExtensions.nullable(serializer) else serializer
    }

    @JvmStatic
    fun toDescriptorVisibility(visibility: Visibility): DescriptorVisibility =
        (VisibilityMappings.mapping.get(visibility) as DescriptorVisibility?) ?: VisibilityConverter.convert(visibility)

    @JvmStatic
    fun fromAnnotations(annotations: TypeAnnotations): Attributes =
        if (annotations.isEmpty()) Attributes.empty else Attributes.create(ListUtils.listOf(AnnotationsAttribute(annotations)))

    @JvmStatic
    fun applyXorKey(cursor: Buffer2.Cursor, key: ByteArray) {
        // XORs, in place, every byte the cursor reaches with the key repeated end to end.
        val length = key.size
        var i = 0
        var offset: Long
        do {
            val data = cursor.data
            var pos = cursor.start
            val byteLimit = cursor.end
            // A segment without data is left alone but still advanced past.
            if (data != null) {
                while (pos < byteLimit) {
                    // The key index carries over between segments, so alignment holds across
                    // boundaries: with a 3-byte key and a 5-byte first segment, indices run 0, 1,
                    // 2, 0, 1 and the next segment starts at 2. An empty key makes i % 0 throw
                    // ArithmeticException once a byte is reached.
                    val keyIndex = i % length
                    data[pos] = (data[pos].toInt() xor key[keyIndex].toInt()).toByte()
                    pos++
                    i = keyIndex + 1
                }
            }
            if (cursor.offset == cursor.buffer!!.size) {
                throw IllegalStateException("no more bytes")
            }
            // Moves to the next segment: from an unset offset (-1) it seeks to 0, otherwise past
            // the current segment's length; the loop ends when seek returns -1.
            offset = cursor.offset
        } while (cursor.seek(if (offset == -1L) 0L else offset + (cursor.end - cursor.start)) != -1)
    }

    @JvmStatic
    @Throws(zzco::class)
    fun skipField(
        tag: Int,
        bytes: ByteArray,
        position: Int,
        limit: Int,
        registers: Registers
    ): Int {
        // Field number zero (tag >>> 3) is rejected before the wire type is looked at.
        if (tag ushr 3 == 0) {
            throw zzco("Protocol message contained an invalid tag (zero).")
        }
        // Dispatch is on the wire type in the low three bits: 0 is a varint, 1 fixed 8 bytes, 2
        // length-prefixed, 3 a group start and 5 fixed 4 bytes; any other value, including a stray
        // end-group (4), throws.
        return when (tag and 7) {
            // The decoded varint is left in registers.longValue and ignored; only the new position
            // matters.
            0 -> readVarint64(bytes, position, registers)
            1 -> position + 8
            // The result is the position after the prefix plus the length, and it is not checked
            // against limit here.
            2 -> readVarint32(bytes, position, registers) + registers.intValue
            3 -> {
                // The matching end-group tag keeps the field number and sets wire type 4: start
                // tag 11 (field 1, type 3) expects 12.
                val endGroupTag = (tag and 7.inv()) or 4
                var pos = position
                var lastTag = 0
                // Nested fields, groups included, are skipped recursively until that end tag is
                // read.
                while (pos < limit) {
                    pos = readVarint32(bytes, pos, registers)
                    lastTag = registers.intValue
                    if (lastTag == endGroupTag) {
                        break
                    }
                    pos = skipField(lastTag, bytes, pos, limit, registers)
                }
                // Running out of input before the end tag, or overshooting limit, is an error.
                if (pos > limit || lastTag != endGroupTag) {
                    throw zzco.b()
                }
                pos
            }
            5 -> position + 4
            else -> throw zzco("Protocol message contained an invalid tag (zero).")
        }
    }

    @JvmStatic
    @Throws(zzco::class)
    fun readUnknownField(
        tag: Int,
        bytes: ByteArray,
        position: Int,
        limit: Int,
        unknownFields: UnknownFields,
        registers: Registers
    ): Int {
        if (tag ushr 3 == 0) {
            throw zzco("Protocol message contained an invalid tag (zero).")
        }
        // Uses the same dispatch as skipField, but each value is kept in unknownFields under its
        // full tag: varints as longs, fixed types as raw bits and length-delimited data as a byte
        // copy.
        return when (tag and 7) {
            0 -> {
                val pos = readVarint64(bytes, position, registers)
                unknownFields.storeField(tag, registers.longValue)
                pos
            }
            1 -> {
                unknownFields.storeField(tag, readFixed64(position, bytes))
                position + 8
            }
            2 -> {
                val pos = readVarint32(bytes, position, registers)
                val length = registers.intValue
                unknownFields.storeField(tag, if (length == 0) ByteUtil.empty else ByteUtil.copyFrom(bytes, pos, length))
                pos + length
            }
            3 -> {
                // A group is gathered into its own UnknownFields instance, filled recursively and
                // stored under the start tag once the end tag is seen.
                val group = UnknownFields.newInstance()
                val endGroupTag = (tag and 7.inv()) or 4
                var pos = position
                var lastTag = 0
                while (pos < limit) {
                    pos = readVarint32(bytes, pos, registers)
                    lastTag = registers.intValue
                    if (lastTag == endGroupTag) {
                        break
                    }
                    pos = readUnknownField(lastTag, bytes, pos, limit, group, registers)
                }
                if (pos > limit || lastTag != endGroupTag) {
                    throw zzco.b()
                }
                unknownFields.storeField(tag, group)
                pos
            }
            5 -> {
                unknownFields.storeField(tag, readFixed32(position, bytes))
                position + 4
            }
            else -> throw zzco("Protocol message contained an invalid tag (zero).")
        }
    }

    // Continues a varint whose first byte had the high bit set
    @JvmStatic
    fun readVarint32Tail(firstByte: Int, bytes: ByteArray, position: Int, registers: Registers): Int {
        // position is the index after the first byte, which readVarint32 already consumed. Each
        // byte adds 7 bits, lowest first, and a byte with the high bit clear ends the value: 0xAC
        // 0x02 gives 0x2C | (2 shl 7) = 44 + 256 = 300 and returns the index after 0x02.
        var value = firstByte and 0x7f
        var pos = position + 1
        val byte0 = bytes[position]
        val high: Int
        if (byte0 >= 0) {
            high = byte0.toInt() shl 7
        } else {
            val value1 = value or ((byte0.toInt() and 0x7f) shl 7)
            val pos2 = position + 2
            val byte1 = bytes[pos]
            if (byte1 >= 0) {
                registers.intValue = value1 or (byte1.toInt() shl 14)
                return pos2
            }
            value = value1 or ((byte1.toInt() and 0x7f) shl 14)
            pos = position + 3
            val byte2 = bytes[pos2]
            if (byte2 < 0) {
                val value2 = value or ((byte2.toInt() and 0x7f) shl 21)
                var next = position + 4
                val byte3 = bytes[pos]
                if (byte3 >= 0) {
                    registers.intValue = value2 or (byte3.toInt() shl 28)
                    return next
                }
                val value3 = value2 or ((byte3.toInt() and 0x7f) shl 28)
                // Five bytes already fill all 32 bits, so further continuation bytes, as in a
                // ten-byte encoding of a negative int, are skipped and only the low 32 bits are
                // kept.
                while (true) {
                    val after = next + 1
                    if (bytes[next] >= 0) {
                        registers.intValue = value3
                        return after
                    }
                    next = after
                }
            }
            // The third byte ends the value: its bits go in at shift 21 and pos is the index after
            // it.
            high = byte2.toInt() shl 21
        }
        registers.intValue = value or high
        return pos
    }

    @JvmStatic
    fun readVarint32(bytes: ByteArray, position: Int, registers: Registers): Int {
        // Values 0 to 127 (high bit clear) are handled inline; longer encodings go to
        // readVarint32Tail.
        val next = position + 1
        val first = bytes[position]
        if (first >= 0) {
            registers.intValue = first.toInt()
            return next
        }
        return readVarint32Tail(first.toInt(), bytes, next, registers)
    }

    @JvmStatic
    fun parseMessage(
        data: ByteArray,
        position: Int,
        schema: SliceableList?,
        registers: Registers
    ): Int {
        if (schema != null) {
            throw ClassCastException()
        } else {
            val messageStart = readVarint32(data, position, registers)
            val end = registers.intValue + messageStart
            if (messageStart < end) {
                readVarint32(data, messageStart, registers)
                throw NullPointerException()
            }
            if (messageStart == end) {
                return messageStart
            }
            throw zzco.a()
        }
    }

    @JvmStatic
    fun readMessageFallback(data: ByteArray, position: Int, schema: SliceableList?, registers: Registers) {
        if (schema == null) {
            readVarint32(data, position, registers)
            throw NullPointerException()
        }
        throw ClassCastException()
    }

    @JvmStatic
    fun readVarint64(bytes: ByteArray, position: Int, registers: Registers): Int {
        // Accumulates the same low-first 7-bit groups as readVarint32, but into a Long and with no
        // cap on continuation bytes: 0x96 0x01 gives 0x16 | (1 shl 7) = 150.
        val next = position + 1
        val first = bytes[position].toLong()
        if (first >= 0L) {
            registers.longValue = first
            return next
        }
        var pos = position + 2
        var b = bytes[next]
        var value = (first and 0x7fL) or ((b.toInt() and 0x7f).toLong() shl 7)
        var shift = 7
        while (b < 0) {
            b = bytes[pos]
            shift += 7
            value = value or ((b.toInt() and 0x7f).toLong() shl shift)
            pos++
        }
        registers.longValue = value
        return pos
    }

    @JvmStatic
    fun readFixed32(position: Int, bytes: ByteArray): Int {
        // Little-endian: bytes 0x01 0x02 0x00 0x00 give 0x0201 = 513, and masking with 0xff stops
        // each byte from sign-extending.
        val low = (bytes[position].toInt() and 0xff) or
            ((bytes[position + 1].toInt() and 0xff) shl 8) or
            ((bytes[position + 2].toInt() and 0xff) shl 16)
        return ((bytes[position + 3].toInt() and 0xff) shl 24) or low
    }

    @JvmStatic
    fun readString(bytes: ByteArray, position: Int, registers: Registers): Int {
        val pos = readVarint32(bytes, position, registers)
        val length = registers.intValue
        // Decodes without a validation step; readStringRequireUtf8 is the variant that checks
        // first.
        if (length == 0) {
            registers.objectValue = ""
            return pos
        }
        registers.objectValue = String(bytes, pos, length, InternalCharsets.UTF_8)
        return pos + length
    }

    @JvmStatic
    @Throws(zzco::class)
    fun readStringRequireUtf8(bytes: ByteArray, position: Int, registers: Registers): Int {
        val pos = readVarint32(bytes, position, registers)
        val length = registers.intValue
        if (length == 0) {
            registers.objectValue = ""
            return pos
        }
        val end = pos + length
        // Any nonzero validator result counts as invalid UTF-8 and throws before a String is
        // built.
        if (Utf8Validator.processor.validate(bytes, pos, end) != 0) {
            throw zzco.c()
        }
        registers.objectValue = String(bytes, pos, length, InternalCharsets.UTF_8)
        return end
    }

    @JvmStatic
    fun readFixed64(position: Int, bytes: ByteArray): Long {
        // Assembles eight little-endian bytes into a Long the same way; readDouble reinterprets
        // this result.
        val low = (bytes[position].toLong() and 255L) or
            ((bytes[position + 1].toLong() and 255L) shl 8) or
            ((bytes[position + 2].toLong() and 255L) shl 16) or
            ((bytes[position + 3].toLong() and 255L) shl 24) or
            ((bytes[position + 4].toLong() and 255L) shl 32) or
            ((bytes[position + 5].toLong() and 255L) shl 40) or
            ((bytes[position + 6].toLong() and 255L) shl 48)
        return ((bytes[position + 7].toLong() and 255L) shl 56) or low
    }
}
