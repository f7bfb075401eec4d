package com.belretec.messenger.support;

import com.google.android.gms.common.api.Api;

/**
 * Play services' API client (Api.Client).
 */
public interface Client extends Api.Client {
}
