/*
 * Declares the four callbacks an AppCompat ActionMode drives: item clicks, creating and preparing
 * its menu, and ending the mode.
 */
package com.belretec.messenger.support;

import android.view.Menu;
import androidx.appcompat.view.ActionMode;

import android.view.MenuItem;

public interface ActionModeCallback {
    boolean onActionItemClicked(ActionMode mode, MenuItem menuItem);

    boolean onCreateActionMode(ActionMode mode, Menu menu);

    void onDestroyActionMode(ActionMode mode);

    boolean onPrepareActionMode(ActionMode mode, Menu menu);
}
