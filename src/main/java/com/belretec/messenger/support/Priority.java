/*
 * Three priority levels; declaration order fixes their ordinals.
 */
package com.belretec.messenger.support;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST;

    Priority() {
    }
}
