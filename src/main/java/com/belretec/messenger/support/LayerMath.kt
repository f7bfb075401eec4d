/*
 * A set of stateless static helpers: string concatenation shortcuts, small checks that throw,
 * focus and composition helpers, and conversions between sp, dp and px for packed size and text
 * unit values. Each helper works only on its arguments, and some of them change the objects passed
 * in.
 */
package com.belretec.messenger.support

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.unit.DpSize
import androidx.lifecycle.LifecycleOwner
import androidx.compose.ui.focus.FocusOwnerImpl
import androidx.fragment.app.Fragment
import com.mapbox.bindgen.RecordUtils
import kotlin.jvm.internal.Intrinsics

object LayerMath {
    @JvmStatic
    fun consumeAndNotify(source: FlowConsumer, target: CapturingConsumer, other: CapturingConsumer) {
        // The target receives the source's current value before other is notified.
        target.accept(source.value())
        notifyConsumer(other)
    }

    @JvmStatic
    fun remapOrdinal(value: Int): Int {
        // Values 1 to 4 come back unchanged; any other value throws NullPointerException.
        return when (value) {
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            else -> throw NullPointerException()
        }
    }

    @JvmStatic
    fun throwIfNotNull(value: Any?) {
        // Null passes; any non-null value throws ClassCastException.
        if (value != null) {
            throw ClassCastException()
        }
    }

    @JvmStatic
    fun clearFocusOnOwner(focusOwner: FocusOwner) {
        // Any FocusOwner that is not a FocusOwnerImpl makes this cast throw.
        val owner = focusOwner as FocusOwnerImpl
        owner.a(FocusDirection.Exit, false, true)
    }

    @JvmStatic
    fun requireOwnerInit(lifecycleOwner: LifecycleOwner) {
    }

    @JvmStatic
    fun concat3(s: String, s2: String, s3: String): String {
        return StringBuilder(s)
            .append(s2)
            .append(s3)
            .toString()
    }

    @JvmStatic
    fun concatWithList(s: String, s2: String, list: List<*>): String {
        // The list goes between s and s2 in its toString form; ("a", "b", [1, 2]) gives "a[1,
        // 2]b".
        return StringBuilder(s).append(list).append(s2).toString()
    }

    @JvmStatic
    fun stageName(stage: Int): String {
        // Stages 1 to 6 map to names; any other number returns the text "null", not a null
        // reference.
        return when (stage) {
            1 -> "INITIALIZE"
            2 -> "RESOURCE_CACHE"
            3 -> "DATA_CACHE"
            4 -> "SOURCE"
            5 -> "ENCODE"
            6 -> "FINISHED"
            else -> "null"
        }
    }

    @JvmStatic
    fun appendListAndString(sb: StringBuilder, list: List<*>, s: String): String {
        return sb.append(list).append(s).toString()
    }

    @JvmStatic
    fun appendLongAndChar(sb: StringBuilder, l: Long, c: Char): String {
        return sb.append(l).append(c).toString()
    }

    @JvmStatic
    fun throwEntryCast(entry: Map.Entry<*, *>): ClassCastException {
        (entry.key as Any).javaClass
        return ClassCastException()
    }

    @JvmStatic
    fun requireOwnerBind(lifecycleOwner: LifecycleOwner) {
    }

    @JvmStatic
    fun formatWithCheck(args: Array<Any?>, size: Int, format: String, message: String): String {
        // copyOf(size) cuts or pads args with nulls, so the format sees exactly size arguments;
        // size 1 on ["x", "y"] passes only "x".
        val result = String.format(format, *args.copyOf(size))
        Intrinsics.checkNotNullExpressionValue(result, message)
        return result
    }

    @JvmStatic
    fun buildDescription(str: String, str2: String, type: String, str3: String, defaultStartGap: Boolean): StringBuilder {
        // The boolean is appended as "true" or "false" between type and str3.
        return StringBuilder(str).append(str2).append(type).append(defaultStartGap).append(str3)
    }

    @JvmStatic
    fun concatWithFragment(s: String, reductionFragment: Fragment, s2: String): String {
        return StringBuilder(s).append(reductionFragment).append(s2).toString()
    }

    @JvmStatic
    fun newBuilderWith(s: String): StringBuilder {
        return StringBuilder().append(s)
    }

    @JvmStatic
    fun appendIntAndString(sb: StringBuilder, i: Int, s: String): String {
        sb.append(i)
        sb.append(s)
        return sb.toString()
    }

    @JvmStatic
    fun requireOwnerAttach(lifecycleOwner: LifecycleOwner) {
    }

    @JvmStatic
    fun invokeWithFlag(i: Int, content: ComposableLambda2, composer: GroupComposer, flag: Boolean) {
        // The group is ended only after content has run with the same composer.
        content.invoke(composer, i)
        composer.endGroup(flag)
    }

    @JvmStatic
    fun appendListAndChar(sb: StringBuilder, list: List<*>, c: Char): String {
        return sb.append(list).append(c).toString()
    }

    @JvmStatic
    fun spToPx(textUnit: Long, n: DensityProvider): Float {
        // Only sp values are accepted and others throw. At font scale 1.03 or more, a
        // DensityMetrics entry for that scale converts if found; otherwise the value is multiplied
        // by the scale, so 10 at scale 2 gives 20.
        val r = getType(textUnit)
        return if (isSp(r)) {
            if (n.getFontScale() >= 1.03f) {
                val dm = DensityMetrics.lookup(n.getFontScale())
                dm?.convertSpToDp(value(textUnit)) ?: (value(textUnit) * n.getFontScale())
            } else {
                value(textUnit) * n.getFontScale()
            }
        } else {
            throw IllegalStateException("Only Sp can convert to Px")
        }
    }

    @JvmStatic
    fun toTextUnit(n: DensityProvider, value: Float): Long {
        // This is the inverse of spToPx: it divides by the font scale unless a DensityMetrics
        // entry exists at 1.03 or more, so 20 at scale 2 gives 10.
        return if (!(n.getFontScale() >= 1.03f)) {
            textUnitOf(4294967296L, value / n.getFontScale())
        } else {
            val dm = DensityMetrics.lookup(n.getFontScale())
            textUnitOf(4294967296L, dm?.convertDpToSp(value) ?: (value / n.getFontScale()))
        }
    }

    @JvmStatic
    fun sizeToOffset(size: Long, n: DensityProvider): Long {
        // Input equal to this constant returns DpSize.UNSPECIFIED; any other input converts width
        // and height separately.
        return if (size != 9205357640488583168L) {
            dpSizeOf(n.dpFromPx(Size.width(size)), n.dpFromPx(Size.height(size)))
        } else DpSize.UNSPECIFIED
    }

    @JvmStatic
    fun toDpSizeOrUnspecified(dpSize: Long, n: DensityProvider): Long {
        // Input equal to this constant returns Size.UNSPECIFIED; any other input converts each
        // dimension with pxFromDp.
        return if (dpSize != 9205357640488583168L) {
            sizeOf(n.pxFromDp(DpSize.width(dpSize)), n.pxFromDp(DpSize.height(dpSize)))
        } else Size.UNSPECIFIED
    }

    @JvmStatic
    fun spToDp(textUnit: Long, n: DensityProvider): Float {
        val r = getType(textUnit)
        return if (isSp(r)) {
            // The value goes through pxFromSp and then through pxFromDp.
            n.pxFromDp(n.pxFromSp(textUnit))
        } else {
            throw IllegalStateException("Only Sp can convert to Px")
        }
    }

    @JvmStatic
    fun appendLongField(value: Long, s: String, sb: StringBuilder) {
        sb.append(RecordUtils.fieldToString(value)).append(s)
    }

    @JvmStatic
    fun scaleAndOffset(f: Float, f2: Float, f3: Float, f4: Float): Float {
        // With arguments 5, 1, 2 and 3 the result is (5 - 1) * 2 + 3 = 11.
        return (f - f2) * f3 + f4
    }

    @JvmStatic
    fun requireOwnerReady(lifecycleOwner: LifecycleOwner) {
    }

    @JvmStatic
    fun toPxRounded(n: DensityProvider, f: Float): Int {
        val px: Float = n.pxFromDp(f)
        // Either infinity gives Int.MAX_VALUE; finite values use Math.round, so 2.5 gives 3.
        return if (px.isInfinite()) {
            Int.MAX_VALUE
        } else {
            Math.round(px)
        }
    }

    @JvmStatic
    fun hashFloat(f: Float, i: Int, i2: Int): Int {
        // floatToIntBits(0f) is 0, so f = 0f, i = 3, i2 = 31 gives 93.
        return (i + java.lang.Float.floatToIntBits(f)) * i2
    }

    @JvmStatic
    fun concatPlain(s: String, s2: String, s3: String): String = s+s2+s3

    @JvmStatic
    fun createAndApply(source: PoolSource, registry: FactoryRegistry): ObjectPool {
        // The pool is registered before it is returned, so the registry holds it by the time the
        // caller gets it.
        val pool = ObjectPool(source)
        registry.register(pool)
        return pool
    }
}
