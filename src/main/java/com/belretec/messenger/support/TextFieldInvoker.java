/*
 * Recompose lambda for a basic text field. It captures every argument of one BoldKt.basicTextField
 * call, along with the two change bitmasks and the default bitmask. When invoked with a Composer
 * and a boxed int, it repeats that call with the same values. Only the masks are adjusted before
 * the call is replayed.
 */
package com.belretec.messenger.support;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldInvoker extends Lambda implements Function2 {
    public final String text;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean readOnly;
    public final TextStyle textStyle;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActions keyboardActions;
    public final boolean singleLine;
    public final int maxLines;
    public final int minLines;
    public final VisualTransformation visualTransformation;
    public final Function1 onTextLayout;
    public final InteractionSource interactionSource;
    public final Brush cursorBrush;
    public final ContentFunction content;
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    /**
     * The parameters are positional: z, z2 and z3 become enabled, readOnly and singleLine; i and
     * i2 become maxLines and minLines; i3 to i5 become the three masks.
     */
    public TextFieldInvoker(String str, Function1 function1, Modifier modifier, boolean z, boolean z2, TextStyle textStyle, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean z3, int i, int i2, VisualTransformation visualTransformation, Function1 function12, InteractionSource interactionSource, Brush brush, ContentFunction contentFunction, int i3, int i4, int i5) {
        // Arity 2 matches the (Composer, int) shape of invoke.
        super(2);
        this.text = str;
        this.onValueChange = function1;
        this.modifier = modifier;
        this.enabled = z;
        this.readOnly = z2;
        this.textStyle = textStyle;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.singleLine = z3;
        this.maxLines = i;
        this.minLines = i2;
        this.visualTransformation = visualTransformation;
        this.onTextLayout = function12;
        this.interactionSource = interactionSource;
        this.cursorBrush = brush;
        this.content = contentFunction;
        this.$$changed = i3;
        this.$$changed1 = i4;
        this.$$default = i5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is forced on in the first mask before updateChangedFlags adjusts it, while the
        // second mask is adjusted as stored. Both results apply to this call only, and the fields
        // stay unchanged.
        int changed = BitUtils.updateChangedFlags(this.$$changed | 1);
        int changed1 = BitUtils.updateChangedFlags(this.$$changed1);
        // The arguments keep the constructor's order, with the composer placed after content and
        // before the masks. Adding a parameter therefore means updating the constructor, the
        // fields and this call together.
        BoldKt.basicTextField(this.text, this.onValueChange, this.modifier, this.enabled, this.readOnly, this.textStyle, this.keyboardOptions, this.keyboardActions, this.singleLine, this.maxLines, this.minLines, this.visualTransformation, this.onTextLayout, this.interactionSource, this.cursorBrush, this.content, composer, changed, changed1, this.$$default);
        return Unit.INSTANCE;
    }
}
