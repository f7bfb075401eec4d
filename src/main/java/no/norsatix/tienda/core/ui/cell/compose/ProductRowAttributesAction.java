/*
 * Turns one captured Attributes value into a no-argument action, with the variant picking which of
 * nine handlers runs. Variants 0 to 5 call the ProductRowViewKt row, long-click, add-to-cart,
 * remove-from-cart, favourite and replacement handlers. Variants 6 and 7 call the navigation and
 * long-click emitters of ProductRowViewKt$Background$1, and every other value calls
 * emitProductClick.
 */
package no.norsatix.tienda.core.ui.cell.compose;

import kotlin.jvm.functions.Function0;

public final class ProductRowAttributesAction implements Function0 {
    // Selects which lambda body this instance runs.
    public final int variant;
    public final Attributes attributes;

    public ProductRowAttributesAction(Attributes attributes, int variant) {
        this.variant = variant;
        this.attributes = attributes;
    }

    @Override
    public final Object invoke() {
        // Variant 8 is not matched explicitly, so it and any out-of-range number, such as -1 or
        // 12, fall through to the default branch.
        switch (this.variant) {
            case 0:
                return ProductRowViewKt.onRowClick(this.attributes);
            case 1:
                return ProductRowViewKt.onRowLongClick(this.attributes);
            case 2:
                return ProductRowViewKt.onAddToCart(this.attributes);
            case 3:
                return ProductRowViewKt.onRemoveFromCart(this.attributes);
            case 4:
                return ProductRowViewKt.onFavoriteClick(this.attributes);
            case 5:
                return ProductRowViewKt.onReplacementClick(this.attributes);
            case 6:
                return ProductRowViewKt$Background$1.emitProductNavigation(this.attributes);
            case 7:
                return ProductRowViewKt$Background$1.emitProductLongClick(this.attributes);
            default:
                return ProductRowViewKt$Background$2.emitProductClick(this.attributes);
        }
    }
}
