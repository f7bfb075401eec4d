/*
 * Collects composable entries in a list and draws them in insertion order inside one Compose
 * restart group. addContent wraps a label, a flag and a callback in a ContentItem under a fixed
 * composable key and appends it. render works out change bits for the colors and for this object.
 * It skips the group when nothing changed, and otherwise invokes every entry with the colors. It
 * then registers a RestartLambda so Compose can run render again.
 */
package com.belretec.messenger.support;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.jvm.functions.Function0;

public final class ContentSlots {
    public final AttributionList contents = new AttributionList();

    public static void addContent(ContentSlots contentSlots, ContentLabel label, boolean z, Function0 function0) {
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        ContentItem item = new ContentItem(label, z, modifierCompanion, null, function0);
        ComposableLambdaImpl composableLambda2 = new ComposableLambdaImpl(262103052, true, item);
        contentSlots.contents.add(composableLambda2);
    }

    public final void render(ContextMenuColors contextMenuColors, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1320309496);
        int i2 = i;
        // When the caller reports no state for the colors, they are compared here: 4 means changed
        // and 2 means the same.
        if ((i & 6) == 0) {
            i2 |= composerImpl.changed(contextMenuColors) ? 4 : 2;
        }
        // The same check for this object, in the next bit pair: 32 means changed and 16 means the
        // same.
        if ((i & 48) == 0) {
            i2 |= composerImpl.changed(this) ? 32 : 16;
        }
        // (i2 & 19) equals 18 only when both parameters are unchanged (2 plus 16) and the low bit
        // is clear; only then, and only if the composer allows skipping, is the body skipped.
        if ((i2 & 19) != 18 || !composerImpl.getSkipping()) {
            CompositionKey keyBefore = LocalKey.KEY;
            AttributionList attributionList = this.contents;
            int size = attributionList.size();
            // Each entry receives only the bits for the colors; for example, i2 of 18 passes 2.
            for (int i3 = 0; i3 < size; i3++) {
                ((ContentFunction) attributionList.get(i3)).invoke(contextMenuColors, composerImpl, Integer.valueOf(i2 & 14));
            }
            CompositionKey keyAfter = LocalKey.KEY;
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart block gets the caller's original i, not the computed i2.
            scope.updateBlock = new RestartLambda(i, 7, this, contextMenuColors);
        }
    }
}
