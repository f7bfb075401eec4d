/*
 * Abstract callback with one method that receives a result as an untyped Object.
 */
package com.belretec.messenger.support;

public abstract class Callback4 {
    public abstract void onResult(Object result);
}
