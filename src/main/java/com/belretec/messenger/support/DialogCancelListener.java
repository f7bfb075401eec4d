/*
 * Dialog cancel listener whose kind picks the action. Kind 0 passes fragment.l0 to the fragment's
 * onCancel when it is non-null. Any other kind treats the fragment as a ProgressListener and, when
 * its notifyOnCancel is set, cancels the shared ProgressListener.current, if there is one, with a
 * null argument.
 */
package com.belretec.messenger.support;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final DialogFragment fragment;

    public DialogCancelListener(DialogFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                DialogFragment dialogFragment = this.fragment;
                Dialog dialog = dialogFragment.l0;
                if (dialog != null) {
                    dialogFragment.onCancel(dialog);
                }
                break;
            default:
                // Throws ClassCastException if a nonzero kind is paired with a fragment that is
                // not a ProgressListener.
                ProgressListener progressListener = (ProgressListener) this.fragment;
                if (progressListener.notifyOnCancel) {
                    SnapshotPolicySpec current = ProgressListener.current;
                    if (current != null) {
                        current.cancel(null);
                    }
                }
                break;
        }
    }
}
