/*
 * Packs up to five captured values and a changed-flags integer into one two-argument function.
 * When called with a UiComposer and an Integer, it re-invokes one of sixteen composable targets,
 * chosen by variant. The constructors fill the five generic slots in different orders. invoke
 * casts each slot back to the type its target expects, so what a slot means depends entirely on
 * the variant. Most branches forward the stored changed value and the incoming int unchanged.
 * Variant 2 instead discards the int and passes derived flags to ScreenRenderer.render.
 */
package com.belretec.messenger.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import no.norsatix.tienda.analytics.AnalyticsHelper;
import no.norsatix.tienda.app.navigation.model.Navigation;
import no.norsatix.tienda.app.navigation.model.ReferralParam;
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSnackBarUiModel;
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.producttile.KProductTileKt;
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.producttile.KProductTileSize;
import no.norsatix.tienda.core.common.ui.model.GenericListItem;
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader;
import no.norsatix.tienda.core.helper.ResourceHelper;
import no.norsatix.tienda.core.ui.cell.compose.SortBottomSheetKt;
import no.norsatix.tienda.core.ui.model.UiModel;
import no.norsatix.tienda.core.ui.model.product.ProductListItem;
import no.norsatix.tienda.feature.cart.unavailableProducts.UnavailableProductsModel;
import no.norsatix.tienda.feature.cart.unavailableProducts.UnavailableProductsScreenKt;
import no.norsatix.tienda.feature.countryOfOrigin.CountryOfOriginBottomSheetKt;
import no.norsatix.tienda.feature.countryOfOrigin.model.CountryOfOriginSheetUiModel$HasVeggiesUiModel;
import no.norsatix.tienda.feature.debug.design.feature.complaint.ImageUploadPreviewScreenKt;
import no.norsatix.tienda.feature.notifications.PickUpNotificationSlotKt;
import no.norsatix.tienda.feature.orderDetails.bottomsheet.OrderDetailsOptionsBottomSheetKt;
import no.norsatix.tienda.feature.orderDetails.model.OrderDetailsAction;
import no.norsatix.tienda.feature.orderDetails.removeItems.RemoveItemsScreenKt;
import no.norsatix.tienda.feature.products.detail.ProductDetailScreenKt;
import no.norsatix.tienda.feature.recipe.dinnerBuilder.ui.EditDinnerNameAndDescriptionKt;
import no.norsatix.tienda.feature.recipe.inspiration.RecipeInspirationSectionHeaderKt;
import no.norsatix.tienda.feature.referral.ReferralScreenKt;
import no.norsatix.tienda.feature.referral.model.ReferralsDetails;
import no.norsatix.tienda.feature.shoplist.ShoplistDetailScreenKt;

/**
 * Implements Function2 so that one instance can be stored and later called with a UiComposer and a
 * boxed Integer.
 */
public final class ComposeScreenLambda implements Function2 {
    // Selects which composable the lambda re-invokes
    public final int variant;
    /**
     * The slot types are fixed only by the variant. A value stored for the wrong variant fails
     * with ClassCastException when invoke runs.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * Changed flags captured at creation and handed to the target on every invoke.
     */
    public final int changed;

    /**
     * General constructor that stores each slot exactly as given, so callers must place arguments
     * where that variant's branch reads them.
     */
    public ComposeScreenLambda(int changed, int variant, Object first, Object second, Object third, Object fourth, Object fifth) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changed = changed;
    }

    /**
     * Fixes variant 13, whose branch reads ComposeState from first, String from second,
     * ResourceHelper from third, Function0 from fourth and Function1 from fifth.
     */
    public ComposeScreenLambda(ComposeState composeState, ResourceHelper resourceHelper, Function1 function1, String str, Function0 function0, int changed) {
        this.variant = 13;
        this.first = composeState;
        this.third = resourceHelper;
        this.fifth = function1;
        this.second = str;
        this.fourth = function0;
        this.changed = changed;
    }

    /**
     * Leaves the variant to the caller but always puts the ResourceHelper in third and the
     * Function1 in fifth. That layout suits branches such as 0, 3, 5, 10 and 12, but not 7 or 9,
     * which read other types from third.
     */
    public ComposeScreenLambda(Object first, Object second, Object fourth, ResourceHelper resourceHelper, Function1 function1, int changed, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = resourceHelper;
        this.fifth = function1;
        this.changed = changed;
    }

    /**
     * Fixes variant 6. The callback goes to fifth, the two OrderDetailsAction values to first and
     * second, the String to fourth and the ResourceHelper to third.
     */
    public ComposeScreenLambda(Function1 function1, OrderDetailsAction orderDetailsAction, OrderDetailsAction orderDetailsAction2, String str, ResourceHelper resourceHelper, int changed) {
        this.variant = 6;
        this.fifth = function1;
        this.first = orderDetailsAction;
        this.second = orderDetailsAction2;
        this.fourth = str;
        this.third = resourceHelper;
        this.changed = changed;
    }

    /**
     * Fixes variant 8. The three Function1 values go to fifth, second and third, and the branch
     * reads them back in that order, so mapUiItem receives them in the order they were passed
     * here.
     */
    public ComposeScreenLambda(GenericListItem genericListItem, ImageLoader imageLoader, Function1 function1, Function1 function12, Function1 function13, int changed) {
        this.variant = 8;
        this.first = genericListItem;
        this.fourth = imageLoader;
        this.fifth = function1;
        this.second = function12;
        this.third = function13;
        this.changed = changed;
    }

    /**
     * Fixes variant 1. The Function0 is kept in second, and the branch passes it after the
     * Function1, just before changed.
     */
    public ComposeScreenLambda(UiModel uiModel, ResourceHelper resourceHelper, ImageLoader imageLoader, Function1 function1, Function0 function0, int changed) {
        this.variant = 1;
        this.first = uiModel;
        this.third = resourceHelper;
        this.fourth = imageLoader;
        this.fifth = function1;
        this.second = function0;
        this.changed = changed;
    }

    /**
     * The composer arrives as obj and an int as obj2. Every branch unboxes obj2, so anything other
     * than an Integer throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return CountryOfOriginBottomSheetKt.successNonEmptyStateRestartBlock((CardScope) this.first, (CountryOfOriginSheetUiModel$HasVeggiesUiModel) this.second, (ResourceHelper) this.third, (ImageLoader) this.fourth, (Function1) this.fifth, this.changed, (UiComposer) obj, ((Integer) obj2).intValue());
            case 1:
                return CountryOfOriginBottomSheetKt.countryOfOriginContentRestartBlock((UiModel) this.first, (ResourceHelper) this.third, (ImageLoader) this.fourth, (Function1) this.fifth, (Function0) this.second, this.changed, (UiComposer) obj, ((Integer) obj2).intValue());
            // Unlike the other branches, this one unboxes the incoming int and ignores it. It sets
            // bit 0 of changed before updating, so changed 6 becomes 7, and it returns Unit
            // itself.
            case 2:
                ((Integer) obj2).intValue();
                int flags = BitUtils.updateChangedFlags(this.changed | 1);
                ScreenRenderer.render((ComposableDestination) this.first, (ScreenState2) this.second, (ListItem) this.third, (ContentFunction) this.fourth, (ScreenCallbacks) this.fifth, (UiComposer) obj, flags);
                return Unit.INSTANCE;
            case 3:
                return EditDinnerNameAndDescriptionKt.updateEditDinnerNameAndDescription((String) this.first, (String) this.second, (ComposeState) this.fourth, (ResourceHelper) this.third, (Function1) this.fifth, this.changed, (UiComposer) obj, ((Integer) obj2).intValue());
            case 4:
                return ImageUploadPreviewScreenKt.showImageUploadPreviewContent((Tagged2) this.first, (TiendaSnackBarUiModel) this.second, (ImageLoader) this.fourth, (ResourceHelper) this.third, (Function1) this.fifth, this.changed, (UiComposer) obj, ((Integer) obj2).intValue());
            case 5:
                return KProductTileKt.restartProductTile((ProductListItem) this.first, (KProductTileSize) this.second, (ImageLoader) this.fourth, (ResourceHelper) this.third, (Function1) this.fifth, this.changed, (UiComposer) obj, ((Integer) obj2).intValue());
            case 6:
                return OrderDetailsOptionsBottomSheetKt.restartOrderDetailsOptionsBottomSheet((Function1) this.fifth, (OrderDetailsAction) this.first, (OrderDetailsAction) this.second, (String) this.fourth, (ResourceHelper) this.third, this.changed, (UiComposer) obj, ((Integer) obj2).intValue());
            case 7:
                // In this branch third must hold an Integer rather than a ResourceHelper.
                return PickUpNotificationSlotKt.renderPickUpNotificationSlot((ComposeState) this.first, (ComposeState) this.second, (Integer) this.third, (String) this.fourth, (Function1) this.fifth, this.changed, (UiComposer) obj, ((Integer) obj2).intValue());
            case 8:
                return ProductDetailScreenKt.mapUiItem((GenericListItem) this.first, (ImageLoader) this.fourth, (Function1) this.fifth, (Function1) this.second, (Function1) this.third, this.changed, (UiComposer) obj, ((Integer) obj2).intValue());
            case 9:
                // Here third carries a String and fourth a Navigation.
                return RecipeInspirationSectionHeaderKt.renderSectionHeader((CardScope) this.first, (String) this.second, (String) this.third, (Navigation) this.fourth, (Function1) this.fifth, this.changed, (UiComposer) obj, ((Integer) obj2).intValue());
            case 10:
                return ReferralScreenKt.updateReferralMainContent((ReferralsDetails) this.first, (ReferralParam) this.second, (AnalyticsHelper) this.fourth, (ResourceHelper) this.third, (Function1) this.fifth, this.changed, (UiComposer) obj, ((Integer) obj2).intValue());
            case 11:
                return RemoveItemsScreenKt.renderRemoveItemsContent((NavigationController) this.first, (UiModel) this.second, (ComposeState) this.fourth, (ResourceHelper) this.third, (Function1) this.fifth, this.changed, (UiComposer) obj, ((Integer) obj2).intValue());
            case 12:
                return ShoplistDetailScreenKt.renderDescriptionTab((CardScope) this.first, (String) this.second, (ComposeState) this.fourth, (ResourceHelper) this.third, (Function1) this.fifth, this.changed, (UiComposer) obj, ((Integer) obj2).intValue());
            case 13:
                return SortBottomSheetKt.restoreSortBottomSheetContent((ComposeState) this.first, (ResourceHelper) this.third, (Function1) this.fifth, (String) this.second, (Function0) this.fourth, this.changed, (UiComposer) obj, ((Integer) obj2).intValue());
            case 14:
                return UnavailableProductsScreenKt.composeUnavailableProducts((UiModel) this.first, (UnavailableState) this.second, (ImageLoader) this.fourth, (ResourceHelper) this.third, (Function1) this.fifth, this.changed, (UiComposer) obj, ((Integer) obj2).intValue());
            // Handles every variant not matched above, 15 included, by casting the slots for the
            // unavailable-products list.
            default:
                return UnavailableProductsScreenKt.composeUnavailableProductsList((UnavailableItemsState) this.first, (UnavailableProductsModel.HasUnavailableProducts) this.second, (ImageLoader) this.fourth, (ResourceHelper) this.third, (Function1) this.fifth, this.changed, (UiComposer) obj, ((Integer) obj2).intValue());
        }
    }
}
