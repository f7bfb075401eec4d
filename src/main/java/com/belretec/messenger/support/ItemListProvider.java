package com.belretec.messenger.support;

import java.util.List;

public interface ItemListProvider extends ValueStream {
    List getItems();
}
