package com.belretec.messenger.support;

/** The Kotlin type of a property (its receiver or return type) as a PropertyDescriptor gives it. */
public interface KotlinType2 {
}
