/*
 * Holds one shared java.util.logging Logger named okio.Okio for static use.
 */
package com.belretec.messenger.support;

import java.util.logging.Logger;

public abstract class OkioLogger {
    public static final Logger LOGGER = Logger.getLogger("okio.Okio");
}
