/*
 * Abstract subtype of the Tink Key class with no added members.
 */
package com.belretec.messenger.support;

import com.google.crypto.tink.Key;

public abstract class OptionBase extends Key {
}
