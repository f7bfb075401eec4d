/*
 * Marks a simple type as definitely not null by wrapping it, and reports isDefinitelyNotNull as
 * true and isFlexibleType as false for the wrapper. refine normalizes a replacement type and, for
 * flexible types, makes the lower and upper bounds non-nullable separately before rebuilding the
 * flexible type with the original attributes. Copy methods such as replaceDelegate,
 * withAnnotations and withNewAttributes wrap the new delegate again so the marker is kept.
 */
package com.belretec.messenger.support

internal class NonNullableDelegatingType(
    private val delegate: SimpleType
) : DelegatingSimpleType(), NotNullMarker {

    override fun getDelegate(): SimpleType = delegate

    override fun replaceDelegate(delegate: SimpleType): DelegatingSimpleType =
        NonNullableDelegatingType(delegate)

    override fun refine(replacement: KotlinType): KotlinTypeBase {
        val unwrappedType = replacement.getNormalizedType()

        // A replacement that is neither a type parameter nor nullable is returned as is, because
        // it needs no marker.
        if (!TypeChecks.isTypeParameter(unwrappedType) && !TypeChecks.isNullable(unwrappedType)) return unwrappedType

        return when (unwrappedType) {
            is SimpleType -> NonNullableDelegatingType.makeNotNullable(unwrappedType)
            is FlexibleType -> StringBuilderFactory.wrap(
                FlexibleTypeFactory.create(
                    NonNullableDelegatingType.makeNotNullable(unwrappedType.lowerBound),
                    NonNullableDelegatingType.makeNotNullable(unwrappedType.upperBound)
                ), StringBuilderFactory.attributesOf(unwrappedType)
            )
            else -> error("Incorrect type: $unwrappedType")
        }
    }

    override fun isDefinitelyNotNull(): Boolean = true

    override fun isFlexibleType(): Boolean = false

    override fun withAnnotations(annotations: Attributes): SimpleType {
        return NonNullableDelegatingType(delegate.withAnnotations(annotations))
    }

    override fun withNewAttributes(newAttributes: Attributes): KotlinTypeBase {
        return NonNullableDelegatingType(delegate.withAnnotations(newAttributes))
    }

    /**
     * Asking for a nullable type drops the wrapper and returns the nullable delegate, while asking
     * for not-nullable returns this unchanged.
     */
    override fun withNullability(newNullability: Boolean): SimpleType =
        if (newNullability) delegate.withNullability(newNullability) else this

    companion object {

        // Only type parameters get wrapped; other types are just made non-nullable
        @JvmStatic
        fun makeNotNullable(type: SimpleType): SimpleType {
            val notNullType = type.withNullability(false)
            if (!TypeChecks.isTypeParameter(type)) return notNullType
            return NonNullableDelegatingType(notNullType)
        }
    }
}
