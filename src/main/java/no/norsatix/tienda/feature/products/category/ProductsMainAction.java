/*
 * Wraps an untyped payload as a Function0 for the products main screen; kind fixes both the
 * handler and the type that the payload is cast to at invoke time.
 */
package no.norsatix.tienda.feature.products.category;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ProductsMainAction implements Function0 {
    public final Object payload;

    // Selects which lambda body invoke() forwards to.
    public final int kind;

    public ProductsMainAction(Object obj, int kind) {
        this.kind = kind;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ProductsMainScreenKt$ProductsMainScreen$3.invoke$lambda$6$lambda$0((Function1) this.payload);
            default:
                // Any kind other than 0 expects a CategoryAndProductViewModel payload.
                return ProductsMainScreenKt$ProductsMainScreen$4.invoke$lambda$0((CategoryAndProductViewModel) this.payload);
        }
    }
}
