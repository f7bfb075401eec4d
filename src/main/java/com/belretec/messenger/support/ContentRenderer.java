/*
 * Holds the inputs for one of two rendering calls until a Target is available; render dispatches
 * on kind and forwards content, arg and the target.
 */
package com.belretec.messenger.support;

import android.content.Context;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.core.ui.cell.compose.sanity.SanityParagraphsKt;
import no.norsatix.tienda.core.ui.model.sanity.Span;
import no.norsatix.tienda.feature.authentication.screen.SignUpAddressScreenKt;

public final class ContentRenderer implements Renderable {
    public final Object content;
    // Selects which of the two handlers receives the target.
    public final int kind;
    public final Object arg;

    /**
     * content and arg must match kind, a Function1 and a Span for 0 or a String and a Context
     * otherwise, or render throws ClassCastException.
     */
    public ContentRenderer(int i, Object obj, Object obj2) {
        this.kind = i;
        this.content = obj;
        this.arg = obj2;
    }

    @Override
    public final void render(Target target) {
        switch (this.kind) {
            case 0: {
                Span span = (Span) this.arg;
                SanityParagraphsKt.renderSpan((Function1) this.content, span, target);
                return;
            }
            // Every non-zero kind, such as 1 or -1, takes this branch.
            default:
                SignUpAddressScreenKt.renderAddress((String) this.content, (Context) this.arg, target);
                return;
        }
    }
}
