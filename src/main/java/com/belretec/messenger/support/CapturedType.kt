/*
 * An immutable captured type whose type constructor holds the projection and type parameter it was
 * captured from. Each nullability, annotation or refinement call builds a fresh instance that
 * shares the same constructor, capture status and lower type, and changes only the requested
 * field; refineType also rebuilds the constructor. The type exposes no type arguments and answers
 * member lookups with an error scope.
 */
package com.belretec.messenger.support

class CapturedType(
    val captureStatus: CaptureStatus,
    val constructorInfo: CapturedTypeConstructor,
    val lowerType: KotlinTypeBase?,
    override val attributes: Attributes = Attributes.Empty,
    override val isMarkedNullableFlag: Boolean = false,
    val isRaw: Boolean = false,
) : SimpleType(), CapturedTypeMarker {

    /**
     * Builds the constructor from the projection and type parameter, leaving attributes empty and
     * the type not marked nullable.
     */
    constructor(captureStatus: CaptureStatus, lowerType: KotlinTypeBase?, projection: TypeProjection, typeParameter: TypeParameter) : this(captureStatus, CapturedTypeConstructor(projection, typeParameter = typeParameter), lowerType)

    override fun makeNullable(newNullability: Boolean): KotlinTypeBase {
        return CapturedType(
            captureStatus = captureStatus,
            constructorInfo = constructorInfo,
            lowerType = lowerType,
            attributes = attributes,
            isMarkedNullableFlag = newNullability,
        )
    }

    override fun withNullability(newNullability: Boolean): SimpleType {
        return CapturedType(
            captureStatus = captureStatus,
            constructorInfo = constructorInfo,
            lowerType = lowerType,
            attributes = attributes,
            isMarkedNullableFlag = newNullability,
        )
    }

    override fun withAnnotations(newAnnotations: Attributes): SimpleType {
        return CapturedType(
            captureStatus = captureStatus,
            constructorInfo = constructorInfo,
            lowerType = lowerType,
            attributes = newAnnotations,
            isMarkedNullableFlag = isMarkedNullableFlag,
            isRaw = isRaw,
        )
    }

    override fun getMemberScope(): MemberScope {
        return ErrorMessages.createErrorScope(ErrorScopeKind.CAPTURED_TYPE_SCOPE, true)
    }

    override fun getParameters(): List<TypeProjection> {
        return emptyList()
    }

    override fun getTypeConstructor(): TypeConstructor {
        return constructorInfo
    }

    /**
     * Refines the projection, the supertype computation and the lower type with the same refiner,
     * and keeps capture status, attributes and nullability.
     */
    override fun refineType(kotlinTypeRefiner: KotlinTypeRefiner): CapturedType {
        val newProjection = constructorInfo.projection.withSubstitution(kotlinTypeRefiner)
        // The new constructor has a supertype computation only if the old one had one; otherwise
        // it stays null.
        val newFirstSupertype = constructorInfo.newSupertypeComputation?.run { DispatchLambda3(12, constructorInfo, kotlinTypeRefiner) }
        // Keeps the earliest constructor as the original: refining A gives B with original A, and
        // refining B gives C whose original is still A, not B.
        val originalForIntersect = constructorInfo.originalForIntersect ?: constructorInfo
        val newConstructor = CapturedTypeConstructor(
            projection = newProjection,
            newSupertypeComputation = newFirstSupertype,
            originalForIntersect = originalForIntersect,
            typeParameter = constructorInfo.typeParameter,
        )
        return CapturedType(
            captureStatus = captureStatus,
            constructorInfo = newConstructor,
            lowerType = lowerType?.let {
                // The refined lower type is unwrapped before it is stored; a null lower type stays
                // null.
                kotlinTypeRefiner.refineType(it).unwrap()
            },
            attributes = attributes,
            isMarkedNullableFlag = isMarkedNullableFlag,
        )
    }

    override fun refineWith(kotlinTypeRefiner: KotlinTypeRefiner): KotlinType {
        return refineType(kotlinTypeRefiner)
    }
}
