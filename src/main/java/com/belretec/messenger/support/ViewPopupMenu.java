/*
 * Builds a popup menu anchored to a view from a MenuBuilder and a MenuPopupHelper, with callbacks
 * that refer back to this object. The shorter constructors default gravity to 0 and the style to
 * R.attr.popupMenuStyle with no style resource.
 */
package com.belretec.messenger.support;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import no.norsatix.tienda.R;

public class ViewPopupMenu {
    /**
     * Not set by any constructor, so it stays null until assigned.
     */
    public ChatFragmentListener onDismissListener;
    public final MenuBuilder menuBuilder;
    public final MenuPopupHelper menuPopupHelper;

    public ViewPopupMenu(@NonNull Context context, @NonNull View anchor) {
        this(context, anchor, 0);
    }

    public ViewPopupMenu(@NonNull Context context, @NonNull View anchor, int gravity) {
        this(context, anchor, gravity, R.attr.popupMenuStyle, 0);
    }

    public ViewPopupMenu(@NonNull Context context, @NonNull View anchor, int gravity,
                         int popupStyleAttr, int popupStyleRes) {
        menuBuilder = new MenuBuilder(context);
        menuBuilder.callback = new MenuBuilderCallback(this, 15);
        menuPopupHelper = new MenuPopupHelper(
                context, menuBuilder, anchor, false, popupStyleAttr, popupStyleRes);
        menuPopupHelper.gravity = gravity;
        menuPopupHelper.dismissListener = new PopupDismissCallback(this, 1);
    }

}
