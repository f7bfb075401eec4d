/*
 * One Function2 serves many composable calls. Each constructor stores up to four objects in the
 * primary, secondary, helper and callback slots, plus two ints. invoke switches on caseIndex and
 * calls one of thirty top-level functions with those values, the TN first argument and the unboxed
 * Integer second argument. The slots are typed Object, so each case casts them back. A constructor
 * whose slot order does not match the case it is built for still compiles, but it fails with
 * ClassCastException only when invoke runs.
 */
package com.belretec.messenger.ofs;

import android.net.Uri;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KBannerKt;
import no.norsatix.tienda.core.common.ui.extensions.ComposableExtensionsKt;
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader;
import no.norsatix.tienda.core.helper.ResourceHelper;
import no.norsatix.tienda.core.ui.block.compose.BannerGridKt;
import no.norsatix.tienda.core.ui.block.compose.CellRowHeaderDelegateKt;
import no.norsatix.tienda.core.ui.block.compose.CellRowValueKt;
import no.norsatix.tienda.core.ui.block.compose.GeneralBannerKt;
import no.norsatix.tienda.core.ui.block.compose.InfoActionItemBlockDelegateKt;
import no.norsatix.tienda.core.ui.cell.compose.sanity.CellLinkBlockKt;
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi;
import no.norsatix.tienda.core.ui.model.onboarding.OnboardingUi$Sheet;
import no.norsatix.tienda.core.ui.model.product.ProductInfoValue;
import no.norsatix.tienda.feature.address.model.UserAddress;
import no.norsatix.tienda.feature.address.ui.CellDeliveryAddressKt;
import no.norsatix.tienda.feature.bottleDeposits.view.BottleDepositScreenKt;
import no.norsatix.tienda.feature.bottleDeposits.vm.BottleDepositsViewModel;
import no.norsatix.tienda.feature.cart.model.CartCheckOutBarUi;
import no.norsatix.tienda.feature.cart.model.FeeProgressBarUi;
import no.norsatix.tienda.feature.cart.ui.cell.CellCartCheckOutBarKt;
import no.norsatix.tienda.feature.cart.ui.cell.CellFreeDeliveryThresholdProgressKt;
import no.norsatix.tienda.feature.checkout.CheckoutRecommendationsScreenKt;
import no.norsatix.tienda.feature.checkout.CheckoutRecommendationsViewModel;
import no.norsatix.tienda.feature.commerciallist.model.CommercialListHeader;
import no.norsatix.tienda.feature.commerciallist.ui.CommercialListDetailHeaderKt;
import no.norsatix.tienda.feature.countryOfOrigin.CountryOfOriginBottomSheetKt;
import no.norsatix.tienda.feature.countryOfOrigin.CountryOfOriginViewModel;
import no.norsatix.tienda.feature.home.ui.cell.CellDiscoverCategoriesKt;
import no.norsatix.tienda.feature.onboarding.CellOnboardingKt;
import no.norsatix.tienda.feature.orderDetails.cell.CellOrderDetailsMakeChangesKt;
import no.norsatix.tienda.feature.orderDetails.cell.CellOrderSummaryDetailsKt;
import no.norsatix.tienda.feature.orderDetails.cell.CellOrderedProductItemKt;
import no.norsatix.tienda.feature.orderDetails.complaints.image.ComplaintImageErrorKt;
import no.norsatix.tienda.feature.orderDetails.model.OrderDetailsUIItems;
import no.norsatix.tienda.feature.orders.cell.CellOrderKt;
import no.norsatix.tienda.feature.orders.model.OrderListItems;
import no.norsatix.tienda.feature.recipe.allrecipes.ui.AllRecipesFilterBottomSheetKt;
import no.norsatix.tienda.feature.recipe.cell.CellRecipeHeaderKt;
import no.norsatix.tienda.feature.recipe.cell.CellRecipeTagViewKt;
import no.norsatix.tienda.feature.recipe.dinnerBuilder.ui.DinnerBuilderBottomBarKt;
import no.norsatix.tienda.feature.recipe.dinnerBuilder.ui.HorizontalLinksRowKt;
import no.norsatix.tienda.feature.recipe.model.RecipeHeaderUiItem;
import no.norsatix.tienda.feature.recipe.model.RecipeTagUiItem;
import no.norsatix.tienda.feature.shoplist.cell.CellShopListViewKt;
import no.norsatix.tienda.feature.shoplist.viewmodel.ShopListViewModel;

public final class ComposeLambdaDispatcher implements Function2 {
    /**
     * Selects the branch in invoke. Values 0 to 28 each pick their own target, and every other
     * value, negatives included, falls to the default KBannerKt.invokePromotion call.
     */
    public final int caseIndex;
    /**
     * Fourth object slot; whatever the name suggests, it holds what the case expects, for example
     * a Dg1 in case 17 or a CountryOfOriginViewModel in case 24.
     */
    public final Object callback;
    /**
     * Passed as an int to every target, in the fifth argument position except in case 22 (second)
     * and case 25 (third).
     */
    public final int changedBits;
    /**
     * Passed as an int to every target, always as the argument directly before the TN value.
     */
    public final int defaultBits;
    /**
     * Holds a ResourceHelper in many branches, but an ImageLoader in case 16, a String in case 17
     * and a Dg1 in case 6.
     */
    public final Object helper;
    /**
     * Usually passed as the first argument; cases 6, 19 and 23 pass secondary ahead of it.
     */
    public final Object primary;
    /**
     * Holds a Dg1 in many cases, but a view model in case 2, a Uri in case 22, a String in case 6
     * and a Function0 in case 0.
     */
    public final Object secondary;

    /**
     * Fixes caseIndex to 28 and puts each argument in the slot case 28 reads, so
     * updateInfoActionBlock receives them in this constructor's parameter order.
     */
    public ComposeLambdaDispatcher(BlockItemUi.InfoActionItemUi infoActionItemUi, Function1 function1, Dg1 modifier, ImageLoader imageLoader, int i, int i2) {
        this.caseIndex = 28;
        this.primary = infoActionItemUi;
        this.callback = function1;
        this.secondary = modifier;
        this.helper = imageLoader;
        this.changedBits = i;
        this.defaultBits = i2;
    }

    /**
     * Fixes caseIndex to 25; the int i lands in changedBits, which case 25 passes third, right
     * after the String, the same position it has here.
     */
    public ComposeLambdaDispatcher(ComposeState composeState, String str, int i, ResourceHelper resourceHelper, Function1 function1, int i2) {
        this.caseIndex = 25;
        this.primary = composeState;
        this.secondary = str;
        this.changedBits = i;
        this.helper = resourceHelper;
        this.callback = function1;
        this.defaultBits = i2;
    }

    /**
     * Fixes caseIndex to 17 with a crossed layout: str goes to primary, str2 to helper, the Dg1 to
     * callback and function0 to secondary. Case 17 reads primary, helper, callback, secondary in
     * that order, so cellRowHeaderAdapter receives (str, str2, Dg1, function0), the order given
     * here.
     */
    public ComposeLambdaDispatcher(String str, String str2, Dg1 modifier, Function0 function0, int i, int i2) {
        this.caseIndex = 17;
        this.primary = str;
        this.helper = str2;
        this.callback = modifier;
        this.secondary = function0;
        this.changedBits = i;
        this.defaultBits = i2;
    }

    /**
     * Caller supplies caseIndex as i3. It stores obj2 in helper and obj3 in secondary, which fits
     * the cases that read primary, helper, secondary, callback, such as 1, 3, 10 and 27.
     */
    public ComposeLambdaDispatcher(Object obj, Object obj2, Object obj3, Object obj4, int i, int i2, int i3, boolean z) {
        this.caseIndex = i3;
        this.primary = obj;
        this.helper = obj2;
        this.secondary = obj3;
        this.callback = obj4;
        this.changedBits = i;
        this.defaultBits = i2;
    }

    /**
     * Caller supplies caseIndex as i3 and the objects go straight into primary, secondary, helper,
     * callback, the read order of cases such as 8, 12 and 20. Nothing checks i3 here; a value
     * outside 0 to 28 selects the default branch.
     */
    public ComposeLambdaDispatcher(Object obj, Object obj2, Object obj3, Object obj4, int i, int i2, int i3) {
        this.caseIndex = i3;
        this.primary = obj;
        this.secondary = obj2;
        this.helper = obj3;
        this.callback = obj4;
        this.changedBits = i;
        this.defaultBits = i2;
    }

    /**
     * Caller supplies caseIndex. The first object goes to secondary and the second to primary,
     * matching cases 6 and 23, which pass secondary before primary.
     */
    public ComposeLambdaDispatcher(Object obj, Object obj2, Object obj3, ContentCallback contentCallback, int i, int i2, int i3) {
        this.caseIndex = i3;
        this.secondary = obj;
        this.primary = obj2;
        this.helper = obj3;
        this.callback = contentCallback;
        this.changedBits = i;
        this.defaultBits = i2;
    }

    /**
     * Caller supplies caseIndex. obj3 goes to callback and the ResourceHelper to helper, matching
     * cases 2, 5 and 7, which read callback before helper.
     */
    public ComposeLambdaDispatcher(Object obj, Object obj2, Object obj3, ResourceHelper resourceHelper, int i, int i2, int i3) {
        this.caseIndex = i3;
        this.primary = obj;
        this.secondary = obj2;
        this.callback = obj3;
        this.helper = resourceHelper;
        this.changedBits = i;
        this.defaultBits = i2;
    }

    /**
     * Fixes caseIndex to 22. The parameter order mirrors complaintImageUploadFailedComposable,
     * where changedBits comes second, after the CardScope.
     */
    public ComposeLambdaDispatcher(CardScope cardScope, int i, Uri uri, ResourceHelper resourceHelper, Function1 function1, int i2) {
        this.caseIndex = 22;
        this.primary = cardScope;
        this.changedBits = i;
        this.secondary = uri;
        this.helper = resourceHelper;
        this.callback = function1;
        this.defaultBits = i2;
    }

    /**
     * Fixes caseIndex to 19. The view model goes to secondary and the ComposeState to primary,
     * because case 19 passes the view model first.
     */
    public ComposeLambdaDispatcher(ShopListViewModel shopListViewModel, Function1 function1, ComposeState composeState, ResourceHelper resourceHelper, int i, int i2) {
        this.caseIndex = 19;
        this.secondary = shopListViewModel;
        this.callback = function1;
        this.primary = composeState;
        this.helper = resourceHelper;
        this.changedBits = i;
        this.defaultBits = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                return AllRecipesFilterBottomSheetKt.recomposeAllRecipesFilterBottomSheet((ComposeState) this.primary, (Function0) this.secondary, (ResourceHelper) this.helper, (Function1) this.callback, this.changedBits, this.defaultBits, (TN) obj, ((Integer) obj2).intValue());
            case 1:
                return BannerGridKt.recomposeBannerGrid((BlockItemUi.BannerItemUi) this.primary, (ResourceHelper) this.helper, (Dg1) this.secondary, (Function1) this.callback, this.changedBits, this.defaultBits, (TN) obj, ((Integer) obj2).intValue());
            case 2:
                return BottleDepositScreenKt.invokeBottleDepositScreen((UiContext) this.primary, (BottleDepositsViewModel) this.secondary, (ImageLoader) this.callback, (ResourceHelper) this.helper, this.changedBits, this.defaultBits, (TN) obj, ((Integer) obj2).intValue());
            case 3:
                return CellCartCheckOutBarKt.invokeCellCartCheckOutBar((CartCheckOutBarUi) this.primary, (ResourceHelper) this.helper, (Dg1) this.secondary, (Function1) this.callback, this.changedBits, this.defaultBits, (TN) obj, ((Integer) obj2).intValue());
            case 4:
                return CellCartCheckOutBarKt.invokeCellCartCheckOutBarFreeDeliveryThreshold((CartCheckOutBarUi) this.primary, (UiContext) this.secondary, (ResourceHelper) this.helper, (Dg1) this.callback, this.changedBits, this.defaultBits, (TN) obj, ((Integer) obj2).intValue());
            case 5:
                return CellDeliveryAddressKt.renderCellDeliveryAddress((UserAddress) this.primary, (Dg1) this.secondary, (Function1) this.callback, (ResourceHelper) this.helper, this.changedBits, this.defaultBits, (TN) obj, ((Integer) obj2).intValue());
            case 6:
                return CellDiscoverCategoriesKt.recomposeCellDiscoverCategories((String) this.secondary, (ComposeState) this.primary, (Dg1) this.helper, (Function1) this.callback, this.changedBits, this.defaultBits, (TN) obj, ((Integer) obj2).intValue());
            case 7:
                return CellFreeDeliveryThresholdProgressKt.invokeFreeDeliveryThresholdProgress((FeeProgressBarUi) this.primary, (UiContext) this.secondary, (Dg1) this.callback, (ResourceHelper) this.helper, this.changedBits, this.defaultBits, (TN) obj, ((Integer) obj2).intValue());
            case 8:
                return CellLinkBlockKt.ButtonLinkCellEntry((String) this.primary, (LinkTarget) this.secondary, (Dg1) this.helper, (Function1) this.callback, this.changedBits, this.defaultBits, (TN) obj, ((Integer) obj2).intValue());
            case 9:
                return CellOnboardingKt.rebuildCellOnboardingModal((OnboardingUi$Sheet) this.primary, (ImageLoader) this.secondary, (ResourceHelper) this.helper, (Function1) this.callback, this.changedBits, this.defaultBits, (TN) obj, ((Integer) obj2).intValue());
            case 10:
                return CellOrderDetailsMakeChangesKt.updateMakeChanges((ComposeState) this.primary, (ResourceHelper) this.helper, (Dg1) this.secondary, (Function1) this.callback, this.changedBits, this.defaultBits, (TN) obj, ((Integer) obj2).intValue());
            case 11:
                return CellOrderKt.recomposeDoorStepDeliveryInfo((String) this.primary, (OrderDetailsUIItems.DoorStepDeliveryInfo) this.secondary, (ResourceHelper) this.helper, (Dg1) this.callback, this.changedBits, this.defaultBits, (TN) obj, ((Integer) obj2).intValue());
            case 12:
                return CellOrderKt.recomposeCellOrder((OrderListItems.OrderContentUi) this.primary, (Dg1) this.secondary, (ResourceHelper) this.helper, (Function1) this.callback, this.changedBits, this.defaultBits, (TN) obj, ((Integer) obj2).intValue());
            case 13:
                return CellOrderSummaryDetailsKt.invokeCellOrderSummaryDetails((OrderDetailsUIItems.OrderSummary) this.primary, (Dg1) this.secondary, (ResourceHelper) this.helper, (Function1) this.callback, this.changedBits, this.defaultBits, (TN) obj, ((Integer) obj2).intValue());
            case 14:
                return CellOrderedProductItemKt.cellOrderedProductUpdate((OrderDetailsUIItems.OrderedProductItem) this.primary, (ResourceHelper) this.helper, (Dg1) this.secondary, (Function1) this.callback, this.changedBits, this.defaultBits, (TN) obj, ((Integer) obj2).intValue());
            case 15:
                return CellRecipeHeaderKt.restartRecipeHeader((RecipeHeaderUiItem) this.primary, (ResourceHelper) this.helper, (Dg1) this.secondary, (Function1) this.callback, this.changedBits, this.defaultBits, (TN) obj, ((Integer) obj2).intValue());
            case 16:
                return CellRecipeTagViewKt.restartRecipeTagListItem((RecipeTagUiItem) this.primary, (ImageLoader) this.helper, (Function0) this.secondary, (Dg1) this.callback, this.changedBits, this.defaultBits, (TN) obj, ((Integer) obj2).intValue());
            case 17:
                return CellRowHeaderDelegateKt.cellRowHeaderAdapter((String) this.primary, (String) this.helper, (Dg1) this.callback, (Function0) this.secondary, this.changedBits, this.defaultBits, (TN) obj, ((Integer) obj2).intValue());
            case 18:
                return CellRowValueKt.cellRowValueAdapter((ProductInfoValue) this.primary, (ImageLoaderRef) this.secondary, (Dg1) this.helper, (Function1) this.callback, this.changedBits, this.defaultBits, (TN) obj, ((Integer) obj2).intValue());
            case 19:
                return CellShopListViewKt.recomposeCellShopListView((ShopListViewModel) this.secondary, (Function1) this.callback, (ComposeState) this.primary, (ResourceHelper) this.helper, this.changedBits, this.defaultBits, (TN) obj, ((Integer) obj2).intValue());
            case 20:
                return CheckoutRecommendationsScreenKt.recomposeCheckoutRecommendationsScreen((UiContext) this.primary, (CheckoutRecommendationsViewModel) this.secondary, (ResourceHelper) this.helper, (ImageLoader) this.callback, this.changedBits, this.defaultBits, (TN) obj, ((Integer) obj2).intValue());
            case 21:
                return CommercialListDetailHeaderKt.commercialListDetailHeaderAdapter((CommercialListHeader) this.primary, (Dg1) this.secondary, (ResourceHelper) this.helper, (Function1) this.callback, this.changedBits, this.defaultBits, (TN) obj, ((Integer) obj2).intValue());
            case 22:
                return ComplaintImageErrorKt.complaintImageUploadFailedComposable((CardScope) this.primary, this.changedBits, (Uri) this.secondary, (ResourceHelper) this.helper, (Function1) this.callback, this.defaultBits, (TN) obj, ((Integer) obj2).intValue());
            case 23:
                // Case 23 passes four Function0 values, taking secondary first, then primary,
                // helper and callback.
                return ComposableExtensionsKt.recomposeTiendaLifecycleObserver((Function0) this.secondary, (Function0) this.primary, (Function0) this.helper, (Function0) this.callback, this.changedBits, this.defaultBits, (TN) obj, ((Integer) obj2).intValue());
            case 24:
                return CountryOfOriginBottomSheetKt.bottomSheetRestartBlock((UiContext) this.primary, (ResourceHelper) this.helper, (ImageLoader) this.secondary, (CountryOfOriginViewModel) this.callback, this.changedBits, this.defaultBits, (TN) obj, ((Integer) obj2).intValue());
            case 25:
                return DinnerBuilderBottomBarKt.updateDinnerBuilderBottomBar((ComposeState) this.primary, (String) this.secondary, this.changedBits, (ResourceHelper) this.helper, (Function1) this.callback, this.defaultBits, (TN) obj, ((Integer) obj2).intValue());
            case 26:
                return GeneralBannerKt.generalBannerContent((BlockItemUi.BannerItemUi) this.primary, (Dg1) this.secondary, (ImageLoader) this.helper, (Function1) this.callback, this.changedBits, this.defaultBits, (TN) obj, ((Integer) obj2).intValue());
            case 27:
                return HorizontalLinksRowKt.updateHorizontalLinksRow((ComposeState) this.primary, (ResourceHelper) this.helper, (UnavailableItemsState) this.secondary, (Function1) this.callback, this.changedBits, this.defaultBits, (TN) obj, ((Integer) obj2).intValue());
            case 28:
                return InfoActionItemBlockDelegateKt.updateInfoActionBlock((BlockItemUi.InfoActionItemUi) this.primary, (Function1) this.callback, (Dg1) this.secondary, (ImageLoader) this.helper, this.changedBits, this.defaultBits, (TN) obj, ((Integer) obj2).intValue());
            // Reached for 29 and any value outside 0 to 28; callback must then hold a
            // BannerClickHandler or the cast fails.
            default:
                return KBannerKt.invokePromotion((BlockItemUi.BannerItemUi) this.primary, (ResourceHelper) this.helper, (Dg1) this.secondary, (BannerClickHandler) this.callback, this.changedBits, this.defaultBits, (TN) obj, ((Integer) obj2).intValue());
        }
    }
}
