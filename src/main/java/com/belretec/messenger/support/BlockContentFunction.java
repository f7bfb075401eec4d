/*
 * Renders one of two horizontal item lists into a RowItemScope when invoked: dinners in the cart
 * or a recipe block. The constructor used fixes the kind and the payload type together. invoke
 * hands the payload, padding, image loader, resource helper and action callback to the matching
 * list builder and returns what that builder returns.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader;
import no.norsatix.tienda.core.helper.ResourceHelper;
import no.norsatix.tienda.feature.cart.model.DinnersInCartUi;
import no.norsatix.tienda.feature.cart.ui.cell.CellDinnersInCartKt;
import no.norsatix.tienda.feature.recipe.inspiration.RecipeHorizontalBlockKt;
import no.norsatix.tienda.feature.recipe.inspiration.model.RecipesBlock;

public final class BlockContentFunction implements Function1 {
    // 0 renders dinners in the cart, 1 renders a recipe block.
    public final int kind;
    public final float padding;
    /**
     * A DinnersInCartUi when kind is 0, otherwise a RecipesBlock; invoke relies on this pairing
     * for its cast.
     */
    public final Object data;
    public final ImageLoader imageLoader;
    public final Function1 onAction;
    public final ResourceHelper resources;

    public BlockContentFunction(DinnersInCartUi dinnersInCartUi, float f, ResourceHelper resourceHelper, ImageLoader imageLoader, Function1 function1) {
        this.kind = 0;
        this.data = dinnersInCartUi;
        this.padding = f;
        this.resources = resourceHelper;
        this.imageLoader = imageLoader;
        this.onAction = function1;
    }

    /**
     * Takes the image loader before the resource helper, the reverse of the other constructor, but
     * stores both in the same fields.
     */
    public BlockContentFunction(RecipesBlock recipesBlock, float f, ImageLoader imageLoader, ResourceHelper resourceHelper, Function1 function1) {
        this.kind = 1;
        this.data = recipesBlock;
        this.padding = f;
        this.imageLoader = imageLoader;
        this.resources = resourceHelper;
        this.onAction = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Function1 function1 = this.onAction;
        ResourceHelper resourceHelper = this.resources;
        ImageLoader imageLoader = this.imageLoader;
        float f = this.padding;
        Object obj2 = this.data;
        switch (i) {
            case 0:
                RowItemScope scope = (RowItemScope) obj;
                return CellDinnersInCartKt.dinnersInCartItems((DinnersInCartUi) obj2, f, resourceHelper, imageLoader, function1, scope);
            // Every kind other than 0 lands here; since only the constructors set the final kind
            // field, in practice this means kind 1.
            default:
                RowItemScope scope2 = (RowItemScope) obj;
                return RecipeHorizontalBlockKt.recipeItems((RecipesBlock) obj2, f, imageLoader, resourceHelper, function1, scope2);
        }
    }
}
