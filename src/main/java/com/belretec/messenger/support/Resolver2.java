/*
 * Interface mapping a zL0 type variable to a Ku2 through resolve.
 */
package com.belretec.messenger.support;

public interface Resolver2 {

    Ku2 resolve(zL0 typeVariable);
}
