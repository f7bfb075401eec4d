/*
 * A single Function1 that dispatches on mode to one of two ShopListRepository static helpers. Each
 * helper receives the repository and the captured successful network response. Mode 0 expects a
 * ShopListDto and returns the fixListDetail result. Any other mode expects a
 * PaginatedShopList.Result and returns the addFetchedListToPage result.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.api.base.NetworkResponse;
import no.norsatix.tienda.api.model.shoplist.ShopListDto;
import no.norsatix.tienda.data.repository.shoplist.PaginatedShopList;
import no.norsatix.tienda.data.repository.shoplist.ShopListRepository;

public final class ShopListMapper implements Function1 {
    public final int mode;
    public final ShopListRepository repository;
    public final NetworkResponse.Success success;

    public ShopListMapper(ShopListRepository shopListRepository, NetworkResponse.Success success, int i) {
        this.mode = i;
        this.repository = shopListRepository;
        this.success = success;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // An argument of the wrong type for the mode fails here with ClassCastException.
                ShopListDto it = (ShopListDto) obj;
                return ShopListRepository.fixListDetail(this.repository, this.success, it);
            default:
                PaginatedShopList.Result networkResult = (PaginatedShopList.Result) obj;
                return ShopListRepository.addFetchedListToPage(this.repository, this.success, networkResult);
        }
    }
}
