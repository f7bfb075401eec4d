/*
 * A lookup contract: load returns a List for a single key, while query returns a Collection for a
 * key together with a Function1.
 */
package com.belretec.messenger.support;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

public interface DataSource2 {

    List load(LookupKey query);

    Collection query(LookupKey querySet,
                            Function1 function);
}
