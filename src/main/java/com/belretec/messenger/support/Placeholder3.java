/*
 * Declares an empty class with no fields or methods.
 */
package com.belretec.messenger.support;

public class Placeholder3 {

}
