/*
 * Handles a click in a SelectionSpinner's popup list by selecting the clicked position on the
 * spinner, then closing the popup.
 */
package com.belretec.messenger.support;

import android.view.View;
import android.widget.AdapterView;

public final class DropdownItemClickListener implements AdapterView.OnItemClickListener {
    public final SelectionSpinner.PopupList owner;

    public DropdownItemClickListener(SelectionSpinner.PopupList popup) {
        this.owner = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SelectionSpinner.PopupList popup = this.owner;
        popup.spinner.setSelection(position);
        SelectionSpinner spinner = popup.spinner;
        // performItemClick runs only when the spinner has a click listener, and it passes the
        // popup adapter's id for that position.
        if (spinner.getOnItemClickListener() != null) {
            spinner.performItemClick(view, position, popup.adapter.getItemId(position));
        }
        popup.dismiss();
    }
}
