/*
 * Composable content lambda that draws a text field whose value is a plain String when classId is
 * 0 and a TextFieldValue for any other classId. Each call gets a Composer and a change-flags int.
 * It either skips the group when composition allows, or builds a modifier chain, a cursor brush
 * and a decoration box, then hands them with the captured settings to TextFieldRenderer. The
 * decoration box is a ChatActionLambda that gets the same label, placeholder, icons, prefix,
 * suffix, supporting text, colors and shape, with its own mode 0 or 1 following classId.
 */
package com.belretec.messenger.support;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.semantics.AppendedSemanticsElement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldContentLambda extends Lambda implements Function2 {
    /**
     * Picks the branch in invoke: 0 means value is a String, and any other number means it is a
     * TextFieldValue.
     */
    public final int classId;
    public final Modifier modifier;
    /**
     * When non-null, invoke adds label semantics with top padding, and the decoration box also
     * receives it.
     */
    public final Function2 label;
    public final DensityProvider density;
    public final boolean isError;
    public final HolderState colors;
    /**
     * Cast in invoke to String or TextFieldValue according to classId, so a mismatched type throws
     * ClassCastException at composition time.
     */
    public final Object value;
    public final Function1 onValueChange;
    public final boolean enabled;
    public final boolean readOnly;
    public final TextStyle textStyle;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActions keyboardActions;
    public final boolean singleLine;
    public final int maxLines;
    public final int minLines;
    public final InteractionSource visualTransformation;
    public final TextFieldColors interactionSource;
    public final Function2 placeholder;
    public final Function2 leadingIcon;
    public final Function2 trailingIcon;
    public final Function2 prefix;
    public final Function2 suffix;
    public final Function2 supportingText;
    public final GraphicsShape shape;

    public TextFieldContentLambda(
            Modifier modifier,
            Function2 label,
            DensityProvider density,
            boolean isError,
            HolderState colors,
            Object value,
            Function1 onValueChange,
            boolean enabled,
            boolean readOnly,
            TextStyle textStyle,
            KeyboardOptions keyboardOptions,
            KeyboardActions keyboardActions,
            boolean singleLine,
            int maxLines,
            int minLines,
            InteractionSource visualTransformation,
            TextFieldColors interactionSource,
            Function2 placeholder,
            Function2 leadingIcon,
            Function2 trailingIcon,
            Function2 prefix,
            Function2 suffix,
            Function2 supportingText,
            GraphicsShape shape,
            int classId) {
        // Arity 2: invoke receives a Composer and a change-flags int.
        super(2);
        this.classId = classId;
        this.modifier = modifier;
        this.label = label;
        this.density = density;
        this.isError = isError;
        this.colors = colors;
        this.value = value;
        this.onValueChange = onValueChange;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.textStyle = textStyle;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.visualTransformation = visualTransformation;
        this.interactionSource = interactionSource;
        this.placeholder = placeholder;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.prefix = prefix;
        this.suffix = suffix;
        this.supportingText = supportingText;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Modifier semanticsModifier = ModifierCompanion.INSTANCE;
        // The second argument carries the change flags; only its low two bits are checked here.
        int intValue = ((Number) obj2).intValue();
        switch (this.classId) {
            case 0: {
                Composer composer = (Composer) obj;
                ComposerImpl composerImpl;
                // Low bits equal to 2 while the composer reports skipping means this group may be
                // skipped; any other value, for example 0 or 3, forces the field to be built
                // again.
                if ((intValue & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    CompositionLocal localComposition = ComposeLocals.current;
                    // With a label, the field is marked with STRING_FIELD semantics and padded at
                    // the top by labelTopPadding converted through density; the start, end and
                    // bottom padding stay 0.
                    if (this.label != null) {
                        LabelSemantics properties = LabelSemantics.STRING_FIELD;
                        semanticsModifier = androidx.compose.foundation.layout.a.r(new AppendedSemanticsElement(true, properties), 0.0F,
                                this.density.pxFromSp(TextFieldDimens.labelTopPadding), 0.0F, 0.0F, 13);
                    }
                    // The caller's modifier comes first, so the label semantics and the size
                    // limits are appended after it.
                    Modifier combined = this.modifier.then(semanticsModifier);
                    int stringId = StringResources.id;
                    // A resource string read through the composer, used only as the semantics
                    // description in the error state.
                    String contentDescription = StringBuilderFactory.getString(composer, 2131886498);
                    float defaultSize = TextFieldSizes.defaultSize;
                    // In the error state, a semantics block carrying that string is added. In both
                    // states the chain then gets the minimum width and height limits.
                    Modifier sizedModifier = androidx.compose.foundation.layout.c.a(
                            this.isError ? SemanticsModifiers.semantics(combined, false, new StringLambda(contentDescription, 14)) : combined,
                            TextFieldMinSizes.minWidth, TextFieldMinSizes.minHeight);
                    HolderState colors = this.colors;
                    // The cursor uses errorCursorColor while isError is true and cursorColor
                    // otherwise.
                    Solid cursorBrush = new Solid(this.isError ? colors.errorCursorColor : colors.cursorColor, null);
                    String text = (String) this.value;
                    // Each branch passes its own fixed key to composableLambda along with the
                    // ChatActionLambda that draws the decoration in mode 0.
                    ComposableBlock decorationBox = RectHelper.composableLambda(1474611661,
                            new ChatActionLambda(text, this.enabled, this.singleLine, this.visualTransformation, this.interactionSource,
                                    this.isError, this.label, this.placeholder, this.leadingIcon, this.trailingIcon, this.prefix,
                                    this.suffix, this.supportingText, colors, this.shape, 0),
                            composer);
                    // The String-valued renderer call, which gets the decoration box, the cursor
                    // brush and every captured setting, plus one more trailing int than the
                    // TextFieldValue call takes.
                    TextFieldRenderer.textField(text, this.onValueChange, sizedModifier, this.enabled, this.readOnly, this.textStyle,
                            this.keyboardOptions, this.keyboardActions, this.singleLine, this.maxLines, this.minLines,
                            this.visualTransformation, null, this.interactionSource, cursorBrush, decorationBox, composer, 0, 196608, 4096);
                }
                // Unit is returned whether the group was skipped or built.
                return Unit.INSTANCE;
            }
            // Same steps as case 0, but the value is a TextFieldValue and the decoration lambda
            // runs in mode 1.
            default: {
                Composer composer2 = (Composer) obj;
                ComposerImpl composerImpl2;
                if ((intValue & 3) == 2 && (composerImpl2 = (ComposerImpl) composer2).getSkipping()) {
                    composerImpl2.skipToGroupEnd();
                } else {
                    CompositionLocal localComposition2 = ComposeLocals.current;
                    if (this.label != null) {
                        // VALUE_FIELD here, against STRING_FIELD in case 0, is the only semantics
                        // difference between the branches.
                        LabelSemantics properties2 = LabelSemantics.VALUE_FIELD;
                        semanticsModifier = androidx.compose.foundation.layout.a.r(new AppendedSemanticsElement(true, properties2), 0.0F,
                                this.density.pxFromSp(TextFieldDimens.labelTopPadding), 0.0F, 0.0F, 13);
                    }
                    Modifier combined2 = this.modifier.then(semanticsModifier);
                    int stringId2 = StringResources.id;
                    String contentDescription2 = StringBuilderFactory.getString(composer2, 2131886498);
                    float defaultSize2 = TextFieldSizes.defaultSize;
                    Modifier sizedModifier2 = androidx.compose.foundation.layout.c.a(
                            this.isError ? SemanticsModifiers.semantics(combined2, false, new StringLambda(contentDescription2, 14)) : combined2,
                            TextFieldMinSizes.minWidth, TextFieldMinSizes.minHeight);
                    HolderState colors2 = this.colors;
                    Solid cursorBrush2 = new Solid(this.isError ? colors2.errorCursorColor : colors2.cursorColor, null);
                    // Throws ClassCastException if value is not a TextFieldValue.
                    TextFieldValue textFieldValue = (TextFieldValue) this.value;
                    ComposableBlock decorationBox2 = RectHelper.composableLambda(-757328870,
                            new ChatActionLambda(textFieldValue, this.enabled, this.singleLine, this.visualTransformation,
                                    this.interactionSource, this.isError, this.label, this.placeholder, this.leadingIcon,
                                    this.trailingIcon, this.prefix, this.suffix, this.supportingText, colors2, this.shape, 1),
                            composer2);
                    // The TextFieldValue renderer call, given the same captured settings, brush
                    // and decoration box as the String branch.
                    TextFieldRenderer.textFieldWithValue(textFieldValue, this.onValueChange, sizedModifier2, this.enabled, this.readOnly,
                            this.textStyle, this.keyboardOptions, this.keyboardActions, this.singleLine, this.maxLines, this.minLines,
                            this.visualTransformation, null, this.interactionSource, cursorBrush2, decorationBox2, composer2, 0, 196608);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
