/*
 * Single-method interface for objects that are released through dispose.
 */
package com.belretec.messenger.support;

public interface ChildJob {

   void dispose();
}
