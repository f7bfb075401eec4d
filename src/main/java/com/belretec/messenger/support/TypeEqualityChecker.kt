/*
 * Each check builds a fresh checker state from the preparator and the refiner, then compares the
 * unwrapped forms of both types through BaseTypeChecker. The two checks differ only in the first
 * flag passed to createState, and isSubtype also passes BaseTypeChecker.instance. The preparator
 * defaults to DefaultTypePreparator, and typeCheckerContext is created once, at construction, from
 * the refiner.
 */
package com.belretec.messenger.support

/**
 * Checks type equality and subtyping of [ResolvedType] values using the given
 * type refiner and type preparator.
 */
class TypeEqualityChecker(
    val kotlinTypeRefiner: TypeRefiner,
    val kotlinTypePreparator: TypePreparator = DefaultTypePreparator
) : TypeRelationChecker {

    val typeCheckerContext = OverrideResolver.createWithTypeRefiner(kotlinTypeRefiner)

    fun equalTypes(a: ResolvedType, b: ResolvedType): Boolean {
        return BaseTypeChecker.equalTypes(
            TypeCheckerStates.createState(false, false, null, kotlinTypePreparator, kotlinTypeRefiner, 6),
            a.unwrapped,
            b.unwrapped
        )
    }

    fun isSubtype(subtype: ResolvedType, supertype: ResolvedType): Boolean {
        return BaseTypeChecker.isSubtypeOf(
            BaseTypeChecker.instance,
            TypeCheckerStates.createState(true, false, null, kotlinTypePreparator, kotlinTypeRefiner, 6),
            subtype.unwrapped,
            supertype.unwrapped
        )
    }
}
