package com.belretec.messenger.support;

/**
 * Plain holder of seven mutable long fields with no behaviour of its own.
 */
public final class TimingValues {
    public long valueA;
    public long valueB;
    public long valueC;
    public long valueD;
    public long valueE;
    public long valueF;
    public long valueG;
}
