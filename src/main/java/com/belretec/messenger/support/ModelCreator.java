/*
 * A single factory call that maps a message class to its MessageInfo.
 */
package com.belretec.messenger.support;

/** Creates the schema info of a message class. */
public interface ModelCreator {
    MessageInfo create(Class cls);
}
