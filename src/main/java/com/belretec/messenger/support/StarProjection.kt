/*
 * Represents a star projection of a type parameter with fixed out variance; refinement returns the
 * same instance.
 */
package com.belretec.messenger.support

class StarProjection(val typeParameter: TypeParameter) : TypeProjection() {
    /**
     * Computed once on first access; concurrent threads may each compute it, but only one value is
     * kept.
     */
    private val projectedType: KotlinType by lazy(LazyThreadSafetyMode.PUBLICATION) {
        typeParameter.starType
    }

    override val isStarProjection: Boolean
        get() = true

    override fun getType(): KotlinType =
        this.projectedType

    override fun getVariance(): Variance =
        Variance.OUT_VARIANCE

    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): TypeArgument =
        this
}
