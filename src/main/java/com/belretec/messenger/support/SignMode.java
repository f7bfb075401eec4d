/*
 * Three constants naming sign modes; the enum carries no fields or logic.
 */
package com.belretec.messenger.support;

public enum SignMode {
    DEFAULT,
    SIGNED,
    FIXED
}
