/*
 * Lets one Function2 class stand in for twelve composable recompose callbacks. Each constructor
 * records a selector in classId, up to six captured arguments in the $arg$ slots, and two int
 * flags. invoke(composer, changed) then switches on classId and calls the matching top-level
 * function with the captured values, the stored flags, the composer and the caller's int. Slot
 * numbers do not follow call order, so a constructor and its switch case must fill and read every
 * slot the same way. A mismatch only shows up as a ClassCastException when invoke runs.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import no.norsatix.tienda.analytics.AnalyticsHelper;
import no.norsatix.tienda.core.common.ui.compose.components.ErrorRetryKt;
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KBannerKt;
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillKt;
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillType;
import no.norsatix.tienda.core.common.ui.model.GenericListItem;
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader;
import no.norsatix.tienda.core.helper.ResourceHelper;
import no.norsatix.tienda.core.ui.block.compose.HorizontalListBlockDelegateKt;
import no.norsatix.tienda.core.ui.block.compose.ordertracker.OrderTrackerCardKt;
import no.norsatix.tienda.core.ui.cell.compose.sanity.CellPageLinkBlockKt;
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi;
import no.norsatix.tienda.core.ui.model.sanity.LinkUi;
import no.norsatix.tienda.data.repository.orders.OrdersRepository;
import no.norsatix.tienda.data.repository.user.SharedPreferenceHelper;
import no.norsatix.tienda.feature.cart.ui.CartColumnKt;
import no.norsatix.tienda.feature.commerciallist.model.CommercialListDetail;
import no.norsatix.tienda.feature.commerciallist.ui.CommercialListDetailScreenKt;
import no.norsatix.tienda.feature.commerciallist.viewmodel.CommercialListDetailViewModel;
import no.norsatix.tienda.feature.home.ui.cell.CellDiscoverCategoryKt;
import no.norsatix.tienda.feature.lastorder.model.LastOrderUiModel;
import no.norsatix.tienda.feature.lastorder.ui.LastOrderGroupContentKt;
import no.norsatix.tienda.feature.orderDetails.complaints.image.ComplaintImageKt;
import no.norsatix.tienda.feature.orderDetails.dialog.CancelOrderDialogKt;
import no.norsatix.tienda.feature.orderDetails.model.Requirement;

public final class ComposeLambdaWrapper implements Function2 {
    // Selects which composable this instance re-invokes
    public final int classId;
    /**
     * Passed unchanged to every target next to the fresh int given to invoke. Case 5 is the one
     * target that takes it third, among the captured arguments.
     */
    public final int $$changed;
    /**
     * Passed to every target just before the composer, after all six captured slots.
     */
    public final int $$default;
    /**
     * Each number names a storage slot, not a call position: for example, case 0 passes slot 5
     * before slot 4, and case 3 passes slot 2 before slot 1.
     */
    public final Object $arg$1;
    public final Object $arg$2;
    public final Object $arg$3;
    public final Object $arg$4;
    public final Object $arg$5;
    public final Object $arg$6;

    @Override
    public final Object invoke(Object composer, Object value) {
        // Values 0 through 10 select a case. Any other value falls through to the order tracker
        // card call in the default branch.
        switch (this.classId) {
            case 0: {
                composer = (ComposerRef) composer;
                int changed = (Integer) value;
                // Slots go in the order 1, 2, 3, 5, 4, 6. That is the positional order of the last
                // constructor, which therefore also fits cases 2, 4, 7, 9 and the default branch.
                value = CancelOrderDialogKt.recomposeCancelOrderDialog((String) this.$arg$1, (UiContext) this.$arg$2, (CancelDialogState) this.$arg$3, (ResourceHelper) this.$arg$5, (OrdersRepository) this.$arg$4, (DialogStateHolder) this.$arg$6, this.$$changed, this.$$default, (ComposerRef) composer, changed);
                return value;
            }
            case 1: {
                composer = (ComposerRef) composer;
                int changed = (Integer) value;
                // Slots go in the order 1, 5, 2, 3, 4, 6, matching the ActionHandler constructor.
                // Both handler slots must implement Function1 here.
                value = CartColumnKt.recomposeCartColumn((ComposeState) this.$arg$1, (ResourceHelper) this.$arg$5, (ImageLoader) this.$arg$2, (Function1) this.$arg$3, (Function1) this.$arg$4, (UnavailableItemsState) this.$arg$6, this.$$changed, this.$$default, (ComposerRef) composer, changed);
                return value;
            }
            case 2: {
                composer = (ComposerRef) composer;
                int changed = (Integer) value;
                value = CellDiscoverCategoryKt.callCellDiscoverCategory((String) this.$arg$1, (String) this.$arg$2, (String) this.$arg$3, (UiModifier) this.$arg$5, (ImageLoader) this.$arg$4, (Function0) this.$arg$6, this.$$changed, this.$$default, (ComposerRef) composer, changed);
                return value;
            }
            case 3: {
                composer = (ComposerRef) composer;
                int changed = (Integer) value;
                // Built by the constructor that takes the ImageLoader first and stores it in slot
                // 2, so it is passed here ahead of slot 1.
                value = CellPageLinkBlockKt.imageLinkCellUpdate((ImageLoader) this.$arg$2, (String) this.$arg$1, (LinkUi.PageLink) this.$arg$3, (String) this.$arg$4, (ResourceHelper) this.$arg$5, (Function1) this.$arg$6, this.$$changed, this.$$default, (ComposerRef) composer, changed);
                return value;
            }
            case 4: {
                composer = (ComposerRef) composer;
                int changed = (Integer) value;
                value = CommercialListDetailScreenKt.updateContent((CommercialListDetail) this.$arg$1, (ComposeState) this.$arg$2, (CommercialListDetailViewModel) this.$arg$3, (Function1) this.$arg$5, (DetailScreenState) this.$arg$4, (UiModifier) this.$arg$6, this.$$changed, this.$$default, (ComposerRef) composer, changed);
                return value;
            }
            case 5: {
                composer = (ComposerRef) composer;
                int changed = (Integer) value;
                // Built by the constructor that hardcodes classId 5. Unlike every other case,
                // $$changed sits third, between the image source and the requirement, mirroring
                // that constructor's parameter order.
                value = ComplaintImageKt.callComplaintImage((CardScope) this.$arg$1, (ImageSource) this.$arg$2, this.$$changed, (Requirement) this.$arg$3, (ImageLoader) this.$arg$4, (ResourceHelper) this.$arg$5, (Function1) this.$arg$6, this.$$default, (ComposerRef) composer, changed);
                return value;
            }
            case 6: {
                composer = (ComposerRef) composer;
                int changed = (Integer) value;
                // Also fed by the ActionHandler constructor. Here its handlers must be a Function0
                // in slot 3 and a Function2 in slot 4.
                value = ErrorRetryKt.recomposeErrorRetry((String) this.$arg$1, (ResourceHelper) this.$arg$5, (UiModifier) this.$arg$2, (Function0) this.$arg$3, (Function2) this.$arg$4, (String) this.$arg$6, this.$$changed, this.$$default, (ComposerRef) composer, changed);
                return value;
            }
            case 7: {
                composer = (ComposerRef) composer;
                int changed = (Integer) value;
                value = HorizontalListBlockDelegateKt.updateItemContent((ListItemScope) this.$arg$1, (GenericListItem) this.$arg$2, (ImageLoader) this.$arg$3, (ResourceHelper) this.$arg$5, (AnalyticsHelper) this.$arg$4, (Function1) this.$arg$6, this.$$changed, this.$$default, (ComposerRef) composer, changed);
                return value;
            }
            case 8: {
                composer = (ComposerRef) composer;
                int changed = (Integer) value;
                // Slots are passed in plain order 1 to 6, matching the constructor that hardcodes
                // classId 8.
                value = KBannerKt.invokeBanner((BlockItemUi.BannerItemUi) this.$arg$1, (Function1) this.$arg$2, (AnalyticsHelper) this.$arg$3, (ImageLoader) this.$arg$4, (ResourceHelper) this.$arg$5, (UiModifier) this.$arg$6, this.$$changed, this.$$default, (ComposerRef) composer, changed);
                return value;
            }
            case 9: {
                composer = (ComposerRef) composer;
                int changed = (Integer) value;
                // Slot 4 must hold an Integer and slot 5 a ColorValue. Through the last
                // constructor that means the ColorValue is its fourth argument and the Integer its
                // fifth.
                value = KPillKt.renderKPill((String) this.$arg$1, (KPillType) this.$arg$2, (UiModifier) this.$arg$3, (ColorValue) this.$arg$5, (Integer) this.$arg$4, (String) this.$arg$6, this.$$changed, this.$$default, (ComposerRef) composer, changed);
                return value;
            }
            case 10: {
                composer = (ComposerRef) composer;
                int changed = (Integer) value;
                // Slots go in the order 1, 2, 5, 3, 4, 6, matching the constructor that hardcodes
                // classId 10, which puts the ResourceHelper in slot 5 and the ImageLoader in slot
                // 3.
                value = LastOrderGroupContentKt.renderGroupContent((CardScope) this.$arg$1, (LastOrderUiModel.GroupContent) this.$arg$2, (ResourceHelper) this.$arg$5, (ImageLoader) this.$arg$3, (Function1) this.$arg$4, (UiModifier) this.$arg$6, this.$$changed, this.$$default, (ComposerRef) composer, changed);
                return value;
            }
            default: {
                composer = (ComposerRef) composer;
                int changed = (Integer) value;
                // Runs for every classId outside 0 to 10. If the slots hold other types, it throws
                // ClassCastException at the first slot whose value does not match.
                value = OrderTrackerCardKt.recomposeOrderTrackerCard((BlockItemUi.OrderTrackerCardUi) this.$arg$1, (UiModifier) this.$arg$2, (ImageLoader) this.$arg$3, (ResourceHelper) this.$arg$5, (SharedPreferenceHelper) this.$arg$4, (Function1) this.$arg$6, this.$$changed, this.$$default, (ComposerRef) composer, changed);
                return value;
            }
        }
    }

    /**
     * Parameters follow case 5's call order, including the changed flag in third place.
     */
    public ComposeLambdaWrapper(CardScope cardScope, ImageSource imageSource, int changed, Requirement requirement, ImageLoader imageLoader, ResourceHelper resourceHelper, Function1 function1, int defaults) {
        this.classId = 5;
        this.$arg$1 = cardScope;
        this.$arg$2 = imageSource;
        this.$$changed = changed;
        this.$arg$3 = requirement;
        this.$arg$4 = imageLoader;
        this.$arg$5 = resourceHelper;
        this.$arg$6 = function1;
        this.$$default = defaults;
    }

    public ComposeLambdaWrapper(CardScope cardScope, LastOrderUiModel.GroupContent groupContent, ResourceHelper resourceHelper, ImageLoader imageLoader, Function1 function1, UiModifier modifier, int changed, int defaults) {
        this.classId = 10;
        this.$arg$1 = cardScope;
        this.$arg$2 = groupContent;
        this.$arg$5 = resourceHelper;
        this.$arg$3 = imageLoader;
        this.$arg$4 = function1;
        this.$arg$6 = modifier;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    public ComposeLambdaWrapper(ImageLoader imageLoader, String str, LinkUi.PageLink pageLink, String str2, ResourceHelper resourceHelper, Function1 function1, int changed, int defaults) {
        this.classId = 3;
        this.$arg$2 = imageLoader;
        this.$arg$1 = str;
        this.$arg$3 = pageLink;
        this.$arg$4 = str2;
        this.$arg$5 = resourceHelper;
        this.$arg$6 = function1;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    public ComposeLambdaWrapper(BlockItemUi.BannerItemUi bannerItemUi, Function1 function1, AnalyticsHelper analyticsHelper, ImageLoader imageLoader, ResourceHelper resourceHelper, UiModifier modifier, int changed, int defaults) {
        this.classId = 8;
        this.$arg$1 = bannerItemUi;
        this.$arg$2 = function1;
        this.$arg$3 = analyticsHelper;
        this.$arg$4 = imageLoader;
        this.$arg$5 = resourceHelper;
        this.$arg$6 = modifier;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    /**
     * The caller passes classId. Parameters follow the slot order 1, 5, 2, 3, 4, 6 used by cases 1
     * and 6, with the two handlers going to slots 3 and 4.
     */
    public ComposeLambdaWrapper(Object arg1, ResourceHelper resourceHelper, Object arg2, ActionHandler firstAction, ActionHandler secondAction, Object arg6, int changed, int defaults, int classId) {
        this.classId = classId;
        this.$arg$1 = arg1;
        this.$arg$5 = resourceHelper;
        this.$arg$2 = arg2;
        this.$arg$3 = firstAction;
        this.$arg$4 = secondAction;
        this.$arg$6 = arg6;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    /**
     * The caller passes classId. The fourth parameter fills slot 5 and the fifth fills slot 4, so
     * the positional order matches cases 0, 2, 4, 7, 9 and the default branch.
     */
    public ComposeLambdaWrapper(Object arg1, Object arg2, Object arg3, Object arg5, Object arg4, Object arg6, int changed, int defaults, int classId) {
        this.classId = classId;
        this.$arg$1 = arg1;
        this.$arg$2 = arg2;
        this.$arg$3 = arg3;
        this.$arg$5 = arg5;
        this.$arg$4 = arg4;
        this.$arg$6 = arg6;
        this.$$changed = changed;
        this.$$default = defaults;
    }
}
