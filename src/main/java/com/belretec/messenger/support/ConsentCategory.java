/*
 * Three consent categories; declaration order fixes each constant's ordinal.
 */
package com.belretec.messenger.support;

/**
 * The measurement consent categories a consent type can require.
 */
public enum ConsentCategory {
    AD_STORAGE,
    ANALYTICS_STORAGE,
    AD_USER_DATA
}
