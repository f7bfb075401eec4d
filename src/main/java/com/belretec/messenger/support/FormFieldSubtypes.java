/*
 * Each invoke builds a LabelledTypeFactory over DefaultsBase keyed on the "type" field. It maps
 * "invalid-file" to InvalidFile through parallel label and subtype lists, then adds
 * "form-field-submission-validation-failed" for FormFieldSubmissionValidationFailed through
 * withSubtype.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import com.belretec.messenger.form.without.conversation.data.entity.FormFieldSubmissionValidationFailed;
import com.belretec.messenger.form.without.conversation.data.entity.InvalidFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class FormFieldSubtypes extends Lambda implements Function0 {
    /**
     * Arity 0 matches Function0, whose invoke takes no arguments.
     */
    public static final FormFieldSubtypes INSTANCE = new FormFieldSubtypes(0);

    public FormFieldSubtypes(int i) {
        super(i);
    }

    @Override
    public final Object invoke() {
        List labels = Collections.emptyList();
        List subtypes = Collections.emptyList();
        if (labels.contains("invalid-file")) {
            throw new IllegalArgumentException("Labels must be unique.");
        }
        // Labels and subtypes are parallel lists, so index 0 pairs "invalid-file" with
        // InvalidFile; appending to only one list would misalign them.
        ArrayList arrayList = new ArrayList(labels);
        arrayList.add("invalid-file");
        ArrayList arrayList2 = new ArrayList(subtypes);
        arrayList2.add(InvalidFile.class);
        LabelledTypeFactory labelledTypeFactory = new LabelledTypeFactory(DefaultsBase.class, "type", arrayList, arrayList2, null);
        return labelledTypeFactory.withSubtype(FormFieldSubmissionValidationFailed.class, "form-field-submission-validation-failed");
    }
}
