/*
 * Two constants that name the width and height axes.
 */
package com.belretec.messenger.support;

public enum Dimension {
    Width,
    Height
}
