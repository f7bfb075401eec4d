/*
 * Composable content lambda whose variant picks one of three text bodies: variant 0 shows a label
 * for the 1-based position index + 1 with its semantics replaced, variant 1 shows a string
 * resource looked up by index with a preset weight, and any other variant shows that resource with
 * default styling. Each body first returns early when the composer reports it can skip.
 */
package com.belretec.messenger.support;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.semantics.ClearAndSetSemanticsElement;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda2 extends Lambda implements Function2 {
    // Selects which content this lambda renders.
    public final int variant;
    /**
     * A position for variant 0 and a string resource id for the other variants.
     */
    public final int index;

    /**
     * Always builds variant 0.
     */
    public ContentLambda2(int i) {
        super(2);
        this.variant = 0;
        this.index = i;
    }

    /**
     * i becomes the index and i2 the variant.
     */
    public ContentLambda2(int i, int i1, int i2) {
        super(2);
        this.variant = i2;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                // Skip when the inputs are unchanged and the composer allows skipping.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                CompositionScopeKey compositionScopeKey = LocalKey.key;
                // The label is one more than index, so index 0 shows label(1).
                String label = IndexLabels.label(this.index + 1);
                // Accessibility sees the semantics from DispatchLambda2.actionTwo instead of the
                // label text, since clear-and-set semantics drops those of the text beneath it.
                ClearAndSetSemanticsElement element = new ClearAndSetSemanticsElement(DispatchLambda2.actionTwo);
                TextAlignment.Companion.getClass();
                int i = TextAlignment.preset;
                TextComposable.text(label, element, 0L, 0L, null, null, null, 0L, null, new TextAlignment(i), 0L, 0, false, 0, 0, null, null, composer, 0, 0, 130556);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                // Tests a wider mask of the changed flags than variant 0 before deciding it may
                // skip.
                if ((((Number) obj2).intValue() & 0xb) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                CompositionScopeKey compositionScopeKey = LocalKey.key;
                // Here index is passed to StringResources.get as a resource id, unlike its
                // position use in variant 0.
                String text = StringResources.get(composer, this.index);
                TextWeight.Companion.getClass();
                LabelComposable.label(text, null, 0L, 0L, null, TextWeight.preset, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 196608, 0, 65502);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 0xb) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                CompositionScopeKey compositionScopeKey = LocalKey.key;
                LabelComposable.label(StringResources.get(composer, this.index), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65534);
                return Unit.INSTANCE;
            }
        }
    }
}
