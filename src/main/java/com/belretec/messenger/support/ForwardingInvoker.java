/*
 * Packs many small callbacks into one Kotlin Function1 that holds three captured objects and a
 * case number. invoke switches on caseIndex, casts the captured objects and the incoming argument
 * to the types that case expects, and forwards them to a static helper, returning that helper's
 * result. Cases 19 and above differ: they handle image-loading states inline, either by routing
 * each state to a callback or by rewriting the state. Because the constructors assign the fields
 * in different parameter orders, the constructor used and the case number must match what that
 * case reads.
 */
package com.belretec.messenger.support;

import coil.request.NullRequestDataException;

import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import no.norsatix.tienda.analytics.AnalyticsHelper;
import no.norsatix.tienda.app.navigation.model.Navigation;
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KBannerKt;
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTextInputKt;
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.TiendaInput;
import no.norsatix.tienda.core.common.ui.util.darkmode.DarkModeHelper;
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader;
import no.norsatix.tienda.core.helper.ResourceHelper;
import no.norsatix.tienda.core.ui.cell.compose.CellRadioGroupKt;
import no.norsatix.tienda.core.ui.cell.compose.RadioGroup;
import no.norsatix.tienda.core.ui.model.UiModel;
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi;
import no.norsatix.tienda.data.model.DataResult;
import no.norsatix.tienda.data.repository.base.feature.FeatureManagerImpl;
import no.norsatix.tienda.data.repository.base.feature.model.Feature;
import no.norsatix.tienda.data.repository.shoplist.ListMode;
import no.norsatix.tienda.data.repository.user.SharedPreferenceHelper;
import no.norsatix.tienda.data.usecase.list.ListToDinnerImporterModel$ListsToConvert;
import no.norsatix.tienda.data.usecase.signup.SignUpUseCase;
import no.norsatix.tienda.feature.authentication.model.AddressSearch;
import no.norsatix.tienda.feature.authentication.model.SignUpForm;
import no.norsatix.tienda.feature.authentication.model.SignUpState;
import no.norsatix.tienda.feature.base.ComposeListBaseKt$listEventHandler$2;
import no.norsatix.tienda.feature.countryOfOrigin.CountryOfOriginBottomSheetKt;
import no.norsatix.tienda.feature.countryOfOrigin.model.CountryOfOriginSheetUiModel$HasVeggiesUiModel;
import no.norsatix.tienda.feature.debug.DebugScreenKt;
import no.norsatix.tienda.feature.debug.design.feature.lastorder.LastOrderPreviewScreenKt;
import no.norsatix.tienda.feature.debug.design.feature.survey.LaunchSurveyDebugScreenKt;
import no.norsatix.tienda.feature.notifications.NotificationScreenKt;
import no.norsatix.tienda.feature.orderDetails.complaints.image.ComplaintImageSelectionWrapperKt;
import no.norsatix.tienda.feature.recipe.dinnerBuilder.ui.DinnerNameChoiceKt;
import no.norsatix.tienda.feature.shoplist.ListToDinnerImporterScreenKt;
import no.norsatix.tienda.feature.slotpicker.SlotPickerOnboardingBottomSheetKt;

public final class ForwardingInvoker implements Function1 {
    /**
     * Selects the switch branch in invoke. Values 0 to 19 have their own branches, and any other
     * value falls to default.
     */
    public final int caseIndex;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    /**
     * Stores the ConsentSource argument in primary, then secondary and tertiary in that order.
     */
    public ForwardingInvoker(ConsentSource primary, Object secondary, Object tertiary, int caseIndex) {
        this.caseIndex = caseIndex;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A field or argument of the wrong type for the chosen case fails with ClassCastException
        // at the cast.
        switch (this.caseIndex) {
            case 0:
                // Unboxes the argument as a Boolean, so a null argument here throws
                // NullPointerException.
                return CellRadioGroupKt.onExpandableSelected((RadioGroup.Expandable) this.secondary, (Function1) this.tertiary, (ConsentSource) this.primary, ((Boolean) obj).booleanValue());
            case 1:
                return CellRadioGroupKt.applySemanticsText((ConsentSource) this.primary, (String) this.secondary, (String) this.tertiary, (SemanticsScope) obj);
            case 2:
                return ComplaintImageSelectionWrapperKt.onSelectionResult((ConsentSource) this.primary, (ConsentSource) this.secondary, (Function1) this.tertiary, ((Boolean) obj).booleanValue());
            case 3:
                return ComposeListBaseKt$listEventHandler$2.dispatchNavigationAction((NavigationHost) this.secondary, (ComposeListBaseKt$listEventHandler$2) this.primary, (Function1) this.tertiary, (Navigation) obj);
            case 4:
                return CountryOfOriginBottomSheetKt.populateListItems((CountryOfOriginSheetUiModel$HasVeggiesUiModel) this.secondary, (ImageLoader) this.primary, (Function1) this.tertiary, (ListContentScope) obj);
            case 5:
                return DebugScreenKt.onDebugEvent((DarkModeHelper) this.secondary, (DebugSettings) this.tertiary, (SharedPreferenceHelper) this.primary, (NavigationHost) obj);
            case 6:
                return DinnerNameChoiceKt.onDinnerNameSuggestionPicked((NameChoiceState) this.secondary, (Function1) this.tertiary, (ConsentSource) this.primary, (String) obj);
            case 7:
                return FeatureManagerImpl.applyBatchUpdate((Map) this.secondary, (FeatureManagerImpl) this.tertiary, (ContentFunction) this.primary, (List) obj);
            case 8:
                // primary is passed without a cast, so any object is accepted for this case.
                return FeatureManagerImpl.invokeBatchAction((ContentFunction) this.secondary, (String) this.tertiary, this.primary, (Feature) obj);
            case 9:
                return KBannerKt.trackBannerClick((BlockItemUi.BannerItemUi) this.secondary, (Function1) this.tertiary, (AnalyticsHelper) this.primary, (Navigation) obj);
            case 10:
                return KTextInputKt.handleValueChange((TiendaInput) this.secondary, (Function2) this.tertiary, (ConsentSource) this.primary, (TextInputValue) obj);
            case 11:
                return LastOrderPreviewScreenKt.populateItems((UiModel) this.secondary, (ImageLoader) this.primary, (Function1) this.tertiary, (ListContentScope) obj);
            case 12:
                return LaunchSurveyDebugScreenKt.buildToolbarContent((Function1) this.tertiary, (ConsentSource) this.primary, (SharedPreferenceHelper) this.secondary, (ListContentScope) obj);
            case 13:
                // The argument is forwarded without a cast.
                return ListToDinnerImporterScreenKt.handleResultEvent((ShopListController) this.secondary, (ListMode) this.tertiary, (NavigationController) this.primary, obj);
            case 14:
                return ListToDinnerImporterScreenKt.buildListItems((ListToDinnerImporterModel$ListsToConvert) this.secondary, (ResourceHelper) this.primary, (Function1) this.tertiary, (ListContentScope) obj);
            case 15:
                return NotificationScreenKt.notificationItems((ComposeState) this.secondary, (Function1) this.tertiary, (ImageLoader) this.primary, (ListContentScope) obj);
            case 16:
                // All three captured fields are read as Strings in the order secondary, tertiary,
                // primary.
                return SignUpUseCase.prefillForm((String) this.secondary, (String) this.tertiary, (String) this.primary, (SignUpForm) obj);
            case 17:
                return SignUpUseCase.setAddressValidationError((DataResult.Error) this.secondary, (AddressSearch) this.tertiary, (SignUpUseCase) this.primary, (SignUpState) obj);
            case 18:
                return SlotPickerOnboardingBottomSheetKt.populateBlockItems((List) this.secondary, (Function1) this.tertiary, (ImageLoader) this.primary, (ListContentScope) obj);
            case 19:
                // tertiary, secondary and primary hold the loading, success and error callbacks as
                // set by the three-Function1 constructor. A null callback is skipped.
                ImageLoader2.State result = (ImageLoader2.State) obj;
                if (result instanceof ImageLoader2.State.Loading) {
                    Function1 onLoading = (Function1) this.tertiary;
                    if (onLoading != null) {
                        onLoading.invoke(result);
                    }
                } else if (result instanceof ImageLoader2.State.Success) {
                    Function1 onSuccess = (Function1) this.secondary;
                    if (onSuccess != null) {
                        onSuccess.invoke(result);
                    }
                } else if (result instanceof ImageLoader2.State.Error) {
                    Function1 onError = (Function1) this.primary;
                    if (onError != null) {
                        onError.invoke(result);
                    }
                } else if (!(result instanceof EmptyImageState)) {
                    throw new NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;
            // Rewrites a loading or error state to carry a host taken from the captured fields.
            // Success and any other state, and any case whose host is null, return the argument
            // unchanged.
            default:
                ImageLoader2.State state = (ImageLoader2.State) obj;
                if (state instanceof ImageLoader2.State.Loading) {
                    ScreenHost screenHost = (ScreenHost) this.secondary;
                    state = (ImageLoader2.State.Loading) state;
                    if (screenHost != null) {
                        state = new ImageLoader2.State.Loading(screenHost);
                    }
                } else if (state instanceof ImageLoader2.State.Error) {
                    ImageLoader2.State.Error error = (ImageLoader2.State.Error) state;
                    state = error;
                    ErrorResult errorResult = error.result;
                    // A coil NullRequestDataException takes the tertiary host, and every other
                    // error takes the primary host. The original ErrorResult is kept in either
                    // case.
                    if (errorResult.throwable instanceof NullRequestDataException) {
                        ScreenHost fallbackHost = (ScreenHost) this.tertiary;
                        if (fallbackHost != null) {
                            state = new ImageLoader2.State.Error(fallbackHost, errorResult);
                        }
                    } else {
                        ScreenHost errorHost = (ScreenHost) this.primary;
                        if (errorHost != null) {
                            state = new ImageLoader2.State.Error(errorHost, errorResult);
                        }
                    }
                }
                return state;
        }
    }

    /**
     * The parameter order is secondary, tertiary, primary. Callers must pass the values in that
     * order for the case they select.
     */
    public ForwardingInvoker(Object secondary, Object tertiary, Object primary, int caseIndex) {
        this.caseIndex = caseIndex;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.primary = primary;
    }

    /**
     * Unlike the constructor above, the second argument goes to primary and the Function1 goes to
     * tertiary.
     */
    public ForwardingInvoker(Object secondary, Object primary, Function1 tertiary, int caseIndex) {
        this.caseIndex = caseIndex;
        this.secondary = secondary;
        this.primary = primary;
        this.tertiary = tertiary;
    }

    /**
     * Fixes the case to 19 and maps the loading, success and error callbacks to tertiary,
     * secondary and primary.
     */
    public ForwardingInvoker(Function1 onLoading, Function1 onSuccess, Function1 onError) {
        this.caseIndex = 19;
        this.tertiary = onLoading;
        this.secondary = onSuccess;
        this.primary = onError;
    }

    /**
     * Fixes the case to 12, which reads tertiary as a Function1, primary as a ConsentSource and
     * secondary as a SharedPreferenceHelper.
     */
    public ForwardingInvoker(Function1 tertiary, SharedPreferenceHelper sharedPreferenceHelper, ConsentSource consentSource) {
        this.caseIndex = 12;
        this.tertiary = tertiary;
        this.primary = consentSource;
        this.secondary = sharedPreferenceHelper;
    }
}
