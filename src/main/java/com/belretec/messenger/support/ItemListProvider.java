package com.belretec.messenger.support;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface ItemListProvider extends Flow {
    List getItems();
}
