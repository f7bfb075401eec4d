package com.belretec.messenger.support;

/**
 * Declares one operation taking an object and ImageOptions2 and returning an object.
 */
public interface SuspendAction {
    Object execute(Object obj, ImageOptions2 imageOptions2);
}
