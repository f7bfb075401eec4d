/*
 * A no-argument function that, when invoked, forwards a stored callback to one of 29 event-sending
 * functions chosen by a fixed index. The index is set at construction and never changes, so each
 * instance always calls the same target, and the target's result is returned unchanged as the
 * invoke result. Several screens expose three related senders, which occupy consecutive indices.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCallOutKt;
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KIconButtonKt;
import no.norsatix.tienda.core.ui.block.compose.ordertracker.OrderTrackerCardV3Kt;
import no.norsatix.tienda.feature.debug.design.feature.lastorder.LastOrderPreviewScreenKt;
import no.norsatix.tienda.feature.foryou.ForYouActionsKt;
import no.norsatix.tienda.feature.foryou.ForYouScreenKt;
import no.norsatix.tienda.feature.lastorder.LastOrderScreenKt;
import no.norsatix.tienda.feature.loyalty.ui.LoyaltyEmptyPageKt;
import no.norsatix.tienda.feature.notifications.NotificationScreenKt;
import no.norsatix.tienda.feature.orderDetails.bottomsheet.OpenOptionsModalKt;
import no.norsatix.tienda.feature.orderDetails.bottomsheet.OrderDetailsOptionsBottomSheetKt;
import no.norsatix.tienda.feature.orderDetails.bottomsheet.OrderDetailsWeightReservationBottomSheetKt;
import no.norsatix.tienda.feature.orderDetails.bottomsheet.OrderDetailsWeightReservationKt;
import no.norsatix.tienda.feature.orderDetails.removeItems.RemovableItemKt;
import no.norsatix.tienda.feature.orders.OrderListScreenKt;
import no.norsatix.tienda.feature.products.discount.MixAndMatchDiscountSheetKt;
import no.norsatix.tienda.feature.products.sectionlisting.ui.EmptyActionScreenKt;
import no.norsatix.tienda.feature.recipe.detail.RecipeDetailsScreenKt;
import no.norsatix.tienda.feature.recipe.dinnerBuilder.ui.DinnerBuilderScreenKt;
import no.norsatix.tienda.feature.recipe.dinnerBuilder.ui.RefreshSuggestionsButtonKt;
import no.norsatix.tienda.feature.recipe.inspiration.RecipeInspirationScreenKt;
import no.norsatix.tienda.feature.recurringSlotReservation.RecurringSlotOnboardingScreenKt;
import no.norsatix.tienda.feature.shoplist.ListToDinnerImporterScreenKt;
import no.norsatix.tienda.feature.slotReservation.view.NextWeekSlotReservationBottomSheetKt;

public final class ScreenFactory2 implements Function0
{
    /**
     * Selects the target in invoke; 0 through 28 each pick one sender, and any other value,
     * including negatives, picks the removable-item sender.
     */
    public final int index;
    /**
     * Passed unchanged to whichever sender is selected; this class never calls it directly.
     */
    public final Function1 callback;
    
    public ScreenFactory2(final int index, final Function1 callback) {
        this.index = index;
        this.callback = callback;
    }
    
    /**
     * Every call runs the selected sender again; nothing is cached, so two calls send twice.
     */
    @Override
    public final Object invoke() {
        // Cases are written from 28 down to 0, but a switch selects by value, so order has no
        // effect; the default listed first is still taken only when no case matches.
        switch (this.index) {
            default: {
                // Reached for every index outside 0 to 28, so for example index 29 or -1 lands
                // here.
                return RemovableItemKt.sendRemovableItemEvent(this.callback);
            }
            case 28: {
                return RefreshSuggestionsButtonKt.sendRefreshSuggestionsEvent(this.callback);
            }
            case 27: {
                return RecurringSlotOnboardingScreenKt.sendRecurringSlotOnboardingEvent(this.callback);
            }
            // Indices 24, 25 and 26 all go to the recipe inspiration screen: 24 to its primary, 25
            // to its secondary and 26 to its tertiary sender.
            case 26: {
                return RecipeInspirationScreenKt.sendInspirationTertiaryEvent(this.callback);
            }
            case 25: {
                return RecipeInspirationScreenKt.sendInspirationSecondaryEvent(this.callback);
            }
            case 24: {
                return RecipeInspirationScreenKt.sendInspirationPrimaryEvent(this.callback);
            }
            case 23: {
                return RecipeDetailsScreenKt.sendRecipeDetailsEvent(this.callback);
            }
            case 22: {
                return OrderTrackerCardV3Kt.sendOrderTrackerEvent(this.callback);
            }
            case 21: {
                return OrderListScreenKt.sendOrderListEvent(this.callback);
            }
            // Indices 19 and 20 both concern weight reservation: 19 uses the bottom-sheet sender
            // and 20 the non-sheet one.
            case 20: {
                return OrderDetailsWeightReservationKt.sendWeightReservationEvent(this.callback);
            }
            case 19: {
                return OrderDetailsWeightReservationBottomSheetKt.sendWeightReservationSheetEvent(this.callback);
            }
            // Indices 17 and 18 both belong to order detail options: 17 goes through the options
            // modal and 18 through the options bottom sheet.
            case 18: {
                return OrderDetailsOptionsBottomSheetKt.sendOrderOptionsEvent(this.callback);
            }
            case 17: {
                return OpenOptionsModalKt.sendOpenOptionsEvent(this.callback);
            }
            case 16: {
                return NotificationScreenKt.sendNotificationEvent(this.callback);
            }
            case 15: {
                return NextWeekSlotReservationBottomSheetKt.sendNextWeekSlotEvent(this.callback);
            }
            case 14: {
                return MixAndMatchDiscountSheetKt.sendMixAndMatchEvent(this.callback);
            }
            case 13: {
                return LoyaltyEmptyPageKt.sendLoyaltyEmptyPageEvent(this.callback);
            }
            // Indices 10, 11 and 12 map to the list-to-dinner importer's primary, secondary and
            // tertiary senders.
            case 12: {
                return ListToDinnerImporterScreenKt.sendImporterTertiaryEvent(this.callback);
            }
            case 11: {
                return ListToDinnerImporterScreenKt.sendImporterSecondaryEvent(this.callback);
            }
            case 10: {
                return ListToDinnerImporterScreenKt.sendImporterPrimaryEvent(this.callback);
            }
            case 9: {
                return LastOrderScreenKt.sendLastOrderEvent(this.callback);
            }
            // Index 8 is the preview of the last-order screen; 9 is the screen itself.
            case 8: {
                return LastOrderPreviewScreenKt.sendLastOrderPreviewEvent(this.callback);
            }
            // Indices 6 and 7 are shared UI components rather than screens: a call-out and an icon
            // button.
            case 7: {
                return KIconButtonKt.sendIconButtonClick(this.callback);
            }
            case 6: {
                return KCallOutKt.sendCallOutClick(this.callback);
            }
            case 5: {
                return ForYouScreenKt.sendForYouTertiaryEvent(this.callback);
            }
            case 4: {
                return ForYouScreenKt.sendForYouSecondaryEvent(this.callback);
            }
            // Indices 3, 4 and 5 cover the for-you screen's three senders; 2 goes to the separate
            // for-you actions sender.
            case 3: {
                return ForYouScreenKt.sendForYouPrimaryEvent(this.callback);
            }
            case 2: {
                return ForYouActionsKt.sendForYouAction(this.callback);
            }
            case 1: {
                return EmptyActionScreenKt.sendEmptyAction(this.callback);
            }
            // Index 0 selects the dinner builder sender.
            case 0: {
                return DinnerBuilderScreenKt.sendDinnerBuilderEvent(this.callback);
            }
        }
    }
}
