/*
 * Four priority levels with ordinals 0 to 3, in declared order.
 */
package com.belretec.messenger.support;

public enum Priority2 {
   IMMEDIATE,
   HIGH,
   NORMAL,
   LOW;
}
