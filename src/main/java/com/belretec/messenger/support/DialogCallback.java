/*
 * One-argument Kotlin lambda whose behaviour is fixed by kind at construction: kind 0 shows the
 * dialog and returns a DialogDisposer for it, and any other kind forwards a dismiss request only
 * when back-press dismissal is enabled in the dialog's properties.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.window.DialogWrapper;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DialogCallback extends Lambda implements Function1 {

    public final int kind;

    public final DialogWrapper dialog;

    public DialogCallback(DialogWrapper dialog, int kind) {
        super(1);
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object input) {
        // Only 0 is matched explicitly; each branch casts the argument to a different type, so a
        // mismatched argument throws ClassCastException.
        switch (kind) {
            case 0: {
                ComposeScope2 scope = (ComposeScope2) input;
                DialogWrapper dialog = this.dialog;
                dialog.show();
                return new DialogDisposer(dialog);
            }
            default: {
                ToggleAction it = (ToggleAction) input;
                DialogWrapper dialog = this.dialog;
                if (dialog.properties.dismissOnBackPress) dialog.onDismissRequest.invoke();
                return Unit.INSTANCE;
            }
        }
    }

}
