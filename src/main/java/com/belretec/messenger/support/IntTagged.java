package com.belretec.messenger.support;

public final class IntTagged extends LockFreeNode {
    public final int value;

    public IntTagged(int value) {
        this.value = value;
    }
}
