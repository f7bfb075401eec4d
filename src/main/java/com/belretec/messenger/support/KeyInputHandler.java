package com.belretec.messenger.support;

import android.view.KeyEvent;

/**
 * Key handlers for a modifier. The return value reports whether the event was consumed.
 */
public interface KeyInputHandler extends ModifierElement {
    boolean onKeyDown(KeyEvent keyEvent);

    boolean onKeyUp(KeyEvent keyEvent);
}
