package com.belretec.messenger.support;

public interface Tagged4 {
}
