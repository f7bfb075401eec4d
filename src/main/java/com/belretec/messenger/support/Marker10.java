package com.belretec.messenger.support;

public interface Marker10 {
    // marker interface
}
