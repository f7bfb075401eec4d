/*
 * Runnable that carries one of two popup actions. Action 0 hides the list selection and relayouts
 * the list. Any other action shows the popup again when it is attached and holds more items than
 * visible rows.
 */
package com.belretec.messenger.support;

import android.view.View;

public final class PopupRunnable implements Runnable {
    public final int action;
    public final DropDownPopup popup;

    public PopupRunnable(DropDownPopup popup, int action) {
        this.action = action;
        this.popup = popup;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                {
                    DropDownList list = this.popup.dropDownList;
                    if (list != null) {
                        // Skipped when dropDownList is null.
                        list.setListSelectionHidden(true);
                        list.requestLayout();
                    }
                    return;
                }
            default:
                {
                    DropDownPopup popup = this.popup;
                    View view = popup.dropDownList;
                    // Shows again only when attached, more adapter items exist than child views,
                    // and children are at most listItemExpandMaximum; for example, 20 items, 8
                    // children and a maximum of 10 pass.
                    if (view != null && view.isAttachedToWindow() && popup.dropDownList.getCount() > popup.dropDownList.getChildCount()
                            && popup.dropDownList.getChildCount() <= popup.listItemExpandMaximum) {
                        // 2 is PopupWindow.INPUT_METHOD_NOT_NEEDED, set before show().
                        popup.popupWindow.setInputMethodMode(2);
                        popup.show();
                    }
                    return;
                }
        }
    }
}
