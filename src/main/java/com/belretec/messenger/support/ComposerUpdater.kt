/*
 * Small top-level helpers. Most append to or start a StringBuilder and return the text, or wrap it
 * into a NavigationTarget through DirectionFactory. Others run fixed sequences of GroupComposer
 * calls around a read, or guard and adapt single values. SEQUENCE is the only shared state, and it
 * is only ever read from.
 */
package com.belretec.messenger.support

import android.content.res.Resources
import android.util.TypedValue
import com.mapbox.bindgen.RecordUtils
import java.util.Collections
import kotlin.KotlinNothingValueException
import kotlinx.serialization.json.JsonClassDiscriminator

// The values 1 to 48 in order; copyOfSequencePrefix copies the first n of them.
@JvmField
public val SEQUENCE: IntArray = intArrayOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48)

public fun addDiscriminatorAnnotation(str: String, sealedJsonContentSerializer: AnnotatedDescriptor) {
    sealedJsonContentSerializer.addClassAnnotation(JsonClassDiscriminator(str))
}

/**
 * Returns the stored value, or throws NullPointerException with the message "<expression> must not
 * be null" when valueAt gives null.
 */
public fun BooleanStore.getBooleanChecked(index: Int, expression: String): Boolean {
    val value: Boolean? = this.valueAt(index)
    if (value == null) throw NullPointerException("$expression must not be null")
    return value
}

/**
 * Zero throws, and every other value drops by one, so 3 becomes 2 and -1 becomes -2.
 */
public fun Int.toZeroBasedIndex(): Int {
    if (this == 0) throw NullPointerException()
    return this - 1
}

/**
 * i must lie from 0 to 48: for example 3 gives [1, 2, 3], above 48 copyInto throws
 * IndexOutOfBoundsException, and a negative i makes IntArray throw NegativeArraySizeException.
 */
public fun copyOfSequencePrefix(i: Int): IntArray {
    val iss = IntArray(i)
    SEQUENCE.copyInto(iss, 0, 0, i)
    return iss
}

/**
 * Inclusive, so a value equal to the threshold counts.
 */
public fun LongThreshold.isAtLeast(value: Long): Boolean {
    return value >= this.threshold()
}

public fun OwnerRef.collectOnMainDispatcher(callback: DispatchCallback): Any? {
    // Throws ClassCastException when the receiver is not an OwnerDispatcher.Default.
    return (this as OwnerDispatcher.Default).dispatch(DispatchTarget.Main, callback)
}

public fun PointSetter.setFraction(value: Float) {
    this.setPoint(value, 0.0f)
}

/**
 * A zero receiver throws before any comparison, even when z is also zero.
 */
public fun Int.intEquals(z: Int): Boolean {
    if (this == 0) throw NullPointerException()
    return this == z
}

/**
 * The receiver is the TypedValue unit, and system display metrics are used rather than a
 * Context's; for example density-independent unit, 8f at density 2.0 gives 16.0 before rounding.
 */
public fun Int.dimensionToPixels(floatValue: Float): Int {
    return Rounding.round(TypedValue.applyDimension(this, floatValue, Resources.getSystem().getDisplayMetrics()))

}

public fun finishRoute(last: String, builder: StringBuilder): NavigationTarget {
    // Mutates the caller's builder, so the appended text stays in it after the call.
    builder.append(last)
    return DirectionFactory.create(builder.toString())
}

public fun finishRouteWith(builder: StringBuilder, first: String, second: String, third: String): NavigationTarget {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    return DirectionFactory.create(builder.toString())
}

public fun mapLong(value: Long, mapper: LongMapper): MappedValue {
    return mapper.map(LongValue(value))
}

/**
 * The read happens between the two startGroup calls, so it sees the composer after key is opened
 * and before endKey is.
 */
public fun readStateInGroup(composer: GroupComposer, key: Int, readComposer: GroupComposer, endKey: Int): GroupState {
    composer.startGroup(key)
    val state = GroupStateReader.read(readComposer)
    composer.startGroup(endKey)
    return state
}

public fun endGroupAndRead(composer: GroupComposer, flag: Boolean, key: Int, readComposer: GroupComposer): GroupValue {
    // The current group is ended before key is started, and only then is the value read.
    composer.endGroup(flag)
    composer.startGroup(key)
    return GroupValueReader.read(readComposer)
}

/**
 * The char goes last despite coming first in the parameters: ('!', "a", "b") gives "ab!".
 */
public fun concatWithChar(c: Char, first: String, second: String): String {
    return StringBuilder(first).append(second).append(c).toString()
}

/**
 * capacity only presizes the buffer; name "User" gives "GeneratedJsonAdapter(User)".
 */
public fun generatedJsonAdapterName(capacity: Int, name: String): String {
    return buildString(capacity) {
        append("GeneratedJsonAdapter(")
        append(name)
        append(')')
    }
}

public fun concat(first: String, second: String): String {
    return first + second
}

/**
 * Returns everything in the builder, not just the appended part, and leaves the builder changed.
 */
public fun appendFieldString(field: String, suffix: String, builder: StringBuilder): String {
    builder.append(RecordUtils.fieldToString(field))
    builder.append(suffix)
    return builder.toString()
}

/**
 * The boolean sits in the middle: ("x=", ";", true) gives "x=true;".
 */
public fun concatWithBoolean(prefix: String, suffix: String, z: Boolean): String {
    return StringBuilder(prefix).append(z).append(suffix).toString()
}

public fun prefixBuilder(prefix: String, builder: StringBuilder): String {
    // Passing the builder as Any appends its toString text.
    return StringBuilder(prefix).append(builder as Any).toString()
}

public fun appendFloatAndChar(builder: StringBuilder, f: Float, c: Char): String {
    builder.append(f)
    builder.append(c)
    return builder.toString()
}

public fun appendIntAndChar(builder: StringBuilder, i: Int, c: Char): String {
    builder.append(i)
    builder.append(c)
    return builder.toString()
}

public fun appendBooleanAndString(builder: StringBuilder, z: Boolean, suffix: String): String {
    builder.append(z)
    builder.append(suffix)
    return builder.toString()
}

public fun builderOf(first: String, second: String, third: String): StringBuilder {
    return StringBuilder(first).append(second).append(third)
}

/**
 * The list is appended through its toString, for example "[1, 2]".
 */
public fun builderOfWithList(first: String, second: String, third: String, list: List<*>, last: String): StringBuilder {
    return StringBuilder(first).append(second).append(third).append(list).append(last)
}

public fun singletonProviderMap(c: Class<*>, entry: ProviderEntry): HashMap<Class<*>, ProviderEntry> {
    val map = HashMap<Class<*>, ProviderEntry>()
    map.put(c, entry)
    return map
}

public fun <K, V> unmodifiableCopy(map: HashMap<K, V>): Map<K, V> {
    // Copying first means later changes to the given map never show through the read-only view.
    return Collections.unmodifiableMap(HashMap(map))
}

/**
 * The exception is returned, not thrown, and only if rethrowFailure returns normally.
 */
public fun failureAsNothing(result: Any?): KotlinNothingValueException {
    ResultChecks.rethrowFailure(result)
    return KotlinNothingValueException()
}

public fun startGroupAndRecord(key: Int, composer: GroupComposer, slot: Int, node: GroupNode) {
    composer.startReplaceGroup(key)
    composer.record(slot, node)
}

/**
 * The owner is reset before the ticker advances, so the advance works on the reset state.
 */
public fun invalidateAndAdvance(ticker: Ticker, time: Long) {
    ticker.owner().reset()
    ticker.advanceTo(time)
}
