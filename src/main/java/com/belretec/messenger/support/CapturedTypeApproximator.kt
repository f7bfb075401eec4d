/*
 * Approximates a Kotlin type in two ways: captured type constructors become a captured type built
 * over their normalized supertypes, and nullable intersection types are rebuilt so each component
 * is nullable. approximate delegates to approximateType, which normalizes the input and handles a
 * simple type directly and a flexible type one bound at a time. It then re-wraps the result with
 * the original's enhancement, after passing that enhancement through an IndexedLambda built over
 * this approximator. approximateCapturedType stores the supertype constructor it builds in the
 * captured constructor's supertypesWithAny field, so each constructor's supertypes are normalized
 * only on the first call.
 */
package com.belretec.messenger.support

import java.util.ArrayList

abstract class CapturedTypeApproximator : TypeSystemBase() {
    override fun approximate(type: KotlinTypeMarker): KotlinTypeBase = approximateType(type)

    fun approximateType(type: KotlinTypeMarker): KotlinTypeBase {
        // require throws IllegalArgumentException when the marker is not a KotlinType, so callers
        // must pass concrete types.
        require(type is KotlinType)
        val normalized = type.getNormalizedType()
        val approximated = when (normalized) {
            is SimpleType -> approximateCapturedType(normalized)
            is FlexibleType -> {
                val approximatedLower = approximateCapturedType(normalized.lowerBound)
                val approximatedUpper = approximateCapturedType(normalized.upperBound)
                // When neither bound changed, the original flexible type is returned instead of a
                // new one.
                if (approximatedLower == normalized.lowerBound &&
                    approximatedUpper == normalized.upperBound) {
                    normalized
                } else {
                    FlexibleTypes2.create(approximatedLower,
                        approximatedUpper)
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
        // The origin's enhancement is carried over after passing it through this approximator
        val transform = IndexedLambda(1, 3, this)
        val enhancement = TypeEnhancements.enhancementOf(normalized)
        return TypeEnhancements.wrapEnhancement(approximated, enhancement?.let { transform.invoke(it) as KotlinType })
    }

    companion object {
        fun approximateCapturedType(type: SimpleType): SimpleType {
            val constructor = type.constructor
            if (constructor is CapturedTypeConstructor) {
                val typeProjection = constructor.projection
                // Only an in-projection contributes its normalized type; any other projection kind
                // passes null.
                val inProjection = if (typeProjection.getKind() == Variance.IN_VARIANCE) typeProjection.type?.getNormalizedType() else null
                if (constructor.supertypesWithAny == null) {
                    val supertypes = constructor.supertypes as Iterable<KotlinType>
                    val arrayList = ArrayList<KotlinTypeBase>(CollectionSizeKt.size(supertypes, 10))
                    for (type2 in supertypes) {
                        arrayList.add(type2.getNormalizedType())
                    }
                    constructor.supertypesWithAny = NewCapturedTypeConstructor(constructor.projection, arrayList)
                }
                val capturedType = constructor.supertypesWithAny!!
                return CapturedType(TypeApproximatorMode.FOR_SUBTYPING, capturedType, inProjection, type.attributes, type.isMarkedNullable)
            } else if (constructor !is IntersectionTypeConstructor || !type.isMarkedNullable) {
                return type
            } else {
                val types = constructor.types
                val arrayList2 = ArrayList<KotlinTypeBase>(CollectionSizeKt.size(types, 10))
                var changed = false
                for (type3 in types) {
                    val makeNullable = HashCombiner.makeNullable(type3)
                    arrayList2.add(makeNullable)
                    // changed becomes true as soon as one component is seen, so a new constructor
                    // is built whenever the intersection has any components.
                    changed = true
                }
                var nullableConstructor: IntersectionTypeConstructor? = null
                if (changed) {
                    // The lower bound, when present, is made nullable as well, to match the
                    // nullable components.
                    val lowerBound: KotlinTypeBase? = constructor.lowerBound?.let { HashCombiner.makeNullable(it) }
                    val nullableTypes = IntersectionTypeConstructor(arrayList2).types
                    val intersectionTypeConstructor = IntersectionTypeConstructor(nullableTypes)
                    intersectionTypeConstructor.lowerBound = lowerBound
                    nullableConstructor = intersectionTypeConstructor
                }
                // The chosen constructor, the new one or the original, is then turned into a
                // nullable type.
                return (nullableConstructor ?: constructor).makeNullable()
            }
        }
    }
}
