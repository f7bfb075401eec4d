package com.belretec.messenger.support;

public interface ExtendedTag extends P21 {
}
