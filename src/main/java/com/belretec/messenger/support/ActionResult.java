/*
 * Outcome enum with two values: Dismissed or ActionPerformed.
 */
package com.belretec.messenger.support;

public enum ActionResult {
    Dismissed,
    ActionPerformed
}
