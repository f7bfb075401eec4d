/*
 * Final subclass of androidx.fragment.app.x that declares no members of its own.
 */
package com.belretec.messenger.support;

public final class HostFragment extends androidx.fragment.app.x {}
