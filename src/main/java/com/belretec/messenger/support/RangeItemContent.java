/*
 * Renders one picker entry per index of a range: invoke maps the index onto the range, formats it,
 * and shows it through PickerItems.show with remembered semantics, a remembered click callback and
 * a formatted description. Remembered values are rebuilt only when their inputs change, and the
 * whole entry is skipped when the composer allows it and the index is unchanged.
 */
package com.belretec.messenger.support;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

public final class RangeItemContent extends Lambda implements ScopeContext {
    public final Shape footer;
    public final IntRange range;
    public final ImageResult2 selected;
    public final CoroutineScope index;
    public final String count;
    public final int onSelect;
    public final ItemStyle itemStyle;
    public final int items;
    public final Function1 content;
    public final String type;

    public RangeItemContent(IntRange intRange, ImageResult2 state, CoroutineScope coroutineScope, String str, String str2, int i, int i2, Function1 function1, Shape footer, ItemStyle itemStyle) {
        super(4);
        this.range = intRange;
        this.selected = state;
        this.index = coroutineScope;
        this.count = str;
        this.type = str2;
        this.items = i;
        this.onSelect = i2;
        this.content = function1;
        this.footer = footer;
        this.itemStyle = itemStyle;
    }

    @Override // com.belretec.messenger.support.ScopeContext
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LayoutScope layoutScope = (LayoutScope) obj;
        int intValue = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int intValue2 = ((Number) obj4).intValue();
        // When the caller has not set the index bits under mask 48, they are filled in: 32 if the
        // index changed since the last composition, 16 if not.
        if ((intValue2 & 48) == 0) {
            intValue2 |= ((ComposerImpl) composer).changed(intValue) ? 32 : 16;
        }
        ComposerImpl composerImpl;
        // Mask 145 covers bits 1, 16 and 128; skipping happens only with 16 and 128 set, bit 1
        // clear, and the composer reporting that it may skip.
        if ((intValue2 & 145) == 144 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            LocalValue localValue = Locals.current;
            // The shown value is the item index offset by the start of the range.
            int value = intValue + this.range.d;
            String a = NumberText.format(value);
            Modifier j = androidx.compose.foundation.layout.c.j(ModifierCompanion.INSTANCE, PickerSizes.ITEM_WIDTH, PickerSizes.ITEM_HEIGHT);
            ComposerImpl composerImpl2 = (ComposerImpl) composer;
            // Semantics are rebuilt when the index argument changed, shown by bits 112 equal to
            // 32, or when the selected, index, count or type fields changed, and built once when
            // nothing is remembered yet.
            boolean changedInstance = (intValue2 & 112) == 32 | composerImpl2.changedValue(this.selected) | composerImpl2.changedInstance(this.index) | composerImpl2.changedValue(this.count) | composerImpl2.changedValue(this.type);
            Object rememberedValue = composerImpl2.rememberedValue();
            EmptyMarker empty = ComposerEmpty.VALUE;
            if (changedInstance || rememberedValue == empty) {
                // The semantics receive the raw index intValue, while the displayed text uses the
                // offset value.
                ItemSemantics semantics = new ItemSemantics(intValue, 0, this.selected, this.index, this.count, this.type);
                composerImpl2.updateRememberedValue(semantics);
                rememberedValue = semantics;
            }
            Modifier a2 = SemanticsModifiers.apply(j, false, (Function1) rememberedValue);
            // Example: with items 5 and onSelect 7, value 5 passes true and then false to
            // PickerItems.show.
            boolean z2 = value == this.items;
            boolean z3 = value == this.onSelect;
            Function1 function13 = this.content;
            // The click callback is rebuilt only when content or value changes; otherwise the
            // remembered instance is reused across recompositions.
            boolean changed = composerImpl2.changedValue(function13) | composerImpl2.changed(value);
            Object rememberedValue2 = composerImpl2.rememberedValue();
            if (changed || rememberedValue2 == empty) {
                rememberedValue2 = new SelectCallback(function13, value, 0);
                composerImpl2.updateRememberedValue(rememberedValue2);
            }
            Function0 onClick = (Function0) rememberedValue2;
            // Throws NullPointerException if footer is null.
            this.footer.getClass();
            int i3 = StringKeys.BASE;
            String k = BuilderFactory.getString(composerImpl2, 2131886934);
            // The string fetched for that id is formatted with a as its only argument.
            String format = Formats.format(new Object[]{a}, 1, k, "format(this, *args)");
            ComposableLambda label = StateFlows.rememberLambda(882189459, new ItemLabel(a, 2), composerImpl2);
            PickerItems.show(a2, z2, z3, onClick, format, this.itemStyle, label, composerImpl2, 12582912);
        }
        return Unit.INSTANCE;
    }
}
