/*
 * A runtime-visible annotation naming a serializer class, with KSerializer itself as the default.
 */
package com.belretec.messenger.support;

import kotlinx.serialization.KSerializer;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Serializable2 {
    Class with() default KSerializer.class;
}
