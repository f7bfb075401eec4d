/*
 * Enumerates two coverage levels, partial and full.
 */
package com.belretec.messenger.support;

public enum CoverageMode {
    PARTIAL,
    FULL
}
