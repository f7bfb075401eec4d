/*
 * Extends Descriptor with flags for infix, inline, operator and suspend functions and several
 * other members, including c_3, which takes a TypeSubstitutor.
 */
package com.belretec.messenger.support;

public interface FunctionDescriptor extends Descriptor {

    boolean G();

    FunctionDescriptor R();

    FunctionDescriptor a_6();

    FunctionDescriptor c_3(TypeSubstitutor substitutor);

    boolean i0();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isSuspend();

    boolean n0();

    Et0 o0();
}
