/*
 * Type for objects that can report a Play services Status.
 */
package com.belretec.messenger.support;

import com.google.android.gms.common.api.Status;

public interface StatusHolder {
    Status getStatus();
}
