/*
 * Concrete subclass of AdapterHostRoot that adds no fields or methods of its own.
 */
package com.belretec.messenger.support;

public class BaseAdapterHost extends AdapterHostRoot {
}
