package com.belretec.messenger.support;

/**
 * The callbacks a Play services client reports its connection progress to.
 */
public interface Callbacks {
}
