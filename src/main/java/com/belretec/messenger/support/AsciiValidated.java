/*
 * Runtime-retained annotation holding string values and a flag, default false, that allows unsafe
 * non-ASCII values.
 */
package com.belretec.messenger.support;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AsciiValidated {

  String[] value();

  boolean allowUnsafeNonAsciiValues() default false;
}
