/*
 * Holds one mutable, untyped ArrayList, created empty along with the object.
 */
package com.belretec.messenger.support;

import java.util.ArrayList;

public class ListHolder3 {
    public final ArrayList items = new ArrayList<>();
}
