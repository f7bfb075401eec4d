/*
 * A value that only prints itself as "Failed" and has no state.
 */
package com.belretec.messenger.support;

public class FailedResult {
    @Override
    public String toString() {
        return "Failed";
    }
}
