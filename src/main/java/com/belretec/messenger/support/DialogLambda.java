/*
 * A single Function1 whose behaviour depends on kind. Kind 0 takes a ToggleAction and calls the
 * dialog's onDismiss callback when its properties allow dismissal. Any other kind shows the dialog
 * and returns a DialogDisposable built around it.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DialogLambda extends Lambda implements Function1 {
    public final int kind;
    public final DialogWindow dialog;

    public DialogLambda(final DialogWindow dialog, final int kind) {
        super(1);
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (kind) {
            case 0: {
                final ToggleAction toggleAction = (ToggleAction)o;
                final DialogWindow dialog = this.dialog;
                // When dismissEnabled is false the action does nothing, and Unit is still
                // returned.
                if (dialog.properties.dismissEnabled) {
                    dialog.onDismiss.invoke();
                }
                return Unit.INSTANCE;
            }
            default: {
                final ComposeScope composeScope = (ComposeScope)o;
                final DialogWindow dialog = this.dialog;
                dialog.show();
                return new DialogDisposable(dialog);
            }
        }
    }
}
