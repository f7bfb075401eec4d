/*
 * Wraps a simple type so it reads as its delegate intersected with Any, a definitely non-null
 * view, and is built only through makeDefinitelyNotNull. The factory decides whether a type
 * qualifies, strips nullability from its upper bound and stores that as the delegate. Most
 * overrides rebuild the wrapper around a changed delegate, while a request for nullability hands
 * back the plain delegate instead.
 */
package com.belretec.messenger.support

class DefinitelyNotNullType private constructor(
    private val delegate: SimpleType,
    private val nullable: Boolean,
) : DelegatingSimpleType(),
    TypeParameterWrapper,
    DefinitelyNotNullMarker {
    public override fun getDelegate(): SimpleType = delegate

    override fun replaceDelegate(delegate: SimpleType): DelegatingSimpleType {
        return DefinitelyNotNullType(delegate, nullable)
    }

    /**
     * Asking for a nullable type drops the wrapper and returns the delegate made nullable; asking
     * for non-null returns this unchanged.
     */
    override fun withNullability(newNullability: Boolean): SimpleType {
        return if (newNullability) {
            delegate.withNullability(newNullability)
        } else {
            this
        }
    }

    /**
     * Unlike the other rebuild methods this yields no new wrapper; it approximates the normalized
     * replacement, passing along the stored flag.
     */
    override fun replaceWithType(replacement: KotlinType): UnwrappedType {
        return TypeApproximator.approximateType(replacement.getNormalizedType(), nullable)
    }

    override fun withAnnotations(newAttributes: Attributes): SimpleType {
        return DefinitelyNotNullType(delegate.withAnnotations(newAttributes), nullable)
    }

    override fun isFlexible(): Boolean {
        return false
    }

    override val wrapsTypeParameter: Boolean
        get() = delegate.getConstructor().getDeclarationDescriptor() is TypeParameter

    override fun toString(): String = "$delegate & Any"

    companion object {
        fun makeDefinitelyNotNull(
            type: UnwrappedType,
            notSupportNotNullableTypeParameter: Boolean,
        ): DefinitelyNotNullType? {
            // An existing wrapper is returned as is, so wrappers never nest.
            if (type is DefinitelyNotNullType) return type

            // Only type parameters, captured types and flexible wrappers can qualify; every other
            // type gets false and so a null result.
            val shouldMakeDefinitelyNotNull: Boolean = when {
                (type.getConstructor().getDeclarationDescriptor() is TypeParameter || type is CapturedType || type is FlexibleTypeWrapper) -> {
                    when (type) {
                        is FlexibleTypeWrapper -> {
                            type.isNotNullable()
                        }
                        else -> {
                            val typeParameter =
                                type.getConstructor().getDeclarationDescriptor() as? TypeParameterDescriptor
                            // A type-parameter descriptor whose isNullable is false qualifies
                            // outright.
                            if (typeParameter != null &&
                                !typeParameter.isNullable
                            ) {
                                true
                            } else if (notSupportNotNullableTypeParameter &&
                                type.getConstructor().getDeclarationDescriptor() is TypeParameter
                            ) {
                                type.isNotNullable()
                            } else {
                                // Remaining cases qualify when the flexible type built here is not
                                // a subtype of the type's upper bound.
                                !TypeCheckerUtil.isSubtype(
                                    ClassicTypeSystemContext.createFlexibleType(false, true, SimpleTypeSystemContext),
                                    ConstructorUtils.upperBound(type),
                                    TypeSystemEqualityChecker,
                                )
                            }
                        }
                    }
                }
                else -> false
            }

            if (!shouldMakeDefinitelyNotNull) return null

            // Both bounds of a flexible type are expected to share a constructor; this check runs
            // only when JVM assertions are enabled.
            if (type is FlexibleType) {
                assert(type.lowerBound.getConstructor() == type.upperBound.getConstructor())
            }

            // The delegate is the upper bound made non-null, and the caller's flag is kept in the
            // nullable field.
            return DefinitelyNotNullType(ConstructorUtils.upperBound(type).withNullability(false), notSupportNotNullableTypeParameter)
        }
    }
}
