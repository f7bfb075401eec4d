/*
 * Property reference whose value is read by calling its getter with no arguments.
 */
package com.belretec.messenger.support;

public class PropertyGetterImpl extends PropertyReferenceBase {


    public PropertyGetterImpl(Class cls, String name, String signature, int flags) {
        // Uses NO_RECEIVER, so the reference is not bound to any receiver.
        super(CallableRef.NO_RECEIVER, cls, name, signature, flags);
    }

    public PropertyGetterImpl(Object receiver, Class cls, String name, String signature, int flags) {
        super(receiver, cls, name, signature, flags);
    }

    public PropertyGetterImpl(DeclarationContainer container, String name, String signature) {
        // Flags become 1 when the container is not a ClassDescriptor and 0 otherwise; the class
        // comes from the container's getType.
        super(CallableRef.NO_RECEIVER, ((TypedProvider) container).getType(), name, signature, !(container instanceof ClassDescriptor) ? 1 : 0);
    }

    @Override
    public Object get() {
        return ((CallableMember) getGetter()).call(new Object[0]);
    }
}
