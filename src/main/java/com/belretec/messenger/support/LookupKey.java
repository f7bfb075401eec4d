package com.belretec.messenger.support;

/** The key a DataSource2 looks its entries up by. */
public interface LookupKey {
}
