/*
 * Mutable holder of three int fields, count, end and start, each starting at zero.
 */
package com.belretec.messenger.support;

public class IndexTriple {
    public int count = 0;
    public int end = 0;
    public int start = 0;

    public IndexTriple() {
    }
}
