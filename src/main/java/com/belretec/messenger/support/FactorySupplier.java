/*
 * Acts as a Function0 whose invoke result is chosen by the index given at construction. Each of
 * the indices 0 to 28 calls one fixed factory method, for example the createSerializer methods,
 * screen title getters, no-op actions or initial states. Any other index, negative ones and those
 * above 28 included, gets the result of HeaderBlockDelegateKt.createTooltipVisibility. One class
 * thus serves as many different suppliers, told apart only by index.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function0;

import no.norsatix.tienda.analytics.events.EmailNotVerifiedEvent;
import no.norsatix.tienda.analytics.events.dinner.DinnerDto;
import no.norsatix.tienda.api.CoroutinesExtensionsKt;
import no.norsatix.tienda.api.model.blocks.DinnerInHorizontalProductList;
import no.norsatix.tienda.api.model.checkout.CheckoutResponseDto;
import no.norsatix.tienda.api.model.product.DisplayStyleDto;
import no.norsatix.tienda.api.model.sanity.ChildType;
import no.norsatix.tienda.api.model.sanity.Content;
import no.norsatix.tienda.api.model.sanity.ContentType;
import no.norsatix.tienda.core.common.ui.compose.components.FullScreenKt;
import no.norsatix.tienda.core.deeplink.model.DeeplinkPath;
import no.norsatix.tienda.core.ui.block.compose.HeaderBlockDelegateKt;
import no.norsatix.tienda.data.repository.base.feature.model.Feature;
import no.norsatix.tienda.feature.address.DeliveryAddressOptionsScreenKt;
import no.norsatix.tienda.feature.base.ComposeListBaseKt;
import no.norsatix.tienda.feature.countryOfOrigin.CountryOfOriginBottomSheetKt;
import no.norsatix.tienda.feature.debug.design.datadisplay.ChipScreenKt;
import no.norsatix.tienda.feature.debug.design.datadisplay.DividerScreenKt;
import no.norsatix.tienda.feature.debug.design.datadisplay.FilterChipScreenKt;
import no.norsatix.tienda.feature.debug.design.forms.CheckBoxScreenKt;
import no.norsatix.tienda.feature.orderDetails.cell.CellOrderDetailsMakeChangesKt;
import no.norsatix.tienda.feature.orderDetails.complaints.image.ComplaintImageSelectionWrapperKt;
import no.norsatix.tienda.feature.orderDetails.removeItems.DisabledSpinnerKt;
import no.norsatix.tienda.feature.recipe.dinnerBuilder.ui.DinnerNameChoiceKt;

public final class FactorySupplier implements Function0
{
	/**
	 * Fixed at construction, so one instance always takes the same branch; index 5, for example,
	 * always calls ComplaintImageSelectionWrapperKt.createInitialState.
	 */
	public final int index;

	public FactorySupplier(final int index)
	{
		this.index = index;
	}

	@Override
	public final Object invoke()
	{
		// Each case returns the factory's result directly with nothing stored here, so every
		// invoke calls the factory again.
		switch (this.index)
		{
			case 0:
				{
					return CellOrderDetailsMakeChangesKt.createExpandedState();
				}
			case 1:
				{
					return CheckBoxScreenKt.checkBoxTitle();
				}
			// Cases 2, 3, 11, 12, 17, 21, 23, 24 and 25 call a createSerializer method; case 18
			// calls unknownSerializer and case 15 calls getDescriptor.
			case 2:
				{
					return CheckoutResponseDto.createSerializer();
				}
			case 3:
				{
					return ChildType.createSerializer();
				}
			case 4:
				{
					return ChipScreenKt.chipScreenTitle();
				}
			case 5:
				{
					// Cases 5 and 6 both come from ComplaintImageSelectionWrapperKt but call
					// different methods.
					return ComplaintImageSelectionWrapperKt.createInitialState();
				}
			case 6:
				{
					return ComplaintImageSelectionWrapperKt.createSelectionState();
				}
			case 7:
				{
					// Cases 7 to 10 all come from ComposeListBaseKt, each with its own no-op
					// method.
					return ComposeListBaseKt.noOpToolbarListAction();
				}
			case 8:
				{
					return ComposeListBaseKt.noOpComposeListAction();
				}
			case 9:
				{
					return ComposeListBaseKt.noOpToolbarViewAction();
				}
			case 10:
				{
					return ComposeListBaseKt.noOpCellAction();
				}
			case 11:
				{
					return Content.UnknownBlockDto.createSerializer();
				}
			case 12:
				{
					return ContentType.createSerializer();
				}
			case 13:
				{
					return CoroutinesExtensionsKt.defaultResult();
				}
			case 14:
				{
					return CountryOfOriginBottomSheetKt.noOpAction();
				}
			case 15:
				{
					return DeeplinkPath.getDescriptor();
				}
			case 16:
				{
					return DeliveryAddressOptionsScreenKt.emptyText();
				}
			case 17:
				{
					return DinnerDto.Unknown.createSerializer();
				}
			case 18:
				{
					return DinnerInHorizontalProductList.Unknown.unknownSerializer();
				}
			case 19:
				{
					return DinnerNameChoiceKt.createDinnerNameState();
				}
			case 20:
				{
					return DisabledSpinnerKt.emptyAction();
				}
			case 21:
				{
					return DisplayStyleDto.createSerializer();
				}
			case 22:
				{
					return DividerScreenKt.getDividerTitle();
				}
			case 23:
				{
					return EmailNotVerifiedEvent.createSerializer();
				}
			case 24:
				{
					return Feature.createSerializer();
				}
			case 25:
				{
					return Feature.Value.createSerializer();
				}
			case 26:
				{
					// Cases 26 and 27 both come from FilterChipScreenKt: one gives a title, the
					// other an empty action.
					return FilterChipScreenKt.filterChipsTitle();
				}
			case 27:
				{
					return FilterChipScreenKt.chipPreviewEmptyAction();
				}
			case 28:
				{
					return FullScreenKt.defaultState();
				}
			// Also catches every index outside 0 to 28, so an unexpected index returns this value
			// and does not throw.
			default:
				return HeaderBlockDelegateKt.createTooltipVisibility();
		}
	}
}
