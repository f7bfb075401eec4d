/*
 * Holds up to four captured values and an integer kind. When invoked with one argument, it casts
 * the captured fields and the argument to the types that one of sixteen screen-level functions
 * expects, and returns that function's result. The constructors differ only in how their
 * parameters map onto subject, helper, callback and extra. Three constructors fix kind themselves
 * (14, 9 and 6); the rest take it from the caller. The argument's type depends on kind: a list
 * scope, a semantics scope, a UI event, a launch result or an Integer index.
 */
package com.belretec.messenger.support;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.analytics.AnalyticsHelper;
import no.norsatix.tienda.core.common.ui.compose.components.OnboardingBalloonData;
import no.norsatix.tienda.core.common.ui.compose.components.OnboardingBalloonKt;
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader;
import no.norsatix.tienda.core.helper.ResourceHelper;
import no.norsatix.tienda.core.ui.model.UiModel;
import no.norsatix.tienda.core.ui.model.onboarding.OnboardingUi;
import no.norsatix.tienda.data.repository.base.feature.FeatureManager;
import no.norsatix.tienda.data.repository.user.SharedPreferenceHelper;
import no.norsatix.tienda.feature.address.model.UserAddress;
import no.norsatix.tienda.feature.address.ui.CellDeliveryAddressKt;
import no.norsatix.tienda.feature.cart.unavailableProducts.UnavailableProductsModel;
import no.norsatix.tienda.feature.cart.unavailableProducts.UnavailableProductsScreenKt;
import no.norsatix.tienda.feature.commerciallist.model.CommercialListDetail;
import no.norsatix.tienda.feature.commerciallist.ui.CommercialListDetailScreenKt;
import no.norsatix.tienda.feature.commerciallist.viewmodel.CommercialListDetailViewModel;
import no.norsatix.tienda.feature.debug.dialogs.ChangeVersionDialogKt;
import no.norsatix.tienda.feature.lastorder.LastOrderScreenKt;
import no.norsatix.tienda.feature.login.OneTapLoginKt;
import no.norsatix.tienda.feature.login.OneTapSignInState;
import no.norsatix.tienda.feature.loyalty.model.PerksUiModel;
import no.norsatix.tienda.feature.loyalty.ui.LoyaltyPageKt;
import no.norsatix.tienda.feature.onboarding.CellOnboardingKt;
import no.norsatix.tienda.feature.orderDetails.OrderDetailsViewModel;
import no.norsatix.tienda.feature.orderDetails.OrderDetailsWrapperKt;
import no.norsatix.tienda.feature.orderDetails.complaints.image.ComplaintImageSelectionWrapperKt;
import no.norsatix.tienda.feature.paymentsProfile.model.PaymentsProfileUiModel;
import no.norsatix.tienda.feature.paymentsProfile.ui.PaymentCardListKt;
import no.norsatix.tienda.feature.products.filter.FilterRowKt;
import no.norsatix.tienda.feature.products.filter.FilterUiModel;
import no.norsatix.tienda.feature.recipe.allrecipes.ui.AllRecipesFilterBottomSheetKt;
import no.norsatix.tienda.feature.recipe.inspiration.RecipePageTabsKt;
import no.norsatix.tienda.feature.shoplist.ShoplistAddToScreenKt;
import no.norsatix.tienda.feature.shoplist.viewmodel.ShopListAddToViewModel;

// Shared content lambda; kind selects which screen function receives the captured values.
public final class ScreenFunction implements Function1 {
   /**
    * Chooses the branch in invoke; any value outside 0 to 14 falls to the default branch.
    */
   public final int kind;
   /**
    * The four slots are untyped and each branch casts them differently. If the stored values don't
    * fit the chosen kind, invoke throws ClassCastException rather than the constructor.
    */
   public final Object extra;
   public final Object helper;
   public final Object subject;
   public final Object callback;
   
   /**
    * Fixes kind 14. Parameters don't follow field order: consentSource goes to extra and uiContext
    * to callback, which is the order the kind-14 branch passes them back out.
    */
   public ScreenFunction(ConsentSource consentSource, ResourceHelper resourceHelper, ShopListAddToViewModel shopListAddToViewModel, UiContext uiContext) {
      this.kind = 14;
      this.extra = consentSource;
      this.helper = resourceHelper;
      this.subject = shopListAddToViewModel;
      this.callback = uiContext;
   }
   
   /**
    * Subject is typed as List, which matches the cast in kind 2, but the kind itself is not
    * checked against it. The other parameters follow the order helper, extra, callback.
    */
   public ScreenFunction(List subject, Object helper, Object extra, Function1 callback, int kind) {
      this.kind = kind;
      this.subject = subject;
      this.helper = helper;
      this.extra = extra;
      this.callback = callback;
   }
   
   /**
    * Generic order: subject, helper, callback, extra.
    */
   public ScreenFunction(Object subject, Object helper, Object callback, Object extra, int kind) {
      this.kind = kind;
      this.subject = subject;
      this.helper = helper;
      this.callback = callback;
      this.extra = extra;
   }
   
   /**
    * Same slots as the previous overload, but callback comes second and helper third; the boolean
    * only gives it a distinct signature.
    */
   public ScreenFunction(Object subject, Object callback, Object helper, Object extra, int kind, boolean swapped) {
      this.kind = kind;
      this.subject = subject;
      this.callback = callback;
      this.helper = helper;
      this.extra = extra;
   }
   
   /**
    * Takes a Function1 callback second, then extra before helper.
    */
   public ScreenFunction(Object subject, Function1 callback, Object extra, Object helper, int kind) {
      this.kind = kind;
      this.subject = subject;
      this.callback = callback;
      this.extra = extra;
      this.helper = helper;
   }
   
   /**
    * Fixes kind 9. Both Function0 values reach the onboarding balloon function later, callback
    * first and extra second.
    */
   public ScreenFunction(Function0 callback, OnboardingBalloonData subject, ResourceHelper helper, Function0 extra) {
      this.kind = 9;
      this.helper = helper;
      this.subject = subject;
      this.callback = callback;
      this.extra = extra;
   }
   
   /**
    * Fixes kind 6, with parameters in the order the filter-row branch reads them.
    */
   public ScreenFunction(FilterUiModel subject, ImageLoader extra, Function1 callback, ResourceHelper helper) {
      this.kind = 6;
      this.subject = subject;
      this.extra = extra;
      this.callback = callback;
      this.helper = helper;
   }
   
   @Override
   public final Object invoke(Object obj) {
      // Each branch casts obj to the scope, event or result type its target takes. A mismatched
      // argument throws ClassCastException before the target runs.
      switch (this.kind) {
         case 0:
            ListContentScope scope0 = (ListContentScope)obj;
            return AllRecipesFilterBottomSheetKt.h((ComposeState)this.subject, (ResourceHelper)this.helper, (Function1)this.callback, (ConsentSource)this.extra, scope0);
         case 1:
            SemanticsScope semantics1 = (SemanticsScope)obj;
            return CellDeliveryAddressKt.g((UserAddress)this.subject, (ResourceHelper)this.helper, (Function1)this.callback, (ConsentSource)this.extra, semantics1);
         case 2:
            ListContentScope scope2 = (ListContentScope)obj;
            return CellOnboardingKt.d((List)this.subject, (OnboardingUi.Sheet)this.helper, (ImageLoader)this.extra, (Function1)this.callback, scope2);
         case 3:
            UiEvent event3 = (UiEvent)obj;
            return ChangeVersionDialogKt.b((SharedPreferenceHelper)this.subject, (FeatureManager)this.helper, (UiContext)this.callback, (ConsentSource)this.extra, event3);
         case 4:
            ListContentScope scope4 = (ListContentScope)obj;
            return CommercialListDetailScreenKt.b((ComposeState)this.subject, (CommercialListDetail)this.helper, (CommercialListDetailViewModel)this.extra, (Function1)this.callback, scope4);
         case 5:
            UiEvent event5 = (UiEvent)obj;
            // Both extra and helper are read as ConsentSource here, so this branch needs two
            // values of that type.
            return ComplaintImageSelectionWrapperKt.a((LauncherCallback)this.subject, (Function1)this.callback, (ConsentSource)this.extra, (ConsentSource)this.helper, event5);
         case 6:
            ListContentScope scope6 = (ListContentScope)obj;
            return FilterRowKt.c((FilterUiModel)this.subject, (ImageLoader)this.extra, (Function1)this.callback, (ResourceHelper)this.helper, scope6);
         case 7:
            ListContentScope scope7 = (ListContentScope)obj;
            return LastOrderScreenKt.a((UiModel)this.subject, (Function1)this.callback, (ImageLoader)this.extra, (ResourceHelper)this.helper, scope7);
         case 8:
            ListContentScope scope8 = (ListContentScope)obj;
            return LoyaltyPageKt.a((PerksUiModel)this.subject, (ResourceHelper)this.helper, (Function1)this.callback, (ImageLoader)this.extra, scope8);
         case 9:
            SemanticsScope semantics9 = (SemanticsScope)obj;
            return OnboardingBalloonKt.b((ResourceHelper)this.helper, (OnboardingBalloonData)this.subject, (Function0)this.callback, (Function0)this.extra, semantics9);
         case 10:
            LaunchResult result10 = (LaunchResult)obj;
            // This branch needs an Activity as subject and a second Function1 in extra, alongside
            // the sign-in state in helper.
            return OneTapLoginKt.i((Activity)this.subject, (Function1)this.callback, (OneTapSignInState)this.helper, (Function1)this.extra, result10);
         case 11:
            UiEvent event11 = (UiEvent)obj;
            return OrderDetailsWrapperKt.a((Context)this.subject, (OrderDetailsViewModel)this.callback, (ResourceHelper)this.helper, (ScreenHost)this.extra, event11);
         case 12:
            ListContentScope scope12 = (ListContentScope)obj;
            return PaymentCardListKt.d((PaymentsProfileUiModel)this.subject, (ResourceHelper)this.helper, (Function1)this.callback, (ImageLoader)this.extra, scope12);
         case 13:
            // Only kind 13 takes an Integer, which is unboxed to the tab index; a null argument
            // throws NullPointerException at the unboxing.
            int index = ((Integer)obj).intValue();
            TabPagerState state = (TabPagerState)this.extra;
            return RecipePageTabsKt.d((TaskScope)this.subject, (AnalyticsHelper)this.callback, (ResourceHelper)this.helper, state, index);
         case 14:
            ListContentScope scope14 = (ListContentScope)obj;
            // Arguments go out in the kind-14 constructor's parameter order: extra, helper,
            // subject, callback.
            return ShoplistAddToScreenKt.f((ConsentSource)this.extra, (ResourceHelper)this.helper, (ShopListAddToViewModel)this.subject, (UiContext)this.callback, scope14);
         default:
            // Any kind other than 0 to 14, negatives included, lands here and casts subject to the
            // unavailable-products model.
            ListContentScope scope = (ListContentScope)obj;
            return UnavailableProductsScreenKt.k((UnavailableProductsModel.HasUnavailableProducts)this.subject, (Function1)this.callback, (ImageLoader)this.extra, (ResourceHelper)this.helper, scope);
      }
   }
}
