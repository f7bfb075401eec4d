package com.belretec.messenger.support;

/** The open root class BaseAdapterHost (and through it IterableUtils) derives from; it has no members. */
public class AdapterHostRoot {
}
