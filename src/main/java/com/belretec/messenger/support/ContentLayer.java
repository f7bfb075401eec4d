package com.belretec.messenger.support;

public interface ContentLayer extends Layer {
}
