/*
 * Forwards each event it receives to the product detail screen's ignoreValue helper and returns
 * that helper's result unchanged.
 */
package no.norsatix.tienda.feature.shoplist;

import com.belretec.messenger.support.UiEvent;

import kotlin.jvm.functions.Function1;

/**
 * Stateless; the argument must be a UiEvent.
 */
public final class ShopListProductDetailCallback implements Function1 {

    public ShopListProductDetailCallback() {
    }

    @Override
    public final Object invoke(Object input) {
        // A null input passes the cast and reaches the helper as null.
        UiEvent event = (UiEvent) input;
        return ShoplistProductDetailScreenKt$ShoplistProductDetailScreen$4.ignoreValue(event);
    }
}
