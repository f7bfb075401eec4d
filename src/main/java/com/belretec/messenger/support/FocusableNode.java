/*
 * Gives the properties' c method a flag that is true only when the node is attached and its host
 * view has something focusable; the view is looked up only once attached.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.Modifier.Node;

import androidx.compose.ui.focus.FocusPropertiesNode;

public final class FocusableNode extends Node implements FocusPropertiesNode {
    @Override
    public final void applyFocusProperties(androidx.compose.ui.focus.b properties) {
        properties.c(node.isAttached && ModifierResolver.requireView(this).hasFocusable());
    }
}
