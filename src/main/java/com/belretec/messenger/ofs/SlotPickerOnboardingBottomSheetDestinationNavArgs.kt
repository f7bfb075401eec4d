/*
 * Navigation arguments for the slot picker onboarding sheet; preview defaults off.
 */
package com.belretec.messenger.ofs

import no.norsatix.tienda.feature.slotReservation.model.BottomSheetType

data class SlotPickerOnboardingBottomSheetDestinationNavArgs(
    val bottomSheetType: BottomSheetType,
    val isPreview: Boolean = false,
)
