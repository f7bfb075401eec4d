package com.belretec.messenger.support;

public final class DelegateHolder {
    public ResultLauncher delegate;
}
