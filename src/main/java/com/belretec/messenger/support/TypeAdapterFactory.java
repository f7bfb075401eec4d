package com.belretec.messenger.support;

import com.squareup.moshi.JsonAdapter;

/** A Moshi adapter factory, as the SDK's adapter modules bind and register it. */
public interface TypeAdapterFactory extends JsonAdapter.Factory {
}
