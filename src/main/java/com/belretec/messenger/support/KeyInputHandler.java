/*
 * Defines a Compose modifier element that receives key-down and key-up events, each answering with
 * a boolean.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.Modifier.Element;

import android.view.KeyEvent;

public interface KeyInputHandler extends Element {
    boolean onKeyDown(KeyEvent keyEvent);

    boolean onKeyUp(KeyEvent keyEvent);
}
