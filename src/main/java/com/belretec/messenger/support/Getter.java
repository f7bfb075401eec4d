package com.belretec.messenger.support;

/** The getter of a property, as a PropertyDescriptor gives it. */
public interface Getter {
}
