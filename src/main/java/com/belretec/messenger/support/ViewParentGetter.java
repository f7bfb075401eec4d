/*
 * A shared function reference to ViewParent.getParent. invoke casts its argument to ViewParent and
 * returns that parent's own parent, which is null at the top of the hierarchy.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.FunctionReferenceImpl;

import android.view.ViewParent;

import kotlin.jvm.functions.Function1;

public final class ViewParentGetter extends FunctionReferenceImpl implements Function1 {
    public static final ViewParentGetter INSTANCE = new ViewParentGetter(1, ViewParent.class, "getParent", "getParent()Landroid/view/ViewParent;", 0);

    public ViewParentGetter(int i2, Class cls, String str, String str2, int i3) {
        super(i2, cls, str, str2, i3);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return ((ViewParent) obj).getParent();
    }
}
