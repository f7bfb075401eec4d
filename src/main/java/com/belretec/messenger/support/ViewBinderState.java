/*
 * Keeps a view, a ViewHelper built from it, and a value from LazyProvider in mode NONE, made with
 * a DispatchingFunction0 that gets this instance and selector 3.
 */
package com.belretec.messenger.support;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public final class ViewBinderState implements ViewBinder
{
    public final Object lazyValue;
    public final View view;
    public final ViewHelper helper;

    public ViewBinderState(@NotNull final View view)
    {
        this.view = view;
        this.lazyValue = LazyProvider.create(LazyMode.NONE, new DispatchingFunction0(this,3));
        this.helper = new ViewHelper(view);
    }
}
