/*
 * Stores the arguments of one composable call and replays them when invoked with a composer and an
 * integer flag value. The target is picked from cases 0 to 28 or a default. Each constructor puts
 * three arguments in first, second and third, along with the changed and defaults integers. invoke
 * casts those slots back to the types the chosen function expects and appends the composer and
 * flags. Nothing checks the slot types at construction, so classId and the slot contents must
 * agree, or invoke fails with ClassCastException. All fields are final, so one instance can be
 * invoked any number of times with the same captured arguments.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader;
import no.norsatix.tienda.core.helper.ResourceHelper;
import no.norsatix.tienda.core.ui.block.compose.CellButtonKt;
import no.norsatix.tienda.core.ui.block.compose.CellLandingPageKt;
import no.norsatix.tienda.core.ui.block.compose.CellRowTitleKt;
import no.norsatix.tienda.core.ui.block.compose.ConfirmedSelectionBlockKt;
import no.norsatix.tienda.core.ui.cell.compose.CellAddressSearchKt;
import no.norsatix.tienda.core.ui.cell.compose.CellImageHeaderKt;
import no.norsatix.tienda.core.ui.cell.compose.CellLoadMoreKt;
import no.norsatix.tienda.core.ui.cell.compose.CellProductCategoryKt;
import no.norsatix.tienda.core.ui.cell.compose.CellRadioGroupKt;
import no.norsatix.tienda.core.ui.cell.compose.CellThemePickerKt;
import no.norsatix.tienda.core.ui.cell.compose.CellToggleGroupKt;
import no.norsatix.tienda.core.ui.cell.compose.ImageHeader;
import no.norsatix.tienda.core.ui.cell.compose.RadioGroup;
import no.norsatix.tienda.core.ui.cell.compose.ToggleGroup;
import no.norsatix.tienda.core.ui.model.DarkModeItem;
import no.norsatix.tienda.core.ui.model.UiModel;
import no.norsatix.tienda.core.ui.model.blocks.BlockButtonUi;
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi;
import no.norsatix.tienda.core.ui.model.product.Category;
import no.norsatix.tienda.data.repository.base.feature.FeatureManager;
import no.norsatix.tienda.data.repository.user.SharedPreferenceHelper;
import no.norsatix.tienda.feature.address.DeliveryAddressOptionsScreenKt;
import no.norsatix.tienda.feature.address.DoorstepDeliveryAvailableComposeKt;
import no.norsatix.tienda.feature.address.model.DoorstepDeliveryAvailable;
import no.norsatix.tienda.feature.address.ui.ConfirmDeleteAddressDialogKt;
import no.norsatix.tienda.feature.address.viewmodel.DeliveryOptionsViewModel;
import no.norsatix.tienda.feature.authentication.model.AddressSearch;
import no.norsatix.tienda.feature.cart.group.CartGroupBottomSheetKt;
import no.norsatix.tienda.feature.cart.group.CartGroupViewModel;
import no.norsatix.tienda.feature.cart.ui.cell.CellCouponDialogKt;
import no.norsatix.tienda.feature.configuration.cell.CellLanguagePickerKt;
import no.norsatix.tienda.feature.configuration.model.LanguagePickerToggleGroupItem;
import no.norsatix.tienda.feature.debug.design.feature.complaint.ComplaintImagePreviewViewModel;
import no.norsatix.tienda.feature.debug.design.feature.complaint.ImageUploadPreviewScreenKt;
import no.norsatix.tienda.feature.debug.dialogs.ChangeVersionDialogKt;
import no.norsatix.tienda.feature.loyalty.ui.cell.CellDiscountCardKt;
import no.norsatix.tienda.feature.loyalty.ui.cell.CellDiscountDetailRowKt;
import no.norsatix.tienda.feature.notifications.cell.CellNotificationItemKt;
import no.norsatix.tienda.feature.notifications.model.NotificationIcon;
import no.norsatix.tienda.feature.orderDetails.cell.CellOrderDetailsPrimaryActionKt;
import no.norsatix.tienda.feature.orderDetails.model.OrderDetailsAction;
import no.norsatix.tienda.feature.orders.cell.CellOrderKt;
import no.norsatix.tienda.feature.orders.model.StatusBanner;
import no.norsatix.tienda.feature.paymentsProfile.ui.ChangeCardNameBottomSheetKt;
import no.norsatix.tienda.feature.products.detail.cell.CellHorizontalMultiImageViewKt;
import no.norsatix.tienda.feature.shoplist.cell.DinnerEmptyCellKt;
import no.norsatix.tienda.feature.shoplist.cell.DinnerFeedbackBottomSheetKt;
import no.norsatix.tienda.feature.shoplist.cell.DinnerFeedbackKt;
import no.norsatix.tienda.feature.support.CustomerSupportOpenerScreenKt;
import no.norsatix.tienda.feature.support.CustomerSupportOpenerViewModel;

// Restart lambda for composables: classId selects which composable is re-invoked with the captured arguments.
public final class ComposableLambdaWrapper2 implements Function2 {
    /**
     * Chooses the branch in invoke. Values 0 to 28 each have their own case, and any other value,
     * including negatives, falls through to the image upload preview screen.
     */
    public final int classId;
    /**
     * Forwarded unchanged to every target. In case 19 it is the first argument; everywhere else it
     * follows the three slot values.
     */
    public final int changed;
    /**
     * Also forwarded unchanged to every target, right after changed, except in case 19, where the
     * three slot values sit between them.
     */
    public final int defaults;
    /**
     * Untyped argument slots whose meaning depends on classId. Several cases read them in an order
     * other than first, second, third; for example, case 5 reads first, third, second.
     */
    public final Object first;
    /**
     * Holds a ResourceHelper in many cases. The typed constructors always route their
     * ResourceHelper parameter here, whatever its position in the parameter list.
     */
    public final Object second;
    /**
     * Depending on the case, holds a callback (Function0 or Function1), a Modifier, an
     * ImageLoader, an Integer or a view model.
     */
    public final Object third;

    /**
     * Fixes classId to 19 and takes changed first. This mirrors the argument order of
     * recomposeChangeCardNameBottomSheet, whose call in invoke also leads with changed.
     */
    public ComposableLambdaWrapper2(int changed, String first, ResourceHelper second, Function1 third, int defaults) {
        this.classId = 19;
        this.changed = changed;
        this.first = first;
        this.second = second;
        this.third = third;
        this.defaults = defaults;
    }

    /**
     * General form: arguments land in first, second and third in the order given. It suits targets
     * that read the slots in that same order, such as cases 0 to 4.
     */
    public ComposableLambdaWrapper2(Object first, Object second, Object third, int changed, int defaults, int classId) {
        this.classId = classId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The second parameter goes to third and the ResourceHelper to second. The parameter order
     * therefore matches targets called as (first, third, second), such as cases 5, 23 and 24 and
     * the default.
     */
    public ComposableLambdaWrapper2(Object first, Object third, ResourceHelper resourceHelper, int changed, int defaults, int classId) {
        this.classId = classId;
        this.first = first;
        this.third = third;
        this.second = resourceHelper;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Stores the Function0 in third, the ActionProvider in first and the ResourceHelper in second.
     * Its parameter order mirrors targets called as (third, first, second), as in cases 21 and 26.
     */
    public ComposableLambdaWrapper2(Function0 function0, ActionProvider actionProvider, ResourceHelper resourceHelper, int changed, int defaults, int classId) {
        this.classId = classId;
        this.third = function0;
        this.first = actionProvider;
        this.second = resourceHelper;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The leading ResourceHelper goes to second. The parameter order matches targets called as
     * (second, first, third), as in cases 25 and 27.
     */
    public ComposableLambdaWrapper2(ResourceHelper resourceHelper, Object first, Object third, int changed, int defaults, int classId) {
        this.classId = classId;
        this.second = resourceHelper;
        this.first = first;
        this.third = third;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        // Worked case: classId 5 with first "Total", second a ResourceHelper and third 3 calls
        // cellDiscountDetailRowContent("Total", 3, helper, changed, defaults, composer, flags).
        switch (this.classId) {
            case 0:
                // Cases 0 to 4 read the slots in order. The Modifier's slot still varies: second
                // in case 1 but third in cases 2 and 4.
                return CartGroupBottomSheetKt.recomposeCartGroupBottomSheet((CartGroupViewModel) this.first, (ResourceHelper) this.second, (Function0) this.third, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 1:
                return CellAddressSearchKt.renderAddressSearchCompose((AddressSearch) this.first, (Modifier) this.second, (Function0) this.third, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 2:
                return CellButtonKt.recomposeActionButton((BlockButtonUi.ActionButton) this.first, (Function1) this.second, (Modifier) this.third, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 3:
                return CellCouponDialogKt.recomposeCouponDialogCell((UiModel) this.first, (ResourceHelper) this.second, (Function1) this.third, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 4:
                return CellDiscountCardKt.recomposeDiscountCard((String) this.first, (String) this.second, (Modifier) this.third, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 5:
                return CellDiscountDetailRowKt.cellDiscountDetailRowContent((String) this.first, (Integer) this.third, (ResourceHelper) this.second, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 6:
                return CellHorizontalMultiImageViewKt.HorizontalMultiImageViewWrapper((ComposeState) this.first, (Modifier) this.second, (Function1) this.third, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 7:
                return CellImageHeaderKt.invokeImageHeader((ImageHeader) this.first, (Modifier) this.second, (ImageLoader) this.third, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 8:
                return CellLandingPageKt.invokeLandingPage((BlockItemUi.LandingPageUi) this.first, (Modifier) this.second, (Function1) this.third, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 9:
                return CellLanguagePickerKt.recomposeLanguagePicker((LanguagePickerToggleGroupItem) this.first, (Modifier) this.second, (Function1) this.third, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 10:
                return CellLoadMoreKt.invokeCellLoadMore((Modifier) this.first, (String) this.second, (Function1) this.third, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 11:
                return CellNotificationItemKt.titleContentRecomposeBlock((String) this.first, (NotificationIcon) this.second, (Modifier) this.third, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 12:
                return CellOrderDetailsPrimaryActionKt.updatePrimaryAction((OrderDetailsAction) this.first, (Modifier) this.second, (Function1) this.third, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 13:
                return CellOrderKt.recomposeStatusBanner((StatusBanner) this.first, (ResourceHelper) this.second, (Modifier) this.third, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 14:
                return CellProductCategoryKt.recomposeProductCategory((Category) this.first, (ImageLoader) this.second, (Function1) this.third, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 15:
                return CellRadioGroupKt.renderRadioGroup((RadioGroup) this.first, (Modifier) this.second, (Function1) this.third, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 16:
                return CellRowTitleKt.cellRowTitleAdapter((String) this.first, (Integer) this.second, (Modifier) this.third, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 17:
                return CellThemePickerKt.recomposeThemePicker((DarkModeItem) this.first, (Function1) this.second, (Modifier) this.third, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 18:
                return CellToggleGroupKt.renderToggleGroup((ToggleGroup) this.first, (Modifier) this.second, (Function1) this.third, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 19:
                // The only branch that passes changed before the slot values and defaults after
                // them, matching the fixed-id constructor.
                return ChangeCardNameBottomSheetKt.recomposeChangeCardNameBottomSheet(this.changed, (String) this.first, (ResourceHelper) this.second, (Function1) this.third, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 20:
                return ChangeVersionDialogKt.recomposeChangeVersionDialog((NavigationController) this.first, (SharedPreferenceHelper) this.second, (FeatureManager) this.third, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 21:
                // third is passed before first, so the callback stored in third becomes the
                // target's first argument.
                return ConfirmDeleteAddressDialogKt.recomposeConfirmDeleteAddressDialog((Function0) this.third, (Function0) this.first, (ResourceHelper) this.second, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 22:
                return ConfirmedSelectionBlockKt.recomposeConfirmedSelectionBlock((BlockItemUi.ConfirmedSelectionBlockItemUi) this.first, (Modifier) this.second, (Function1) this.third, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 23:
                return CustomerSupportOpenerScreenKt.invokeCustomerSupportOpenerScreen((NavigationController) this.first, (CustomerSupportOpenerViewModel) this.third, (ResourceHelper) this.second, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 24:
                return DeliveryAddressOptionsScreenKt.rebuildDeliveryOptionsScreen((NavigationController) this.first, (DeliveryOptionsViewModel) this.third, (ResourceHelper) this.second, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 25:
                // The ResourceHelper from second is passed first, and the ImageLoader is read from
                // first.
                return DinnerEmptyCellKt.invokeDinnerEmptyCell((ResourceHelper) this.second, (ImageLoader) this.first, (Modifier) this.third, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 26:
                return DinnerFeedbackBottomSheetKt.recomposeDinnerFeedbackBottomSheet((Function0) this.third, (Function1) this.first, (ResourceHelper) this.second, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 27:
                return DinnerFeedbackKt.callDinnerFeedbackEntryPointLambda((ResourceHelper) this.second, (Modifier) this.first, (Function0) this.third, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 28:
                return DoorstepDeliveryAvailableComposeKt.rebuildDoorstepDeliveryAvailableCompose((DoorstepDeliveryAvailable) this.first, (Function1) this.second, (Modifier) this.third, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            // Reached by any classId outside 0 to 28. Its slots are read in (first, third, second)
            // order, like cases 23 and 24.
            default:
                return ImageUploadPreviewScreenKt.showImageUploadPreviewScreen((NavigationController) this.first, (ComplaintImagePreviewViewModel) this.third, (ResourceHelper) this.second, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
        }
    }
}
