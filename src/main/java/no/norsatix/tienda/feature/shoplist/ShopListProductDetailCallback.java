package no.norsatix.tienda.feature.shoplist;

import com.belretec.messenger.support.P21;

import kotlin.jvm.functions.Function1;

/**
 * Stateless; the argument must be a P21.
 */
public final class ShopListProductDetailCallback implements Function1 {

    public ShopListProductDetailCallback() {
    }

    @Override
    public final Object invoke(Object input) {
        P21 event = (P21) input;
        return ShoplistProductDetailScreenKt$ShoplistProductDetailScreen$4.ignoreValue(event);
    }
}
