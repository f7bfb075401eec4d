/*
 * Concrete subclass of HandlerBase that adds no behaviour of its own.
 */
package com.belretec.messenger.support;

public class DefaultHandler extends HandlerBase {
}
