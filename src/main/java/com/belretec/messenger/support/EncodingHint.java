/*
 * Runtime-visible annotation carrying an encoding name, which is binary when omitted.
 */
package com.belretec.messenger.support;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EncodingHint {
   String encoding() default "binary";
}
