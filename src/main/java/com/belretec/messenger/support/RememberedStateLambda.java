/*
 * Produces an InsetsPaddingNode inside a composition restart group. The node is rebuilt only when
 * the current InsetsHolder changes, or when nothing has been remembered yet, and the remembered
 * node is reused otherwise. The modifier and the trailing int argument are read but never used.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

public final class RememberedStateLambda extends Lambda implements ContentFunction {
    public RememberedStateLambda() {
        super(3);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        UiModifier modifier = (UiModifier) obj;
        ComposeContext composer = (ComposeContext) obj2;
        ((Number) obj3).intValue();
        StartRestartGroup restartGroup = (StartRestartGroup) composer;
        // The start and end group calls must stay paired around the remember logic so composition
        // slots line up between recompositions.
        restartGroup.startGroup(359872873);
        CompositionScopeKey scopeKey = LocalKey.scopeKey;
        InsetsHolder.companion.getClass();
        InsetsHolder holder = InsetsHolder.lookup.current(restartGroup);
        boolean objChanged = restartGroup.changed(holder);
        Object remembered = restartGroup.rememberedValue();
        Object empty = ComposerEmpty.instance;
        // ComposerEmpty.instance marks the first composition, when no value has been stored yet.
        if ((objChanged) || remembered == empty) {
            remembered = new InsetsPaddingNode(holder.insets);
            restartGroup.updateRememberedValue(remembered);
        }
        InsetsPaddingNode node = (InsetsPaddingNode) remembered;
        restartGroup.endGroup(false);
        return node;
    }
}
