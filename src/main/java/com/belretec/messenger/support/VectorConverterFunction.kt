/*
 * Implements one Function1 whose invoke picks a conversion by providerIndex. Most branches move
 * packed offsets, sizes, rects, colors and plain numbers into Vector1/2/3/4 values and back. The
 * remaining branches restore a TextFieldValue from a saved list, set a semantics key, step a
 * scroll animation, run a Function0 or return a View's parent. The companion holds one shared
 * instance per index, so callers choose a behavior by choosing an instance. Only the scroll branch
 * changes state, on the ScrollController it is given and on that controller's pending object.
 */
package com.belretec.messenger.support

import androidx.compose.ui.text.input.TextFieldValue
import kotlin.jvm.internal.Lambda

import android.view.View

/**
 * providerIndex is fixed at construction and never changes, so each instance always takes the same
 * branch of invoke.
 */
class VectorConverterFunction(arity: Int, @JvmField val providerIndex: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {

    /**
     * Casts the argument to the type the selected branch expects, so an argument of any other type
     * fails with ClassCastException before any work is done.
     */
    override fun invoke(obj: Any?): Any? {
        var args: Any? = obj
        when (providerIndex) {
            // In this branch and in branches 2 to 5, the cast is the only check performed, and
            // Unit is returned.
            0 -> {
                val value = args as TextFieldValue
                return Unit
            }
            1 -> {
                // Restores a TextFieldValue from its saved [text, selection] list
                val list = args as List<Any>
                val textValue: Any? = list[0]
                // Both false and null count as an absent entry. If either entry is absent, the
                // matching !! below throws NullPointerException, so both the text and the
                // selection must be present.
                val text = if (textValue == false || textValue == null) {
                    null
                } else {
                    (Savers.annotatedStringSaver.restore as Function1<Any?, Any?>).invoke(textValue) as StyledText?
                }
                val selectionValue: Any? = list[1]
                val selection = if (selectionValue == false || selectionValue == null) {
                    null
                } else {
                    (Savers.textRangeSaver.restore as Function1<Any?, Any?>).invoke(selectionValue) as TextSelectionRange?
                }
                // Both parts come from the restore functions of the shared savers, so the list
                // layout must match what those savers expect.
                return TextFieldValue(text!!, selection!!)
            }
            2 -> {
                val list = args as List<*>
                return Unit
            }
            3 -> {
                val emission = (args as IntValue).value
                return Unit
            }
            4 -> {
                val list = args as List<*>
                return Unit
            }
            5 -> {
                val sink = (args as IntValue).value
                return Unit
            }
            6 -> {
                // Sets the unit marker key on the receiver's semantics
                val scope = args as SemanticsReceiver
                (scope as SemanticsConfig).set(SemanticsKeys.unitMarkerKey, Unit)
                return Unit
            }
            7 -> {
                val array = args as List<*>
                // Needs at least three numeric entries; any extra entries are ignored, and each
                // value is narrowed with toFloat.
                return Vector3(
                    (array[0] as Number).toFloat(),
                    (array[1] as Number).toFloat(),
                    (array[2] as Number).toFloat()
                )
            }
            8 -> {
                // Accepts every value
                val offset = args as Size2
                return true
            }
            9 -> {
                // The function's own result is dropped, and the branch always returns Unit.
                val function0 = args as Function0<*>
                function0.invoke()
                return Unit
            }
            10 -> {
                // Advances the animation and re-syncs the pending target when the position changed
                val animatable = args as ScrollController
                // The position is read before animate so the branch can tell whether this step
                // moved it.
                val previous = animatable.position
                ((AnimationHelpers.animator as SyncLazy).value as TickAnimator).animate(animatable, AnimationHelpers.spec, animatable.extent)
                // If the position did not move, neither the pending object nor the controller is
                // touched.
                if (previous != animatable.position) {
                    val deferred = animatable.pending
                    if (deferred != null) {
                        deferred.target = animatable.position
                        if (deferred.animation == null) {
                            // Example: if interpolator.transform(0) gives 0.25 and the new
                            // position is 400, then resolvedTarget = round(0.75 * 400) = 300. This
                            // is only computed while the pending object has no animation running.
                            deferred.resolvedTarget = MathUtils.roundToLong((1.0 - deferred.interpolator.transform(0)) * animatable.position)
                            return Unit
                        }
                    } else if (animatable.position != 0L) {
                        // A pending object is created only when none exists and the position has
                        // moved to a non-zero value.
                        animatable.createPending()
                    }
                }
                return Unit
            }
            11 -> {
                val packed = args as FloatPairOffset
                // The high 32 bits become x and the low 32 bits become y, each read back as raw
                // float bits. Branch 12 packs in the same order, so the two branches round-trip.
                return Vector2(
                    Float.fromBits((packed.packedValue shr 32).toInt()),
                    Float.fromBits((packed.packedValue and 4294967295L).toInt())
                )
            }
            12 -> {
                val frame = args as Vector2
                return FloatPairOffset(
                    (frame.y.toRawBits().toLong() and 4294967295L) or (frame.x.toRawBits().toLong() shl 32)
                )
            }
            13 -> {
                return Vector1((args as LightFollow).beta)
            }
            14 -> {
                val frame = args as Vector1
                return LightFollow(frame.value)
            }
            15 -> {
                val number = args as Number
                val value = number.toFloat()
                return Vector1(value)
            }
            16 -> {
                return (args as Vector1).value
            }
            17 -> {
                val offset = args as IntPairOffset
                // Example: packedValue = (3L shl 32) or 5L gives Vector2(3f, 5f). A low half whose
                // top bit is set becomes negative after toInt, so it is kept signed.
                return Vector2(
                    (offset.packedValue shr 32).toInt().toFloat(),
                    (offset.packedValue and 4294967295L).toInt().toFloat()
                )
            }
            18 -> {
                val vector2 = args as Vector2
                // Math.round rounds half up, so 2.5f becomes 3 and -2.5f becomes -2 before
                // packing.
                return IntPairOffset(IntOffsetPacking.packOffset(Math.round(vector2.x), Math.round(vector2.y)))
            }
            19 -> {
                val packed = args as IntPairSize
                // Unpacked the same way as branch 17: high half to x, low half to y, each as a
                // signed Int converted to Float.
                return Vector2(
                    (packed.packedValue shr 32).toInt().toFloat(),
                    (packed.packedValue and 4294967295L).toInt().toFloat()
                )
            }
            20 -> {
                // Negative components are clamped to zero
                val vector2 = args as Vector2
                val roundedX = Math.round(vector2.x)
                val clampedX = if (roundedX < 0) 0 else roundedX
                val roundedY = Math.round(vector2.y)
                // Example: Vector2(-1.6f, 2.4f) rounds to (-2, 2), which is clamped to (0, 2)
                // before packing.
                return IntPairSize(IntSizePacking.pack(clampedX, if (roundedY >= 0) roundedY else 0))
            }
            21 -> {
                // toInt runs before the Float conversion, so a fractional input is cut toward
                // zero: 2.9 becomes 2f.
                return Vector1(((args as Number).toInt()).toFloat())
            }
            22 -> {
                val d = args as Vector1
                // Cuts toward zero, so -1.7f becomes -1.
                return (d.value).toInt()
            }
            23 -> {
                val size2 = args as Size2
                // Reads both halves from the packed value with Size2's accessors. Branch 24 builds
                // the packed value back from x and y.
                return Vector2(Size2.width(size2.packedValue), Size2.height(size2.packedValue))
            }
            24 -> {
                val frame = args as Vector2
                return Size2(SizePacking.pack(frame.x, frame.y))
            }
            25 -> {
                val rect = args as Rect2
                // The edges are stored in left, top, right, bottom order, and branch 26 reads them
                // back in that same order.
                return Vector4(rect.left, rect.top, rect.right, rect.bottom)
            }
            26 -> {
                val frame = args as Vector4
                return Rect2(frame.x, frame.y, frame.z, frame.w)
            }
            27 -> {
                val color = args as DefaultColorRef
                return Vector2(
                    DefaultColorRef.unpackFirst(color.packedValue),
                    DefaultColorRef.unpackSecond(color.packedValue)
                )
            }
            28 -> {
                val pxvector = args as Vector2
                // Rebuilds the packed value from x and y. It pairs with branch 27, which reads the
                // two halves back out.
                return DefaultColorRef(ColorRefPacking.pack(pxvector.x, pxvector.y))
            }
            else -> {
                // Returns the parent only when it is itself a View
                val currentView = args as View
                // Any providerIndex not matched above ends up here, including the value 29.
                val parent = currentView.parent
                return if (parent is View) parent else null
            }
        }
    }

    companion object {
        /**
         * Each instance has arity 1 and a distinct providerIndex from 0 to 29. Behavior is set by
         * the index alone, so the field names do not affect which branch runs.
         */
        @JvmField
        val unitSink = VectorConverterFunction(arity = 1, providerIndex = 0)
        @JvmField
        val pairToSm2Converter = VectorConverterFunction(arity = 1, providerIndex = 1)
        @JvmField
        val listDiscardConverter = VectorConverterFunction(arity = 1, providerIndex = 2)
        @JvmField
        val intDiscardConverter = VectorConverterFunction(arity = 1, providerIndex = 3)
        @JvmField
        val listDiscardConverterTwo = VectorConverterFunction(arity = 1, providerIndex = 4)
        @JvmField
        val intDiscardConverterTwo = VectorConverterFunction(arity = 1, providerIndex = 5)
        @JvmField
        val viewTransformConverter = VectorConverterFunction(arity = 1, providerIndex = 6)
        @JvmField
        val floatVectorConverter = VectorConverterFunction(arity = 1, providerIndex = 7)
        @JvmField
        val packedLongToOffsetConverter = VectorConverterFunction(arity = 1, providerIndex = 8)
        @JvmField
        val offsetToPackedLongConverter = VectorConverterFunction(arity = 1, providerIndex = 9)
        @JvmField
        val floatToSizeConverter = VectorConverterFunction(arity = 1, providerIndex = 10)
        @JvmField
        val sizeToFloatConverter = VectorConverterFunction(arity = 1, providerIndex = 11)
        @JvmField
        val floatConverter = VectorConverterFunction(arity = 1, providerIndex = 12)
        @JvmField
        val floatToIntConverter = VectorConverterFunction(arity = 1, providerIndex = 13)
        @JvmField
        val intToFloatConverter = VectorConverterFunction(arity = 1, providerIndex = 14)
        @JvmField
        val intFromFloatConverter = VectorConverterFunction(arity = 1, providerIndex = 15)
        @JvmField
        val offsetFromIntConverter = VectorConverterFunction(arity = 1, providerIndex = 16)
        @JvmField
        val intOffsetToPackedConverter = VectorConverterFunction(arity = 1, providerIndex = 17)
        @JvmField
        val packedIntOffsetConverter = VectorConverterFunction(arity = 1, providerIndex = 18)
        @JvmField
        val packedIntOffsetUnpackConverter = VectorConverterFunction(arity = 1, providerIndex = 19)
        @JvmField
        val intOffsetPackConverter = VectorConverterFunction(arity = 1, providerIndex = 20)
        @JvmField
        val packedIntOffsetFromFloatConverter = VectorConverterFunction(arity = 1, providerIndex = 21)
        @JvmField
        val floatFromIntConverter = VectorConverterFunction(arity = 1, providerIndex = 22)
        @JvmField
        val packedFloatOffsetUnpackConverter = VectorConverterFunction(arity = 1, providerIndex = 23)
        @JvmField
        val packedFloatOffsetConverter = VectorConverterFunction(arity = 1, providerIndex = 24)
        @JvmField
        val rectToVectorConverter = VectorConverterFunction(arity = 1, providerIndex = 25)
        @JvmField
        val vectorToRectConverter = VectorConverterFunction(arity = 1, providerIndex = 26)
        @JvmField
        val packedSizeToOffsetConverter = VectorConverterFunction(arity = 1, providerIndex = 27)
        @JvmField
        val offsetToPackedSizeConverter = VectorConverterFunction(arity = 1, providerIndex = 28)
        @JvmField
        val viewParentConverter = VectorConverterFunction(arity = 1, providerIndex = 29)
    }
}
