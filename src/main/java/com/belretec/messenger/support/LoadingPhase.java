/*
 * Three loading phases, declared in the order Initial, Main, then Final.
 */
package com.belretec.messenger.support;

public enum LoadingPhase {
    Initial,
    Main,
    Final
}
