/*
 * Function2 that stores the arguments for one of four composable calls and, when invoked, forwards
 * them with the composer and changed flags. kind picks the target: 0 an expandable radio item, 1
 * an input dialog, 2 refund success content, and any other value the unsupported-client content.
 * The same fields are reused across kinds and cast back in invoke, so their types must match the
 * kind.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import no.norsatix.tienda.core.helper.ResourceHelper;
import no.norsatix.tienda.core.ui.cell.compose.CellRadioGroupKt;
import no.norsatix.tienda.core.ui.cell.compose.RadioGroup;
import no.norsatix.tienda.feature.featureflag.FeatureFlagSettingScreenKt;
import no.norsatix.tienda.feature.orderDetails.complaints.SelectRefundOptionScreenKt;
import no.norsatix.tienda.feature.unsupported.UnsupportedClientScreenKt;

public final class ScreenLambda implements Function2 {
    public final Object first;
    public final boolean second;
    public final Object third;
    public final Function1 onClick;
    public final int kind;
    public final int bits;

    // Общий конструктор: kind выбирает вызываемый экран
    public ScreenLambda(Object first, boolean second, Object third, Function1 onClick, int changed, int kind) {
        // Kind 2 can only be built through this constructor, with third holding a Function0 and
        // first a ResourceHelper.
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.onClick = onClick;
        this.bits = changed;
    }

    public ScreenLambda(String text, boolean enabled, String value, Function1 onClick, int changed) {
        // value is stored in first and text in third. The kind 1 branch passes third first, so
        // invokeInputDialog receives text, enabled, value in this constructor's order.
        this.kind = 1;
        this.third = text;
        this.second = enabled;
        this.first = value;
        this.onClick = onClick;
        this.bits = changed;
    }

    public ScreenLambda(ResourceHelper resourceHelper, String text, boolean enabled, Function1 onClick, int changed) {
        // Kind 3 reaches the default branch, which reads first as ResourceHelper and third as the
        // String text.
        this.kind = 3;
        this.first = resourceHelper;
        this.third = text;
        this.second = enabled;
        this.onClick = onClick;
        this.bits = changed;
    }


    @Override
    public Object invoke(Object composer, Object changed) {
        // Example: new ScreenLambda(res, "msg", true, cb, 0) invokes
        // updateUnsupportedClientContent(res, "msg", true, cb, 0, composer, changed).
        switch (this.kind) {
            case 0:
                return CellRadioGroupKt.renderExpandableItem(
                    (RadioGroup.Expandable) first, second,
                    (String) third, onClick, bits, (ComposerHandle)composer, (Integer)changed
                );
            case 1:
                return FeatureFlagSettingScreenKt.invokeInputDialog(
                    (String) third, second, (String) first,
                    onClick, bits, (ComposerHandle)composer, (Integer)changed
                );
            case 2:
                return SelectRefundOptionScreenKt.successContentWithArgs(
                    (ResourceHelper)first, second, (Function0)third,
                    onClick, bits, (ComposerHandle)composer, (Integer)changed
                );
            default:
                return UnsupportedClientScreenKt.updateUnsupportedClientContent(
                    (ResourceHelper)first, (String)third, second,
                    onClick, bits, (ComposerHandle)composer, (Integer)changed
                );
        }
    }
}
