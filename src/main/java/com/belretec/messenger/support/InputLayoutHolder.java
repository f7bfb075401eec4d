/*
 * Carries one TextInputLayout, fixed at construction by a final field, so the holder always points
 * to the same layout.
 */
package com.belretec.messenger.support;

import com.google.android.material.textfield.TextInputLayout;

/** Holds the text input layout whose edit text labels the view (see {@link LabelAccessibilityDelegate}). */
public class InputLayoutHolder {
    public final TextInputLayout inputLayout;

    public InputLayoutHolder(TextInputLayout inputLayout) {
        this.inputLayout = inputLayout;
    }
}
