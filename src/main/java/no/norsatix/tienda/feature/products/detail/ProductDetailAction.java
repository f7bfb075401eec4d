/*
 * Pairs two untyped values, a target and a parameter, into a Function0 for product detail actions.
 * Kind decides which of four handlers runs and which types both values are cast to when invoke()
 * is called. Nothing is checked at construction, so a wrong pairing only shows up as a
 * ClassCastException on invoke.
 */
package no.norsatix.tienda.feature.products.detail;

import com.belretec.messenger.support.r40;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.app.navigation.model.Navigation;
import no.norsatix.tienda.app.navigation.model.ProductParam;
import no.norsatix.tienda.feature.products.detail.model.ProductDetailUi;

public final class ProductDetailAction implements Function0 {
    public final Object target;
    public final Object param;

    // Selects which lambda body invoke() forwards to.
    public final int kind;

    /**
     * Kinds 0 to 2 expect a Function1 target with, respectively, a ProductDetailUi, BrandUi or
     * Share parameter; every other kind expects an r40 and a ProductParam.
     */
    public ProductDetailAction(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.target = obj;
        this.param = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ProductDetailHeaderKt$productDetailHeader$10.invoke$lambda$14$lambda$13$lambda$12$lambda$11((Function1) this.target, (ProductDetailUi) this.param);
            case 1:
                return ProductDetailHeaderKt$productDetailHeader$8$1.invoke$lambda$7$lambda$6$lambda$5((Function1) this.target, (ProductDetailUi.BrandUi) this.param);
            case 2:
                Navigation.Action.Share action = (Navigation.Action.Share) this.param;
                return ProductDetailScreenKt$ProductDetailScreen$3$2.invoke$lambda$0$0((Function1) this.target, action);
            default:
                return ProductDetailScreenKt$ProductDetailScreen$3$2$1$1.invoke$lambda$0((r40) this.target, (ProductParam) this.param);
        }
    }
}
