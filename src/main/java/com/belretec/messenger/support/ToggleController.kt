/*
 * Animates a value of type T by converting it to float vectors through a type converter.
 * Animation, value updates and interruption each go through one mutex as separate blocks, which
 * work on the shared animation state and running flag. Values can be clamped component by
 * component to lower and upper bound vectors, which init sets to unbounded vectors matching the
 * velocity's dimension.
 */
package com.belretec.messenger.support

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class ToggleController<T : Any, V : ValueVector>(
    initial: T,
    private val typeConverter: VectorTypeConverter<T, V>,
    val visibilityThreshold: T? = null,
    label: String = "Animatable",
) {

    @LegacyApi
    constructor(
        initial: T,
        typeConverter: VectorTypeConverter<T, V>,
        visibilityThreshold: T? = null,
    ) : this(initial, typeConverter, visibilityThreshold, "Animatable")

    /**
     * Holds the current value state, the velocity vector and the last frame time that the mutex
     * blocks read and update.
     */
    internal val animationState = VectorAnimationState(typeConverter, initial)

    /**
     * The snapshot state lets composition observe whether an animation is running.
     */
    internal var isRunning by mutableStateOf(false)

    var value by mutableStateOf(initial)

    /**
     * Serialises runAnimation, updateValue and interrupt, because each passes its work to mutate.
     */
    internal val mutatorMutex = AnimationMutex()

    /**
     * This is the default spec for runAnimation, and it uses the same visibility threshold as the
     * controller.
     */
    internal val defaultSpring = SpringAnimationSpec(visibilityThreshold = visibilityThreshold)

    private val initialTypeVector: V
    private val upperTypeVector: V
    private val lowerBound: V
    private val upperBound: V

    init {
        // The vector type is chosen from the velocity vector's class, and any vector that is not
        // 1D, 2D or 3D is treated as 4D.
        val zeroVector =
            when (animationState.velocityVector) {
                is ValueVector1D -> VectorBounds.unboundedLower1D
                is ValueVector2D -> VectorBounds.unboundedLower2D
                is ValueVector3D -> VectorBounds.unboundedLower3D
                else -> VectorBounds.unboundedLower4D
            }
        // The cast is unchecked and relies on the velocity vector's dimension matching V.
        initialTypeVector = zeroVector as V
        val maxZeroVector =
            when (animationState.velocityVector) {
                is ValueVector1D -> VectorBounds.unboundedUpper1D
                is ValueVector2D -> VectorBounds.unboundedUpper2D
                is ValueVector3D -> VectorBounds.unboundedUpper3D
                else -> VectorBounds.unboundedUpper4D
            }
        upperTypeVector =
            maxZeroVector as V
        lowerBound =
            initialTypeVector
        upperBound =
            upperTypeVector
    }


    // Keeps every vector component of the value inside the lower and upper bounds.
    internal fun clampToBounds(value: T): T {
        val lower = lowerBound
        val upper = upperBound
        // Because init sets both bounds to the unbounded vectors, this check holds and the value
        // is returned without conversion.
        if (lower == initialTypeVector && upper == upperTypeVector) {
            return value
        }
        val vectorValue = typeConverter.toVector.invoke(value)
        var modified = false

        // For example, with bounds 0 and 10, a component of 12 becomes 10 and marks the vector as
        // modified.
        for (i in 0 until vectorValue.size()) {
            if (vectorValue.getFloat(i) < lower.getFloat(i) || vectorValue.getFloat(i) > upper.getFloat(i)) {
                vectorValue.setFloat(i, vectorValue.getFloat(i).coerceIn(lower.getFloat(i), upper.getFloat(i)))
                modified = true
            }
        }
        if (modified) {
            // The value is converted back only when some component changed, so an in-range value
            // keeps its identity.
            return typeConverter.fromVector.invoke(vectorValue)
        }

        return value
    }

    /**
     * Long.MIN_VALUE marks that no frame time has been recorded yet.
     */
    internal fun resetState() {
        animationState.velocityVector.clear()
        animationState.lastFrameTimeNanos = Long.MIN_VALUE
        isRunning = false
    }


    suspend fun runAnimation(
        value: T,
        animationSpec: ValueAnimationSpec<T> = defaultSpring,
        onFrame: ((T) -> Unit)? = null,
    ): Any? {
        // The current velocity is converted to T and back to a vector for the animation's initial
        // velocity.
        val clampedInitialVelocityAsT = typeConverter.fromVector.invoke(animationState.velocityVector)
        val clampedCurrentValueAsV = currentValue()
        val anim =
            TargetAnimation(
                animationSpec,
                typeConverter,
                clampedCurrentValueAsV,
                value,
                typeConverter.toVector.invoke(clampedInitialVelocityAsT)
            )
        // The frame time is captured before the block enters the mutex and is passed into it.
        val initAnimationTime = animationState.lastFrameTimeNanos
        return mutatorMutex.mutate(
            AnimateBlock(
                this,
                clampedInitialVelocityAsT,
                anim,
                initAnimationTime,
                onFrame,
                null
            )
        )
    }

    /**
     * This reads the animation state's value, not the observable value property.
     */
    fun currentValue(): T = animationState.valueState.value

    suspend fun updateValue(value: T) {
        mutatorMutex.mutate(UpdateValueBlock(this, value, null))
    }

    suspend fun interrupt() {
        mutatorMutex.mutate(InterruptBlock(this, null))
    }
}
