/*
 * Computes spring values for vectors one element at a time through the FloatMeasurer spec. Each
 * result vector is created once from the first input given and is then overwritten and returned on
 * every later call, so callers get the same instance back and must copy it to keep an earlier
 * result.
 */
package com.belretec.messenger.support

class SpringVectorAnimation(private val spec: FloatMeasurer) : AnimationInterface {

    private val threshold = spec.getMinValue()
    private lateinit var velocityVector: FloatVector
    private var vectorBuffer: FloatVector? = null
    private lateinit var targetVector: FloatVector

    fun interpolateTarget(initialVector: FloatVector, finalVector: FloatVector): FloatVector {
        if (!::targetVector.isInitialized) {
            targetVector = Assertions.newInstance(initialVector)
        }
        // The loop runs over the cached vector's size, so later inputs need at least that many
        // elements.
        val targetVectorSize = targetVector.size()
        for (i in 0 until targetVectorSize) {
            targetVector.set(i, spec.getTargetValue(initialVector.get(i), finalVector.get(i)))
        }
        return targetVector
    }

    fun updateVelocity(elapsedUpdate: Long, currentVector: FloatVector, targetVector: FloatVector): FloatVector {
        if (!::velocityVector.isInitialized) {
            velocityVector = Assertions.newInstance(currentVector)
        }
        val velocityVectorSize = velocityVector.size()
        for (i in 0 until velocityVectorSize) {
            // Each velocity depends only on the elapsed time and that target element;
            // currentVector only shapes the vector on the first call.
            velocityVector.set(i, spec.getVelocity(elapsedUpdate, targetVector.get(i)))
        }
        return velocityVector
    }

}
