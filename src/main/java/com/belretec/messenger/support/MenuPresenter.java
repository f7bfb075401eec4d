/*
 * Shows a MenuBuilder's items as list rows, and opens a submenu as a dialog driven by a second
 * presenter of this class. The presenter keeps the context, inflater and menu it was initialized
 * with. Its inner MenuAdapter reads that menu on every count or item lookup and hides the menu's
 * currently expanded item. A row click maps the row position back to a menu item through the
 * adapter and asks the menu to perform it. Close and submenu-open events go to the callback field
 * when one is set.
 */
package com.belretec.messenger.support;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuDialogHelper;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.view.menu.ExpandedMenuView;

import java.util.ArrayList;

import no.norsatix.tienda.R;

public class MenuPresenter implements MenuPresenterContract, AdapterView.OnItemClickListener {
    public LayoutInflater inflater;
    /**
     * Set by direct assignment, as onSubMenuSelected does for the presenter it creates; while it
     * is null, open and close events are dropped.
     */
    public MenuCallback callback;
    /**
     * Created on demand; its constructor reads menu, so menu must already be set when the adapter
     * is created.
     */
    public MenuAdapter adapter;

    public Context context;
    public ExpandedMenuView menuView;
    public MenuBuilder menu;

    public final int itemLayout;
    /**
     * Zero means no theme wrapping; any other value makes initForMenu wrap the incoming context in
     * this style.
     */
    public final int themeResId;

    public MenuPresenter(int itemLayout, int themeResId) {
        this.itemLayout = itemLayout;
        this.themeResId = themeResId;
    }

    /**
     * Fixes the context here with themeResId 0, so a later initForMenu replaces it with whatever
     * context it receives.
     */
    public MenuPresenter(Context context, int itemLayout) {
        this(itemLayout, 0);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final boolean onSubMenuSelected(SubMenuBuilder subMenu) {
        // A submenu with no visible items opens no dialog and reports false.
        if (!subMenu.hasVisibleItems()) {
            return false;
        }
        MenuDialogHelper helper = new MenuDialogHelper(subMenu);
        MenuBuilder menu = helper.menu;
        androidx.appcompat.app.c dialogBuilder = new androidx.appcompat.app.c(menu.context);
        AlertController.a params = dialogBuilder.a;
        // The dialog's list is driven by a second presenter built on params.a and the standard
        // list item layout, with the helper as its callback so close events reach the helper.
        MenuPresenter presenter = new MenuPresenter(params.a, R.layout.abc_list_menu_item_layout);
        helper.presenter = presenter;
        presenter.callback = helper;
        menu.addMenuPresenter(presenter, menu.context);
        MenuPresenter menuPresenter = helper.presenter;
        // The dialog needs an adapter before it is built, so one is created here if registering
        // the presenter did not already create it.
        if (menuPresenter.adapter == null) {
            menuPresenter.adapter = menuPresenter.new MenuAdapter();
        }
        params.n = menuPresenter.adapter;
        params.o = helper;
        View header = menu.headerView;
        // A custom header view takes precedence; the menu's icon and title are used only when
        // there is none.
        if (header != null) {
            params.e = header;
        } else {
            params.c = menu.headerIcon;
            params.d = menu.headerTitle;
        }
        params.m = helper;
        helper.dialog = dialogBuilder.a();
        helper.dialog.setOnDismissListener(helper);
        // The window type and the input flag are changed on the dialog's attributes before show is
        // called.
        WindowManager.LayoutParams lp = helper.dialog.getWindow().getAttributes();
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        lp.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        helper.dialog.show();
        // The callback hears about the submenu only after the dialog is already showing.
        if (callback != null) {
            callback.onOpenSubMenu(subMenu);
        }
        return true;
    }

    @Override
    public final void setCallback(MenuCallback callback) {
        throw null;
    }

    @Override
    public final void initForMenu(Context context, MenuBuilder menu) {
        if (themeResId != 0) {
            this.context = new ContextThemeWrapper(context, themeResId);
            this.inflater = LayoutInflater.from(this.context);
        } else if (this.context != null) {
            this.context = context;
            if (this.inflater == null) {
                this.inflater = LayoutInflater.from(this.context);
            }
        }
        this.menu = menu;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    @Override
    public final void updateMenuView(boolean cleared) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final boolean flagActionItems() {
        return false;
    }

    @Override
    public final boolean expandItemActionView(MenuItemImpl item) {
        return false;
    }

    @Override
    public final boolean collapseItemActionView(MenuItemImpl item) {
        return false;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position goes through adapter.getItem, so rows after the hidden expanded item still
        // map to the right menu entry.
        menu.performItemAction(adapter.getItem(position), this, 0);
    }

    /**
     * Hides the menu's expanded item from the list; checkedItemPosition holds that item's index in
     * listItems, or -1 when nothing is expanded or the item is not found.
     */
    public class MenuAdapter extends BaseAdapter {
        public int checkedItemPosition = -1;

        public MenuAdapter() {
            updateCheckedItemPosition();
        }

        public final void updateCheckedItemPosition() {
            // Refreshes the item list first so the index comes from the current listItems, then
            // searches it by identity.
            MenuItemImpl expandedItem = menu.expandedItem;
            if (expandedItem != null) {
                menu.refreshItems();
                ArrayList<MenuItemImpl> items = menu.listItems;
                int count = items.size();
                for (int i = 0; i < count; i++) {
                    MenuItemImpl item = items.get(i);
                    if (item == expandedItem) {
                        checkedItemPosition = i;
                        return;
                    }
                }
            }
            checkedItemPosition = -1;
        }

        @Override
        public final int getCount() {
            MenuBuilder builder = menu;
            builder.refreshItems();
            int count = builder.listItems.size();
            if (checkedItemPosition < 0) {
                return count;
            }
            // The list has one row fewer while an item is hidden.
            return count - 1;
        }

        @Override
        public final MenuItemImpl getItem(int position) {
            MenuBuilder builder = menu;
            builder.refreshItems();
            ArrayList<MenuItemImpl> items = builder.listItems;
            int checkedPosition = this.checkedItemPosition;
            // Positions at or past the hidden index shift by one: with items A, B, C, D and B
            // expanded at index 1, positions 0, 1 and 2 return A, C and D.
            if (checkedPosition >= 0 && position >= checkedPosition) {
                position++;
            }
            return items.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater inflater = MenuPresenter.this.inflater;
                // Inflated without attaching to parent; the layout's root must be a MenuItemView
                // for the cast below to succeed.
                convertView = inflater.inflate(itemLayout, parent, false);
            }

            MenuItemView itemView = (MenuItemView) convertView;
            itemView.bindItem(getItem(position));
            return convertView;
        }

        @Override
        public final void notifyDataSetChanged() {
            // Recomputes the hidden index before observers are notified, so the count and items
            // they then ask for already reflect it.
            updateCheckedItemPosition();
            super.notifyDataSetChanged();
        }
    }
}
