/*
 * Class with no state whose shared instance is kept in INSTANCE.
 */
package com.belretec.messenger.support;

public final class InstanceHolder {
    public static final InstanceHolder INSTANCE = new InstanceHolder();
}
