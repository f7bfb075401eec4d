package com.belretec.messenger.support;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The qualifier AnnotationKey uses for a type registered without one; such keys print as the
 * bare type name.
 */
@Retention(RetentionPolicy.RUNTIME)
@interface Unqualified {
}
