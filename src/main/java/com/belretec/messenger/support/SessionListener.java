/*
 * Container that can be cleared and can register a DrawScope2.
 */
package com.belretec.messenger.support;

public interface SessionListener extends Container {

    void clear();

    void register(DrawScope2 drawScope2);
}
