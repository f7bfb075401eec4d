/*
 * Modifier node that adds itself to its FocusRequester's focusRequesterNodes while attached and
 * removes itself when detached.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.focus.FocusRequesterModifier;

import androidx.compose.ui.focus.FocusRequester;
import org.jetbrains.annotations.NotNull;

public final class FocusTargetNode2 extends ModifierNode implements FocusRequesterModifier {
    public FocusRequester focusManager;

    public FocusTargetNode2(@NotNull FocusRequester focusRequester) {
        // Change this field only while the node is detached, because onDetachFocus removes the
        // node from whichever requester the field holds at that moment.
        this.focusManager = focusRequester;
    }

    @Override
    public final void onAttachFocus() {
        this.focusManager.focusRequesterNodes.add(this);
    }

    @Override
    public final void onDetachFocus() {
        this.focusManager.focusRequesterNodes.remove(this);
    }
}
