/*
 * Pairs a qualifier annotation class with a target class so the pair works as a value-based key.
 * Two keys are equal only when both classes are equal, and the hash and string forms use the same
 * two fields.
 */
package com.belretec.messenger.support;

import java.lang.annotation.Annotation;

public final class AnnotationKey {
    public final Class annotationType;
    public final Class type;

    public AnnotationKey(Class<? extends Annotation> annotationType, Class<Object> type) {
        this.annotationType = annotationType;
        this.type = type;
    }

    /**
     * Uses Unqualified as the qualifier, which toString then leaves out.
     */
    public static AnnotationKey forType(Class type) {
        return new AnnotationKey(Unqualified.class, type);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || AnnotationKey.class != obj.getClass()) {
            return false;
        }
        AnnotationKey annotationKey = (AnnotationKey) obj;
        if (this.type.equals(annotationKey.type)) {
            return this.annotationType.equals(annotationKey.annotationType);
        }
        return false;
    }

    public final int hashCode() {
        // Combines both hashes, so keys that are equal under equals always hash the same.
        return this.annotationType.hashCode() + (this.type.hashCode() * 31);
    }

    public final String toString() {
        // Unqualified keys print just the type name; others print "@" plus the qualifier name, a
        // space, then the type name.
        return this.annotationType == Unqualified.class ? this.type.getName() : "@" + this.annotationType.getName() + " " + this.type.getName();
    }
}
