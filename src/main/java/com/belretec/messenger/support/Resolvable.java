/*
 * An Element that can produce a Resolution through resolve().
 */
package com.belretec.messenger.support;

public interface Resolvable extends Element {
    Resolution resolve();
}
