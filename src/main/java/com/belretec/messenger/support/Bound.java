/*
 * Two-value enum naming a minimum or a maximum bound.
 */
package com.belretec.messenger.support;

public enum Bound {
    Min,
    Max;

    Bound() {
    }
}
