/*
 * Holds every argument of a text-field call so that the call can be replayed later as a
 * two-argument function whose first argument is a Composer. Each constructor records in kind which
 * renderer to use. The KeyboardOptions constructor sets 0, and invoke then calls
 * TextFieldRenderer.render. The InputOptions constructor sets 1, and invoke then calls
 * TextFieldContent.render. Both paths pass the stored values through as captured and recompute
 * only the two change-flag words before rendering.
 */
package com.belretec.messenger.support;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Immutable after construction. Every field is assigned once in whichever constructor ran, so one
 * instance can be invoked repeatedly with the same arguments.
 */
public final class ComposableLambdaImpl extends Lambda implements Function2 {
    /**
     * First change-flag word captured with the arguments. invoke ORs in bit 1 and converts the
     * result with BitUtils.updateChangedFlags.
     */
    public final int $changed;
    /**
     * Second change-flag word, converted by BitUtils.updateChangedFlags without any bit added.
     */
    public final int $changed1;
    public final ContentFunction decorationBox;
    public final boolean enabled;
    public final TextFieldColors colors;
    /**
     * 0 selects TextFieldRenderer with KeyboardOptions, and any other value selects
     * TextFieldContent with InputOptions. Only the constructors set it, to 0 or 1.
     */
    public final int kind;
    public final KeyboardActions keyboardActions;
    public final int maxLines;
    public final int minLines;
    /**
     * Typed Object because it holds a KeyboardOptions or an InputOptions depending on the
     * constructor. kind is set in the same constructor, so the cast in invoke matches the stored
     * type.
     */
    public final Object options;
    public final Brush cursorBrush;
    public final Modifier modifier;
    public final InteractionSource interactionSource;
    public final TextStyle textStyle;
    public final Function1 onTextLayout;
    public final Function1 onValueChange;
    public final boolean readOnly;
    public final boolean singleLine;
    public final TextFieldState state;

    /**
     * Constructor for the InputOptions variant. Its parameter order matches
     * TextFieldContent.render without the Composer, with text style, interaction source, layout
     * callback, colors and brush ahead of enabled and the line counts.
     */
    public ComposableLambdaImpl(TextFieldState textFieldState, Function1 valueChangeHandler, Modifier modifier2, TextStyle textStyle2, InteractionSource mutableInteractionSource, Function1 textLayoutHandler, TextFieldColors textFieldColors, Brush brush, boolean isEnabled, int minLineCount, int maxLineCount, InputOptions inputOptions, KeyboardActions keyboardActions2, boolean isReadOnly, boolean isSingleLine, ContentFunction contentFunction, int changed, int changed1) {
        // Arity 2 matches invoke(Object, Object).
        super(2);
        this.kind = 1;
        this.state = textFieldState;
        this.onValueChange = valueChangeHandler;
        this.modifier = modifier2;
        this.enabled = isEnabled;
        this.readOnly = isReadOnly;
        this.textStyle = textStyle2;
        this.options = inputOptions;
        this.keyboardActions = keyboardActions2;
        this.singleLine = isSingleLine;
        this.minLines = minLineCount;
        this.maxLines = maxLineCount;
        this.interactionSource = mutableInteractionSource;
        this.onTextLayout = textLayoutHandler;
        this.colors = textFieldColors;
        this.cursorBrush = brush;
        this.decorationBox = contentFunction;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    /**
     * Constructor for the KeyboardOptions variant. Its parameter order matches
     * TextFieldRenderer.render without the Composer, and kind 0 routes invoke there.
     */
    public ComposableLambdaImpl(TextFieldState textFieldState, Function1 valueChangeHandler, Modifier modifier2, boolean isEnabled, boolean isReadOnly, TextStyle textStyle2, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions2, boolean isSingleLine, int minLineCount, int maxLineCount, InteractionSource mutableInteractionSource, Function1 textLayoutHandler, TextFieldColors textFieldColors, Brush brush, ContentFunction contentFunction, int changed, int changed1) {
        super(2);
        this.kind = 0;
        this.state = textFieldState;
        this.onValueChange = valueChangeHandler;
        this.modifier = modifier2;
        this.enabled = isEnabled;
        this.readOnly = isReadOnly;
        this.textStyle = textStyle2;
        this.options = keyboardOptions;
        this.keyboardActions = keyboardActions2;
        this.singleLine = isSingleLine;
        this.minLines = minLineCount;
        this.maxLines = maxLineCount;
        this.interactionSource = mutableInteractionSource;
        this.onTextLayout = textLayoutHandler;
        this.colors = textFieldColors;
        this.cursorBrush = brush;
        this.decorationBox = contentFunction;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TextStyle textStyle;
        InputOptions inputOptions;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Bit 1 is ORed into the first word before conversion. For example, a stored
                // $changed of 0 is passed as 1, and a stored 6 as 7.
                int changedFlags = BitUtils.updateChangedFlags(this.$changed | 1);
                int changedFlags1 = BitUtils.updateChangedFlags(this.$changed1);
                TextFieldState textFieldState = this.state;
                Function1 valueChangeHandler = this.onValueChange;
                Modifier modifier2 = this.modifier;
                boolean isEnabled = this.enabled;
                boolean isReadOnly = this.readOnly;
                TextStyle textStyle2 = this.textStyle;
                // Matches the kind-0 constructor, which stores a KeyboardOptions in options.
                KeyboardOptions keyboardOptions = (KeyboardOptions) this.options;
                KeyboardActions keyboardActions3 = this.keyboardActions;
                boolean isSingleLine = this.singleLine;
                int minLineCount = this.minLines;
                int maxLineCount = this.maxLines;
                InteractionSource mutableInteractionSource = this.interactionSource;
                Function1 textLayoutHandler = this.onTextLayout;
                TextFieldColors textFieldColors = this.colors;
                TextFieldRenderer.render(textFieldState, valueChangeHandler, modifier2, isEnabled, isReadOnly, textStyle2, keyboardOptions, keyboardActions3, isSingleLine, minLineCount, maxLineCount, mutableInteractionSource, textLayoutHandler, textFieldColors, this.cursorBrush, this.decorationBox, composer, changedFlags, changedFlags1);
                return Unit.INSTANCE;
            // Taken for any kind other than 0. The kind-1 constructor stored an InputOptions in
            // options, so the cast below matches.
            default:
                Composer composer2 = (Composer) obj;
                int changedFlags2 = BitUtils.updateChangedFlags(this.$changed | 1);
                int changedFlags3 = BitUtils.updateChangedFlags(this.$changed1);
                TextFieldState textFieldState2 = this.state;
                Function1 valueChangeHandler2 = this.onValueChange;
                Modifier modifier3 = this.modifier;
                TextStyle textStyle3 = this.textStyle;
                InteractionSource mutableInteractionSource2 = this.interactionSource;
                Function1 textLayoutHandler2 = this.onTextLayout;
                TextFieldColors textFieldColors2 = this.colors;
                Brush brush = this.cursorBrush;
                boolean isEnabled2 = this.enabled;
                int minLineCount2 = this.minLines;
                int maxLineCount2 = this.maxLines;
                Object rawOptions = this.options;
                InputOptions inputOptions2 = (InputOptions) rawOptions;
                textStyle = textStyle3;
                inputOptions = inputOptions2;
                // The argument order differs from the TextFieldRenderer call: text style and
                // interaction source come before enabled, and readOnly and singleLine follow the
                // keyboard actions.
                TextFieldContent.render(textFieldState2, valueChangeHandler2, modifier3, textStyle, mutableInteractionSource2, textLayoutHandler2, textFieldColors2, brush, isEnabled2, minLineCount2, maxLineCount2, inputOptions, this.keyboardActions, this.readOnly, this.singleLine, this.decorationBox, composer2, changedFlags2, changedFlags3);
                return Unit.INSTANCE;
        }
    }
}
