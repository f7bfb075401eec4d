package com.belretec.messenger.support;

public interface ServiceContract extends P21 {}
