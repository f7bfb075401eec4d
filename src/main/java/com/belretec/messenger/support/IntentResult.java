/*
 * Immutable triple set once in the constructor, which does no checks, so text and intent may be
 * null.
 */
package com.belretec.messenger.support;

import android.content.Intent;

/**
 * A parcelled result: its version (field 1), a string (field 2) and an intent (field 3).
 */
public final class IntentResult {
    public final int version;
    public final String text;
    public final Intent intent;

    public IntentResult(int version, String text, Intent intent) {
        this.version = version;
        this.text = text;
        this.intent = intent;
    }
}
