/*
 * Non-instantiable holder for one static call; register changes only the view's
 * autofill-importance flag, nothing else about the view.
 */
package com.belretec.messenger.support;

import android.view.View;

/** Prepares a view for autofill, as Compose's AndroidAutofill does when created. */
public final class ViewAutofillSupport {
    /** Marks the view important for autofill, so the autofill service asks it for its structure. */
    public static void register(View view) {
        view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
    }

    private ViewAutofillSupport() {
    }
}
