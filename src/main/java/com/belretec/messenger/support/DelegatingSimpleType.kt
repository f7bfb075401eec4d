/*
 * A SimpleType that forwards scope, arguments, attributes, constructor and the nullability flag to
 * the SimpleType returned by getDelegate. Both refineAsResolved and refineAsBase go through
 * refineWith, which refines the delegate and wraps the result with replaceDelegate. Scope,
 * arguments and constructor are final, so a subclass supplies only the delegate and how to rebuild
 * itself around a new one.
 */
package com.belretec.messenger.support

abstract class DelegatingSimpleType : SimpleType() {

    override fun refineAsResolved(refiner: TypeRefiner): ResolvedType {
        return refineWith(refiner)
    }

    open fun refineWith(kotlinTypeRefiner: TypeRefiner): SimpleType {
        // The cast throws ClassCastException if the refiner returns a type that is not a
        // SimpleType.
        val refined = kotlinTypeRefiner.refineType(getDelegate())
        return replaceDelegate(refined as SimpleType)
    }

    final override fun getStaticScope(): TypeScope {
        return getDelegate().getStaticScope()
    }

    final override fun getArguments(): List<*> {
        return getDelegate().getArguments()
    }

    override fun getAttributes(): TypeAttributeSet {
        return getDelegate().getAttributes()
    }

    final override fun getConstructor(): TypeConstructorRef {
        return getDelegate().getConstructor()
    }

    override fun getNullabilityFlexible(): Boolean {
        return getDelegate().getNullabilityFlexible()
    }

    override fun refineAsBase(refiner: TypeRefiner): BaseType {
        return refineWith(refiner)
    }

    abstract fun getDelegate(): SimpleType

    abstract fun replaceDelegate(delegate: SimpleType): DelegatingSimpleType
}
