/*
 * Function0 whose invoke builds an mD1 for FormError keyed on the "type" field. It pairs four
 * labels with four form error classes.
 */
package com.belretec.messenger.support;

import com.belretec.messenger.form.without.conversation.data.entity.FormEndpointNotFound;
import com.belretec.messenger.form.without.conversation.data.entity.FormNotFound;
import com.belretec.messenger.form.without.conversation.data.entity.FormNotIntegrated;
import com.belretec.messenger.form.without.conversation.data.entity.FormSubmissionFailed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class FormErrorTypeFactory extends lV0 implements Function0 {
    public static final FormErrorTypeFactory INSTANCE = new FormErrorTypeFactory(0);

    public FormErrorTypeFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        // Labels and subtypes are parallel lists, so label k names subtype k; both start empty
        // here.
        List subtypeLabels = Collections.emptyList();
        List subtypes = Collections.emptyList();
        // Rejects a duplicate label before appending. The empty lists cannot be appended to, so
        // they are first copied into ArrayLists.
        if (subtypeLabels.contains("form-endpoint-not-found")) {
            throw new IllegalArgumentException("Labels must be unique.");
        }
        ArrayList newLabels = new ArrayList(subtypeLabels);
        newLabels.add("form-endpoint-not-found");
        ArrayList newSubtypes = new ArrayList(subtypes);
        newSubtypes.add(FormEndpointNotFound.class);
        // The other three classes and their labels are passed in through chained c calls on the
        // mD1.
        return new mD1(FormError.class, "type", newLabels, newSubtypes, null).c(FormNotIntegrated.class, "form-not-integrated").c(FormNotFound.class, "form-not-found").c(FormSubmissionFailed.class, "form-submission-failed");
    }
}
