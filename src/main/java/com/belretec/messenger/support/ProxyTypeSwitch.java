/*
 * Lookup table for switching on Proxy.Type: DIRECT maps to 1 and every other type to 0.
 */
package com.belretec.messenger.support;

import java.net.Proxy;

public abstract class ProxyTypeSwitch {

    public static final int[] $SwitchMap$java$net$Proxy$Type;

    static {
        int[] map = new int[Proxy.Type.values().length];
        map[Proxy.Type.DIRECT.ordinal()] = 1;
        $SwitchMap$java$net$Proxy$Type = map;
    }
}
