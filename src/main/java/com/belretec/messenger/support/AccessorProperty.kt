/*
 * Adds write access to a property: set and getSetter both use one Setter that is built on first
 * use and then cached, so every write goes through that same instance.
 */
package com.belretec.messenger.support

class AccessorProperty : PropertyImpl, MutableProperty1 {
    /**
     * PUBLICATION mode may run the initializer on several threads at once, but only one Setter is
     * kept.
     */
    val accessorLazy: Lazy<Setter> =
        lazy(LazyThreadSafetyMode.PUBLICATION) { Setter(this@AccessorProperty) }

    constructor(
        container: PropertyContainer,
        name: String,
        signature: String,
        boundReceiver: Any?,
    ) : super(container, name, signature, boundReceiver)

    constructor(container: PropertyContainer, descriptor: PropertyDescriptor) :
            super(container, descriptor)

    override fun set(receiver: Any?, value: Any?) {
        accessorLazy.value.call(receiver, value)
    }

    override fun getSetter(): SetterFunction = accessorLazy.value

    class Setter(override val property: AccessorProperty) : CallableBase.Accessor(),
        SetterFunction {
        override fun invoke(p1: Any?, p2: Any?) {
            property.set(p1, p2)
        }
    }
}
