/*
 * Forwards a dialog dismissal to the owning DialogFragment's onDismiss.
 */
package com.belretec.messenger.support;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

public final class FragmentDismissListener implements DialogInterface.OnDismissListener {
    public final DialogFragment fragment;

    public FragmentDismissListener(DialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // Uses the fragment's current dialog rather than the interface passed in, and skips the
        // call when the fragment holds no dialog.
        Dialog dialog = this.fragment.getDialog();
        if (dialog != null) {
            this.fragment.onDismiss(dialog);
        }
    }
}
