/*
 * Holds one StateCell, created with the arguments 0, 1 and null.
 */
package com.belretec.messenger.support;

public final class StateHolder {
   public final StateCell state = new StateCell(0, 1, null);
}
