/*
 * Declares a single-constant enum whose only value is IGNORE_CASE.
 */
package com.belretec.messenger.support;

public enum CaseFolding {
    IGNORE_CASE;

}
