/*
 * Models a simple type from a constructor, its arguments, nullability and a member scope.
 * Construction fails for an error scope that is not a throwing scope. Both refine methods ask the
 * supplied factory and fall back to this instance when it returns null. Changes to nullability or
 * attributes return this when nothing changes; otherwise they wrap it.
 */
package com.belretec.messenger.support

class SimpleKotlinTypeImpl(
        override val constructor: TypeConstructor,
        override val arguments: List<TypedProvider2>,
        private val nullable: Boolean,
        memberScope: MemberScope,
        private val refinedTypeFactory: (KotlinTypeRefiner) -> SimpleType?
) : SimpleType() {
    override val memberScope = memberScope

    override val isMarkedNullable get() = nullable

    /**
     * Attributes are always empty, so any non-empty value passed to withAnnotations produces a
     * wrapper.
     */
    override val attributes get() = Attributes.Empty

    override fun refineType(kotlinTypeRefiner: KotlinTypeRefiner): KotlinTypeBase {
        return refinedTypeFactory(kotlinTypeRefiner) ?: this
    }

    override fun refineUnwrappedType(kotlinTypeRefiner: KotlinTypeRefiner): KotlinType {
        return refinedTypeFactory(kotlinTypeRefiner) ?: this
    }

    /**
     * For example, with nullable false, true gives NullableSimpleType(this) and false returns this
     * unchanged.
     */
    override fun withNullability(newNullable: Boolean): SimpleType = if (newNullable == nullable) this else if (newNullable) NullableSimpleType(this) else NotNullSimpleType(this)

    override fun withAnnotations(newAttributes: Attributes): SimpleType = if (newAttributes.isEmpty()) this else SimpleTypeWithAttributes(this, newAttributes)

    init {
        if (memberScope is ErrorScope && memberScope !is ThrowingScope) {
            throw IllegalStateException("SimpleTypeImpl should not be created for error type: $memberScope\n$constructor")
        }
    }
}
