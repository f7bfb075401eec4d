/*
 * Abstract mutable property whose reflection queries go to a counterpart built by
 * ReflectionSupport.factory.createProperty(this). getDelegate, getSetter and getGetter obtain that
 * counterpart through getReflected and cast it to MutableProperty before forwarding. invoke
 * returns get(), so calling the property reads its current value.
 */
package com.belretec.messenger.support;

public abstract class ReflectedProperty extends PropertyBase implements MutableProperty {
    public ReflectedProperty() {
    }

    @Override
    public final ReflectedCallable computeReflected() {
        return ReflectionSupport.factory.createProperty(this);
    }

    @Override
    public final Object getDelegate() {
        return ((MutableProperty) getReflected()).getDelegate();
    }

    @Override
    public final PropertySetter getSetter() {
        return ((MutableProperty) getReflected()).getSetter();
    }

    @Override
    public final ThunkFunction getGetter() {
        return ((MutableProperty) getReflected()).getGetter();
    }

    @Override
    public final Object invoke() {
        return get();
    }

    public ReflectedProperty(Object receiver) {
        super(receiver);
    }

    public ReflectedProperty(Object obj, Class owner, String name, String signature, int flags) {
        super(obj, owner, name, signature, flags);
    }
}
