/*
 * A plain View that always reports 0 as its window system UI visibility, whatever flags the window
 * really has.
 */
package com.belretec.messenger.support;

import android.content.Context;
import android.view.View;

public final class NoUiVisibilityView extends View {

    @Override
    public final int getWindowSystemUiVisibility() {
        return 0;
    }


    public NoUiVisibilityView(Context context) {
        super(context);
    }
}
