/*
 * Exposes the shared default padding, copied once when the class initializes.
 */
package com.belretec.messenger.support;

public abstract class Dimens {
    public static final float defaultPadding = DefaultDimens.padding;
}
