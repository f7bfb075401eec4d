/*
 * The three positions a sheet can rest in: hidden, fully expanded and partly expanded.
 */
package com.belretec.messenger.support;

public enum SheetValue {
   Hidden,
   Expanded,
   PartiallyExpanded;
}
