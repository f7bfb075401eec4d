/*
 * Contract for something that takes a two-argument callback and can be disposed.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function2;

public interface Attachable {
    void dispose();

    void setCallback(Function2 callback);
}
