/*
 * Declaration of standard kind, identified by an owner descriptor and a qualified name.
 */
package com.belretec.messenger.support;

public final class LayoutBinding extends DeclarationBase {
    @Override
    public final DeclarationKind getKind() {
        return DeclarationKinds.STANDARD;
    }

    public LayoutBinding(OwnerDescriptor key, QualifiedName name) {
        super(key, name);
    }
}
