/*
 * A type built from a DialogSpec and an int; it declares no fields or methods.
 */
package com.belretec.messenger.support;

import androidx.annotation.NonNull;

public class DialogConfig {
    public DialogConfig(@NonNull DialogSpec spec, int value) {
    }
}
