/*
 * Maps a FunctionHolder to an integer size through one method.
 */
package com.belretec.messenger.support;

public interface SizeResolver {
    int resolveSize(FunctionHolder functionHolder);
}
