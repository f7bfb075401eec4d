/*
 * The enum has only DEFAULT, so a switch over it has exactly one case.
 */
package com.belretec.messenger.support;

/** The modes of the defaults. */
public enum DefaultsMode {
    DEFAULT
}
