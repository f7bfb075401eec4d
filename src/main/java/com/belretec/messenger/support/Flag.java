/*
 * Mutable holder for one boolean switch that starts out disabled.
 */
package com.belretec.messenger.support;

public final class Flag {
   public boolean enabled = false;
}
