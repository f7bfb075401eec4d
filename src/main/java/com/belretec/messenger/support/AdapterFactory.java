/*
 * Declares a factory that builds a Moshi JsonAdapter from a type, a set and the Moshi registry.
 */
package com.belretec.messenger.support;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import java.lang.reflect.Type;
import java.util.Set;

public interface AdapterFactory {
    JsonAdapter create(Type type, Set set, Moshi registry);
}
