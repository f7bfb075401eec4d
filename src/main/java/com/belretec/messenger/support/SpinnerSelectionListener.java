/*
 * Item-selection listener whose behavior is set by kind. For kind 0, target is a SpinnerOwner, and
 * any position other than -1 calls setListSelectionHidden(false) on its popup when the popup is
 * not null. Every other kind passes the position to q on the SearchView target. onNothingSelected
 * does nothing for any kind.
 */
package com.belretec.messenger.support;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    /**
     * Fixed at construction. It decides how target is cast, so a mismatched pair throws
     * ClassCastException at the first selection.
     */
    public final int kind;
    public final Object target;

    public SpinnerSelectionListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    private final void clearSelection(AdapterView<?> adapterView) {
    }

    private final void resetSelection(AdapterView<?> adapterView) {
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        switch (this.kind) {
            case 0:
                // -1 is AdapterView.INVALID_POSITION, so an invalid position never reaches the
                // popup.
                if (i != -1) {
                    DropDownPopup dropDownPopup = ((SpinnerOwner) this.target).popup;
                    if (dropDownPopup != null) {
                        dropDownPopup.setListSelectionHidden(false);
                        return;
                    }
                    return;
                }
                return;
            default:
                ((SearchView) this.target).q(i);
                return;
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView<?> adapterView) {
        switch (this.kind) {
        }
    }
}
