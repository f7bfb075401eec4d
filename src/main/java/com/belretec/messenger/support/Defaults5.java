/*
 * Holds one shared default mode, DefaultsMode.DEFAULT, for callers to read.
 */
package com.belretec.messenger.support;

public abstract class Defaults5 {
    public static final DefaultsMode defaultMode = DefaultsMode.DEFAULT;
}
