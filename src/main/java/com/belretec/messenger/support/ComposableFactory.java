/*
 * Packs the arguments for one of ten composable calls into a single Function2 object and makes
 * that call when invoked with a composer and an Integer. The variant field picks the call. Each
 * typed constructor fixes variant to one value from 1 to 8, while the general constructor takes it
 * as a parameter and serves case 0 and the default branch. Values sit in the untyped slots
 * primary, secondary, helper and callback, whose meaning changes per variant, so a constructor and
 * its switch case must agree on which slot holds which type.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import no.norsatix.tienda.app.navigation.model.PasswordReset;
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.ChipGroupKt;
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KRadioButtonKt;
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader;
import no.norsatix.tienda.core.helper.ResourceHelper;
import no.norsatix.tienda.core.ui.cell.compose.sanity.CellPageHeaderBlockKt;
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi;
import no.norsatix.tienda.core.ui.model.sanity.SanityHeaderUi;
import no.norsatix.tienda.data.repository.configuration.ConfigurationRepository;
import no.norsatix.tienda.data.repository.user.SharedPreferenceHelper;
import no.norsatix.tienda.feature.address.AdditionalInfoKt;
import no.norsatix.tienda.feature.address.model.AdditionalInfoDetail;
import no.norsatix.tienda.feature.authentication.vm.PasswordResetViewModel;
import no.norsatix.tienda.feature.orderDetails.complaints.image.ComplaintImageKt;
import no.norsatix.tienda.feature.orderDetails.model.Requirement;
import no.norsatix.tienda.feature.password.PasswordResetScreenKt;
import no.norsatix.tienda.feature.products.fullscreen.FullScreenImageScreenKt;
import no.norsatix.tienda.feature.recipe.allrecipes.ui.AllRecipesEmptyStateKt;
import no.norsatix.tienda.feature.slotReservation.model.BottomSheetType;
import no.norsatix.tienda.feature.slotpicker.SlotPickerOnboardingBottomSheetKt;
import no.norsatix.tienda.feature.slotpicker.SlotPickerOnboardingViewModel;
import no.norsatix.tienda.feature.unsupported.UnsupportedClientScreenKt;

public final class ComposableFactory implements Function2 {

    /**
     * x and y are the two ints each target receives; their position in the argument list differs
     * by variant, for example second and seventh in case 2.
     */
    public final int x;
    public final int y;
    public final boolean enabled;
    public final Object callback;
    public final Object helper;
    public final Object primary;
    public final int variant;
    public final Object secondary;

    /**
     * The first argument is cast to ComposerHandle and the second is unboxed from Integer, and
     * both always go last in the call; a non-Integer second argument fails the cast.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Any variant other than 0 to 8 falls to the default branch, so a general-constructor
        // object built with 12 calls updateUnsupportedClientScreen.
        switch (this.variant) {
            case 0:
                // Case 0 uses the same slot order as the general constructor's parameters:
                // primary, enabled, helper, callback, secondary, x, y.
                return AdditionalInfoKt.restartAdditionalInfo((AdditionalInfoDetail) this.primary, this.enabled, (ResourceHelper) this.helper, (Function1) this.callback, (ModifierChain) this.secondary, this.x, this.y, (ComposerHandle) obj, ((Integer) obj2).intValue());
            case 1:
                boolean z = this.enabled;
                ResourceHelper resourceHelper = (ResourceHelper) this.helper;
                ImageLoader imageLoader = (ImageLoader) this.primary;
                return AllRecipesEmptyStateKt.invokeAllRecipesEmptyState(z, resourceHelper, imageLoader, (ModifierChain) this.secondary, (Function1) this.callback, this.x, this.y, (ComposerHandle) obj, ((Integer) obj2).intValue());
            case 2:
                // Here x is passed right after the header and y just before the composer, matching
                // the parameter order of the variant 2 constructor.
                return CellPageHeaderBlockKt.CellPageHeaderBlockEntry((SanityHeaderUi) this.primary, this.x, (ImageLoader) this.helper, this.enabled, (Function1) this.callback, (Function1) this.secondary, this.y, (ComposerHandle) obj, ((Integer) obj2).intValue());
            case 3:
                return ChipGroupKt.renderChipGroup$lambda$0((BlockItemUi.ChipsGroupItemUi) this.primary, (ModifierChain) this.secondary, (ChipLayoutConfig) this.helper, this.enabled, (Function1) this.callback, this.x, this.y, (ComposerHandle) obj, ((Integer) obj2).intValue());
            case 4:
                // Example for variant 4: built from (scope, 3, true, req, res, fn, 0), it calls
                // callUploadButtonSection$lambda$0(scope, 3, true, req, res, fn, 0, composer,
                // flags).
                return ComplaintImageKt.callUploadButtonSection$lambda$0((CardScope) this.primary, this.x, this.enabled, (Requirement) this.secondary, (ResourceHelper) this.helper, (Function1) this.callback, this.y, (ComposerHandle) obj, ((Integer) obj2).intValue());
            case 5:
                return FullScreenImageScreenKt.renderFullScreenImageScreen((String) this.primary, (NavigationController) this.helper, (ModifierChain) this.secondary, this.enabled, (ImageLoader) this.callback, this.x, this.y, (ComposerHandle) obj, ((Integer) obj2).intValue());
            case 6:
                // The modifier sits in secondary but is passed first; the three strings come from
                // primary, helper and callback in that order.
                return KRadioButtonKt.kHorizontalRadioButtons$lambda$0((ModifierChain) this.secondary, (String) this.primary, (String) this.helper, (String) this.callback, this.enabled, this.x, this.y, (ComposerHandle) obj, ((Integer) obj2).intValue());
            case 7:
                return PasswordResetScreenKt.updatePasswordResetScreen((NavigationController) this.primary, (PasswordReset) this.callback, (PasswordResetViewModel) this.secondary, (ResourceHelper) this.helper, this.enabled, this.x, this.y, (ComposerHandle) obj, ((Integer) obj2).intValue());
            case 8:
                return SlotPickerOnboardingBottomSheetKt.recomposeOnboardingBottomSheet((BottomSheetType) this.primary, (NavigationController) this.helper, this.enabled, (ImageLoader) this.callback, (SlotPickerOnboardingViewModel) this.secondary, this.x, this.y, (ComposerHandle) obj, ((Integer) obj2).intValue());
            default:
                // The default call needs primary to be a NavigationController, callback a
                // SharedPreferenceHelper and secondary a ConfigurationRepository, so the general
                // constructor must be given those types for any variant other than 0.
                return UnsupportedClientScreenKt.updateUnsupportedClientScreen((NavigationController) this.primary, this.enabled, (ResourceHelper) this.helper, (SharedPreferenceHelper) this.callback, (ConfigurationRepository) this.secondary, this.x, this.y, (ComposerHandle) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * Each typed constructor takes its parameters in exactly the order its switch case passes them
     * on, so fields are only carried through and never reordered.
     */
    public ComposableFactory(CardScope cardScope, int x, boolean enabled, Requirement requirement, ResourceHelper resourceHelper, Function1 function1, int y) {
        this.variant = 4;
        this.primary = cardScope;
        this.x = x;
        this.enabled = enabled;
        this.secondary = requirement;
        this.helper = resourceHelper;
        this.callback = function1;
        this.y = y;
    }

    /**
     * Sets variant 7; the PasswordReset goes into callback and the view model into secondary.
     */
    public ComposableFactory(NavigationController navigationController, PasswordReset passwordReset, PasswordResetViewModel viewModel, ResourceHelper resourceHelper, boolean enabled, int x, int y) {
        this.variant = 7;
        this.primary = navigationController;
        this.callback = passwordReset;
        this.secondary = viewModel;
        this.helper = resourceHelper;
        this.enabled = enabled;
        this.x = x;
        this.y = y;
    }

    /**
     * Sets variant 6 and keeps the modifier in secondary so the strings can fill primary, helper
     * and callback.
     */
    public ComposableFactory(ModifierChain modifier, String str, String str2, String str3, boolean enabled, int x, int y) {
        this.variant = 6;
        this.secondary = modifier;
        this.primary = str;
        this.helper = str2;
        this.callback = str3;
        this.enabled = enabled;
        this.x = x;
        this.y = y;
    }

    /**
     * General constructor: i3 becomes variant, and obj, obj2 and obj3 fill primary, callback and
     * secondary untyped, so a type mismatch only shows up as a ClassCastException when invoke
     * runs.
     */
    public ComposableFactory(Object obj, boolean z, ResourceHelper resourceHelper, Object obj2, Object obj3, int i, int i2, int i3) {
        this.variant = i3;
        this.primary = obj;
        this.enabled = z;
        this.helper = resourceHelper;
        this.callback = obj2;
        this.secondary = obj3;
        this.x = i;
        this.y = i2;
    }

    /**
     * Sets variant 5; the image loader is kept in callback and the navigation controller in
     * helper.
     */
    public ComposableFactory(String str, NavigationController navigationController, ModifierChain modifier, boolean enabled, ImageLoader imageLoader, int x, int y) {
        this.variant = 5;
        this.primary = str;
        this.helper = navigationController;
        this.secondary = modifier;
        this.enabled = enabled;
        this.callback = imageLoader;
        this.x = x;
        this.y = y;
    }

    /**
     * Sets variant 3, with the layout config stored in helper.
     */
    public ComposableFactory(BlockItemUi.ChipsGroupItemUi chipsGroupItemUi, ModifierChain modifier, ChipLayoutConfig layoutConfig, boolean enabled, Function1 function1, int x, int y) {
        this.variant = 3;
        this.primary = chipsGroupItemUi;
        this.secondary = modifier;
        this.helper = layoutConfig;
        this.enabled = enabled;
        this.callback = function1;
        this.x = x;
        this.y = y;
    }

    /**
     * Sets variant 2; both callbacks are Function1, the first stored in callback and the second in
     * secondary.
     */
    public ComposableFactory(SanityHeaderUi sanityHeaderUi, int x, ImageLoader imageLoader, boolean enabled, Function1 function1, Function1 function12, int y) {
        this.variant = 2;
        this.primary = sanityHeaderUi;
        this.x = x;
        this.helper = imageLoader;
        this.enabled = enabled;
        this.callback = function1;
        this.secondary = function12;
        this.y = y;
    }

    /**
     * Sets variant 8, with the view model in secondary and the image loader in callback.
     */
    public ComposableFactory(BottomSheetType bottomSheetType, NavigationController navigationController, boolean enabled, ImageLoader imageLoader, SlotPickerOnboardingViewModel viewModel, int x, int y) {
        this.variant = 8;
        this.primary = bottomSheetType;
        this.helper = navigationController;
        this.enabled = enabled;
        this.callback = imageLoader;
        this.secondary = viewModel;
        this.x = x;
        this.y = y;
    }

    /**
     * Sets variant 1; the image loader goes into primary rather than helper, which holds the
     * ResourceHelper.
     */
    public ComposableFactory(boolean enabled, ResourceHelper resourceHelper, ImageLoader imageLoader, ModifierChain modifier, Function1 function1, int x, int y) {
        this.variant = 1;
        this.enabled = enabled;
        this.helper = resourceHelper;
        this.primary = imageLoader;
        this.secondary = modifier;
        this.callback = function1;
        this.x = x;
        this.y = y;
    }
}
