/*
 * Function1 that renders list content with the image loader. Kind 0 builds accordion content, and
 * any other kind builds the add-button toolbar content.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader;
import no.norsatix.tienda.feature.debug.design.disclosure.AccordionScreenKt;
import no.norsatix.tienda.feature.debug.design.forms.AddButtonScreenKt;

public final class ScreenBinder implements Function1 {
    public final int kind;
    public final ImageLoader imageLoader;

    public ScreenBinder(ImageLoader imageLoader, int i) {
        this.kind = i;
        this.imageLoader = imageLoader;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // In both branches the argument must be a ListContentScope; otherwise the cast
                // throws ClassCastException.
                return AccordionScreenKt.invokeAccordionContent(this.imageLoader, (ListContentScope) obj);
            default:
                return AddButtonScreenKt.invokeAddButtonToolbarContent(this.imageLoader, (ListContentScope) obj);
        }
    }
}
