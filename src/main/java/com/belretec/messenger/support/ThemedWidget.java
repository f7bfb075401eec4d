/*
 * A CompatWidget with the two usual view constructors; the one-argument form passes a null
 * attribute set.
 */
package com.belretec.messenger.support;

import android.content.Context;
import android.util.AttributeSet;

public class ThemedWidget extends CompatWidget {
    public ThemedWidget(Context context) {
        this(context, null);
    }

    public ThemedWidget(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
