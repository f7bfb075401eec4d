/*
 * Top-level helpers with no shared state, in five groups. Image helpers turn NV21 bytes into JPEG
 * and copy one Image.Plane into an array with a chosen output stride. Text ranges are packed into
 * one Long, with the start in the high half and the end in the low half; coerceRange unpacks a
 * range and repacks it through packRange. Reflection helpers resolve raw classes, element types
 * and type equality. Serializer lookups try the built-in container and class serializers before
 * failing, and the view and Bundle helpers flip comment UI state and read or write typed Bundle
 * values.
 */
package com.belretec.messenger.support

import android.content.Context
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.media.Image
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import com.mapbox.common.MovementMode
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.nio.Buffer
import java.util.Arrays
import kotlinx.serialization.SerializationException

/**
 * Treats buffer as NV21 and compresses the whole frame at quality 100. The result is assigned
 * inside the use block, so null is returned only when the IOException happens before toByteArray
 * runs.
 */
fun compressYuvToJpeg(buffer: ByteArray?, imageWidth: Int, imageHeight: Int): ByteArray? {
    var compressed: ByteArray? = null

    val yuv = YuvImage(buffer, ImageFormat.NV21, imageWidth, imageHeight, null)
    try {
        ByteArrayOutputStream().use { out ->
            yuv.compressToJpeg(Rect(0, 0, imageWidth, imageHeight), 100, out)
            compressed = out.toByteArray()
        }
    } catch (e: IOException) {
        Log.w("ImageConvertUtils", "Error closing ByteArrayOutputStream")
    }

    return compressed
}

/**
 * Control flow: it takes the m(constructor) branch when composerImpl.O is true and calls i0()
 * otherwise. It then passes three values to aY1.t and calls Mz.y only when O is set or K() differs
 * from state. It always ends with r(true).
 */
fun applyState(composer: TN, modifier: Dg1) {
    val conversation = l6.h
    val state = oY2.w(composer)
    val finalState = j83.N(composer, modifier)
    val composerImpl = composer as XN
    val finalInspectable = composerImpl.n()
    val constructor = NN.b
    if (composerImpl.a !is Dh) {
        oY2.B()
    }
    composerImpl.Z()
    if (composerImpl.O) {
        composerImpl.m(constructor)
    } else {
        composerImpl.i0()
    }
    aY1.t(composer, conversation, NN.g)
    aY1.t(composer, finalInspectable, NN.f)
    aY1.t(composer, finalState, NN.d)
    val setCompositeKeyHash = NN.j
    if (composerImpl.O || composerImpl.K() != state) {
        Mz.y(state, composerImpl, state, setCompositeKeyHash)
    }
    composerImpl.r(true)
}

fun createDefault(): Kg2 {
    return Kg2(null)
}

// Start goes into the high 32 bits, end into the low 32 bits.
fun packRange(start: Int, end: Int): Long {
    require(start >= 0) { "start cannot be negative. [start: $start, end: $end]" }
    require(end >= 0) { "end cannot be negative. [start: $start, end: $end]" }
    return (end.toLong() and 0xffffffffL) or (start.toLong() shl 32)
}

/**
 * Each of the four comment views is passed to qz2.b with the same flag. Only when showing does it
 * focus the text field and ask the input method to show the keyboard; a null context skips the
 * keyboard request.
 */
fun CommentSectionBinding.setCommentViewsVisible(visible: Boolean) {
    qz2.b(cardViewCommentContainer, visible)
    qz2.b(editTextComment, visible)
    qz2.b(buttonSaveComment, visible)
    qz2.b(buttonCancelComment, visible)

    if (visible) {
        editTextComment.requestFocus()
        val context = editTextComment.context
        if (context != null) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editTextComment, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}

/**
 * The arrow is set to 180 or 0 degrees and the toggle text to one of two string resource ids. The
 * saveComment callback runs only on expand, after the views have been updated.
 */
fun CommentSectionBinding.setSavedCommentExpanded(expanded: Boolean, saveComment: (() -> Unit)? = null) {
    qz2.b(textViewSavedComment, expanded)
    qz2.b(viewSavedCommentDivider, expanded)

    val rotation = if (expanded) 180f else 0f
    arrowIcon.rotation = rotation

    val stringResId = if (expanded) 2131886678 else 2131886681
    savedCommentToggleText.setText(stringResId)

    if (expanded) {
        saveComment?.invoke()
    }
}

/**
 * Clamps both halves into 0..maximumValue. The input Long is returned unchanged when nothing
 * moved. For example, with maximumValue 5, the range (3, 9) becomes packRange(3, 5). A negative
 * maximumValue makes coerceIn throw IllegalArgumentException.
 */
fun coerceRange(maximumValue: Int, range: Long): Long {
    val start = (range shr 32).toInt()
    val coercedStart = start.coerceIn(0, maximumValue)
    val end = (range and 0xffffffffL).toInt()
    val coercedEnd = end.coerceIn(0, maximumValue)
    return if (coercedStart == start && coercedEnd == end) range else packRange(coercedStart, coercedEnd)
}

/**
 * A type whose raw class is not a Collection raises IllegalArgumentException with no message. A
 * wildcard result is replaced by its first upper bound. For example, List<String> yields String,
 * while a raw List yields Object.
 */
fun Type.getCollectionElementType(): Type {
    val rawType = getRawClass(this)
    if (!Collection::class.java.isAssignableFrom(rawType)) {
        throw IllegalArgumentException()
    }
    val collectionType = Hz2.i(
        this,
        rawType,
        Hz2.d(this, rawType, Collection::class.java),
        LinkedHashSet()
    )
    val type =
        if (collectionType is WildcardType) collectionType.upperBounds[0] else collectionType
    return if (type is ParameterizedType) type.actualTypeArguments[0] else Any::class.java
}

fun copyValueParameters(
    newValueParameterTypes: List<NT0>,
    oldValueParameters: Collection<JA2>,
    newOwner: Ft0
): ArrayList<KA2> {
    // The JVM evaluates assert only when assertions are enabled. Otherwise zip quietly stops at
    // the shorter list.
    assert(newValueParameterTypes.size == oldValueParameters.size)
    val list = newValueParameterTypes.zip(oldValueParameters)
    // Each old parameter must be a KA2, or the cast throws. The tenth argument is computed from
    // newOwner and the new type only when the old parameter's Y is non-null.
    return list.mapTo(ArrayList(yK.o(list, 10))) { (type, oldParameter) ->
        val oldImpl = oldParameter as KA2
        KA2(
            newOwner,
            null,
            oldImpl.x,
            oldImpl.annotations,
            oldImpl.name,
            type,
            oldImpl.v0(),
            oldImpl.z,
            oldImpl.X,
            if (oldImpl.Y != null) X20.j(newOwner).k().f(type) else null,
            oldImpl.f()
        )
    }
}

/**
 * A Class and a GenericArrayType are compared through their component types, so String[] matches a
 * generic array of String. A non-array Class has a null component, so that comparison falls to
 * false. Type arguments and wildcard bounds are compared with Arrays.equals, not recursively with
 * this function.
 */
fun isTypeEqual(a: Type?, b: Type?): Boolean {
    if (a === b) return true
    when (a) {
        is Class<*> -> {
            if (b is GenericArrayType) return isTypeEqual(a.componentType, b.genericComponentType)
            return a == b
        }
        is ParameterizedType -> {
            if (b !is ParameterizedType) return false

            val aArgs = if (a is Cz2) a.i else a.actualTypeArguments
            val bArgs = if (b is Cz2) b.i else b.actualTypeArguments

            return isTypeEqual(a.ownerType, b.ownerType) && a.rawType == b.rawType && Arrays.equals(aArgs, bArgs)
        }
        is GenericArrayType -> {
            if (b is Class<*>) return isTypeEqual(b.componentType, a.genericComponentType)
            if (b !is GenericArrayType) return false
            return isTypeEqual(a.genericComponentType, b.genericComponentType)
        }
        is WildcardType -> {
            if (b !is WildcardType) return false
            return Arrays.equals(a.upperBounds, b.upperBounds) && Arrays.equals(a.lowerBounds, b.lowerBounds)
        }
        is TypeVariable<*> -> {
            if (b !is TypeVariable<*>) return false
            return a.genericDeclaration === b.genericDeclaration && a.name == b.name
        }
        else -> return false
    }
}

// Walks up the superclasses (skipping Any) until one has a member scope of type qY0.
fun findContainingClass(classDescriptor: AI): qY0? {
    // Only the first supertype whose descriptor is a class or an enum class is followed. Recursion
    // stops with null when no such supertype exists.
    var superclass: AI? = null
    for (supertype in classDescriptor.o().x0().a()) {
        if (pT0.w(supertype)) continue
        val descriptor = supertype.x0().b()
        if (S20.n(descriptor, NI.CLASS) || S20.n(descriptor, NI.ENUM_CLASS)) {
            superclass = descriptor as AI
            break
        }
    }
    if (superclass == null) return null
    val scope = superclass.I() as? qY0
    return scope ?: findContainingClass(superclass)
}

/**
 * For a GenericArrayType it builds a zero-length array to get the array class, so List<String>[]
 * gives List[]. Wildcards use their first upper bound, so "? super Integer" gives Object. Null and
 * unknown Type kinds throw.
 */
fun getRawClass(type: Type?): Class<*> {
    return when (type) {
        is Class<*> -> type
        is ParameterizedType -> type.getRawType() as Class<*>
        is GenericArrayType -> {
            val componentRawType = getRawClass(type.getGenericComponentType())
            java.lang.reflect.Array.newInstance(componentRawType, 0).javaClass
        }
        is TypeVariable<*> -> Any::class.java
        is WildcardType -> getRawClass(type.upperBounds[0])
        else -> {
            val className = if (type == null) "null" else type.javaClass.getName()
            throw IllegalArgumentException(
                "Expected a Class, ParameterizedType, or "
                        + "GenericArrayType, but <" + type + "> is of type " + className)
        }
    }
}

/**
 * Reads the direction from the resources configuration, not from the view's own resolved layout
 * direction.
 */
fun ViewGroup.isRtl(): Boolean {
    val layoutDirection = resources.configuration.layoutDirection
    return layoutDirection == View.LAYOUT_DIRECTION_RTL
}

/**
 * A Button counts as visible only if its text has a non-whitespace character, so a button showing
 * " " returns false.
 */
fun View.isVisible(): Boolean =
    if (this is Button) {
        visibility == View.VISIBLE && text.trim().isNotEmpty()
    } else {
        visibility == View.VISIBLE
    }

/**
 * At least one type argument is required. The created type always has a null owner.
 */
fun newParameterizedType(rawType: Class<*>, vararg typeArguments: Type): Cz2 {
    if (typeArguments.isEmpty()) {
        throw IllegalArgumentException(Ap1.w(rawType, "Missing type arguments for "))
    }
    return Cz2(null, rawType, *typeArguments)
}

/**
 * The serializers list is read by position. Collections and sets need one entry, maps, entries and
 * Pair need two, It2 needs three, and arrays need one. elementClassifierIfArray is invoked only in
 * the array branch.
 */
fun NO0.serializerWithArguments(serializers: ArrayList<QQ0>, elementClassifierIfArray: () -> Any?): QQ0? {
    val reflection = zP1.a
    val serializer: QQ0? =
        if (this == reflection.b(Collection::class.java) || this == reflection.b(List::class.java)
            || this == reflection.b(List::class.java) || this == reflection.b(ArrayList::class.java)
        ) {
            ji(serializers[0])
        } else if (this == reflection.b(HashSet::class.java)) {
            Cy0(serializers[0])
        } else if (this == reflection.b(Set::class.java) || this == reflection.b(Set::class.java)
            || this == reflection.b(LinkedHashSet::class.java)
        ) {
            B21(serializers[0])
        } else if (this == reflection.b(HashMap::class.java)) {
            Ay0(serializers[0], serializers[1])
        } else if (this == reflection.b(Map::class.java) || this == reflection.b(Map::class.java)
            || this == reflection.b(LinkedHashMap::class.java)
        ) {
            z21(serializers[0], serializers[1])
        } else if (this == reflection.b(Map.Entry::class.java)) {
            u81(serializers[0], serializers[1])
        } else if (this == reflection.b(Pair::class.java)) {
            px1(serializers[0], serializers[1])
        } else if (this == reflection.b(It2::class.java)) {
            Jt2(serializers[0], serializers[1], serializers[2])
        } else if (CN0.S(this).isArray) {
            val elementClass = elementClassifierIfArray() as NO0
            CO1(elementClass, serializers[0])
        } else {
            null
        }
    // Not a built-in container: look the serializer up from the class itself.
    return serializer ?: LB1.a(CN0.S(this), *serializers.toTypedArray())
}

fun NO0.classSerializer(): QQ0 {
    return classSerializerOrNull() ?: throw SerializationException(Mi.y0(this))
}

fun B32.typeSerializer(type: Type): QQ0 {
    return z32.s(this, type, true) ?: throw SerializationException(Mi.y0(CN0.W(z32.n(type))))
}

fun NO0.classSerializerOrNull(): QQ0? {
    return LB1.a(CN0.S(this)) ?: tG1.a.get(this) as QQ0?
}

fun h32.typeSerializerOrNull(type: UQ0): QQ0? {
    return A32.l(this, type, false)
}

/**
 * Argument order is kept. Without failOnMissing, one missing serializer makes the whole result
 * null; with it, the first missing one throws SerializationException.
 */
fun h32.typeArgumentSerializers(typeArguments: List<UQ0>, failOnMissing: Boolean): ArrayList<QQ0>? {
    if (!failOnMissing) {
        val list = ArrayList<QQ0>(yK.o(typeArguments, 10))
        for (type in typeArguments) {
            val serializer = typeSerializerOrNull(type) ?: return null
            list.add(serializer)
        }
        return list
    }
    val list = ArrayList<QQ0>(yK.o(typeArguments, 10))
    for (type in typeArguments) {
        val serializer = A32.l(this, type, true) ?: throw SerializationException(Mi.y0(Mi.u0(type)))
        list.add(serializer)
    }
    return list
}

/**
 * subSequence throws IndexOutOfBoundsException if either index from Bn2 falls outside text or
 * start exceeds end.
 */
fun substringInRange(range: Long, text: CharSequence): String {
    return text.subSequence(Bn2.e(range), Bn2.d(range)).toString()
}

fun movementModePair(mode: MovementMode, value: Int?): Pair<MovementMode, Int?> {
    return Pair(mode, value)
}

/**
 * A member found by name must be an sX2, or IllegalArgumentException is thrown. The only fallback
 * is hasOwnProperty, which evaluates its first argument in scope. It returns EX2.h0 when target.c
 * accepts the resulting name and EX2.i0 otherwise.
 */
fun callObjectFunction(target: oX2, call: HX2, scope: q73, arguments: ArrayList<EX2>): EX2 {
    val name = call.d
    if (target.c(name)) {
        val member = target.b(name)
        if (member !is sX2) {
            throw IllegalArgumentException(Mz.m(name, " is not a function"))
        }
        return member.a(scope, arguments)
    }
    if ("hasOwnProperty" != name) {
        throw IllegalArgumentException(Hz.l("Object has no function ", name))
    }
    qz2.H(1, "hasOwnProperty", arguments)
    val argument = arguments[0]
    return if (target.c(scope.b.a(scope, argument).n())) EX2.h0 else EX2.i0
}

fun getBundleValue(bundle: Bundle, key: String?, type: Class<*>, defaultValue: Any?): Any? {
    // A missing key and a stored null both return defaultValue.
    val value = bundle.get(key) ?: return defaultValue
    // Bundle values come back boxed, so type must be a boxed class: a primitive class such as int
    // never matches Integer here. On a mismatch, the message names the key, the expected class and
    // the actual class.
    if (!type.isAssignableFrom(value.javaClass)) {
        val canonicalName = type.canonicalName
        val message = Hz.o(
            value.javaClass.canonicalName, "]",
            Hz.r("Invalid conditional user property field type. '", key, "' expected [", canonicalName, "] but was [")
        )
        throw IllegalStateException(message)
    }
    return value
}

fun copyPlane(plane: Image.Plane, width: Int, height: Int, output: ByteArray, offset: Int, outputStride: Int) {
    val buffer = plane.buffer
    val position = buffer.position()
    val remaining = buffer.remaining()
    // rowCount is remaining divided by rowStride, rounded up. For example, rowStride 1280 and
    // remaining 306560 give 240 rows.
    val rowCount = (plane.rowStride + remaining - 1) / plane.rowStride
    // Derives the samples per row from how many image rows each buffer row covers. For example,
    // width 640, height 480 and 240 rows give 640 / (480 / 240) = 320.
    val columnCount = width / (height / rowCount)
    var outputIndex = offset
    var rowStart = 0
    for (row in 0 until rowCount) {
        var index = rowStart
        for (column in 0 until columnCount) {
            // Reads use absolute indexes starting at zero. Output advances by outputStride, so a
            // stride of 2 interleaves this plane with another plane written at an adjacent offset.
            output[outputIndex] = buffer.get(index)
            outputIndex += outputStride
            index += plane.pixelStride
        }
        rowStart += plane.rowStride
    }
    (buffer as Buffer).position(position)
}

/**
 * Only Double and Long keep their type. Every other value, including Int and Float, is stored as
 * its toString() text, and each call overwrites the same "value" key.
 */
fun putBundleValue(bundle: Bundle, value: Any) {
    if (value is Double) {
        bundle.putDouble("value", value)
        return
    }
    if (value is Long) {
        bundle.putLong("value", value)
        return
    }
    bundle.putString("value", value.toString())
}
