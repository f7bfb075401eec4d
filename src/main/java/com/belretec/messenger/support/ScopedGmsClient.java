/*
 * Google Play services client base that takes its account and scope set from the supplied
 * ClientSettings and reports them to callers, withholding the scopes from getTags whenever
 * isValid() is false.
 */
package com.belretec.messenger.support;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;

/**
 * GmsClient that takes its account and scopes from the given client settings.
 */
public abstract class ScopedGmsClient extends GmsClient implements ClientConnection {
    public final ClientSettings clientSettings;
    public final Account account;
    public final Set scopes;

    public ScopedGmsClient(Context context, Looper looper, int serviceId, ClientSettings clientSettings, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
        // Both callback arguments go through Preconditions.checkNotNull, so a null listener fails
        // before the superclass is built; clientSettings is read here for the client name, so it
        // must be non-null.
        super(context, looper, HandlerHolder.getClient(context), GoogleApiAvailability.getInstance(), serviceId, new ConnectionCallbacksAdapter(com.google.android.gms.common.internal.Preconditions.checkNotNull(connectionCallbacks), 1), new ConnectionFailedAdapter(com.google.android.gms.common.internal.Preconditions.checkNotNull(connectionFailedListener), 25), clientSettings.clientName);
        this.clientSettings = clientSettings;
        Account account = clientSettings.account;
        this.account = account;
        Set set = clientSettings.scopes;
        Set allowedScopes = set;
        for (Scope next : (Set<Scope>) allowedScopes) {
            if (!set.contains(next)) {
                throw new IllegalStateException("Expanding scopes is not permitted, use implied scopes instead");
            }
        }
        this.scopes = set;
    }

    @Override
    public final Set getTags() {
        // Returns the same set as getRequestedScopes while isValid() holds, and an empty immutable
        // set otherwise.
        return isValid() ? this.scopes : Collections.emptySet();
    }

    @Override
    public final Account getAccount() {
        return this.account;
    }

    @Override
    public final Set getRequestedScopes() {
        return this.scopes;
    }
}
