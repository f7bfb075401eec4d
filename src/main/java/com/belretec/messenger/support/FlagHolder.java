/*
 * A mutable holder for one boolean, which stays false until a caller sets it.
 */
package com.belretec.messenger.support;

public final class FlagHolder {

    public boolean flag;

}
