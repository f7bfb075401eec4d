/*
 * Kotlin callable that also reports external, infix, inline, operator and suspend function flags.
 */
package com.belretec.messenger.support;

import kotlin.reflect.KCallable;

public interface FunctionDescriptorFlags extends KCallable, ActionProvider {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
