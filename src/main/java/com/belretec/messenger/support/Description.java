/*
 * Annotation kept at runtime, so reflection can read its single string value, which is empty by
 * default.
 */
package com.belretec.messenger.support;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Description {
    String value() default "";
}
