/*
 * Holds one r40 and exposes it as a Function0; invoke() passes it to the category list handler for
 * kind 0, or to the products main screen handler for any other kind.
 */
package no.norsatix.tienda.feature.products.category;

import com.belretec.messenger.support.r40;

import kotlin.jvm.functions.Function0;

public final class CategoryAction implements Function0 {
    public final r40 state;

    // Selects which lambda body invoke() forwards to.
    public final int kind;

    public CategoryAction(r40 r, int kind) {
        this.kind = kind;
        this.state = r;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CategoryListScreenKt$CategoryListScreen$3.invoke$lambda$1(this.state);
            default:
                return ProductsMainScreenKt$ProductsMainScreen$3.invoke$lambda$2(this.state);
        }
    }
}
