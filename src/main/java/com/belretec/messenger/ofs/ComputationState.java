/*
 * Declares three constants whose ordinals run from 0 to 2 in the order listed.
 */
package com.belretec.messenger.ofs;

public enum ComputationState {
    NOT_COMPUTED,
    COMPUTING,
    RECURSION_WAS_DETECTED
}
