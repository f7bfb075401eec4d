/*
 * A Function1 over a LazyListScope that fills list content for one of two screens, chosen by kind.
 * Kind 0 delegates to the delivery-address list builder and kind 1 to the dinner-builder list. The
 * two constructors take the same four dependencies in different parameter orders, and that order
 * alone sets kind. invoke passes the stored dependencies together with the scope and returns what
 * the builder returns.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader;
import no.norsatix.tienda.core.helper.ResourceHelper;
import no.norsatix.tienda.feature.address.DeliveryAddressListScreenKt;
import no.norsatix.tienda.feature.recipe.dinnerBuilder.ui.DinnerBuilderScreenKt;

public final class ScreenInvoker3 implements Function1 {
    /**
     * Fixed by whichever constructor ran. Any value other than 0 takes the dinner-builder branch.
     */
    public final int kind;
    public final ConsentSource navigator;
    public final Function1 onSelect;
    public final ImageLoader imageLoader;
    public final ResourceHelper resources;

    /**
     * Parameter order (source, callback, image loader, resources) selects kind 0, the
     * delivery-address list.
     */
    public ScreenInvoker3(ConsentSource consentSource, Function1 function1, ImageLoader imageLoader, ResourceHelper resourceHelper) {
        this.kind = 0;
        this.navigator = consentSource;
        this.onSelect = function1;
        this.imageLoader = imageLoader;
        this.resources = resourceHelper;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        // The argument is cast without a check, so a non-LazyListScope argument throws
        // ClassCastException.
        LazyListScope scope = (LazyListScope) obj;
        switch (kind) {
            case 0:
                Function1 function1 = this.onSelect;
                ResourceHelper resourceHelper = this.resources;
                ImageLoader imageLoader = this.imageLoader;
                return DeliveryAddressListScreenKt.buildListContent(this.navigator, resourceHelper, function1, imageLoader, scope);
            default:
                return DinnerBuilderScreenKt.populateLazyList(this.navigator, this.resources, this.onSelect, this.imageLoader, scope);
        }
    }

    /**
     * Resources placed before the callback selects kind 1, the dinner-builder list.
     */
    public ScreenInvoker3(ConsentSource consentSource, ResourceHelper resourceHelper, Function1 function1, ImageLoader imageLoader) {
        this.kind = 1;
        this.navigator = consentSource;
        this.resources = resourceHelper;
        this.onSelect = function1;
        this.imageLoader = imageLoader;
    }
}
