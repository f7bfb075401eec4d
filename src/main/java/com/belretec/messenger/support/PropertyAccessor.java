/*
 * Property reference whose getter comes from the reflected property, which is resolved through
 * Reflection.factory.property2.
 */
package com.belretec.messenger.support;

public abstract class PropertyAccessor extends PropertyReference implements PropertyGetterContract {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casts this to ReflectiveField, so a subclass has to be one; the two arguments go to the
        // getter as one array.
        return ((CallableSpec) ((ReflectiveField) this).getGetter()).call(new Object[]{obj, obj2});
    }

    @Override
    public final PropertyGetter getGetter() {
        return ((PropertyGetterContract) getReflected()).getGetter();
    }

    public PropertyAccessor() {
    }

    @Override
    public final ReflectedCallable computeReflected() {
        return Reflection.factory.property2(this);
    }

    public PropertyAccessor(Class ownerClass, String name, String signature, int flags) {
        super(CallableReferenceSupport.NO_RECEIVER, ownerClass, name, signature, flags);
    }
}
