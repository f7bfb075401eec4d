package com.belretec.messenger.support;

import android.view.MenuItem;

public interface ActionModeCallback {
    boolean onActionItemClicked(ActionModeHandle mode, MenuItem menuItem);

    boolean onCreateActionMode(ActionModeHandle mode, ActionMenu menu);

    void onDestroyActionMode(ActionModeHandle mode);

    boolean onPrepareActionMode(ActionModeHandle mode, ActionMenu menu);
}
