/*
 * Deferred step that closes a previously shown menu, if one was given, and then opens a menu
 * item's submenu when the item is enabled and has one.
 */
package com.belretec.messenger.support;

public final class ShowSubMenuTask implements Runnable {

    public final SubMenuHoverListener listener;
    public final CascadingPopup.MenuInfo menuInfo;
    public final MenuEntry item;
    public final MenuModel menu;

    public ShowSubMenuTask(SubMenuHoverListener listener, CascadingPopup.MenuInfo menuInfo, MenuEntry item, MenuModel menu) {
        this.listener = listener;
        this.menuInfo = menuInfo;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public final void run() {
        CascadingPopup.MenuInfo menuInfo = this.menuInfo;
        if (menuInfo != null) {
            SubMenuHoverListener listener = this.listener;
            // The flag is raised only for this close and reset right after it.
            listener.popup.closeImmediately = true;
            menuInfo.menu.close(false);
            listener.popup.closeImmediately = false;
        }
        MenuEntry item = this.item;
        // Both checks run when the task runs, so state changed since it was posted is respected.
        if (item.isEnabled() && item.hasSubMenu()) {
            this.menu.performItemAction(item, null, 4);
        }
    }
}
