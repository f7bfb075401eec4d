/*
 * Four int-to-int functions that each implementation defines independently.
 */
package com.belretec.messenger.support;

public interface IntMapper {
    int applyFirst(int p0);
    
    int applySecond(int p0);
    
    int applyThird(final int p0);
    
    int applyFourth(final int p0);
}
