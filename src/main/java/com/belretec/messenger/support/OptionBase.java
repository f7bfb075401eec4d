package com.belretec.messenger.support;

public abstract class OptionBase extends KeyMaterial {
}
