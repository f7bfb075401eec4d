/*
 * type starts at 0; reset returns a token, so calls can chain.
 */
package com.belretec.messenger.support;

/** Base of the tokens: a type code, and a reset that clears the token for reuse. */
public abstract class JsonTokenBase {
    public int type;

    public abstract JsonTokenBase reset();
}
