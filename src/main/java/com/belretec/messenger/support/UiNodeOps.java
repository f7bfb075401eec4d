/*
 * Copies ComposeUiNode's node factory and four property setters into static fields when the class
 * initializes. Because the fields are raw Function0 and Function2, the compiler does not check the
 * node and value passed to the setters.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The layout-node factory and property setters that emitted layouts hand to the composer (ComposeUiNode's).
 * Raw types: ComposeUiNode is internal to Compose UI for Kotlin callers.
 */
@SuppressWarnings("rawtypes")
public final class UiNodeOps {
    public static final Function0 constructor = ComposeUiNode.Companion.getConstructor();
    public static final Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
    public static final Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();

    /**
     * Private so the holder is never instantiated.
     */
    private UiNodeOps() {
    }
}
