/*
 * Composable decoration body for a text field. It holds every styling and callback value it needs,
 * and Compose runs it with inner content, a composer and change flags. The arity field picks how
 * the stored payload yields the field text: variant 0 treats it as a String, and any other value
 * reads the text content of an EditorValue. Both variants first decide whether the group can be
 * skipped. They then build a FieldContainerLambda container and pass all stored values to
 * OutlinedFieldDecoration.decorationBox.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.graphics.Shape;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChatActionLambda extends Lambda implements ContentFunction {

    /**
     * Selects the invoke branch rather than counting parameters; the Lambda arity itself is fixed
     * at 3 by the constructor.
     */
    public final int arity;
    public final Object payload;
    public final Function2 onDismiss;
    public final HolderState interactionSource;
    public final boolean enabled;
    public final InteractionTracker shape;
    public final boolean isOutlined;
    public final Function2 onClick;
    public final ValueTransformation colors;
    public final Function2 onHover;
    public final boolean selected;
    public final Function2 leadingIcon;
    public final Function2 onFocus;
    public final Function2 trailingIcon;
    public final Shape textStyle;
    public final Function2 onLongClick;

    public ChatActionLambda(Object payload, boolean enabled, boolean isOutlined, ValueTransformation colors, InteractionTracker shape, boolean selected, Function2 leadingIcon, Function2 trailingIcon, Function2 onClick, Function2 onLongClick, Function2 onFocus, Function2 onHover, Function2 onDismiss, HolderState interactionSource, Shape textStyle, int arity) {
        // Three matches the content, composer and change-flag arguments that invoke receives.
        super(3);
        this.arity = arity;
        this.payload = payload;
        this.enabled = enabled;
        this.isOutlined = isOutlined;
        this.colors = colors;
        this.shape = shape;
        this.selected = selected;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onFocus = onFocus;
        this.onHover = onHover;
        this.onDismiss = onDismiss;
        this.interactionSource = interactionSource;
        this.textStyle = textStyle;
    }

    @Override
    public final Object invoke(Object content, Object composerObj, Object changedObj) {
        Object payload = this.payload;
        switch (this.arity) {
            case 0:
                Function2 innerContent = (Function2) content;
                Composer composer = (Composer) composerObj;
                int intValue = ((Number) changedObj).intValue();
                // When bits 6 are clear nothing is known yet about innerContent, so the composer
                // is asked: 4 marks it changed and 2 marks it unchanged. Flags that are already
                // known are kept as given.
                int changed = (intValue & 6) == 0 ? intValue | (((ComposerImpl) composer).changed(innerContent) ? 4 : 2) : intValue;
                // With mask 19, a result of 18 means bits 2 and 16 are set and bit 1 is clear. For
                // example, flags 18 allow skipping, while flags 20 give 16 and force the body to
                // run. Skipping also needs the composer to report that it is skipping.
                if ((changed & 19) == 18) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                CompositionScopeKey scopeKey = LocalKey.DEFAULT;
                OutlinedFieldDecoration instance = OutlinedFieldDecoration.INSTANCE;
                HolderState holderState = this.interactionSource;
                Shape graphicsShape = this.textStyle;
                boolean isEnabled = this.enabled;
                boolean isSelected = this.selected;
                InteractionTracker tracker = this.shape;
                // The container is a composable lambda under a fixed key that wraps a
                // FieldContainerLambda in variant 0. It shares enabled, selected, shape,
                // interaction source and text style with the decoration.
                ComposableLambdaImpl container = RectHelper.composableLambda(2108828640, new FieldContainerLambda(isEnabled, isSelected, tracker, holderState, graphicsShape, 0), composer);
                // Shifting the flags left by 3 and masking with 112 moves this argument's state
                // bits into the slot of decorationBox's second parameter; for example, 4 becomes
                // 32.
                instance.decorationBox((String) payload, innerContent, this.enabled, this.isOutlined, this.colors, tracker, this.selected, this.leadingIcon, this.trailingIcon, this.onClick, this.onLongClick, this.onFocus, this.onHover, this.onDismiss, holderState, null, container, composer, (changed << 3) & 112, 14155776, 32768);
                return Unit.INSTANCE;
            default:
                Function2 composable = (Function2) content;
                Composer valueComposer = (Composer) composerObj;
                int valueChanged = ((Number) changedObj).intValue();
                if ((valueChanged & 6) == 0) {
                    valueChanged |= ((ComposerImpl) valueComposer).changed(composable) ? 4 : 2;
                }
                if ((valueChanged & 19) == 18) {
                    ComposerImpl valueComposerImpl = (ComposerImpl) valueComposer;
                    if (valueComposerImpl.getSkipping()) {
                        valueComposerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                CompositionScopeKey valueScopeKey = LocalKey.DEFAULT;
                OutlinedFieldDecoration valueInstance = OutlinedFieldDecoration.INSTANCE;
                // Here the payload must be an EditorValue, and its text content takes the place of
                // the String used by variant 0.
                String text = ((EditorValue) payload).text.content;
                HolderState valueHolderState = this.interactionSource;
                Shape valueGraphicsShape = this.textStyle;
                boolean valueEnabled = this.enabled;
                boolean valueSelected = this.selected;
                InteractionTracker valueTracker = this.shape;
                // Built the same way as in variant 0, but with its own key and
                // FieldContainerLambda variant 1.
                ComposableLambdaImpl valueContainer = RectHelper.composableLambda(255570733, new FieldContainerLambda(valueEnabled, valueSelected, valueTracker, valueHolderState, valueGraphicsShape, 1), valueComposer);
                valueInstance.decorationBox(text, composable, this.enabled, this.isOutlined, this.colors, valueTracker, this.selected, this.leadingIcon, this.trailingIcon, this.onClick, this.onLongClick, this.onFocus, this.onHover, this.onDismiss, valueHolderState, null, valueContainer, valueComposer, (valueChanged << 3) & 112, 14155776, 32768);
                return Unit.INSTANCE;
        }
    }

}
