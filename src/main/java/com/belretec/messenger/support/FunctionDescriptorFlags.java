package com.belretec.messenger.support;

public interface FunctionDescriptorFlags extends ReflectedCallable, ActionProvider {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    /**
     * Redeclared from a superinterface so it sits alongside the other modifier flags.
     */
    @Override
    boolean isSuspend();
}
