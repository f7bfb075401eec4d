package com.belretec.messenger.support;

/** The global configuration handed to config holders. */
public interface GlobalConfig {
}
