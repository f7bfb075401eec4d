/*
 * Base for type contexts whose open hooks default to neutral answers: not inline, not nullable,
 * and annotations and top-level types passed through unchanged. Only the projection conversion
 * must be supplied by each subclass.
 */
package com.belretec.messenger.support

abstract class AbstractTypeContext {

    open fun isInlineClass(): Boolean = false

    open fun isMarkedNullable(): Boolean = false

    fun createSubstitutor(): TypeSubstitution = TypeSubstitution.create(this)

    open fun filterAnnotations(annotations: Annotations): Annotations = annotations

    open fun isEmptyType(): Boolean = this is EmptyTypeContext

    open fun transformTopLevel(position: TypePosition, topLevelType: KotlinType): KotlinType = topLevelType

    abstract fun toTypeProjection(type: KotlinType): TypedProvider2

    companion object {
        val EMPTY = EmptyTypeContext()
    }
}
