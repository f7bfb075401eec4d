/*
 * Two layout directions: ordinal 0 is Vertical and ordinal 1 is Horizontal.
 */
package com.belretec.messenger.support;

public enum Orientation {
    Vertical, Horizontal
}
