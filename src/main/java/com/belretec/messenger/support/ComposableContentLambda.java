/*
 * Compose content lambda that either skips its group or provides the stored content under the
 * stored key through LocalContent.provide. The switch on kind runs identical code in both
 * branches, so kind does not change the result.
 */
package com.belretec.messenger.support;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableContentLambda extends Lambda implements Function2 {
    public final int kind;
    public final long key;
    public final Function2 content;

    public ComposableContentLambda(long j, Function2 function2, int i) {
        super(2);
        this.kind = i;
        this.key = j;
        this.content = function2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Function2 content = this.content;
        long key = this.key;
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ComposerImpl composerImpl;
                // The second argument is the changed-flags int. When its low two bits equal 2 and
                // the composer reports skipping, the group is skipped instead of recomposed. For
                // example, flags 6 (binary 110) give 2 and may skip, while flags 3 give 3 and
                // always provide the content.
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    GroupMarker marker = ComposerStatics.MARKER;
                    LocalContent.provide(key, content, composer, 0);
                }
                // Unit is returned so the lambda fits Function2's Object return type.
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) obj;
                ComposerImpl composerImpl2;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl2 = (ComposerImpl) composer2).getSkipping()) {
                    composerImpl2.skipToGroupEnd();
                } else {
                    GroupMarker marker2 = ComposerStatics.MARKER;
                    LocalContent.provide(key, content, composer2, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
