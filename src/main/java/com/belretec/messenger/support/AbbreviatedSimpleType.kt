/*
 * Pairs an expanded simple type (delegate) with the abbreviation it was written as, and every
 * transformation returns a new pair instead of mutating this one. Nullability and refinement are
 * applied to both halves. Attribute replacement and delegate swaps change only the delegate and
 * carry the abbreviation over unchanged.
 */
package com.belretec.messenger.support

public class AbbreviatedSimpleType(
    override val delegate: SimpleType,
    val abbreviation: SimpleType
) : DelegatingSimpleType() {

    override fun withNullability(newNullability: Boolean): SimpleType = makeNullableAbbreviated(newNullability)

    override fun replaceAttributes(newAttributes: Attributes): SimpleType =
        AbbreviatedSimpleType(delegate.replaceAttributes(newAttributes), abbreviation)

    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): SimpleType =
        refineAbbreviated(kotlinTypeRefiner)

    override fun replaceDelegate(delegate: SimpleType): DelegatingSimpleType =
        AbbreviatedSimpleType(delegate, abbreviation)

    override fun makeNullableAbbreviated(newNullability: Boolean): AbbreviatedSimpleType = AbbreviatedSimpleType(
        delegate.withNullability(newNullability),
        abbreviation.withNullability(newNullability)
    )

    override fun refineAbbreviated(kotlinTypeRefiner: KotlinTypeRefiner): AbbreviatedSimpleType {
        // Both casts require the refiner to return a SimpleType for each half. Any other
        // KotlinType fails here with a ClassCastException.
        val delegatePerformedSubstitution = kotlinTypeRefiner.refineType(delegate) as SimpleType
        val abbreviationPerformedSubstitution = kotlinTypeRefiner.refineType(abbreviation) as SimpleType
        return AbbreviatedSimpleType(delegatePerformedSubstitution, abbreviationPerformedSubstitution)
    }

    override fun refineType(kotlinTypeRefiner: KotlinTypeRefiner): KotlinType = refineAbbreviated(kotlinTypeRefiner)
}
