/*
 * Adds no members, so it behaves exactly as EntryBase does.
 */
package com.belretec.messenger.support;

public final class DefaultEntry extends EntryBase
{
}
