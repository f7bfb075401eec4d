/*
 * Wraps eight composable render calls behind one Function2 and picks one of them by the integer
 * kind fixed at construction. Each target gets the same three captured values, a Function1
 * callback, a ResourceHelper and an int of flags, followed by the composer and changed arguments
 * passed to invoke. The fields are final, so repeated invocations of one instance always call the
 * same target with the same captured values.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import no.norsatix.tienda.core.helper.ResourceHelper;
import no.norsatix.tienda.feature.countryOfOrigin.CountryOfOriginBottomSheetKt;
import no.norsatix.tienda.feature.countryOfOrigin.ui.CountryOfOriginCartCtaKt;
import no.norsatix.tienda.feature.loyalty.ui.LoyaltyEmptyPageKt;
import no.norsatix.tienda.feature.orderDetails.complaints.ComplaintsBottomBarKt;
import no.norsatix.tienda.feature.orderDetails.removeItems.BundleDealsBottomSheetKt;
import no.norsatix.tienda.feature.recipe.dinnerBank.DinnerBankFiltersKt;
import no.norsatix.tienda.feature.recipe.dinnerBuilder.ui.DeleteDinnerButtonKt;
import no.norsatix.tienda.feature.recipe.dinnerBuilder.ui.RefreshSuggestionsButtonKt;

public final class BottomSheetLambda implements Function2 {
   /**
    * Picks the render target in invoke; 0 to 6 have their own cases, and every other value goes to
    * the default branch.
    */
   public final int kind;
   public final Function1 onDismiss;
   public final ResourceHelper resources;
   public final int flags;

   
   /**
    * Fixes kind at 6, so invoke always renders the loyalty empty page. The callback comes before
    * the ResourceHelper here, which is the reverse of the four-argument constructor.
    */
   public BottomSheetLambda(Function1 onDismiss, ResourceHelper resources, int flags) {
      this.kind = 6;
      this.onDismiss = onDismiss;
      this.resources = resources;
      this.flags = flags;
   }

   
   /**
    * General constructor. For example, kind 2 renders the country-of-origin bottom sheet, while 7
    * or -1 both fall to the refresh-suggestions button.
    */
   public BottomSheetLambda(ResourceHelper resources, Function1 onDismiss, int flags, int kind) {
      this.kind = kind;
      this.resources = resources;
      this.onDismiss = onDismiss;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Object result;
      switch(this.kind) {
      case 0:
         result = BundleDealsBottomSheetKt.renderBundleDealsBottomSheet(this.onDismiss, this.resources, this.flags, (ComposerHandle)composer, (Integer)changed);
         break;
      case 1:
         result = ComplaintsBottomBarKt.renderComplaintsBottomBar(this.onDismiss, this.resources, this.flags, (ComposerHandle)composer, (Integer)changed);
         break;
      case 2:
         result = CountryOfOriginBottomSheetKt.renderCountryOfOriginBottomSheet(this.onDismiss, this.resources, this.flags, (ComposerHandle)composer, (Integer)changed);
         break;
      case 3:
         result = CountryOfOriginCartCtaKt.renderCountryOfOriginCartCta(this.onDismiss, this.resources, this.flags, (ComposerHandle)composer, (Integer)changed);
         break;
      case 4:
         result = DeleteDinnerButtonKt.renderDeleteDinnerButton(this.onDismiss, this.resources, this.flags, (ComposerHandle)composer, (Integer)changed);
         break;
      case 5:
         result = DinnerBankFiltersKt.renderDinnerBankFilters(this.onDismiss, this.resources, this.flags, (ComposerHandle)composer, (Integer)changed);
         break;
      case 6:
         result = LoyaltyEmptyPageKt.renderLoyaltyEmptyPage(this.onDismiss, this.resources, this.flags, (ComposerHandle)composer, (Integer)changed);
         break;
      // Catches every kind not matched above, not only 7.
      default:
         result = RefreshSuggestionsButtonKt.renderRefreshSuggestionsButton(this.onDismiss, this.resources, this.flags, (ComposerHandle)composer, (Integer)changed);
      }

      return result;
   }
}
