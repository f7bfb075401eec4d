/*
 * Declares a callback with no arguments and no result that callers run through perform.
 */
package com.belretec.messenger.support;

public interface Action {
    void perform();
}
