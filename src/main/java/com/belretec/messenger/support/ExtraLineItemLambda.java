/*
 * Packs one of thirty composable calls into a single Function2 that takes a Composer and a boxed
 * int, so the chosen call can be run again later with the same arguments. The constructor stores a
 * case index, two untyped argument objects and an int. invoke switches on the index and casts the
 * two stored objects to the types that call needs. It forwards them with the stored int, the
 * Composer and, in most cases, the incoming int. Cases differ in which stored object goes first,
 * and two of them build their int from the stored flags and return Unit themselves.
 */
package com.belretec.messenger.support;

import com.ramcosta.composedestinations.generated.navgraphs.RootNavGraph;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import no.norsatix.tienda.api.model.slotReservation.RecurringSlotReservationReceiptDto;
import no.norsatix.tienda.core.common.ui.compose.components.BonusPillUi;
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTabKt;
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.TiendaInput;
import no.norsatix.tienda.core.common.ui.compose.model.tab.TiendaTab;
import no.norsatix.tienda.core.common.ui.extensions.ComposableExtensionsKt;
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader;
import no.norsatix.tienda.core.helper.ResourceHelper;
import no.norsatix.tienda.core.ui.block.compose.CellLogoutKt;
import no.norsatix.tienda.core.ui.cell.compose.CellExtraLineItemKt;
import no.norsatix.tienda.core.ui.cell.compose.CellSearchSuggestionKt;
import no.norsatix.tienda.core.ui.cell.compose.ProductRowViewKt;
import no.norsatix.tienda.core.ui.cell.compose.sanity.CellCtaBlockKt;
import no.norsatix.tienda.core.ui.cell.compose.sanity.CellTextBlockKt;
import no.norsatix.tienda.core.ui.model.GenericListUi;
import no.norsatix.tienda.core.ui.model.UiModel;
import no.norsatix.tienda.core.ui.model.product.ProductListItem;
import no.norsatix.tienda.core.ui.model.product.ShopList;
import no.norsatix.tienda.core.ui.model.sanity.CtaBlockUi;
import no.norsatix.tienda.core.ui.model.sanity.TextBlockUi;
import no.norsatix.tienda.feature.address.AdditionalInfoKt;
import no.norsatix.tienda.feature.address.AddressSearchScreenComposeKt;
import no.norsatix.tienda.feature.authentication.model.cell.ChangePasswordModel;
import no.norsatix.tienda.feature.cart.ui.cell.CellDinnersInCartKt;
import no.norsatix.tienda.feature.featureflag.FeatureFlagSettingScreenKt;
import no.norsatix.tienda.feature.featureflag.model.FeatureFlag;
import no.norsatix.tienda.feature.loyalty.model.BonusCardUi;
import no.norsatix.tienda.feature.loyalty.ui.BonusCardKt;
import no.norsatix.tienda.feature.orderDetails.cell.CellOrderedProductImageKt;
import no.norsatix.tienda.feature.orderDetails.cell.CellOrderedProductLabelsKt;
import no.norsatix.tienda.feature.orderDetails.complaints.image.ComplaintImageKt;
import no.norsatix.tienda.feature.orderDetails.model.OrderDetailsUIItems;
import no.norsatix.tienda.feature.orderDetails.model.PaymentStatus;
import no.norsatix.tienda.feature.orderDetails.model.Requirement;
import no.norsatix.tienda.feature.orderDetails.orderInfo.OrderInfoScreenKt;
import no.norsatix.tienda.feature.orderDetails.removeItems.DisabledSpinnerKt;
import no.norsatix.tienda.feature.orders.PaymentInformationPillKt;
import no.norsatix.tienda.feature.orders.cell.CellOrderEmptyStateKt;
import no.norsatix.tienda.feature.orders.cell.CellOrderKt;
import no.norsatix.tienda.feature.orders.model.OrderListItems;
import no.norsatix.tienda.feature.password.PasswordResetScreenKt;
import no.norsatix.tienda.feature.paymentsProfile.model.PaymentCardUi;
import no.norsatix.tienda.feature.paymentsProfile.ui.CardIssuerIconKt;
import no.norsatix.tienda.feature.profile.ui.LogOutUi;
import no.norsatix.tienda.feature.recipe.detail.RecipeDetailsScreenKt;
import no.norsatix.tienda.feature.recipe.model.RecipeTip;
import no.norsatix.tienda.feature.recurringSlotReservation.RecurringSlotReceiptScreenKt;
import no.norsatix.tienda.feature.recurringSlotReservation.components.OptionAction;
import no.norsatix.tienda.feature.recurringSlotReservation.components.OptionsDropdownMenuKt;
import no.norsatix.tienda.feature.search.model.SearchSuggestionUiItem;
import no.norsatix.tienda.feature.shoplist.cell.OrderedShopListKt;

public final class ExtraLineItemLambda implements Function2 {
    /**
     * Passed as the first argument in most cases; in cases 26, 24, 17 and 10 it is passed second,
     * after captured.
     */
    public final Object target;
    /**
     * Passed as the second argument in most cases; its runtime type must match the cast in the
     * case picked by caseIndex, or invoke throws ClassCastException.
     */
    public final Object captured;
    /**
     * Forwarded unchanged as the int that follows the two objects in every case except 25 and 16,
     * which turn it into the call's final flags argument instead.
     */
    public final int changedFlags;
    /**
     * Selects the call in invoke: 0 to 28 each name a case, and any other value runs the default
     * branch, which calls drawRecurringSlotReceiptContent.
     */
    public final int caseIndex;

    /**
     * Takes the flags first and the index second; both objects are stored untyped, so nothing
     * checks them until invoke casts them.
     */
    public ExtraLineItemLambda(int changedFlags, int caseIndex, Object target, Object captured) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.captured = captured;
        this.changedFlags = changedFlags;
    }

    /**
     * Fills the same fields from a different parameter order, with captured typed as String, which
     * matches the cases that cast captured to String: 0, 10, 17, 24 and 26.
     */
    public ExtraLineItemLambda(Object target, int changedFlags, int caseIndex, String captured) {
        this.caseIndex = caseIndex;
        this.captured = captured;
        this.target = target;
        this.changedFlags = changedFlags;
    }

    // Each case re-invokes one composable with the captured arguments.
    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        int changed;
        Composer composer;
        // Matching is on caseIndex alone; although default is written first, it only takes indexes
        // no case names, such as 29 or -1.
        switch (this.caseIndex) {
            default: {
                // A first argument that is not a Composer makes this cast throw ClassCastException
                // before the call runs.
                composer = (Composer)composerValue;
                // The second argument is unboxed to int, so a null there throws
                // NullPointerException.
                changed = (Integer)changedValue;
                // target is the receipt and captured the ResourceHelper; whatever the called
                // function returns becomes invoke's result.
                return RecurringSlotReceiptScreenKt.drawRecurringSlotReceiptContent((RecurringSlotReservationReceiptDto)this.target, (ResourceHelper)this.captured, this.changedFlags, composer, changed);
            }
            case 28: {
                composer = (Composer)composerValue;
                changed = (Integer)changedValue;
                return RecipeDetailsScreenKt.updateRecipeTipCell((RecipeTip)this.target, (Function1)this.captured, this.changedFlags, composer, changed);
            }
            case 27: {
                composer = (Composer)composerValue;
                changed = (Integer)changedValue;
                return ProductRowViewKt.invokeProductRow((ProductListItem)this.target, (Function1)this.captured, this.changedFlags, composer, changed);
            }
            case 26: {
                composer = (Composer)composerValue;
                changed = (Integer)changedValue;
                // Here captured, a String, goes before target, a Function0, the reverse of the
                // usual order, so a lambda built for case 26 must store them that way round.
                return ProductRowViewKt.invokeProductRowAction((String)this.captured, (Function0)this.target, this.changedFlags, composer, changed);
            }
            case 25: {
                composer = (Composer)composerValue;
                changed = (Integer)changedValue;
                // This case does not pass on the incoming changed value: it sets bit 0 of the
                // stored flags and hands the result to BitUtils.updateChangedFlags, so stored
                // flags 6 become 7 first. It returns Unit.INSTANCE rather than a value from the
                // call.
                LifecycleEffects.onLifecycleEvent((LifecycleEventHandler)this.target, (LifecycleEvent)this.captured, composer, BitUtils.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 24: {
                composer = (Composer)composerValue;
                changed = (Integer)changedValue;
                // Another swapped case: the String in captured is passed first and the
                // PaymentStatus in target second.
                return PaymentInformationPillKt.invokePaymentInformationPill((String)this.captured, (PaymentStatus)this.target, this.changedFlags, composer, changed);
            }
            case 23: {
                composer = (Composer)composerValue;
                changed = (Integer)changedValue;
                return PasswordResetScreenKt.updateChangePasswordCompose((ChangePasswordModel)this.target, (Function1)this.captured, this.changedFlags, composer, changed);
            }
            case 22: {
                composer = (Composer)composerValue;
                changed = (Integer)changedValue;
                return OrderedShopListKt.callOrderedDinnerListLambda((ShopList)this.target, (Function1)this.captured, this.changedFlags, composer, changed);
            }
            case 21: {
                composer = (Composer)composerValue;
                changed = (Integer)changedValue;
                // target is the list model and captured a no-argument callback, matching the
                // GenericListUi and Function0 casts.
                return OrderInfoScreenKt.orderInfoContent((GenericListUi)this.target, (Function0)this.captured, this.changedFlags, composer, changed);
            }
            case 20: {
                composer = (Composer)composerValue;
                changed = (Integer)changedValue;
                return OptionsDropdownMenuKt.dropdownOptionRecompose((OptionAction)this.target, (Function0)this.captured, this.changedFlags, composer, changed);
            }
            case 19: {
                composer = (Composer)composerValue;
                changed = (Integer)changedValue;
                return KTabKt.tabWithComposer((TiendaTab)this.target, (ImageLoader)this.captured, this.changedFlags, composer, changed);
            }
            case 18: {
                composer = (Composer)composerValue;
                changed = (Integer)changedValue;
                return FeatureFlagSettingScreenKt.invokeFeatureFlag((FeatureFlag)this.target, (Function1)this.captured, this.changedFlags, composer, changed);
            }
            case 17: {
                composer = (Composer)composerValue;
                changed = (Integer)changedValue;
                // Swapped order again: captured is the String and target the ResourceHelper,
                // whereas the default and case 14 keep the ResourceHelper in captured.
                return DisabledSpinnerKt.showDisabledSpinner((String)this.captured, (ResourceHelper)this.target, this.changedFlags, composer, changed);
            }
            case 16: {
                composer = (Composer)composerValue;
                changed = (Integer)changedValue;
                // Uses the same flag handling as case 25: stored flags with bit 0 set go through
                // updateChangedFlags, and the incoming changed value is not forwarded.
                NavGraphHost.showNavGraph((RootNavGraph)this.target, (ScreenState2)this.captured, composer, BitUtils.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 15: {
                composer = (Composer)composerValue;
                changed = (Integer)changedValue;
                // target must be an ItemListProvider and captured a one-argument callback.
                return ComposableExtensionsKt.recomposeObserveOnLaunchEffect((ItemListProvider)this.target, (Function1)this.captured, this.changedFlags, composer, changed);
            }
            case 14: {
                composer = (Composer)composerValue;
                changed = (Integer)changedValue;
                return ComplaintImageKt.callImageUploadDescription((Requirement)this.target, (ResourceHelper)this.captured, this.changedFlags, composer, changed);
            }
            case 13: {
                composer = (Composer)composerValue;
                changed = (Integer)changedValue;
                return CellTextBlockKt.updateHighlightedText((TextBlockUi)this.target, (Function1)this.captured, this.changedFlags, composer, changed);
            }
            case 12: {
                composer = (Composer)composerValue;
                changed = (Integer)changedValue;
                return CellSearchSuggestionKt.restartSearchSuggestion((SearchSuggestionUiItem)this.target, (Function1)this.captured, this.changedFlags, composer, changed);
            }
            case 11: {
                composer = (Composer)composerValue;
                changed = (Integer)changedValue;
                // Cases 11 and 5 both read a ComposeState from target but pair it with different
                // second arguments: a BonusPillUi here and an ImageLoader in case 5.
                return CellOrderedProductLabelsKt.OrderedProductLabelsContent((ComposeState)this.target, (BonusPillUi)this.captured, this.changedFlags, composer, changed);
            }
            case 10: {
                composer = (Composer)composerValue;
                changed = (Integer)changedValue;
                // Swapped order: the String in captured is passed before the ProductListItem.Tag
                // held in target.
                return CellOrderedProductImageKt.invokeCellOrderedProductImage((String)this.captured, (ProductListItem.Tag)this.target, this.changedFlags, composer, changed);
            }
            case 9: {
                composer = (Composer)composerValue;
                changed = (Integer)changedValue;
                // captured holds a ModifierCompanion here, not a callback or helper as in most
                // other cases.
                return CellOrderKt.invokeCellOrder((OrderListItems.OrderContentUi)this.target, (ModifierCompanion)this.captured, this.changedFlags, composer, changed);
            }
            case 8: {
                composer = (Composer)composerValue;
                changed = (Integer)changedValue;
                // target holds the Function0 and captured the empty-state model, so the callback
                // comes first.
                return CellOrderEmptyStateKt.invokeCellOrderEmptyState((Function0)this.target, (UiModel.Empty)this.captured, this.changedFlags, composer, changed);
            }
            case 7: {
                composer = (Composer)composerValue;
                changed = (Integer)changedValue;
                return CellLogoutKt.invokeCellLogout((LogOutUi)this.target, (Function0)this.captured, this.changedFlags, composer, changed);
            }
            case 6: {
                composer = (Composer)composerValue;
                changed = (Integer)changedValue;
                return CellExtraLineItemKt.recomposeCellMultipleExtraLineItem((OrderDetailsUIItems.OrderedExtraLineItem)this.target, (Function1)this.captured, this.changedFlags, composer, changed);
            }
            case 5: {
                composer = (Composer)composerValue;
                changed = (Integer)changedValue;
                return CellDinnersInCartKt.invokeListImageCollage((ComposeState)this.target, (ImageLoader)this.captured, this.changedFlags, composer, changed);
            }
            case 4: {
                composer = (Composer)composerValue;
                changed = (Integer)changedValue;
                return CellCtaBlockKt.updateCellCtaBlock((CtaBlockUi)this.target, (Function1)this.captured, this.changedFlags, composer, changed);
            }
            case 3: {
                composer = (Composer)composerValue;
                changed = (Integer)changedValue;
                return CardIssuerIconKt.renderCardIssuerIcon((PaymentCardUi)this.target, (ResourceHelper)this.captured, this.changedFlags, composer, changed);
            }
            case 2: {
                composer = (Composer)composerValue;
                changed = (Integer)changedValue;
                return BonusCardKt.bonusCardContent((BonusCardUi)this.target, (ImageLoader)this.captured, this.changedFlags, composer, changed);
            }
            case 1: {
                composer = (Composer)composerValue;
                changed = (Integer)changedValue;
                return AddressSearchScreenComposeKt.inputContent((TiendaInput)this.target, (Function1)this.captured, this.changedFlags, composer, changed);
            }
            // Case 0 has no body and leaves the switch, so it falls through to the call written
            // after the switch block.
            case 0: 
        }
        composer = (Composer)composerValue;
        changed = (Integer)changedValue;
        // Only case 0 reaches this call, since every other branch returns inside the switch;
        // target must be a CardScope and captured a String.
        return AdditionalInfoKt.restartLabel((CardScope)this.target, (String)this.captured, this.changedFlags, composer, changed);
    }
}
