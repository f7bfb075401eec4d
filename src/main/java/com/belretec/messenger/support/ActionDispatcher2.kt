/*
 * Packs thirty unrelated one-argument operations into a single Function1 type, choosing the
 * operation by the id passed at construction and exposing one shared instance per id in the
 * companion. invoke casts its argument to the type that branch expects, then either performs a
 * side effect and returns Unit or builds and returns a new value. Instances hold no state beyond
 * arity and id, so the shared constants can be reused by any caller; the id, not the constant's
 * name, decides the behaviour.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.CoroutineScope
import android.animation.ValueAnimator
import android.content.Context
import androidx.compose.ui.platform.LocalContext
import java.util.concurrent.ConcurrentHashMap

/**
 * Single-argument function whose behaviour is selected by [id].
 */
class ActionDispatcher2(arity: Int, @JvmField val id: Int) : BaseLambda(arity), Function1<Any?, Any?> {

    /**
     * Every branch starts with a cast of p0, so a null or wrongly typed argument throws before any
     * work is done; branches that only cast and return Unit act purely as that type check.
     */
    override fun invoke(p0: Any?): Any? {
        return when (this.id) {
            0 -> {
                (p0 as Action).perform()
                Unit
            }
            // Converts by truncation toward zero, for example 3.9 gives 3 and -2.7 gives -2.
            1 -> (p0 as Number).toLong()
            2 -> {
                val classDescriptor = p0 as ClassDescriptor
                ClassDescriptorMapper.map(classDescriptor)
            }
            3 -> {
                ((p0 as Releasable) as ReleasableImpl).release()
                Unit
            }
            4 -> {
                val composer = p0 as Composer
                val context = CompositionLocalReader.read(composer as ComposerImpl, LocalContext) as Context
                // The Context comes from the LocalContext composition local of the current
                // composer; devices reporting the leanback feature get LeanbackBehavior.INSTANCE
                // and all others get StandardBehavior.DEFAULT.
                if (!context.packageManager.hasSystemFeature("android.software.leanback")) {
                    StandardBehavior.DEFAULT
                } else {
                    LeanbackBehavior.INSTANCE
                }
            }
            5 -> {
                val scope = p0 as SemanticsScope
                SemanticsConfig.setKind(scope, 0)
                Unit
            }
            6 -> {
                val scope = p0 as SemanticsScope
                SemanticsConfig.setKind(scope, 0)
                Unit
            }
            7 -> {
                // Builds a type from the reflected class with empty collections in both list
                // positions; the false flag here versus true in case 9 is the only difference
                // between the two branches.
                val boxedClass = p0 as Class<*>
                val reflectedClass = ClassMapping.toReflectedClass(boxedClass)
                val empty = EmptyCollection.INSTANCE
                TypeFactory.createType(reflectedClass, empty, false, empty)
            }
            8 -> {
                p0 as Class<*>
                // The class argument is only type-checked, and each call returns a fresh empty
                // map, so callers never share it.
                ConcurrentHashMap<Any, Any>()
            }
            9 -> {
                val boxedClass = p0 as Class<*>
                val reflectedClass = ClassMapping.toReflectedClass(boxedClass)
                val empty = EmptyCollection.INSTANCE
                TypeFactory.createType(reflectedClass, empty, true, empty)
            }
            10 -> {
                val clazz = p0 as Class<*>
                ReflectedClass(clazz)
            }
            11 -> {
                val type = p0 as Class<*>
                MapSerializer(type)
            }
            12 -> {
                val animator = p0 as ValueAnimator
                // Cases 12 through 17 all give the animator the same 300 ms duration and the
                // standard interpolator, then return Unit.
                animator.setDuration(300L)
                animator.setInterpolator(Interpolators.STANDARD)
                Unit
            }
            13 -> {
                val animator = p0 as ValueAnimator
                animator.setDuration(300L)
                animator.setInterpolator(Interpolators.STANDARD)
                Unit
            }
            14 -> {
                val animator = p0 as ValueAnimator
                animator.setDuration(300L)
                animator.setInterpolator(Interpolators.STANDARD)
                Unit
            }
            15 -> {
                val animator = p0 as ValueAnimator
                animator.setDuration(300L)
                animator.setInterpolator(Interpolators.STANDARD)
                Unit
            }
            16 -> {
                val animator = p0 as ValueAnimator
                animator.setDuration(300L)
                animator.setInterpolator(Interpolators.STANDARD)
                Unit
            }
            17 -> {
                val animator = p0 as ValueAnimator
                animator.setDuration(300L)
                animator.setInterpolator(Interpolators.STANDARD)
                Unit
            }
            18 -> {
                p0 as CoroutineScope
                Unit
            }
            19 -> {
                p0 as Offsets
                // Ignores the incoming offsets and returns new ones packed from 0 and 0.
                Offsets(OffsetPacking.pack(0, 0))
            }
            20 -> {
                // The color is first converted into ColorSpaces.VECTOR_SPACE, then its channels go
                // into the vector with alpha first, followed by red, green and blue.
                val converted = Color2.convert((p0 as Color2).value, ColorSpaces.VECTOR_SPACE)
                val red = Color2.getRed(converted)
                val green = Color2.getGreen(converted)
                val blue = Color2.getBlue(converted)
                val alpha = Color2.getAlpha(converted)
                AnimationVector4(alpha, red, green, blue)
            }
            21 -> {
                val colorSpace = p0 as ColorSpace
                // The returned converter uses COLOR_TO_VECTOR for the forward direction and a
                // lambda capturing the given color space for the reverse.
                val fromVector = CapturingLambda(colorSpace, 15)
                ConverterDefaults.DEFAULT
                Converter(COLOR_TO_VECTOR, fromVector)
            }
            22 -> {
                val context = p0 as Context
                // A new CompassView is built on every call with the supplied context.
                CompassView(context)
            }
            23 -> {
                p0 as CompassSettings.Builder
                Unit
            }
            24 -> {
                (p0 as Number).toLong()
                Unit
            }
            // Returns true for every element except MarkerElement instances.
            25 -> (p0 as Element) !is MarkerElement
            26 -> {
                p0 as Matrix2
                Unit
            }
            27 -> {
                p0 as Matrix2
                Unit
            }
            28 -> {
                val registration = p0 as Registration
                // Whatever the registration type, the owner's handle is cancelled.
                when (registration.type) {
                    0 -> registration.owner.handle.cancel()
                    else -> registration.owner.handle.cancel()
                }
                Unit
            }
            else -> {
                // Reached by id 29 and by any id outside 0 to 28.
                p0 as SemanticsScope
                Unit
            }
        }
    }

    /**
     * Each constant is created with arity 1 and a distinct id from 0 to 29, so every invoke branch
     * has exactly one shared instance.
     */
    companion object {
        @JvmField
        val PERFORM_ACTION = ActionDispatcher2(1, 0)

        @JvmField
        val TO_LONG = ActionDispatcher2(1, 1)

        @JvmField
        val MAP_CLASS_DESCRIPTOR = ActionDispatcher2(1, 2)

        @JvmField
        val RELEASE = ActionDispatcher2(1, 3)

        @JvmField
        val LEANBACK_BEHAVIOR = ActionDispatcher2(1, 4)

        @JvmField
        val SET_SEMANTICS_KIND_1 = ActionDispatcher2(1, 5)

        @JvmField
        val SET_SEMANTICS_KIND_2 = ActionDispatcher2(1, 6)

        @JvmField
        val CREATE_TYPE = ActionDispatcher2(1, 7)

        @JvmField
        val CREATE_MAP = ActionDispatcher2(1, 8)

        @JvmField
        val CREATE_NULLABLE_TYPE = ActionDispatcher2(1, 9)

        @JvmField
        val CREATE_REFLECTED_CLASS = ActionDispatcher2(1, 10)

        @JvmField
        val CREATE_MAP_SERIALIZER = ActionDispatcher2(1, 11)

        @JvmField
        val CONFIGURE_ANIMATOR_1 = ActionDispatcher2(1, 12)

        @JvmField
        val CONFIGURE_ANIMATOR_2 = ActionDispatcher2(1, 13)

        @JvmField
        val CONFIGURE_ANIMATOR_3 = ActionDispatcher2(1, 14)

        @JvmField
        val CONFIGURE_ANIMATOR_4 = ActionDispatcher2(1, 15)

        @JvmField
        val CONFIGURE_ANIMATOR_5 = ActionDispatcher2(1, 16)

        @JvmField
        val CONFIGURE_ANIMATOR_6 = ActionDispatcher2(1, 17)

        @JvmField
        val IGNORE_COROUTINE_SCOPE = ActionDispatcher2(1, 18)

        @JvmField
        val ZERO_OFFSETS = ActionDispatcher2(1, 19)

        @JvmField
        val COLOR_TO_VECTOR = ActionDispatcher2(1, 20)

        @JvmField
        val COLOR_CONVERTER = ActionDispatcher2(1, 21)

        @JvmField
        val CREATE_COMPASS_VIEW = ActionDispatcher2(1, 22)

        @JvmField
        val CONFIGURE_COMPASS = ActionDispatcher2(1, 23)

        @JvmField
        val IGNORE_NUMBER = ActionDispatcher2(1, 24)

        @JvmField
        val IS_NOT_MARKER = ActionDispatcher2(1, 25)

        @JvmField
        val IGNORE_MATRIX_1 = ActionDispatcher2(1, 26)

        @JvmField
        val IGNORE_MATRIX_2 = ActionDispatcher2(1, 27)

        @JvmField
        val CANCEL_REGISTRATION = ActionDispatcher2(1, 28)

        @JvmField
        val IGNORE_SEMANTICS = ActionDispatcher2(1, 29)
    }
}
