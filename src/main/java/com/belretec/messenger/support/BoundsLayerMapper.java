/*
 * Function that takes a CacheScope and draws a rounded background behind it. The corner radius is
 * half the scope's height, so a scope 40 high gets a radius of 20, and the background colour is
 * derived from the size value given to the constructor.
 */
package com.belretec.messenger.support;


import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

public final class BoundsLayerMapper extends Lambda implements Function1 {
    public final long size;

    public BoundsLayerMapper(long size) {
        super(1);
        this.size = size;
    }

    @Override
    public final Object invoke(Object arg) {
        CacheScope scope = (CacheScope) arg;
        float imageHeightDp = DefaultColorRef.getHeight(scope.params.size()) / 2.0F;
        RoundedOutline imagePadding = RectHelper.roundedOutline(scope, imageHeightDp);
        TintFilter backgroundColor = ((IconDefaults.Companion) null).create(IconDefaults.INSTANCE, size);
        return scope.drawWith(new RoundedBackgroundDrawer(imageHeightDp, imagePadding, backgroundColor, 0));
    }
}
