/*
 * Describes a ripple indication by its bounded flag, radius and a color given either as a
 * ColorSource or as a Long. resolve turns these settings into a RippleNode, and equality and
 * hashing cover all four values so that equal settings compare equal.
 */
package com.belretec.messenger.support

import androidx.compose.runtime.Composer as ComposerImpl

class RippleIndication(
    val bounded: Boolean,
    val radius: Float,
    val colorProducer: ColorSource?,
    val color: Long,
) : IndicationProvider {

    /**
     * Supplying a color source leaves the Long color unspecified.
     */
    constructor(bounded: Boolean, radius: Float, colorProducer: ColorSource) :
        this(bounded, radius, colorProducer, ColorValue.unspecified)

    /**
     * Supplying a Long color leaves colorProducer null, so resolve falls back to a ValueSupplier.
     */
    constructor(bounded: Boolean, radius: Float, color: Long) :
        this(bounded, radius, null, color)

    /**
     * Opens and closes one composer group, which must stay paired, and always returns the shared
     * no-indication instance.
     */
    override fun rememberInstance(
        textFieldColors: InteractionSourceModel,
        composer: ComposerImpl
    ): IndicationInstanceModel {
        composer.startGroup(1257603829)
        val viewConfiguration = RippleLocals.configuration
        composer.endGroup(false)
        return IndicationConstants.noIndicationInstance
    }

    override fun resolve(h: InteractionEvents): IndicationNode {
        return RippleNode(
            h,
            bounded,
            radius,
            colorProducer ?: ValueSupplier(this, 2),
            null,
        )
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RippleIndication) return false

        if (bounded != other.bounded) return false
        // Radius and color go through their helper comparisons rather than plain ==.
        if (!DensityMetrics.areEqual(radius, other.radius)) return false
        if (colorProducer != other.colorProducer) return false
        if (!ColorValue.areEqual(color, other.color)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = bounded.hashCode()
        result = 31 * result + radius.hashCode()
        result = 31 * result + colorProducer.hashCode()
        result = 31 * result + HashUtils.hashOf(color)
        return result
    }
}
