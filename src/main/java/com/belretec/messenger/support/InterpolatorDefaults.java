/*
 * Holds two shared composition locals, one for the default float spec and one for the default text
 * style.
 */
package com.belretec.messenger.support;

public abstract class InterpolatorDefaults {
    public static final StaticLocal defaultFloatSpec = new StaticLocal(LocalDefaults.FLOAT_SPEC_FACTORY);
    public static final DynamicLocal defaultTextStyle = EmptyArrays.dynamicLocalOf(LocalDefaults.TEXT_STYLE_FACTORY);
}
