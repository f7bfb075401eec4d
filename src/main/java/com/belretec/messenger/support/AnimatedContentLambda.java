/*
 * Composable content block for an animated slot. Unless Compose lets it skip, it resolves two text
 * styles and provides the body style to its content through a composition local. Inside that scope
 * it composes a remembered AnimatedContentBody built from every captured field plus the second
 * style.
 */
package com.belretec.messenger.support;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AnimatedContentLambda extends Lambda implements Function2 {
    public final boolean enabled;
    public final Function2 leadingContent;
    public final ComposableLambdaImpl animationState;
    public final Function2 trailingContent;
    public final long durationMillis;
    public final long delayMillis;

    public AnimatedContentLambda(boolean z, Function2 function2, ComposableLambdaImpl composableLambda2, Function2 function22, long j, long j2) {
        super(2);
        this.enabled = z;
        this.leadingContent = function2;
        this.animationState = composableLambda2;
        this.trailingContent = function22;
        this.durationMillis = j;
        this.delayMillis = j2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ComposeContext composer = (ComposeContext) obj;
        ComposeContextImpl composerImpl;
        // When the low two bits of the second argument equal 2 and the composer reports it is
        // skipping, skipToEnd keeps the previous output and nothing below runs.
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (ComposeContextImpl) composer).isSkipping()) {
            composerImpl.skipToEnd();
        } else {
            CompositionKey key = LocalKey.current;
            // The body-token style is what descendants receive through the provided local. The
            // style resolved from 10 is handed directly to AnimatedContentBody instead.
            TypographyStyle textStyle = StyleResolver.resolve(composer, TextTokens.bodyStyle);
            TypographyStyle textStyle2 = StyleResolver.resolve(composer, 10);
            ProvidedEntry provided = TextComposable.local.provides(textStyle);
            ComposableLambdaImpl composableLambda2 = this.animationState;
            long j = this.durationMillis;
            long j2 = this.delayMillis;
            boolean z = this.enabled;
            Function2 function2 = this.leadingContent;
            Function2 function22 = this.trailingContent;
            // The body is wrapped by rememberLambda under a fixed integer key and composed inside
            // the scope that provides the body style.
            EmptyArrays.provide(provided, IteratorsB.rememberLambda(835891690, new AnimatedContentBody(z, function2, composableLambda2, function22, textStyle2, j, j2), composer), composer, 56);
        }
        return Unit.INSTANCE;
    }
}
