/*
 * Adds a setter object to a reflected property, which can be built through either base
 * constructor.
 */
package com.belretec.messenger.support

class MutablePropertyImpl : ReflectedProperty, ReflectedMutableProperty {
    constructor(container: ReflectionContainer, descriptor: ReflectedPropertyDescriptor) : super(container, descriptor)

    constructor(container: ReflectionContainer, name: String, signature: String, data: Any?) : super(container, name, signature, data)

    /**
     * PUBLICATION mode lets racing threads each build a SetterImpl, but only the first one
     * published is kept and returned.
     */
    override val setter: SetterImpl by lazy(LazyThreadSafetyMode.PUBLICATION) { SetterImpl(this) }

    class SetterImpl(property: MutablePropertyImpl) : ReflectedPropertyBase.SetterBase(), ReflectedPropertySetter {
        override val property: MutablePropertyImpl = property

        override fun invoke(value: Any?) {
            property.setter.call(value)
        }
    }
}
