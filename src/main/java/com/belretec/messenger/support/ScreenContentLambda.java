/*
 * Keeps four untyped slots (model, helper, extra, callback) plus the ints changed and classId. On
 * invoke(Composer, Integer) it casts the slots to the types the classId's branch needs, calls that
 * branch's static recompose function and returns its result. Branches 0 to 23 are listed
 * explicitly, and every other classId, negatives included, reaches the survey free-text field. The
 * constructors differ only in which argument lands in which slot, while each branch reads its
 * slots with fixed casts. A non-null value placed in the wrong slot therefore fails with
 * ClassCastException only when invoke runs, not at construction.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import no.norsatix.tienda.app.navigation.model.Navigation;
import no.norsatix.tienda.core.common.ui.compose.components.OnboardingBalloonData;
import no.norsatix.tienda.core.common.ui.compose.components.OnboardingBalloonKt;
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader;
import no.norsatix.tienda.core.helper.ResourceHelper;
import no.norsatix.tienda.core.ui.block.compose.ordertracker.OrderTrackerCardV3Kt;
import no.norsatix.tienda.core.ui.model.UiModel;
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi;
import no.norsatix.tienda.core.ui.model.blocks.TrackerDoorstepDeliveryUi;
import no.norsatix.tienda.core.ui.model.onboarding.OnboardingSheetListItem;
import no.norsatix.tienda.data.repository.shoplist.ListMode;
import no.norsatix.tienda.data.usecase.list.ListToDinnerImporterModel$ListsToConvert;
import no.norsatix.tienda.data.usecase.list.ListToDinnerImporterModel$NoListsToConvert;
import no.norsatix.tienda.feature.address.model.UserAddress;
import no.norsatix.tienda.feature.address.ui.CellDeliveryAddressKt;
import no.norsatix.tienda.feature.authentication.screen.SignUpPasswordScreenKt;
import no.norsatix.tienda.feature.bottleDeposits.model.BottleDepositDataModel;
import no.norsatix.tienda.feature.bottleDeposits.view.BottleDepositScreenKt;
import no.norsatix.tienda.feature.cart.model.DinnersInCartUi;
import no.norsatix.tienda.feature.cart.ui.cell.CellDinnersInCartKt;
import no.norsatix.tienda.feature.countryOfOrigin.CountryOfOriginBottomSheetKt;
import no.norsatix.tienda.feature.countryOfOrigin.model.CountryOfOriginSheetUiModel$HasNoVeggiesUiModel;
import no.norsatix.tienda.feature.debug.design.datadisplay.FilterChipScreenKt;
import no.norsatix.tienda.feature.notifications.NotificationScreenKt;
import no.norsatix.tienda.feature.onboarding.CellOnboardingPopUpKt;
import no.norsatix.tienda.feature.orderDetails.complaints.ComplaintItemCardKt;
import no.norsatix.tienda.feature.orderDetails.model.ComplaintItemUiModel;
import no.norsatix.tienda.feature.orderDetails.model.RemovableItemUiModel;
import no.norsatix.tienda.feature.orderDetails.removeItems.RemovableItemKt;
import no.norsatix.tienda.feature.recipe.allrecipes.ui.AllRecipesFilterBottomSheetKt;
import no.norsatix.tienda.feature.recipe.dinnerBank.DinnerBankEmptyKt;
import no.norsatix.tienda.feature.recipe.dinnerBank.DinnerBankSortButtonKt;
import no.norsatix.tienda.feature.recipe.dinnerBank.DinnerBankTabKt;
import no.norsatix.tienda.feature.recipe.dinnerBank.DinnerBankViewModel;
import no.norsatix.tienda.feature.recipe.inspiration.RecipeListBlockKt;
import no.norsatix.tienda.feature.recipe.inspiration.model.RecipesBlock;
import no.norsatix.tienda.feature.recipe.model.KChipSize;
import no.norsatix.tienda.feature.recipe.model.KChipVariant;
import no.norsatix.tienda.feature.recipe.orderedDinners.OrderedDinnersScreenKt;
import no.norsatix.tienda.feature.search.model.SearchRecipeUiItem;
import no.norsatix.tienda.feature.search.product.CellSearchRecipeKt;
import no.norsatix.tienda.feature.shoplist.ListToDinnerImporterScreenKt;
import no.norsatix.tienda.feature.shoplist.ShoplistDetailScreenKt;
import no.norsatix.tienda.feature.shoplist.cell.CellFeaturedListsKt;
import no.norsatix.tienda.feature.shoplist.model.ShopListDetail;
import no.norsatix.tienda.feature.slotpicker.SlotPickerOnboardingBottomSheetKt;
import no.norsatix.tienda.feature.survey.postshopping.ui.SurveyFreeTextFieldKt;

/* Recomposes one of several composables, chosen by classId, with the captured arguments. */
public final class ScreenContentLambda implements Function2 {
    /**
     * Passed unchanged to every target, just before the Composer; this class does nothing else
     * with it.
     */
    public final int changed;
    /**
     * Chooses the branch in invoke. The OnboardingSheetListItem and UnavailableItemsState
     * constructors fix it at 5 and 15; the others take it as their second int.
     */
    public final int classId;
    /**
     * The slot's type depends on classId. For example, model is a ComposeState in branches 0, 9,
     * 10, 15 and 23, but a CardScope in 2, 8, 13, 14 and the default branch.
     */
    public final Object model;
    /**
     * Usually a ResourceHelper. Branches 5, 22 and the default read a String here, 15 reads an
     * UnavailableItemsState, 17 a BlockItemUi.OrderTrackerCardV3Ui and 23 a Navigation.
     */
    public final Object helper;
    /**
     * The lambdas sit in extra and callback in most branches, but not uniformly. Branch 5 keeps
     * its Function0 in extra and its ImageLoader in callback, while branch 3 keeps an ImageLoader
     * in extra and a Function1 in callback.
     */
    public final Object extra;
    /**
     * Not always a function: branch 11 reads a DinnerBankViewModel here and branch 21 a ListMode.
     */
    public final Object callback;

    /**
     * Here the two ints come first, still changed then classId, and the four objects fill model,
     * helper, extra and callback in that order. That is the order branches 11, 16, 17, 22 and 23
     * read them; for example, branch 22 reads three Strings and then a Function1.
     */
    public ScreenContentLambda(int i, int i2, Object obj, Object obj2, Object obj3, Object obj4) {
        this.classId = i2;
        this.model = obj;
        this.helper = obj2;
        this.extra = obj3;
        this.callback = obj4;
        this.changed = i;
    }

    /**
     * The first argument is cast to Composer and the second unboxed from Integer. A null second
     * argument throws NullPointerException before any target is called.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                int flags = (Integer) obj2;
                return AllRecipesFilterBottomSheetKt.recomposeFilterContent((ComposeState) this.model, (ResourceHelper) this.helper, (Function0) this.extra, (Function1) this.callback, this.changed, composer, flags);
            // The slots are passed as model, extra, callback, helper, which is not field order.
            case 1:
                Composer composer2 = (Composer) obj;
                int flags2 = (Integer) obj2;
                return BottleDepositScreenKt.recomposeBottleDepositContent((BottleDepositDataModel) this.model, (UiContext) this.extra, (ImageLoader) this.callback, (ResourceHelper) this.helper, this.changed, composer2, flags2);
            case 2:
                Composer composer3 = (Composer) obj;
                int flags3 = (Integer) obj2;
                return CellDeliveryAddressKt.recomposeDeliveryAddressCell((CardScope) this.model, (UserAddress) this.extra, (Function1) this.callback, (ResourceHelper) this.helper, this.changed, composer3, flags3);
            case 3:
                Composer composer4 = (Composer) obj;
                int flags4 = (Integer) obj2;
                return CellDinnersInCartKt.recomposeDinnersInCartCell((DinnersInCartUi) this.model, (ResourceHelper) this.helper, (ImageLoader) this.extra, (Function1) this.callback, this.changed, composer4, flags4);
            case 4:
                Composer composer5 = (Composer) obj;
                int flags5 = (Integer) obj2;
                return CellFeaturedListsKt.recomposeFeaturedListsCell((BlockItemUi.FeaturedProductListsUi) this.model, (ResourceHelper) this.helper, (ImageLoader) this.extra, (Function1) this.callback, this.changed, composer5, flags5);
            case 5:
                Composer composer6 = (Composer) obj;
                int flags6 = (Integer) obj2;
                return CellOnboardingPopUpKt.recomposeOnboardingPopUpCell((OnboardingSheetListItem) this.model, (String) this.helper, (ImageLoader) this.callback, (Function0) this.extra, this.changed, composer6, flags6);
            case 6:
                Composer composer7 = (Composer) obj;
                int flags7 = (Integer) obj2;
                return CellSearchRecipeKt.recomposeSearchRecipeCell((SearchRecipeUiItem) this.model, (ImageLoader) this.extra, (ResourceHelper) this.helper, (Function1) this.callback, this.changed, composer7, flags7);
            case 7:
                Composer composer8 = (Composer) obj;
                int flags8 = (Integer) obj2;
                return ComplaintItemCardKt.recomposeComplaintItemCard((ComplaintItemUiModel) this.model, (ResourceHelper) this.helper, (ImageLoader) this.extra, (Function1) this.callback, this.changed, composer8, flags8);
            // Branch 8 passes callback second and the Function0 from extra last.
            case 8:
                Composer composer9 = (Composer) obj;
                int flags9 = (Integer) obj2;
                return CountryOfOriginBottomSheetKt.recomposeNoVeggiesContent((CardScope) this.model, (CountryOfOriginSheetUiModel$HasNoVeggiesUiModel) this.callback, (ResourceHelper) this.helper, (Function0) this.extra, this.changed, composer9, flags9);
            // The first argument comes from extra (a ComposeModifier) and the ComposeState from
            // model, which matches the constructor that stores its first argument in extra.
            case 9:
                Composer composer10 = (Composer) obj;
                int flags10 = (Integer) obj2;
                return DinnerBankEmptyKt.recomposeDinnerBankEmpty((ComposeModifier) this.extra, (ComposeState) this.model, (ResourceHelper) this.helper, (ImageLoader) this.callback, this.changed, composer10, flags10);
            case 10:
                Composer composer11 = (Composer) obj;
                int flags11 = (Integer) obj2;
                return DinnerBankSortButtonKt.recomposeDinnerBankSortButton((String) this.extra, (ComposeState) this.model, (ResourceHelper) this.helper, (Function1) this.callback, this.changed, composer11, flags11);
            case 11:
                Composer composer12 = (Composer) obj;
                int flags12 = (Integer) obj2;
                return DinnerBankTabKt.recomposeDinnerBankTab((UiContext) this.model, (ResourceHelper) this.helper, (ImageLoader) this.extra, (DinnerBankViewModel) this.callback, this.changed, composer12, flags12);
            case 12:
                Composer composer13 = (Composer) obj;
                int flags13 = (Integer) obj2;
                return FilterChipScreenKt.recomposeFilterChip((KChipVariant) this.model, (KChipSize) this.extra, (ChipOptions) this.callback, (ResourceHelper) this.helper, this.changed, composer13, flags13);
            // Branches 13 and 14 call two functions of the same screen with identical slot
            // positions; they differ only in the model type expected in extra.
            case 13:
                Composer composer14 = (Composer) obj;
                int flags14 = (Integer) obj2;
                return ListToDinnerImporterScreenKt.recomposeListsToConvert((CardScope) this.model, (ListToDinnerImporterModel$ListsToConvert) this.extra, (ResourceHelper) this.helper, (Function1) this.callback, this.changed, composer14, flags14);
            case 14:
                Composer composer15 = (Composer) obj;
                int flags15 = (Integer) obj2;
                return ListToDinnerImporterScreenKt.recomposeNoListsToConvert((CardScope) this.model, (ListToDinnerImporterModel$NoListsToConvert) this.extra, (ResourceHelper) this.helper, (Function1) this.callback, this.changed, composer15, flags15);
            // helper, not model, supplies the first argument, matching the UnavailableItemsState
            // constructor.
            case 15:
                Composer composer16 = (Composer) obj;
                int flags16 = (Integer) obj2;
                return NotificationScreenKt.recomposeNotificationContent((UnavailableItemsState) this.helper, (ComposeState) this.model, (ImageLoader) this.extra, (Function1) this.callback, this.changed, composer16, flags16);
            case 16:
                Composer composer17 = (Composer) obj;
                int flags17 = (Integer) obj2;
                return OnboardingBalloonKt.recomposeOnboardingBalloon((OnboardingBalloonData) this.model, (ResourceHelper) this.helper, (Function0) this.extra, (Function0) this.callback, this.changed, composer17, flags17);
            case 17:
                Composer composer18 = (Composer) obj;
                int flags18 = (Integer) obj2;
                return OrderTrackerCardV3Kt.recomposeDoorstepDeliveryTracker((TrackerDoorstepDeliveryUi) this.model, (BlockItemUi.OrderTrackerCardV3Ui) this.helper, (ImageLoader) this.extra, (Function1) this.callback, this.changed, composer18, flags18);
            case 18:
                Composer composer19 = (Composer) obj;
                int flags19 = (Integer) obj2;
                return OrderedDinnersScreenKt.recomposeOrderedDinnersContent((UiContext) this.model, (UiModel) this.extra, (ResourceHelper) this.helper, (Function1) this.callback, this.changed, composer19, flags19);
            case 19:
                Composer composer20 = (Composer) obj;
                int flags20 = (Integer) obj2;
                return RecipeListBlockKt.recomposeRecipeListBlock((ComposeModifier) this.model, (RecipesBlock) this.extra, (ResourceHelper) this.helper, (Function1) this.callback, this.changed, composer20, flags20);
            case 20:
                Composer composer21 = (Composer) obj;
                int flags21 = (Integer) obj2;
                return RemovableItemKt.recomposeRemovableItem((ComponentBounds) this.model, (RemovableItemUiModel) this.extra, (ResourceHelper) this.helper, (Function1) this.callback, this.changed, composer21, flags21);
            case 21:
                Composer composer22 = (Composer) obj;
                int flags22 = (Integer) obj2;
                // Branch 21 reads ListMode from callback and the Function0 from extra, the layout
                // the Function0 constructor produces.
                return ShoplistDetailScreenKt.recomposeShoplistDetailContent((ShopListDetail) this.model, (ListMode) this.callback, (ResourceHelper) this.helper, (Function0) this.extra, this.changed, composer22, flags22);
            case 22:
                Composer composer23 = (Composer) obj;
                int flags23 = (Integer) obj2;
                // The three String slots are read in field order: model, helper, extra.
                return SignUpPasswordScreenKt.recomposeSignUpPassword((String) this.model, (String) this.helper, (String) this.extra, (Function1) this.callback, this.changed, composer23, flags23);
            case 23:
                Composer composer24 = (Composer) obj;
                int flags24 = (Integer) obj2;
                return SlotPickerOnboardingBottomSheetKt.recomposeSlotPickerOnboarding((ComposeState) this.model, (Navigation) this.helper, (ImageLoader) this.extra, (Function1) this.callback, this.changed, composer24, flags24);
            // Every classId outside 0 to 23 lands here, so an out-of-range id is not rejected; it
            // calls this target with whatever the slots hold.
            default:
                Composer composer25 = (Composer) obj;
                int flags25 = (Integer) obj2;
                return SurveyFreeTextFieldKt.recomposeSurveyFreeTextField((CardScope) this.model, (String) this.helper, (String) this.extra, (Function1) this.callback, this.changed, composer25, flags25);
        }
    }

    /**
     * The first argument goes to extra, not model. This layout suits branches 9 and 10, whose
     * targets take extra first and the ComposeState second, and branch 0, which reads a Function0
     * from extra and a Function1 from callback.
     */
    public ScreenContentLambda(Object obj, ComposeState composeState, ResourceHelper resourceHelper, Object obj2, int i, int i2) {
        this.classId = i2;
        this.extra = obj;
        this.model = composeState;
        this.helper = resourceHelper;
        this.callback = obj2;
        this.changed = i;
    }

    /**
     * classId is fixed at 5. The ImageLoader goes to callback and the Function0 to extra, the
     * slots branch 5 casts them from, so the argument order here equals the target's parameter
     * order.
     */
    public ScreenContentLambda(OnboardingSheetListItem onboardingSheetListItem, String str, ImageLoader imageLoader, Function0 function0, int i) {
        this.classId = 5;
        this.model = onboardingSheetListItem;
        this.helper = str;
        this.callback = imageLoader;
        this.extra = function0;
        this.changed = i;
    }

    /**
     * classId is fixed at 15. The UnavailableItemsState is kept in helper, which branch 15 passes
     * first, ahead of the ComposeState from model.
     */
    public ScreenContentLambda(UnavailableItemsState unavailableItemsState, ComposeState composeState, ImageLoader imageLoader, Function1 function1, int i) {
        this.classId = 15;
        this.helper = unavailableItemsState;
        this.model = composeState;
        this.extra = imageLoader;
        this.callback = function1;
        this.changed = i;
    }

    /**
     * The objects fill model, extra and callback, with the ResourceHelper in helper. Branches 1, 2
     * and 12 pass them to their targets in exactly this order: model, extra, callback, helper.
     */
    public ScreenContentLambda(Object obj, Object obj2, Object obj3, ResourceHelper resourceHelper, int i, int i2) {
        this.classId = i2;
        this.model = obj;
        this.extra = obj2;
        this.callback = obj3;
        this.helper = resourceHelper;
        this.changed = i;
    }

    /**
     * The second object goes to extra and the Function1 to callback. Branches such as 3, 4, 6, 7,
     * 13, 14, 18, 19 and 20 read extra and a Function1 callback this way.
     */
    public ScreenContentLambda(Object obj, Object obj2, ResourceHelper resourceHelper, Function1 function1, int i, int i2) {
        this.classId = i2;
        this.model = obj;
        this.extra = obj2;
        this.helper = resourceHelper;
        this.callback = function1;
        this.changed = i;
    }

    /**
     * Same shape as the Function1 constructor above, but the second object goes to callback and
     * the Function0 to extra. Overload resolution picks between the two by the static type of the
     * fourth argument, and that choice moves the second object into the other slot. Branches 8 and
     * 21 read this layout.
     */
    public ScreenContentLambda(Object obj, Object obj2, ResourceHelper resourceHelper, Function0 function0, int i, int i2) {
        this.classId = i2;
        this.model = obj;
        this.callback = obj2;
        this.helper = resourceHelper;
        this.extra = function0;
        this.changed = i;
    }
}
