/*
 * Three-argument function type, used as the text field's content slot.
 */
package com.belretec.messenger.support;

public interface ContentFunction extends ActionProvider {
    Object invoke(Object obj, Object obj2, Object obj3);
}
