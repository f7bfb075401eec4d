/*
 * Exposes one shared Mapper instance, created when the class loads.
 */
package com.belretec.messenger.support;

public abstract class ConstantsHolder3 {
    public static final Mapper DEFAULT_VALUES = new Mapper(11);
}
