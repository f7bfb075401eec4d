package com.belretec.messenger.support;

import kotlin.jvm.functions.Function2;

public interface StoredDataSource {
    Object collect(Function2 function2, ContinuationBase continuation);

    DataFlow getData();
}
