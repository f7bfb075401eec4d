/*
 * Holds one shared instance, DEFAULT, created once when the class loads.
 */
package com.belretec.messenger.support;

/** A small element; {@link #DEFAULT} is the shared default one. */
public final class SmallElement {
    public static final SmallElement DEFAULT = new SmallElement();
}
