/*
 * Opens a SharedPreferences editor for a named keyset, choosing the app's default preferences when
 * no file name is given and otherwise a named private file.
 */
package com.belretec.messenger.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class KeysetPreferences {
    /**
     * Obtained once at construction; edits through it persist only after apply or commit.
     */
    public final SharedPreferences.Editor editor;
    public final String keysetName;
    
    public KeysetPreferences(Context context, String str, String str2) {
        if (str != null) {
            this.keysetName = str;
            context = context.getApplicationContext();
            if (str2 == null) {
                this.editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            } else {
                this.editor = context.getSharedPreferences(str2, 0).edit();
            }
            return;
        }
        throw new IllegalArgumentException("keysetName cannot be null");
    }
}
