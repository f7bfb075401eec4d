/*
 * Binds a view to the system AutofillManager and a callback, and registers the view for autofill
 * support once the manager is found.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.autofill.AutofillCallback;

import android.view.View;
import android.view.autofill.AutofillManager;

import org.jetbrains.annotations.NotNull;

public final class AutofillHelper implements AutofillHandler {
    public final AutofillManager autofillManager;
    public final AutofillCallback callback;
    public final View view;

    public AutofillHelper(@NotNull View view, @NotNull AutofillCallback callback) {
        this.view = view;
        this.callback = callback;
        AutofillManager autofillManager = (AutofillManager) view.getContext().getSystemService(AutofillManager.class);
        // getSystemService returns null when the autofill service is unavailable, so construction
        // fails here before the view is registered.
        if (autofillManager == null) {
            throw new IllegalStateException("Autofill service could not be located.");
        }
        this.autofillManager = autofillManager;
        ViewAutofillSupport.register(view);
    }
}
