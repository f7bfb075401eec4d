/*
 * Abstract state holder exposing a mutable item list next to a separate integer count.
 */
package com.belretec.messenger.support;

import java.util.ArrayList;

public abstract class BufferedListBase extends StateHolder {
    public int count = 0;
    public final ArrayList items = new ArrayList<>();
}
