/*
 * Packs the arguments for one of thirty renderer calls into a single Function2, so that a later
 * call with a composer and an Integer performs that render. In invoke, kind selects the target,
 * and the untyped slots item, helper and onClick are cast to whatever that target expects. The
 * constructor call and the kind therefore have to agree, or the cast throws ClassCastException
 * when invoke runs. index goes unchanged to every target as the int just before the composer.
 * Kinds 0 to 28 select specific renderers, and any other value falls through to the removable-item
 * renderer.
 */
package com.belretec.messenger.support;

import com.mapbox.geojson.Point;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import no.norsatix.tienda.app.navigation.model.Navigation;
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.producttile.KProductTileSize;
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.producttile.ProductTileImageKt;
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader;
import no.norsatix.tienda.core.helper.ResourceHelper;
import no.norsatix.tienda.core.ui.block.compose.CellLinkedItemKt;
import no.norsatix.tienda.core.ui.block.compose.CellRewardCardBannerKt;
import no.norsatix.tienda.core.ui.block.compose.ordertracker.OrderTrackerCardV3Kt;
import no.norsatix.tienda.core.ui.model.GenericListUi;
import no.norsatix.tienda.core.ui.model.RewardCardItem;
import no.norsatix.tienda.core.ui.model.UiModel;
import no.norsatix.tienda.core.ui.model.blocks.BlockIconUi;
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi;
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi;
import no.norsatix.tienda.core.ui.model.product.ProductListItem;
import no.norsatix.tienda.feature.address.MapEntryPointCardKt;
import no.norsatix.tienda.feature.address.model.UserAddress;
import no.norsatix.tienda.feature.address.ui.CellDeliveryAddressKt;
import no.norsatix.tienda.feature.cart.ui.cell.CellDinnersInCartKt;
import no.norsatix.tienda.feature.countryOfOrigin.CountryOfOriginBottomSheetKt;
import no.norsatix.tienda.feature.countryOfOrigin.model.FruitOrVegUiModel;
import no.norsatix.tienda.feature.countryOfOrigin.ui.CountryOfOriginFruitOrVegKt;
import no.norsatix.tienda.feature.debug.design.feature.PaymentsProfilePreviewScreenKt;
import no.norsatix.tienda.feature.featureflag.FeatureFlagSettingScreenKt;
import no.norsatix.tienda.feature.home.ui.cell.CellRepurchaseOrderKt;
import no.norsatix.tienda.feature.loyalty.model.GiftCardUi;
import no.norsatix.tienda.feature.loyalty.ui.GiftCardKt;
import no.norsatix.tienda.feature.notifications.permission.NotificationPermissionScreenKt;
import no.norsatix.tienda.feature.orderDetails.cell.CellOrderDetailsSectionLinkKt;
import no.norsatix.tienda.feature.orderDetails.cell.CellOrderSummaryDetailsKt;
import no.norsatix.tienda.feature.orderDetails.complaints.image.ComplaintImageSelectionWrapperKt;
import no.norsatix.tienda.feature.orderDetails.model.OrderDetailsSectionLink;
import no.norsatix.tienda.feature.orderDetails.model.OrderDetailsUIItems;
import no.norsatix.tienda.feature.orderDetails.model.RemovableItemUiModel;
import no.norsatix.tienda.feature.orderDetails.orderedRecipes.OrderedMealsScreenKt;
import no.norsatix.tienda.feature.orderDetails.removeItems.RemovableItemKt;
import no.norsatix.tienda.feature.paymentsProfile.model.PaymentCardUi;
import no.norsatix.tienda.feature.paymentsProfile.ui.PaymentCardKt;
import no.norsatix.tienda.feature.products.sectionlisting.ui.EmptyActionScreenKt;
import no.norsatix.tienda.feature.products.sectionlisting.ui.EmptyActionScreenModel;
import no.norsatix.tienda.feature.recipe.detail.RecipeDetailsScreenKt;
import no.norsatix.tienda.feature.recipe.dinnerBuilder.model.DinnerNameModel;
import no.norsatix.tienda.feature.recipe.dinnerBuilder.ui.DescriptionExpandableTextInputKt;
import no.norsatix.tienda.feature.recipe.dinnerBuilder.ui.DinnerNameChoiceKt;
import no.norsatix.tienda.feature.recipe.model.RecipeInstruction;
import no.norsatix.tienda.feature.shoplist.cell.DinnerFeedbackBottomSheetKt;
import no.norsatix.tienda.feature.survey.postshopping.model.PostShoppingSurveyUiModel$CheckboxQuestion;
import no.norsatix.tienda.feature.survey.postshopping.model.PostShoppingSurveyUiModel$IconQuestion;
import no.norsatix.tienda.feature.survey.postshopping.model.PostShoppingSurveyUiModel$Receipt;
import no.norsatix.tienda.feature.survey.postshopping.ui.CheckboxQuestionScreenKt;
import no.norsatix.tienda.feature.survey.postshopping.ui.IconQuestionScreenKt;
import no.norsatix.tienda.feature.survey.postshopping.ui.ReceiptScreenKt;

public final class ComposableLambdaWrapper implements Function2 {
    /**
     * Chooses the branch in invoke; values outside 0 to 28 reach the default branch and are not
     * rejected.
     */
    public final int kind;
    /**
     * Second value slot. Depending on kind it holds a UserAddress, ImageLoader, ResourceHelper,
     * ScopeContext, Function0, String, BlockIconUi, ComposeState, KProductTileSize,
     * InstructionState or EmptyActionScreenModel.
     */
    public final Object helper;
    /**
     * First value slot. For most kinds it is the model being rendered, but kinds 13 and 25 store a
     * ResourceHelper here, kind 9 a Function0, and kind 15 a ComposeModifier.
     */
    public final Object item;
    /**
     * Usually a Function1 callback. Kind 19 stores a Function0, kind 12 a Function2, kind 17 a
     * ResourceHelper, kind 20 a String, kinds 21 and 26 an ImageLoader, and kind 25 an
     * UnavailableItemsState.
     */
    public final Object onClick;
    /**
     * Passed through untouched; each renderer decides what it means.
     */
    public final int index;

    /**
     * General constructor with no checks. The types of item, helper and onClick must match the
     * branch that kind selects, or invoke fails with ClassCastException.
     */
    public ComposableLambdaWrapper(Object item, Object helper, Object onClick, int index, int kind) {
        this.kind = kind;
        this.item = item;
        this.helper = helper;
        this.onClick = onClick;
        this.index = index;
    }

    /**
     * Fixes kind to 7, so the reward card banner gets onClick as a Function1, item as a
     * RewardCardItem and helper as an ImageLoader, exactly what branch 7 casts to.
     */
    public ComposableLambdaWrapper(Function1 onClick, RewardCardItem rewardCardItem, ImageLoader imageLoader, int index) {
        this.kind = 7;
        this.onClick = onClick;
        this.item = rewardCardItem;
        this.helper = imageLoader;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.kind) {
            case 0: {
                // Each branch casts the composer and unboxes the Integer in the same way; a null
                // second argument throws NullPointerException.
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                // Kind 0 expects item to be a CardScope and helper a UserAddress.
                return CellDeliveryAddressKt.renderWizardButton((CardScope) this.item, (UserAddress) this.helper, (Function1) this.onClick, this.index, composer, intValue);
            }
            case 1: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                return CellDinnersInCartKt.invokeDinnerInCartXButton((DinnersInCartState) this.item, (ResourceHelper) this.helper, (Function1) this.onClick, this.index, composer, intValue);
            }
            case 2: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                return CellLinkedItemKt.invokeCellLinkedItem((LinkedListItemUi) this.item, (ImageLoader) this.helper, (Function1) this.onClick, this.index, composer, intValue);
            }
            case 3: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                return CellOrderDetailsSectionLinkKt.renderSectionLink((OrderDetailsSectionLink) this.item, (ImageLoader) this.helper, (Function1) this.onClick, this.index, composer, intValue);
            }
            case 4: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                return CellOrderSummaryDetailsKt.invokeOrderDetails((OrderDetailsUIItems.OrderSummary) this.item, (ResourceHelper) this.helper, (Function1) this.onClick, this.index, composer, intValue);
            }
            case 5: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                ResourceHelper resourceHelper = (ResourceHelper) this.helper;
                Function1 onClick = (Function1) this.onClick;
                int index = this.index;
                // Here item is a Navigation, not a list model; the survey link gets the resource
                // helper and callback after it.
                return CellOrderSummaryDetailsKt.invokeSurveyLink((Navigation) this.item, resourceHelper, onClick, index, composer, intValue);
            }
            case 6: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                return CellRepurchaseOrderKt.renderRepurchaseOrder((BlockItemUi.RepurchaseOrderUi) this.item, (ImageLoader) this.helper, (Function1) this.onClick, this.index, composer, intValue);
            }
            case 7: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                // Unlike the other branches, the callback is the first argument, followed by the
                // card item and image loader.
                return CellRewardCardBannerKt.invokeRewardCardBanner((Function1) this.onClick, (RewardCardItem) this.item, (ImageLoader) this.helper, this.index, composer, intValue);
            }
            case 8: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                return CheckboxQuestionScreenKt.recomposeScreen((PostShoppingSurveyUiModel$CheckboxQuestion) this.item, (ResourceHelper) this.helper, (Function1) this.onClick, this.index, composer, intValue);
            }
            case 9: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                ScopeContext scopeContext = (ScopeContext) this.helper;
                int index = this.index;
                // Argument order changes here: the Function0 from item comes first, then onClick,
                // then the ScopeContext from helper.
                return ComplaintImageSelectionWrapperKt.renderComplaintImageSelection((Function0) this.item, (Function1) this.onClick, scopeContext, index, composer, intValue);
            }
            case 10: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                return CountryOfOriginBottomSheetKt.errorStateRestartBlock((UiModel.Failed) this.item, (ResourceHelper) this.helper, (Function1) this.onClick, this.index, composer, intValue);
            }
            case 11: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                return CountryOfOriginFruitOrVegKt.recomposeFruitOrVeg((FruitOrVegUiModel) this.item, (ImageLoader) this.helper, (Function1) this.onClick, this.index, composer, intValue);
            }
            case 12: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                // The callback for this text input is a two-argument Function2, so the caller must
                // store a Function2 in onClick for kind 12.
                return DescriptionExpandableTextInputKt.renderDescriptionExpandableTextInput((String) this.item, (ResourceHelper) this.helper, (Function2) this.onClick, this.index, composer, intValue);
            }
            case 13: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                // Item holds the ResourceHelper, and onClick is passed before helper, which holds
                // a Function0.
                return DinnerFeedbackBottomSheetKt.recomposeDinnerFeedbackBottomSheetContent((ResourceHelper) this.item, (Function1) this.onClick, (Function0) this.helper, this.index, composer, intValue);
            }
            case 14: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                return DinnerNameChoiceKt.updateDinnerNameChoice((DinnerNameModel) this.item, (ResourceHelper) this.helper, (Function1) this.onClick, this.index, composer, intValue);
            }
            case 15: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                // Item is a ComposeModifier and helper the screen model, so the modifier goes
                // first.
                return EmptyActionScreenKt.renderEmptyActionScreen((ComposeModifier) this.item, (EmptyActionScreenModel) this.helper, (Function1) this.onClick, this.index, composer, intValue);
            }
            case 16: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                // Helper holds a Function0 that goes in second place, ahead of the Function1 from
                // onClick.
                return FeatureFlagSettingScreenKt.invokeFeatureFlagSettingContent((UiModel) this.item, (Function0) this.helper, (Function1) this.onClick, this.index, composer, intValue);
            }
            case 17: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                // No callback here: onClick holds a ResourceHelper that goes in third place.
                return GiftCardKt.renderGiftCard((GiftCardUi) this.item, (ImageLoader) this.helper, (ResourceHelper) this.onClick, this.index, composer, intValue);
            }
            case 18: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                return IconQuestionScreenKt.recomposeIconQuestionScreen((PostShoppingSurveyUiModel$IconQuestion) this.item, (ResourceHelper) this.helper, (Function1) this.onClick, this.index, composer, intValue);
            }
            case 19: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                // The map card gets a Function0 from onClick, so it is given a no-argument action.
                return MapEntryPointCardKt.renderMapEntryPointCard((Point) this.item, (ResourceHelper) this.helper, (Function0) this.onClick, this.index, composer, intValue);
            }
            case 20: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                // Both helper and onClick hold Strings for this screen, with a CardScope in item
                // as in kind 0.
                return NotificationPermissionScreenKt.invokeScreenMainContent((CardScope) this.item, (String) this.helper, (String) this.onClick, this.index, composer, intValue);
            }
            case 21: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                // Helper carries the BlockIconUi and onClick the ImageLoader, so both slots differ
                // from their usual use.
                return OrderTrackerCardV3Kt.invokeIconListItem((String) this.item, (BlockIconUi) this.helper, (ImageLoader) this.onClick, this.index, composer, intValue);
            }
            case 22: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                // Helper holds a ComposeState that goes to the highlighted text together with the
                // Function1.
                return OrderTrackerCardV3Kt.invokeHighlightedText((String) this.item, (ComposeState) this.helper, (Function1) this.onClick, this.index, composer, intValue);
            }
            case 23: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                // Helper is a Function0 and onClick a Function1, with the list model in item.
                return OrderedMealsScreenKt.renderOrderedMeals((GenericListUi) this.item, (Function0) this.helper, (Function1) this.onClick, this.index, composer, intValue);
            }
            case 24: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                return PaymentCardKt.paymentCardContent((PaymentCardUi) this.item, (ResourceHelper) this.helper, (Function1) this.onClick, this.index, composer, intValue);
            }
            case 25: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                // All three slots hold non-model values: a ResourceHelper, an ImageLoader and an
                // UnavailableItemsState.
                return PaymentsProfilePreviewScreenKt.invokePreviewContent((ResourceHelper) this.item, (ImageLoader) this.helper, (UnavailableItemsState) this.onClick, this.index, composer, intValue);
            }
            case 26: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                // Helper gives the tile size, and the ImageLoader sits in onClick.
                return ProductTileImageKt.invokeProductTileImage((ProductListItem) this.item, (KProductTileSize) this.helper, (ImageLoader) this.onClick, this.index, composer, intValue);
            }
            case 27: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                return ReceiptScreenKt.composeReceiptScreen((PostShoppingSurveyUiModel$Receipt) this.item, (ResourceHelper) this.helper, (Function1) this.onClick, this.index, composer, intValue);
            }
            case 28: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                // Helper holds an InstructionState that goes to the instruction cell with the
                // instruction and callback.
                return RecipeDetailsScreenKt.updateRecipeInstructionCell((RecipeInstruction) this.item, (InstructionState) this.helper, (Function1) this.onClick, this.index, composer, intValue);
            }
            default: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                // Reached for kind 29 and for any value outside 0 to 28.
                return RemovableItemKt.composeRemovableItem((RemovableItemUiModel) this.item, (ResourceHelper) this.helper, (Function1) this.onClick, this.index, composer, intValue);
            }
        }
    }

    /**
     * Stores the ActionProvider in the helper slot under a kind chosen by the caller. The branch
     * for that kind casts helper to its own expected type, so that type must accept an
     * ActionProvider.
     */
    public ComposableLambdaWrapper(Object item, Function1 onClick, ActionProvider actionProvider, int index, int kind) {
        this.kind = kind;
        this.item = item;
        this.onClick = onClick;
        this.helper = actionProvider;
        this.index = index;
    }
}
