package com.belretec.messenger.support;

public interface MarkerInterface {
}
