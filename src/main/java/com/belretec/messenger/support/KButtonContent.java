/*
 * Captures every argument of one button render call so it can run later as a two-argument
 * function. Invoke casts its first argument to UiComposer and its second to Integer. It then calls
 * KButtonKt.callKButton with the captured values in constructor order, followed by the composer
 * and that int. Nothing is computed or changed on the way, so each invocation repeats the same
 * call with the same captured values.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonKt;
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonSize;
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonState;
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonType;

public final class KButtonContent implements Function2 {
    public final Function0 $onClick;
    public final Modifier $modifier;
    public final String $text;
    public final boolean $enabled;
    public final KButtonSize $size;
    public final KButtonType $type;
    public final KButtonState $state;
    public final ButtonColors $colors;
    public final ColorValue $textColor;
    public final Dimension $horizontalPadding;
    public final Integer $badge;
    public final String $label;
    public final Integer $iconRes;
    public final UnavailableItemsState $unavailableItems;
    public final ContentFunction $content;
    /**
     * changed, changed1 and defaults go to callKButton unchanged, between the content argument and
     * the composer; what their bits mean is decided by that callee.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public KButtonContent(Function0 onClick, Modifier modifier, String text, boolean enabled, KButtonSize size, KButtonType type, KButtonState state, ButtonColors colors, ColorValue textColor, Dimension horizontalPadding, Integer badge, String label, Integer iconRes, UnavailableItemsState unavailableItems, ContentFunction content, int changed, int changed1, int defaults) {
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$text = text;
        this.$enabled = enabled;
        this.$size = size;
        this.$type = type;
        this.$state = state;
        this.$colors = colors;
        this.$textColor = textColor;
        this.$horizontalPadding = horizontalPadding;
        this.$badge = badge;
        this.$label = label;
        this.$iconRes = iconRes;
        this.$unavailableItems = unavailableItems;
        this.$content = content;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        int intValue = ((Integer) obj2).intValue();
        int changed1 = this.changed1;
        int defaults = this.defaults;
        // Argument positions here must track the callKButton signature exactly; badge and iconRes
        // are passed as Integer objects, so a null stays null rather than being unboxed.
        return KButtonKt.callKButton(this.$onClick, this.$modifier, this.$text, this.$enabled, this.$size, this.$type, this.$state, this.$colors, this.$textColor, this.$horizontalPadding, this.$badge, this.$label, this.$iconRes, this.$unavailableItems, this.$content, this.changed, changed1, defaults, composer, intValue);
    }
}
