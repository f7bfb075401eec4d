/*
 * A single Function0 that serves many zero-argument callbacks. It captures a kind and two objects,
 * and invoke switches on kind to call one of twenty-one targets, casting first and second to the
 * types that target expects. Kinds 0 to 19 each have their own case, and every other value,
 * negative ones included, falls to the web view callback. The pairing of kind with captured values
 * is only checked when invoke casts, so a mismatch surfaces then as a ClassCastException.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.core.common.ui.compose.components.TiendaAlertDialogKt;
import no.norsatix.tienda.core.common.ui.compose.components.TiendaAlertDialogModel;
import no.norsatix.tienda.core.common.ui.compose.components.TiendaErrorViewKt;
import no.norsatix.tienda.core.common.ui.model.GenericListItem;
import no.norsatix.tienda.core.ui.block.compose.RowCarouselBlockDelegateKt;
import no.norsatix.tienda.core.ui.block.compose.ordertracker.OrderTrackerCardV3Kt;
import no.norsatix.tienda.core.ui.model.ErrorListItem;
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi;
import no.norsatix.tienda.core.ui.model.product.ShopList;
import no.norsatix.tienda.feature.lastorder.model.LastOrderUiModel;
import no.norsatix.tienda.feature.lastorder.ui.OrderAgainCardKt;
import no.norsatix.tienda.feature.onboarding.OnboardingScreenKt;
import no.norsatix.tienda.feature.onboarding.OnboardingViewModel;
import no.norsatix.tienda.feature.orderDetails.OrderDetailsViewModel;
import no.norsatix.tienda.feature.orderDetails.complaints.SelectComplaintReasonsScreenKt;
import no.norsatix.tienda.feature.orderDetails.orderInfo.OrderInfoScreenKt;
import no.norsatix.tienda.feature.products.category.CategoryAndProductViewModel;
import no.norsatix.tienda.feature.products.category.ProductsMainScreenKt;
import no.norsatix.tienda.feature.products.detail.ProductDetailScreenKt;
import no.norsatix.tienda.feature.recipe.detail.RecipeDetailsScreenKt;
import no.norsatix.tienda.feature.recipe.list.RecipeListScreenKt;
import no.norsatix.tienda.feature.recipe.list.RecipeListViewModel;
import no.norsatix.tienda.feature.recipe.model.RecipeInstruction;
import no.norsatix.tienda.feature.recurringSlotReservation.RecurringSlotFormScreenKt;
import no.norsatix.tienda.feature.recurringSlotReservation.components.SlotCardKt;
import no.norsatix.tienda.feature.recurringSlotReservation.components.SlotCardUiModel;
import no.norsatix.tienda.feature.recurringSlotReservation.model.RecurringSlotFormUiModel;
import no.norsatix.tienda.feature.shoplist.ShoplistDetailScreenKt;
import no.norsatix.tienda.feature.shoplist.cell.OrderedShopListKt;
import no.norsatix.tienda.feature.shoplist.cell.ShoplistEmptyCellKt;
import no.norsatix.tienda.feature.shoplist.model.EmptyShopList;
import no.norsatix.tienda.feature.shoplist.viewmodel.ShopListDetailViewModel;
import no.norsatix.tienda.feature.webview.WebviewViewModel;
import no.norsatix.tienda.feature.webview.ui.WebViewScreenKt;

public final class ComposableThunk2 implements Function0 {
    /**
     * Chooses the branch in invoke; there is no range check, so any unlisted value reaches the
     * default case.
     */
    public final int kind;
    /**
     * Holds a String in cases 0, 3, 12 and 13, and a function in cases 2, 4, 5, 8, 14 and 16 to
     * 19. The other cases hold a view model, a UI model, a list item, a screen scope or a screen
     * state.
     */
    public final Object first;
    /**
     * Holds a function in cases 6, 10 and 11, where first carries the data. Cases 0, 12 and 13
     * hold a descriptor owner, a descriptor source and an int array respectively.
     */
    public final Object second;

    public ComposableThunk2(int k, Object f, Object s) {
        this.kind = k;
        this.first = f;
        this.second = s;
    }

    /**
     * Sets the same fields as the other constructor, with the String taken first; which
     * constructor was used makes no difference to invoke.
     */
    public ComposableThunk2(String first, int kind, Object second) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    @Override
    public final Object invoke() {
        final int kind2 = this.kind;
        switch (kind2) {
            case 0:
                // Cases 0 and 12 both build a descriptor named by first with an empty element
                // array. They differ only in the kind object and in the builder that wraps second.
                return DescriptorBuilders.buildDescriptor((String) first, OwnerDescriptorKind.INSTANCE, new ElementDescriptor[0], new OwnerElementsBuilder((DescriptorOwner) this.second, 7));
            case 1:
                return OnboardingScreenKt.dismissOnboardingScreen((OnboardingViewModel) first, (ScreenScope) this.second);
            case 2:
                return OrderAgainCardKt.invokeAddOrderToCart((Function1) first, (LastOrderUiModel.OrderAgain) this.second);
            case 3:
                // Cases 3 and 13 pass second before first to their target.
                return OrderInfoScreenKt.refreshOnOrderIdChange((OrderDetailsViewModel) this.second, (String) first);
            case 4:
                return OrderTrackerCardV3Kt.invokeOrderDetailsNavigation((Function1) first, (BlockItemUi.OrderTrackerCardV3Ui) this.second);
            case 5:
                return OrderedShopListKt.callNavigateToShopListLambda((Function1) first, (ShopList) this.second);
            case 6:
                return ProductDetailScreenKt.onScrollToSectionClicked((GenericListItem) first, (Function1) this.second);
            case 7:
                return ProductsMainScreenKt.contentLoadedDescription((ScreenState) first, (CategoryAndProductViewModel) this.second);
            case 8:
                return RecipeDetailsScreenKt.onInstructionClicked((Function1) first, (RecipeInstruction) this.second);
            case 9:
                return RecipeListScreenKt.contentLoadedDescription((ScreenState) first, (RecipeListViewModel) this.second);
            case 10:
                return RecurringSlotFormScreenKt.onSlotPickerClicked((RecurringSlotFormUiModel) first, (Function1) this.second);
            case 11:
                return RowCarouselBlockDelegateKt.rowCarouselItemClickLambda((BlockItemUi.RowCarouselUiItem) first, (Function1) this.second);
            case 12:
                return DescriptorBuilders.buildDescriptor((String) first, SourceDescriptorKind.INSTANCE, new ElementDescriptor[0], new SourceElementsBuilder((DescriptorSource) this.second, 0));
            case 13:
                return SelectComplaintReasonsScreenKt.selectComplaintReason((int[]) this.second, (String) first);
            case 14:
                return ShoplistDetailScreenKt.onAddToCartClicked((Function0) first, (ScreenState) this.second);
            case 15:
                return ShoplistDetailScreenKt.onAddProductsClicked((ScreenScope) first, (ShopListDetailViewModel) this.second);
            case 16:
                return ShoplistEmptyCellKt.onNavigate((Function1) first, (EmptyShopList) this.second);
            case 17:
                return SlotCardKt.onSlotCardClick((Function1) first, (SlotCardUiModel) this.second);
            case 18:
                return TiendaAlertDialogKt.dispatchDismissEvent((Function1) first, (TiendaAlertDialogModel) this.second);
            case 19:
                return TiendaErrorViewKt.emitItemClicked((Function1) first, (ErrorListItem) this.second);
            // Reached by kind 20 and by any value outside 0 to 19.
            default:
                return WebViewScreenKt.runPendingCallBack((ScreenState) first, (WebviewViewModel) this.second);
        }
    }
}
