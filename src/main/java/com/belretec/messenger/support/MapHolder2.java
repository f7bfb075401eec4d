/*
 * Its constructor creates a HashMap but stores no reference to it.
 */
package com.belretec.messenger.support;

import java.util.HashMap;

public class MapHolder2 {
    public MapHolder2() {
        new HashMap<>();
    }
}
