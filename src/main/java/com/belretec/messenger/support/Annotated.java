/*
 * Adds to TypeBase a variable value, resolved, mutable and const checks, and withOffset.
 */
package com.belretec.messenger.support;

public interface Annotated extends TypeBase {
    VariableValue getVariable();

    boolean isResolved();

    Annotated withOffset(TypeSubstitution typeSubstitution);

    boolean isMutable();

    boolean isConst();
}
