/*
 * Function0 whose kind selects, on each invoke, one of 30 calls: texts from screen files,
 * serializers of API models and events, configuration values from the DI modules, Balloon library
 * calls and a no-op. The object holds no state but kind, so one class stands in for many separate
 * zero-argument functions.
 */
package com.belretec.messenger.support;

import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.compose.BalloonKt;

import kotlin.jvm.functions.Function0;

import no.norsatix.tienda.analytics.events.AppActivateEvent;
import no.norsatix.tienda.api.model.CartVariantDto;
import no.norsatix.tienda.api.model.blocks.AlertVariantDto;
import no.norsatix.tienda.api.model.blocks.BannerType;
import no.norsatix.tienda.api.model.blocks.BlockActionMethodDto;
import no.norsatix.tienda.api.model.blocks.BlockButtonDto;
import no.norsatix.tienda.api.model.blocks.BlockIconVariantDto;
import no.norsatix.tienda.api.model.blocks.BlockItemDto;
import no.norsatix.tienda.api.model.blocks.CarouselBackgroundColorDto;
import no.norsatix.tienda.api.model.cart.CartErrorType;
import no.norsatix.tienda.api.model.cart.CartValidationType;
import no.norsatix.tienda.core.ui.cell.compose.CellAddressSearchKt;
import no.norsatix.tienda.core.ui.model.product.AvailabilityUi;
import no.norsatix.tienda.di.ApiModuleKt;
import no.norsatix.tienda.di.AppModuleKt;
import no.norsatix.tienda.feature.campaign.CampaignScreenKt;
import no.norsatix.tienda.feature.debug.design.datadisplay.CardScreenKt;
import no.norsatix.tienda.feature.debug.design.disclosure.AccordionScreenKt;
import no.norsatix.tienda.feature.debug.design.feedback.CalloutMessageScreenKt;
import no.norsatix.tienda.feature.debug.design.forms.AddButtonScreenKt;
import no.norsatix.tienda.feature.debug.design.forms.ButtonScreenKt;
import no.norsatix.tienda.feature.debug.design.promotions.BannersScreenKt;

public final class FactoryDispatcher implements Function0<Object> {
    public final int kind;

    /**
     * Kind numbers are positions in the switch below, which follows the alphabetical order of the
     * called owners; renumbering a case changes what every creator passing that number gets.
     */
    public FactoryDispatcher(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Nothing is cached, so each invoke repeats the selected call.
        int i = this.kind;
        switch (i) {
            case 0:
                // Cases 0, 1, 14, 21, 22, 23 and 24 return titles, labels or texts from screen
                // files.
                return AccordionScreenKt.getAccordionTitle();
            case 1:
                return AddButtonScreenKt.addButtonTitle();
            case 2:
                // Cases 2, 6, 13, 15 to 20 and 25 to 28 return serializer accessors of API model
                // and event types.
                return AlertVariantDto.serializer();
            case 3:
                // Cases 3 to 5 and 7 return configuration values from the DI modules.
                return ApiModuleKt.fullConfigParams();
            case 4:
                return ApiModuleKt.mediumConfigParams();
            case 5:
                return ApiModuleKt.defaultConfigParams();
            case 6:
                return AppActivateEvent.serializer();
            case 7:
                return AppModuleKt.createOkHttpConfig();
            case 8:
                return AvailabilityUi.createDescriptor();
            case 9:
                // Cases 9 to 11 call into the Balloon class and case 12 into BalloonKt.
                return Balloon.i();
            case 10:
                return Balloon.o();
            case 11:
                return Balloon.k();
            case 12:
                return BalloonKt.f();
            case 13:
                return BannerType.serializer();
            case 14:
                return BannersScreenKt.getBannersTitle();
            case 15:
                return BlockActionMethodDto.serializer();
            case 16:
                return BlockButtonDto.ButtonSizeDto.serializer();
            case 17:
                return BlockButtonDto.ButtonStyleDto.serializer();
            case 18:
                return BlockIconVariantDto.serializer();
            case 19:
                // ListBlock uses polymorphicSerializer, unlike the other serializer cases.
                return BlockItemDto.ListBlock.polymorphicSerializer();
            case 20:
                return BlockItemDto.OrderGridVariantDto.serializer();
            case 21:
                return ButtonScreenKt.getButtonLabel();
            case 22:
                return CalloutMessageScreenKt.getCalloutMessageTitle();
            case 23:
                return CampaignScreenKt.emptyText();
            case 24:
                return CardScreenKt.getCardTitle();
            case 25:
                return CarouselBackgroundColorDto.serializer();
            case 26:
                return CartErrorType.serializer();
            case 27:
                return CartValidationType.serializer();
            case 28:
                return CartVariantDto.serializer();
            // Covers kind 29 and any value outside 0 to 28, negatives included, so an unexpected
            // kind returns CellAddressSearchKt.noOp() rather than throwing.
            default:
                return CellAddressSearchKt.noOp();
        }
    }
}
