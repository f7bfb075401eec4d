/*
 * Takes a type's lower bound, substitutes it invariantly and returns the result as a simple type;
 * a null at either step throws NullPointerException.
 */
package com.belretec.messenger.support

class SubstitutedTypeProvider(@JvmField val context: ClassicTypeContext, @JvmField val substitutor: TypeSubstitution) : TypeCheckState.SupertypePolicy.CustomTransform() {
    override fun transformType(state: TypeCheckState, type: TypeMarker): SimpleTypeMarker {
        return context.asSimpleType(
            substitutor.safeSubstitute(
                Variance.INVARIANT,
                context.lowerBound(type)!!,
            ),
        )!!
    }
}
