/*
 * Answers subtype checks by delegating to the owner's isSubtype function; both types must be
 * ConcreteType, or require throws IllegalArgumentException.
 */
package com.belretec.messenger.support

class SubtypeChecker(
    val owner: SubtypeRules,
    preparer: TypePreparer,
    refiner: TypeRefiner,
) : TypeCheckContext(true, true, true, owner, preparer, refiner) {

    override fun checkSubtype(subType: TypeMarker, superType: TypeMarker): Boolean {
        require(subType is ConcreteType)
        require(superType is ConcreteType)
        return owner.isSubtype.invoke(subType, superType) as Boolean
    }
}
