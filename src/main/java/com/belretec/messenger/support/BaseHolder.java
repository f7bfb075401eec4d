/*
 * Empty class that declares no fields or methods of its own.
 */
package com.belretec.messenger.support;

public class BaseHolder {

}
