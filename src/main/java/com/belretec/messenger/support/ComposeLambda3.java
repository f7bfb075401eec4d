/*
 * A two-parameter Compose content lambda (composer and change flags) whose body is picked by id.
 * Id 0 reads the body text style from the typography local and provides it, together with the long
 * value, around inner content built from this0 and this2. Id 1 builds button colors from the long
 * value, remembers a click callback keyed on the action, and draws a button labelled with this2.
 * Other ids provide the long value and a text style around caller content. Every branch skips its
 * work when the composer reports nothing changed.
 */
package com.belretec.messenger.support;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import com.google.android.material.resources.TextAppearance;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeLambda3 extends Lambda implements Function2 {
    public final int id;
    public final long this1;
    public final Object this0;
    public final Object this2;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0: {
                Composer composer = (Composer) obj;
                ComposerImpl composerImpl;
                // The low two bits of the flags equal 2 only when no input changed, and only then
                // can the body be skipped. For example, flags 6 & 3 = 2 may skip, while flags 1
                // always recomposes.
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    CompositionLocalKey compositionLocalKey = LocalKey.key;
                    ProvidedLocal typographyLocal = TypographyLocals.localTypography;
                    TextAppearance textStyle = ((TypographySet) ((ComposerImpl) composer).consume(typographyLocal)).bodyStyle;
                    // For id 0, this0 must be the unavailable-items state and this2 the content
                    // function, or these casts throw ClassCastException.
                    ComposableLambdaHolder content = ComposableLambdas.rememberLambda(1327513942, new ComposeContentLambda(9, (UnavailableItemsState) this.this0, (ContentFunction) this.this2), composer);
                    ComposeWidgets.provideContentStyle(this.this1, textStyle, content, composer, 384);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ComposerImpl composerImpl;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    CompositionLocalKey compositionLocalKey = LocalKey.key;
                    ButtonSpacing spacing = ButtonStyles.spacing;
                    ButtonColorSet colors = ButtonStyles.colorsFor(this.this1, composer);
                    ComposerImpl composerImpl2 = (ComposerImpl) composer;
                    ButtonAction action = (ButtonAction) this.this0;
                    // The click callback is rebuilt only if the action changed or nothing was
                    // remembered yet, as shown by the empty marker. Otherwise recompositions reuse
                    // the same callback for the same action.
                    boolean changed = composerImpl2.changed(action);
                    Object onClick = composerImpl2.rememberedValue();
                    if (changed || onClick == ComposerEmpty.marker) {
                        onClick = new ButtonClickCallback(action, 1);
                        composerImpl2.updateRememberedValue(onClick);
                    }
                    // The button's label content comes from this2 cast to String; most optional
                    // button arguments are passed as null or false.
                    ComposeWidgets.button((Function0) onClick, null, false, null, colors, null, null, null, null, ComposableLambdas.rememberLambda(521110564, new TextContentLambda((String) this.this2, 7), composerImpl2), composerImpl2, 805306368, 494);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ComposerImpl composerImpl;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    CompositionLocalKey compositionLocalKey = LocalKey.key;
                    // For other ids, this0 must be a TextAppearance and this2 the content function
                    // that receives that style.
                    StyledText.provide(this.this1, (TextAppearance) this.this0, (Function2) this.this2, composer, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The argument order differs from the field names: obj becomes this0, the long becomes this1
     * and obj2 becomes this2. super(2) declares that the lambda takes two arguments.
     */
    public ComposeLambda3(Object obj, long j4, Object obj2, int i4) {
        super(2);
        this.id = i4;
        this.this1 = j4;
        this.this0 = obj;
        this.this2 = obj2;
    }
}
