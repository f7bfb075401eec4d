/*
 * Binds the arguments of one of eight screen entry functions so they can be called later as a
 * two-argument function taking a UiComposer and an int changed value. The variant, fixed at
 * construction, picks the screen, and invoke casts the stored fields back to the types that screen
 * needs. The fields are shared slots whose meaning depends on the variant: for the referral and
 * shop-list screens, viewModel and imageLoader hold types other than their names suggest.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function2;

import no.norsatix.tienda.analytics.AnalyticsHelper;
import no.norsatix.tienda.app.navigation.model.ProductToBeChanged;
import no.norsatix.tienda.app.navigation.model.RecipeDetail;
import no.norsatix.tienda.app.navigation.model.RecipeList;
import no.norsatix.tienda.app.navigation.model.ReferralParam;
import no.norsatix.tienda.app.navigation.model.ShopListParam;
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader;
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel;
import no.norsatix.tienda.core.helper.ResourceHelper;
import no.norsatix.tienda.feature.address.DeliveryWizardScreenKt;
import no.norsatix.tienda.feature.address.viewmodel.DoorstepWizardViewModel;
import no.norsatix.tienda.feature.lastorder.LastOrderScreenKt;
import no.norsatix.tienda.feature.lastorder.LastOrderViewModel;
import no.norsatix.tienda.feature.products.changeproduct.ChangeProductComposableKt;
import no.norsatix.tienda.feature.products.changeproduct.ChangeProductViewModel;
import no.norsatix.tienda.feature.recipe.allrecipes.AllRecipesScreenKt;
import no.norsatix.tienda.feature.recipe.allrecipes.AllRecipesViewModel;
import no.norsatix.tienda.feature.recipe.detail.RecipeDetailViewModel;
import no.norsatix.tienda.feature.recipe.detail.RecipeDetailsScreenKt;
import no.norsatix.tienda.feature.recipe.list.RecipeListScreenKt;
import no.norsatix.tienda.feature.recipe.list.RecipeListViewModel;
import no.norsatix.tienda.feature.referral.ReferralScreenKt;
import no.norsatix.tienda.feature.referral.ReferralsViewModel;
import no.norsatix.tienda.feature.shoplist.ShoplistModifyScreenKt;
import no.norsatix.tienda.feature.shoplist.viewmodel.ShopModifyViewModel;

public final class ScreenContentLambda2 implements Function2 {
    public final int variant;
    /**
     * Typed per variant: a String for variants 0, 2 and 3, and otherwise the screen's own
     * parameter type.
     */
    public final Object param;
    public final UiContext owner;
    /**
     * mode is passed right after owner in every branch except the default one.
     */
    public final int mode;
    public final Object viewModel;
    public final Object imageLoader;
    public final ResourceHelper resources;
    /**
     * paramX and paramY are forwarded unchanged to every screen, just before the composer.
     */
    public final int paramX;
    public final int paramY;

    /**
     * Stores a String parameter with a BaseViewModel and an ImageLoader. Here resources comes
     * before imageLoader, while the Object overload takes imageLoader first, so arguments must
     * follow this constructor's order.
     */
    public ScreenContentLambda2(String param, UiContext owner, int mode,
                              BaseViewModel viewModel, ResourceHelper resources,
                              ImageLoader imageLoader, int paramX, int paramY, int variant) {
        this.variant = variant;
        this.param = param;
        this.owner = owner;
        this.mode = mode;
        this.viewModel = viewModel;
        this.resources = resources;
        this.imageLoader = imageLoader;
        this.paramX = paramX;
        this.paramY = paramY;
    }

    /**
     * Takes untyped slots, which lets variant 6 store an AnalyticsHelper in viewModel and a
     * ReferralsViewModel in imageLoader.
     */
    public ScreenContentLambda2(Object param, UiContext owner,
                              int mode, Object viewModel, Object imageLoader,
                              ResourceHelper resources, int paramX, int paramY, int variant) {
        this.variant = variant;
        this.param = param;
        this.owner = owner;
        this.mode = mode;
        this.viewModel = viewModel;
        this.imageLoader = imageLoader;
        this.resources = resources;
        this.paramX = paramX;
        this.paramY = paramY;
    }

    /**
     * Always sets variant 7, the shop-list modify screen, and stores a ShopListController in
     * viewModel and a ShopModifyViewModel in imageLoader. The default branch of invoke reads them
     * back.
     */
    public ScreenContentLambda2(ShopListParam param, UiContext owner,
                              ShopListController viewModel, int mode, ResourceHelper resources,
                              ShopModifyViewModel imageLoader, int paramX, int paramY) {
        this.variant = 7;
        this.param = param;
        this.owner = owner;
        this.viewModel = viewModel;
        this.mode = mode;
        this.resources = resources;
        this.imageLoader = imageLoader;
        this.paramX = paramX;
        this.paramY = paramY;
    }

    /**
     * Casts two to Integer before unboxing, so a null or non-Integer second argument throws. A
     * field whose type does not match the variant throws ClassCastException inside the chosen
     * branch.
     */
    @Override
    public final Object invoke(Object one, Object two) {
        // Each branch copies paramX and paramY into locals and passes the fields in the order its
        // target expects, and that order differs between screens.
        switch (variant) {
            case 0:
                UiComposer composer = (UiComposer) one;
                int changed = (Integer) two;
                int paramX = this.paramX;
                int paramY = this.paramY;
                // The all-recipes and last-order screens take resources before imageLoader. The
                // change-product, delivery, recipe-detail and recipe-list screens take imageLoader
                // first.
                return AllRecipesScreenKt.updateAllRecipesScreen((String) param, owner, mode,
                        (AllRecipesViewModel) viewModel, resources, (ImageLoader) imageLoader,
                        paramX, paramY, composer, changed);
            case 1:
                composer = (UiComposer) one;
                int changedx = (Integer) two;
                paramX = this.paramX;
                paramY = this.paramY;
                return ChangeProductComposableKt.changeProductScreenEntry((ProductToBeChanged) param, owner, mode,
                        (ChangeProductViewModel) viewModel, (ImageLoader) imageLoader,
                        resources, paramX, paramY, composer, changedx);
            case 2:
                composer = (UiComposer) one;
                changed = (Integer) two;
                paramX = this.paramX;
                paramY = this.paramY;
                return DeliveryWizardScreenKt.recomposeDeliveryWizardScreen((String) param,
                        owner, mode, (DoorstepWizardViewModel) viewModel,
                        (ImageLoader) imageLoader, resources,
                        paramX, paramY, composer, changed);
            case 3:
                composer = (UiComposer) one;
                changed = (Integer) two;
                paramX = this.paramX;
                paramY = this.paramY;
                return LastOrderScreenKt.renderScreen((String) param, owner, mode,
                        (LastOrderViewModel) viewModel, resources,
                        (ImageLoader) imageLoader, paramX, paramY, composer, changed);
            case 4:
                composer = (UiComposer) one;
                changed = (Integer) two;
                paramX = this.paramX;
                paramY = this.paramY;
                return RecipeDetailsScreenKt.recipeDetailsScreenEntry(
                        (RecipeDetail) param, owner, mode,
                        (RecipeDetailViewModel) viewModel, (ImageLoader) imageLoader,
                        resources, paramX, paramY, composer, changed);
            case 5:
                composer = (UiComposer) one;
                changed = (Integer) two;
                paramX = this.paramX;
                paramY = this.paramY;
                return RecipeListScreenKt.invokeScreen((RecipeList) param, owner, mode,
                        (RecipeListViewModel) viewModel, (ImageLoader) imageLoader,
                        resources, paramX, paramY, composer, changed);
            case 6:
                composer = (UiComposer) one;
                changed = (Integer) two;
                paramX = this.paramX;
                paramY = this.paramY;
                // Here viewModel is passed as the AnalyticsHelper and imageLoader as the
                // ReferralsViewModel, so the object built for this variant must hold those types
                // in those slots.
                return ReferralScreenKt.updateReferralScreen((ReferralParam) param,
                        owner, mode, (AnalyticsHelper) viewModel,
                        (ReferralsViewModel) imageLoader, resources,
                        paramX, paramY, composer, changed);
            // Reached for variant 7 and for any value outside 0 to 6. This target takes the
            // controller before mode, unlike every other branch.
            default:
                composer = (UiComposer) one;
                changed = (Integer) two;
                paramX = this.paramX;
                paramY = this.paramY;
                return ShoplistModifyScreenKt.recomposeShopListModifyScreen(
                        (ShopListParam) param, owner,
                        (ShopListController) viewModel, mode, resources,
                        (ShopModifyViewModel) imageLoader, paramX, paramY, composer, changed);
        }
    }
}
