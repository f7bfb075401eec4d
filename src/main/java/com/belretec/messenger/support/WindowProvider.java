/*
 * Interface for objects that can return their Android Window.
 */
package com.belretec.messenger.support;

import android.view.Window;

public interface WindowProvider {
    Window getWindow();
}
