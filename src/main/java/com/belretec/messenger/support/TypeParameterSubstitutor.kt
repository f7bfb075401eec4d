/*
 * Turns a type parameter into a projection during erasure when the attributes are Java erasure
 * attributes. For any other attributes it defers to the base class.
 */
package com.belretec.messenger.support

import kotlin.NoWhenBranchMatchedException

class TypeParameterSubstitutor : BaseProjectionComputer() {

    override fun substituteTypeParameter(
        parameter: TypeParameter,
        typeAttr: ErasureAttributes,
        typeParameterUpperBoundEraser: TypeVariable2,
        erasedUpperBound: TypeRef
    ): ProjectionRef {
        if (typeAttr !is JavaErasureAttributes) {
            return super.substituteTypeParameter(parameter, typeAttr, typeParameterUpperBoundEraser, erasedUpperBound)
        }
        // Non-raw attributes get INFLEXIBLE as their flexibility before a branch is picked, while
        // raw attributes keep their own.
        val attr = if (typeAttr.isRaw) typeAttr else typeAttr.withFlexibility(Flexibility.INFLEXIBLE)
        // branches follow the declaration order of the flexibility values
        return when (attr.flexibility.ordinal) {

            0,
            1 -> {
                // If the parameter's variance allows out, a bound that has its own type parameters
                // becomes an out-projection of the erased bound, and a bound without parameters
                // falls back to the default projection. Otherwise the result is invariant on the
                // built-ins' default bound.
                if (parameter.variance().allowsOut) {
                    if (erasedUpperBound.typeConstructor().parameters.isNotEmpty()) {
                        SimpleProjection(VarianceKind.OUT_VARIANCE, erasedUpperBound)
                    } else {
                        Projections.defaultProjection(parameter, attr)
                    }
                }
                else
                    SimpleProjection(VarianceKind.INVARIANT, TypeUtils.builtInsOf(parameter).defaultBound())
            }
            // Ordinal 2 projects the erased upper bound invariantly, without looking at variance.
            // Any other ordinal throws NoWhenBranchMatchedException.
            2 ->
                SimpleProjection(VarianceKind.INVARIANT, erasedUpperBound)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
