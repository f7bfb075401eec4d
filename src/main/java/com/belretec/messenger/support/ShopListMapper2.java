/*
 * A Function1 that merges the captured ShopListDto with the one passed in, through
 * ShopListRepository.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.api.model.shoplist.ShopListDto;
import no.norsatix.tienda.data.repository.shoplist.ShopListRepository;

public final class ShopListMapper2 implements Function1 {
    public final int mode;
    public final ShopListDto shopList;

    public ShopListMapper2(ShopListDto shopListDto, int i) {
        this.mode = i;
        this.shopList = shopListDto;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Mode 0 calls keepOriginalList; any other mode calls keepFirstList, with the captured
        // list as the first argument in both cases.
        switch (this.mode) {
            case 0:
                return ShopListRepository.keepOriginalList(this.shopList, (ShopListDto) obj);
            default:
                return ShopListRepository.keepFirstList(this.shopList, (ShopListDto) obj);
        }
    }
}
