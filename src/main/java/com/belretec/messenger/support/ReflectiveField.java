/*
 * Builds property references from either a declaring owner or an explicit class, deriving the flag
 * from the owner's type.
 */
package com.belretec.messenger.support;

public class ReflectiveField extends PropertyReferenceBase {
    public ReflectiveField(DeclarationOwner owner, String fieldName, String signature) {
        // The owner must also be a TypedProvider, or the cast throws. The flag is 0 for an NO0
        // owner and 1 otherwise.
        super(((TypedProvider) owner).getType(), fieldName, signature, !(owner instanceof NO0) ? 1 : 0);
    }

    public ReflectiveField(Class clazz, String fieldName, String signature, int flags) {
        super(clazz, fieldName, signature, flags);
    }
}
