/*
 * Exposes a property's original, receiver and return types, getter and parameters. substitute
 * returns a descriptor with a type substitution applied.
 */
package com.belretec.messenger.support;

import java.util.ArrayList;

public interface PropertyDescriptor extends Descriptor, Annotated {
    PropertyDescriptor getOriginal();

    KotlinType2 getReceiverType();

    KotlinType2 getReturnType();

    TypeRef getTypeRef();

    ArrayList getValueParameters();

    boolean isConst();

    PropertyDescriptor substitute(TypeSubstitution typeSubstitution);

    Getter getGetter();
}
