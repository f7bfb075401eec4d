package com.belretec.messenger.support;

public interface PluginProvider {
    MapPlugin getPlugin(String name);
}
