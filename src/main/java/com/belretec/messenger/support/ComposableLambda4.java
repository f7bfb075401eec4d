/*
 * Stores a kind number, five object slots and two ints, and when invoked with a Composer and a
 * boxed int, calls the one composable function that the kind selects. The stored values are passed
 * back in that function's parameter order. Constructors fill the slots first to fifth in differing
 * orders, and the switch in invoke reads them back in the matching order, so a constructor and its
 * branch must agree on which slot holds which value. The typed constructors fix the kind
 * themselves, while the three generic ones take it as their last argument. All fields are final,
 * so one instance can be invoked any number of times with the same captured values.
 */
package com.belretec.messenger.support;

import android.net.Uri;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import no.norsatix.tienda.app.navigation.model.ProductParam;
import no.norsatix.tienda.app.navigation.model.ShopListParam;
import no.norsatix.tienda.core.common.ui.compose.components.OnboardingBalloonData;
import no.norsatix.tienda.core.common.ui.compose.components.OnboardingBalloonKt;
import no.norsatix.tienda.core.common.ui.compose.components.PromotedChipKt;
import no.norsatix.tienda.core.common.ui.compose.components.TiendaTertiaryButtonKt;
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KAccordionItem;
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KAccordionKt;
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonSize;
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCallOutKt;
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KIconButtonKt;
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KIconButtonVariant;
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KLinkKt;
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KLinkSize;
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KLinkVariant;
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillShape;
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillSize;
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.listitem.KListItemInCardKt;
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.producttile.KProductTileSize;
import no.norsatix.tienda.core.common.ui.model.GenericListItem;
import no.norsatix.tienda.core.common.ui.util.darkmode.DarkModeHelper;
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader;
import no.norsatix.tienda.core.helper.ResourceHelper;
import no.norsatix.tienda.core.ui.block.compose.HeaderBlockDelegateKt;
import no.norsatix.tienda.core.ui.block.compose.LazyFlexibleGridBlockKt;
import no.norsatix.tienda.core.ui.block.compose.RowCarouselBlockDelegateKt;
import no.norsatix.tienda.core.ui.block.compose.ordertracker.OrderTrackerCardV3Kt;
import no.norsatix.tienda.core.ui.cell.compose.SortBottomSheetKt;
import no.norsatix.tienda.core.ui.model.UiModel;
import no.norsatix.tienda.core.ui.model.alert.AlertActionButton;
import no.norsatix.tienda.core.ui.model.alert.AlertItem;
import no.norsatix.tienda.core.ui.model.alert.AlertType;
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi;
import no.norsatix.tienda.core.ui.model.product.KolibriListItem;
import no.norsatix.tienda.data.repository.base.feature.FeatureManager;
import no.norsatix.tienda.data.repository.configuration.ConfigurationRepository;
import no.norsatix.tienda.data.repository.shoplist.ListMode;
import no.norsatix.tienda.data.repository.user.SharedPreferenceHelper;
import no.norsatix.tienda.data.repository.util.ApplicationLifeCycleObserver;
import no.norsatix.tienda.feature.campaign.SanityCampaignScreenKt;
import no.norsatix.tienda.feature.campaign.SanityViewModel;
import no.norsatix.tienda.feature.debug.DebugScreenKt;
import no.norsatix.tienda.feature.debug.dialogs.ChangeBackendDialogKt;
import no.norsatix.tienda.feature.loyalty.model.PerksUiModel;
import no.norsatix.tienda.feature.loyalty.ui.LoyaltyPageKt;
import no.norsatix.tienda.feature.orderDetails.OrderDetailsViewKt;
import no.norsatix.tienda.feature.orderDetails.bottomsheet.OrderDetailsWeightReservationKt;
import no.norsatix.tienda.feature.orderDetails.complaints.image.ComplaintImageSuccessKt;
import no.norsatix.tienda.feature.paymentsProfile.model.PaymentsProfileUiModel;
import no.norsatix.tienda.feature.paymentsProfile.ui.PaymentCardListKt;
import no.norsatix.tienda.feature.products.detail.ProductDetailPricesKt;
import no.norsatix.tienda.feature.products.detail.ProductDetailScreenKt;
import no.norsatix.tienda.feature.products.detail.model.ProductDetailUi;
import no.norsatix.tienda.feature.products.detail.viewmodel.ProductDetailViewModel;
import no.norsatix.tienda.feature.products.filter.FilterRowKt;
import no.norsatix.tienda.feature.products.filter.FilterUiModel;
import no.norsatix.tienda.feature.shoplist.ListToDinnerImporterScreenKt;
import no.norsatix.tienda.feature.shoplist.ShoplistProductDetailScreenKt;
import no.norsatix.tienda.feature.shoplist.cell.ShoplistEmptyCellKt;
import no.norsatix.tienda.feature.shoplist.model.EmptyShopList;
import no.norsatix.tienda.feature.shoplist.viewmodel.ListToDinnerImporterViewModel;
import no.norsatix.tienda.feature.shoplist.viewmodel.ShopListProductDetailViewModel;

/**
 * Recomposition callback that re-invokes one of several composables, chosen by {@code kind},
 * with the captured arguments.
 */
public final class ComposableLambda4 implements Function2 {
    /**
     * Picks the branch that runs in invoke. The typed constructors fix it at 1, 4, 15, 20, 21 or
     * 23, and the generic constructors accept any int. A value outside 0 to 26, including a
     * negative one, falls into the last branch, which calls the tertiary button function.
     */
    public final int kind;
    /**
     * The five slots are untyped and their meaning depends on kind. invoke casts each slot back to
     * the type its branch expects, so a value put in the wrong slot for its kind fails with
     * ClassCastException at that cast, not at construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Read into a local named defaultsMask. It is passed as the sixth argument of the target call
     * in every branch except kind 1, which passes it fourth, matching that constructor's parameter
     * order.
     */
    public final int startIndex;
    public final Object fourth;
    public final Object fifth;
    /**
     * Read into a local named tag and passed as the seventh argument in every branch, directly
     * before the Composer.
     */
    public final int flags;

    // ComplaintImageSuccessKt.recomposeComplaintImageSuccess(...)
    public ComposableLambda4(CardScope cardScope, Uri imageUri, ImageLoader imageLoader, int startIndex, ResourceHelper resourceHelper, Function1 onEvent, int flags) {
        // startIndex sits between imageLoader and resourceHelper because branch 1 forwards it at
        // that same position, fourth, to its target. The object values land in slots first to
        // fifth in the order they are given.
        this.kind = 1;
        this.first = cardScope;
        this.second = imageUri;
        this.third = imageLoader;
        this.startIndex = startIndex;
        this.fourth = resourceHelper;
        this.fifth = onEvent;
        this.flags = flags;
    }

    // Generic form: the argument order decides which field each value is stored in.
    public ComposableLambda4(Object first, Object fourth, Object second, Object third, Object fifth, int startIndex, int flags, int kind) {
        // The arguments come in slot order first, fourth, second, third, fifth. This matches the
        // target's parameter order in branches 0, 2, 5, 6, 8, 9, 11, 14 and 27. It is the only
        // constructor that leaves slot fourth untyped, which branches 2, 5, 8, 9 and 27 need
        // because they cast fourth to something other than ResourceHelper.
        this.kind = kind;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
        this.startIndex = startIndex;
        this.flags = flags;
    }

    /**
     * Fills the slots in plain order, first to fifth, with fourth typed as ResourceHelper. This
     * matches the parameter order of the targets in branches 3, 12, 19, 22, 24, 25 and 26.
     */
    public ComposableLambda4(Object first, Object second, Object third, ResourceHelper resourceHelper, Object fifth, int startIndex, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = resourceHelper;
        this.fifth = fifth;
        this.startIndex = startIndex;
        this.flags = flags;
    }

    /**
     * Slot order is first, second, fourth, third, fifth, with the ResourceHelper in the third
     * position. This matches the targets in branches 7, 10, 13, 16, 17 and 18.
     */
    public ComposableLambda4(Object first, Object second, ResourceHelper resourceHelper, Object third, Object fifth, int startIndex, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.fourth = resourceHelper;
        this.third = third;
        this.fifth = fifth;
        this.startIndex = startIndex;
        this.flags = flags;
    }

    // SanityCampaignScreenKt.recomposeSanityCampaignScreen(...)
    public ComposableLambda4(String title, UiContext uiContext, SanityViewModel viewModel, ResourceHelper resourceHelper, ImageLoader imageLoader, int startIndex, int flags) {
        // title goes into second and uiContext into first, even though title is given first.
        // Branch 23 reads second as String and first as UiContext, so the pair round-trips.
        // Swapping these two assignments would make the String cast fail on the UiContext.
        this.kind = 23;
        this.second = title;
        this.first = uiContext;
        this.third = viewModel;
        this.fourth = resourceHelper;
        this.fifth = imageLoader;
        this.startIndex = startIndex;
        this.flags = flags;
    }

    // OrderDetailsViewKt.invokeOrderDetailsView(...)
    public ComposableLambda4(String orderId, UiModel uiModel, Function1 onEvent, ContentFunction content, ResourceHelper resourceHelper, int startIndex, int flags) {
        // content goes to fifth and resourceHelper to fourth. Branch 15 passes fifth before
        // fourth, so the target gets them back in this constructor's order.
        this.kind = 15;
        this.first = orderId;
        this.second = uiModel;
        this.third = onEvent;
        this.fifth = content;
        this.fourth = resourceHelper;
        this.startIndex = startIndex;
        this.flags = flags;
    }

    // ProductDetailScreenKt.showProductDetailScreen(...)
    public ComposableLambda4(ProductParam param, UiContext uiContext, ProductDetailViewModel viewModel, ImageLoader imageLoader, ResourceHelper resourceHelper, int startIndex, int flags) {
        // Stores the values in slots second, first, third, fifth, fourth. Branch 20 reads them in
        // that same sequence, so the ProductParam and UiContext reach the target in this
        // constructor's order.
        this.kind = 20;
        this.second = param;
        this.first = uiContext;
        this.third = viewModel;
        this.fifth = imageLoader;
        this.fourth = resourceHelper;
        this.startIndex = startIndex;
        this.flags = flags;
    }

    // PromotedChipKt.invokePromotedChip(...)
    public ComposableLambda4(ResourceHelper resourceHelper, Modifier modifier, KPillSize size, KPillShape shape, String text, int startIndex, int flags) {
        // The ResourceHelper, given first, is kept in fourth, and modifier, size, shape and text
        // fill first, second, third and fifth. Branch 21 therefore begins its call with slot
        // fourth.
        this.kind = 21;
        this.fourth = resourceHelper;
        this.first = modifier;
        this.second = size;
        this.third = shape;
        this.fifth = text;
        this.startIndex = startIndex;
        this.flags = flags;
    }

    // HeaderBlockDelegateKt.invokeHeaderBlock(...)
    public ComposableLambda4(BlockItemUi.HeaderBlockItemUi item, Function1 onEvent, Modifier modifier, ResourceHelper resourceHelper, SharedPreferenceHelper sharedPreferenceHelper, int startIndex, int flags) {
        // item, sharedPreferenceHelper, onEvent, resourceHelper and modifier end up in slots first
        // to fifth. Branch 4 reads first, third, fifth, fourth, second to restore the order they
        // were given here.
        this.kind = 4;
        this.first = item;
        this.third = onEvent;
        this.fifth = modifier;
        this.fourth = resourceHelper;
        this.second = sharedPreferenceHelper;
        this.startIndex = startIndex;
        this.flags = flags;
    }

    /**
     * param1 must be a Composer and param2 an Integer. param2 is unboxed, so a null there throws
     * NullPointerException. The result is whatever the chosen target returns, handed back
     * unchanged.
     */
    @Override
    public final Object invoke(Object param1, Object param2) {
        // Each branch reads the Composer and the changed value, copies startIndex and flags into
        // locals, then calls one target. The call passes the five slots cast back in that target's
        // order, then the two ints, the Composer and changed. Kind 1 is the exception: its
        // startIndex sits among the object arguments.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) param1;
                int changed = ((Integer) param2).intValue();
                int defaultsMask = this.startIndex;
                int tag = this.flags;
                // Kind 0 has no typed constructor. Its read order, first, fourth, second, third,
                // fifth, is the order of the first generic constructor.
                return ChangeBackendDialogKt.recomposeChangeBackendDialog((UiContext) this.first, (ResourceHelper) this.fourth, (SharedPreferenceHelper) this.second, (ApplicationLifeCycleObserver) this.third, (ChangeBackendDialogDependency) this.fifth, defaultsMask, tag, composer, changed);
            case 1:
                Composer composer2 = (Composer) param1;
                int changed2 = ((Integer) param2).intValue();
                int defaultsMask2 = this.startIndex;
                int tag2 = this.flags;
                // defaultsMask2 goes fourth here, between the ImageLoader and the ResourceHelper,
                // matching the kind 1 constructor.
                return ComplaintImageSuccessKt.recomposeComplaintImageSuccess((CardScope) this.first, (Uri) this.second, (ImageLoader) this.third, defaultsMask2, (ResourceHelper) this.fourth, (Function1) this.fifth, tag2, composer2, changed2);
            case 2:
                Composer composer3 = (Composer) param1;
                int changed3 = ((Integer) param2).intValue();
                int defaultsMask3 = this.startIndex;
                int tag3 = this.flags;
                // Slot fourth holds a DarkModeHelper in this branch rather than the ResourceHelper
                // most branches keep there.
                return DebugScreenKt.invokeDebugScreen((UiContext) this.first, (DarkModeHelper) this.fourth, (SharedPreferenceHelper) this.second, (FeatureManager) this.third, (ConfigurationRepository) this.fifth, defaultsMask3, tag3, composer3, changed3);
            case 3:
                Composer composer4 = (Composer) param1;
                int changed4 = ((Integer) param2).intValue();
                int defaultsMask4 = this.startIndex;
                int tag4 = this.flags;
                // Slots are read in plain order, first to fifth, the layout the
                // ResourceHelper-in-fourth generic constructor produces.
                return FilterRowKt.filterRowUpdate((FilterUiModel) this.first, (Modifier) this.second, (ImageLoader) this.third, (ResourceHelper) this.fourth, (Function1) this.fifth, defaultsMask4, tag4, composer4, changed4);
            case 4:
                Composer composer5 = (Composer) param1;
                int changed5 = ((Integer) param2).intValue();
                int defaultsMask5 = this.startIndex;
                int tag5 = this.flags;
                // The read order first, third, fifth, fourth, second undoes the kind 4
                // constructor, which put onEvent in third and the Modifier in fifth.
                return HeaderBlockDelegateKt.invokeHeaderBlock((BlockItemUi.HeaderBlockItemUi) this.first, (Function1) this.third, (Modifier) this.fifth, (ResourceHelper) this.fourth, (SharedPreferenceHelper) this.second, defaultsMask5, tag5, composer5, changed5);
            case 5:
                Composer composer6 = (Composer) param1;
                int changed6 = ((Integer) param2).intValue();
                int defaultsMask6 = this.startIndex;
                int tag6 = this.flags;
                // Slot fourth is an ImageLoader here, and fifth is a two-argument function rather
                // than a Function1.
                return KAccordionKt.invokeKAccordion((KAccordionItem) this.first, (ImageLoader) this.fourth, (Modifier) this.second, (Function1) this.third, (Function2) this.fifth, defaultsMask6, tag6, composer6, changed6);
            case 6:
                Composer composer7 = (Composer) param1;
                int changed7 = ((Integer) param2).intValue();
                int defaultsMask7 = this.startIndex;
                int tag7 = this.flags;
                // fifth is cast to Integer but not unboxed, so a null stored there passes the cast
                // and reaches the target as null.
                return KCallOutKt.KCallOutUpdate((AlertItem) this.first, (ResourceHelper) this.fourth, (Function1) this.second, (Modifier) this.third, (Integer) this.fifth, defaultsMask7, tag7, composer7, changed7);
            case 7:
                Composer composer8 = (Composer) param1;
                int changed8 = ((Integer) param2).intValue();
                int defaultsMask8 = this.startIndex;
                int tag8 = this.flags;
                // Kind 7 targets the same file as kind 6 but uses a different slot order, first,
                // second, fourth, third, fifth, so the two kinds need different generic
                // constructors.
                return KCallOutKt.CallToActionsUpdate((AlertType) this.first, (AlertActionButton) this.second, (ResourceHelper) this.fourth, (Function1) this.third, (Modifier) this.fifth, defaultsMask8, tag8, composer8, changed8);
            case 8:
                Composer composer9 = (Composer) param1;
                int changed9 = ((Integer) param2).intValue();
                int defaultsMask9 = this.startIndex;
                int tag9 = this.flags;
                return KIconButtonKt.recomposeIconButtonVector((Painter) this.first, (KIconButtonVariant) this.fourth, (Modifier) this.second, (String) this.third, (Function1) this.fifth, defaultsMask9, tag9, composer9, changed9);
            case 9:
                Composer composer10 = (Composer) param1;
                int changed10 = ((Integer) param2).intValue();
                int defaultsMask10 = this.startIndex;
                int tag10 = this.flags;
                // The last object argument is a Function0 here, not the Function1 that most
                // branches pass in that position.
                return KLinkKt.invokeKLink((String) this.first, (Modifier) this.fourth, (KLinkVariant) this.second, (KLinkSize) this.third, (Function0) this.fifth, defaultsMask10, tag10, composer10, changed10);
            case 10:
                Composer composer11 = (Composer) param1;
                int changed11 = ((Integer) param2).intValue();
                int defaultsMask11 = this.startIndex;
                int tag11 = this.flags;
                return KListItemInCardKt.recomposeKListItemInCard((ComposeModifier) this.first, (KolibriListItem) this.second, (ResourceHelper) this.fourth, (UnavailableItemsState) this.third, (Function1) this.fifth, defaultsMask11, tag11, composer11, changed11);
            case 11:
                Composer composer12 = (Composer) param1;
                int changed12 = ((Integer) param2).intValue();
                int defaultsMask12 = this.startIndex;
                int tag12 = this.flags;
                // second holds the ImageLoader and fourth the ResourceHelper, following the first
                // generic constructor's order.
                return LazyFlexibleGridBlockKt.itemContent((GenericListItem) this.first, (ResourceHelper) this.fourth, (ImageLoader) this.second, (KProductTileSize) this.third, (Function1) this.fifth, defaultsMask12, tag12, composer12, changed12);
            case 12:
                Composer composer13 = (Composer) param1;
                int changed13 = ((Integer) param2).intValue();
                int defaultsMask13 = this.startIndex;
                int tag13 = this.flags;
                // Slot fifth carries a view model in this branch rather than a callback.
                return ListToDinnerImporterScreenKt.updateListToDinnerImporterScreen((UiContext) this.first, (ShopListController) this.second, (ListMode) this.third, (ResourceHelper) this.fourth, (ListToDinnerImporterViewModel) this.fifth, defaultsMask13, tag13, composer13, changed13);
            case 13:
                Composer composer14 = (Composer) param1;
                int changed14 = ((Integer) param2).intValue();
                int defaultsMask14 = this.startIndex;
                int tag14 = this.flags;
                return LoyaltyPageKt.recomposeLoyaltyPage((PerksUiModel) this.first, (Function1) this.second, (ResourceHelper) this.fourth, (Modifier) this.third, (ImageLoader) this.fifth, defaultsMask14, tag14, composer14, changed14);
            case 14:
                Composer composer15 = (Composer) param1;
                int changed15 = ((Integer) param2).intValue();
                int defaultsMask15 = this.startIndex;
                int tag15 = this.flags;
                // second and third are both cast to Function0, so swapping them would not fail at
                // the cast. Each callback would simply reach the other's parameter.
                return OnboardingBalloonKt.invokeOnboardingBalloon((OnboardingBalloonData) this.first, (ResourceHelper) this.fourth, (Function0) this.second, (Function0) this.third, (Modifier) this.fifth, defaultsMask15, tag15, composer15, changed15);
            case 15:
                Composer composer16 = (Composer) param1;
                int changed16 = ((Integer) param2).intValue();
                int defaultsMask16 = this.startIndex;
                int tag16 = this.flags;
                // fifth is passed before fourth, matching the kind 15 constructor, which put the
                // content function in fifth.
                return OrderDetailsViewKt.invokeOrderDetailsView((String) this.first, (UiModel) this.second, (Function1) this.third, (ContentFunction) this.fifth, (ResourceHelper) this.fourth, defaultsMask16, tag16, composer16, changed16);
            case 16:
                Composer composer17 = (Composer) param1;
                int changed17 = ((Integer) param2).intValue();
                int defaultsMask17 = this.startIndex;
                int tag17 = this.flags;
                // first and third are both cast to String, so stored in reverse they would pass
                // every cast and reach the target in swapped positions.
                return OrderDetailsWeightReservationKt.invokeWeightReservation((String) this.first, (Modifier) this.second, (ResourceHelper) this.fourth, (String) this.third, (Function1) this.fifth, defaultsMask17, tag17, composer17, changed17);
            case 17:
                Composer composer18 = (Composer) param1;
                int changed18 = ((Integer) param2).intValue();
                int defaultsMask18 = this.startIndex;
                int tag18 = this.flags;
                return OrderTrackerCardV3Kt.invokeOrderTrackerCardV3((BlockItemUi.OrderTrackerCardV3Ui) this.first, (ImageLoader) this.second, (ResourceHelper) this.fourth, (Modifier) this.third, (Function1) this.fifth, defaultsMask18, tag18, composer18, changed18);
            case 18:
                Composer composer19 = (Composer) param1;
                int changed19 = ((Integer) param2).intValue();
                int defaultsMask19 = this.startIndex;
                int tag19 = this.flags;
                return PaymentCardListKt.renderPaymentCardList((PaymentsProfileUiModel) this.first, (UnavailableItemsState) this.second, (ResourceHelper) this.fourth, (ImageLoader) this.third, (Function1) this.fifth, defaultsMask19, tag19, composer19, changed19);
            case 19:
                Composer composer20 = (Composer) param1;
                int changed20 = ((Integer) param2).intValue();
                int defaultsMask20 = this.startIndex;
                int tag20 = this.flags;
                // Plain slot order, first to fifth, with the ResourceHelper in the fourth
                // position.
                return ProductDetailPricesKt.invokeProductDetailPrices((ProductDetailUi.PriceAndQuantityUi) this.first, (ProductDetailUi.ProductBottleDepositUi) this.second, (Modifier) this.third, (ResourceHelper) this.fourth, (Function1) this.fifth, defaultsMask20, tag20, composer20, changed20);
            case 20:
                Composer composer21 = (Composer) param1;
                int changed21 = ((Integer) param2).intValue();
                int defaultsMask21 = this.startIndex;
                int tag21 = this.flags;
                // second comes before first because the kind 20 constructor put the ProductParam
                // in second and the UiContext in first.
                return ProductDetailScreenKt.showProductDetailScreen((ProductParam) this.second, (UiContext) this.first, (ProductDetailViewModel) this.third, (ImageLoader) this.fifth, (ResourceHelper) this.fourth, defaultsMask21, tag21, composer21, changed21);
            case 21:
                Composer composer22 = (Composer) param1;
                int changed22 = ((Integer) param2).intValue();
                int defaultsMask22 = this.startIndex;
                int tag22 = this.flags;
                // The call starts with fourth because the kind 21 constructor put the
                // ResourceHelper there and the Modifier in first.
                return PromotedChipKt.invokePromotedChip((ResourceHelper) this.fourth, (Modifier) this.first, (KPillSize) this.second, (KPillShape) this.third, (String) this.fifth, defaultsMask22, tag22, composer22, changed22);
            case 22:
                Composer composer23 = (Composer) param1;
                int changed23 = ((Integer) param2).intValue();
                int defaultsMask23 = this.startIndex;
                int tag23 = this.flags;
                return RowCarouselBlockDelegateKt.carouselPagerLambda((CardScope) this.first, (BlockItemUi.RowCarouselUiItem) this.second, (ImageLoader) this.third, (ResourceHelper) this.fourth, (Function1) this.fifth, defaultsMask23, tag23, composer23, changed23);
            case 23:
                Composer composer24 = (Composer) param1;
                int changed24 = ((Integer) param2).intValue();
                int defaultsMask24 = this.startIndex;
                int tag24 = this.flags;
                // second is read as the String title and first as the UiContext, reversing the
                // assignment order of the kind 23 constructor.
                return SanityCampaignScreenKt.recomposeSanityCampaignScreen((String) this.second, (UiContext) this.first, (SanityViewModel) this.third, (ResourceHelper) this.fourth, (ImageLoader) this.fifth, defaultsMask24, tag24, composer24, changed24);
            case 24:
                Composer composer25 = (Composer) param1;
                int changed25 = ((Integer) param2).intValue();
                int defaultsMask25 = this.startIndex;
                int tag25 = this.flags;
                return ShoplistEmptyCellKt.reinvokeShopListEmptyCell((EmptyShopList) this.first, (Modifier) this.second, (ImageLoader) this.third, (ResourceHelper) this.fourth, (Function1) this.fifth, defaultsMask25, tag25, composer25, changed25);
            case 25:
                Composer composer26 = (Composer) param1;
                int changed26 = ((Integer) param2).intValue();
                int defaultsMask26 = this.startIndex;
                int tag26 = this.flags;
                // Slot fifth holds a view model, and second and third hold callbacks of different
                // arities.
                return ShoplistProductDetailScreenKt.restartShoplistProductDetailScreen((ShopListParam) this.first, (Function1) this.second, (Function0) this.third, (ResourceHelper) this.fourth, (ShopListProductDetailViewModel) this.fifth, defaultsMask26, tag26, composer26, changed26);
            case 26:
                Composer composer27 = (Composer) param1;
                int changed27 = ((Integer) param2).intValue();
                int defaultsMask27 = this.startIndex;
                int tag27 = this.flags;
                return SortBottomSheetKt.restoreSortBottomSheet((ComposeState) this.first, (Function0) this.second, (Function1) this.third, (ResourceHelper) this.fourth, (String) this.fifth, defaultsMask27, tag27, composer27, changed27);
            case 27:
            default:
                // Reached by kind 27 and by any kind not listed above. Here fourth holds a
                // Function0 rather than a ResourceHelper, and fifth is cast to Integer without
                // unboxing.
                Composer composer28 = (Composer) param1;
                int changed28 = ((Integer) param2).intValue();
                int defaultsMask28 = this.startIndex;
                int tag28 = this.flags;
                return TiendaTertiaryButtonKt.recomposeTiendaTertiaryButton((String) this.first, (Function0) this.fourth, (Modifier) this.second, (KButtonSize) this.third, (Integer) this.fifth, defaultsMask28, tag28, composer28, changed28);
        }
    }
}
