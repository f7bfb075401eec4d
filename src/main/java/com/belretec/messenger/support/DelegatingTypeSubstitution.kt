/*
 * Forwards each overridden query to the wrapped substitution; only isMarkedNullable and
 * toTypeProjection stay open, so a subclass can change just those while the final methods keep the
 * wrapped behaviour.
 */
package com.belretec.messenger.support

open class DelegatingTypeSubstitution(@JvmField val substitution: AbstractTypeContext) : AbstractTypeContext() {
    final override fun isInlineClass(): Boolean {
        return substitution.isInlineClass()
    }

    /**
     * Left open, unlike its final neighbours, so a subclass can change nullability marking.
     */
    override fun isMarkedNullable(): Boolean = substitution.isMarkedNullable()

    final override fun filterAnnotations(annotations: Annotations): Annotations = substitution.filterAnnotations(annotations)

    override fun toTypeProjection(key: KotlinType): TypedProvider2 = substitution.toTypeProjection(key)

    final override fun isEmptyType(): Boolean = substitution.isEmptyType()

    final override fun transformTopLevel(position: TypePosition, topLevelType: KotlinType): KotlinType =
        substitution.transformTopLevel(position, topLevelType)
}
