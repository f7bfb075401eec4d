/*
 * Abstract type built from a lower and an upper plain type, whose declaration descriptor,
 * arguments, attributes, type constructor and nullability all come from a delegate that each
 * subclass picks.
 */
package com.belretec.messenger.support

/**
 * Type given by a lower and an upper bound; most queries are answered by [delegate].
 */
abstract class BoundedType(
    val lowerBound: PlainType,
    val upperBound: PlainType,
) : KotlinTypeBase(), BoundedTypeMarker {
    override val declarationDescriptor: TypeDescriptor
        get() = delegate.declarationDescriptor

    abstract val delegate: PlainType

    abstract fun renderWith(renderer: RenderSettings, options: RenderSettings): String

    /**
     * Arguments and type constructor are final, so a subclass can only change them by choosing a
     * different delegate.
     */
    final override val arguments
        get() = delegate.arguments

    override val attributes
        get() = delegate.attributes

    final override val typeConstructor
        get() = delegate.typeConstructor

    override val isNullable: Boolean
        get() = delegate.isNullable

    /**
     * toString renders through the debug renderer rather than renderWith.
     */
    override fun toString() = TypeRenderer.DEBUG.render(this)
}
