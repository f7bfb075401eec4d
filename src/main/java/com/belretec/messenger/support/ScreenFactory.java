/*
 * Adapts one of six lazy-list builders to a one-argument function. Each constructor stores its
 * arguments in shared untyped fields and fixes a kind. invoke casts the fields back and calls the
 * matching builder with the LazyListScope it is given. The same field holds different types for
 * different kinds, so a kind's constructor and its invoke case must agree on what each field
 * holds.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.analytics.AnalyticsHelper;
import no.norsatix.tienda.app.navigation.model.ChangeProductMode;
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader;
import no.norsatix.tienda.core.helper.ResourceHelper;
import no.norsatix.tienda.core.ui.model.UiModel;
import no.norsatix.tienda.feature.address.AddressSearchScreenComposeKt;
import no.norsatix.tienda.feature.address.viewmodel.DeliveryAddressViewModel;
import no.norsatix.tienda.feature.cart.ui.CartColumnKt;
import no.norsatix.tienda.feature.products.changeproduct.ChangeProductComposableKt;
import no.norsatix.tienda.feature.products.detail.ProductDetailScreenKt;
import no.norsatix.tienda.feature.products.detail.viewmodel.ProductDetailViewModel;
import no.norsatix.tienda.feature.recipe.inspiration.RecipeInspirationScreenKt;
import no.norsatix.tienda.feature.shoplist.ShoplistDetailScreenKt;
import no.norsatix.tienda.feature.shoplist.viewmodel.ShopListDetailViewModel;

public final class ScreenFactory implements Function1 {
    /**
     * first through fourth are untyped slots whose meaning depends on kind; the constructor that
     * set the kind fixes their types.
     */
    public final Object first;
    public final Object second;
    public final Function1 callback;
    public final Object third;
    public final Object fourth;
    public final ResourceHelper resourceHelper;

    @Override
    public final Object invoke(final Object o) {
        // Each constructor sets a different kind from 0 to 5, so kind 5 is the only value that
        // reaches default.
        switch (this.kind) {
            case 0: {
                // Kind 0 builds the address search toolbar. second and third are both
                // ConsentSource, and the builder takes fourth, the view model, second in its
                // argument list.
                return AddressSearchScreenComposeKt.populateToolbar((ConsentSource) first, (DeliveryAddressViewModel) fourth, resourceHelper, callback, (ConsentSource) second, (ConsentSource) third, (LazyListScope) o);
            }
            case 1: {
                // Kind 1 builds the cart items; fourth holds a second Function1 alongside
                // callback.
                return CartColumnKt.populateCartItems((ComposeState) first, (ConsentStateFlow) second, callback, (ImageLoader) third, (Function1) fourth, resourceHelper, (LazyListScope) o);
            }
            case 2: {
                // Kind 2 builds the change-product items; second is a String and fourth the
                // ChangeProductMode.
                return ChangeProductComposableKt.populateChangeProductItems((ComposeState) first, (String) second, (ImageLoader) third, resourceHelper, (ChangeProductMode) fourth, callback, (LazyListScope) o);
            }
            case 3: {
                // Kind 3 builds the product detail items; third is the view model and fourth a
                // ComposeNode.
                return ProductDetailScreenKt.productDetailLazyItems((ConsentSource) first, (ImageLoader) second, resourceHelper, callback, (ProductDetailViewModel) third, (ComposeNode) fourth, (LazyListScope) o);
            }
            case 4: {
                final LazyListScope lazyListScope = (LazyListScope) o;
                // Kind 4 builds the inspiration blocks; third is the AnalyticsHelper and fourth
                // the DensityProvider.
                return RecipeInspirationScreenKt.buildInspirationBlocks(
                        (UiModel) first,
                        (ImageLoader) second,
                        (AnalyticsHelper) third,
                        resourceHelper,
                        callback,
                        (DensityProvider) fourth,
                        lazyListScope
                );
            }
            default: {
                // Kind 5 builds the shopping list items; third is the view model and fourth the
                // ImageLoader.
                return ShoplistDetailScreenKt.populateListItems((ConsentSource) first, (ShopListDetailViewModel) third, callback, resourceHelper, (ImageLoader) fourth, (ConsentSource) second, (LazyListScope) o);
            }
        }
    }

    /**
     * Set once by the constructor and read on every invoke call to pick the builder.
     */
    public final int kind;

    /**
     * Kind 1 constructor; its parameter names match the fields they fill, not their positions.
     */
    public ScreenFactory(ComposeState first, ConsentStateFlow second, Function1 callback, ImageLoader third, Function1 fourth, ResourceHelper resourceHelper) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.callback = callback;
        this.third = third;
        this.fourth = fourth;
        this.resourceHelper = resourceHelper;
    }

    /**
     * Kind 0 constructor; the view model comes second but is stored in fourth.
     */
    public ScreenFactory(ConsentSource first, DeliveryAddressViewModel fourth, ResourceHelper resourceHelper, Function1 callback, ConsentSource second, ConsentSource third) {
        this.kind = 0;
        this.first = first;
        this.fourth = fourth;
        this.resourceHelper = resourceHelper;
        this.callback = callback;
        this.second = second;
        this.third = third;
    }

    /**
     * Kind 4 constructor for the inspiration blocks.
     */
    public ScreenFactory(UiModel first, ImageLoader second, AnalyticsHelper third, ResourceHelper resourceHelper, Function1 callback, DensityProvider fourth) {
        this.kind = 4;
        this.first = first;
        this.second = second;
        this.third = third;
        this.resourceHelper = resourceHelper;
        this.callback = callback;
        this.fourth = fourth;
    }

    /**
     * Kind 5 constructor; the view model is stored in third and the ImageLoader in fourth.
     */
    public ScreenFactory(ConsentSource first, ShopListDetailViewModel third, Function1 callback, ResourceHelper resourceHelper, ImageLoader fourth, ConsentSource second) {
        this.kind = 5;
        this.first = first;
        this.third = third;
        this.callback = callback;
        this.resourceHelper = resourceHelper;
        this.fourth = fourth;
        this.second = second;
    }

    /**
     * Kind 2 constructor for the change-product items.
     */
    public ScreenFactory(ComposeState first, String second, ImageLoader third, ResourceHelper resourceHelper, ChangeProductMode fourth, Function1 callback) {
        this.kind = 2;
        this.first = first;
        this.second = second;
        this.third = third;
        this.resourceHelper = resourceHelper;
        this.fourth = fourth;
        this.callback = callback;
    }

    /**
     * Kind 3 constructor for the product detail items.
     */
    public ScreenFactory(ConsentSource first, ImageLoader second, ResourceHelper resourceHelper, Function1 callback, ProductDetailViewModel third, ComposeNode fourth) {
        this.kind = 3;
        this.first = first;
        this.second = second;
        this.resourceHelper = resourceHelper;
        this.callback = callback;
        this.third = third;
        this.fourth = fourth;
    }
}
