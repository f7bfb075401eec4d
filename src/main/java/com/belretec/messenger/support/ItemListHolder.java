/*
 * Holds one raw-typed mutable list that starts empty.
 */
package com.belretec.messenger.support;

import java.util.ArrayList;

public final class ItemListHolder {

	public final ArrayList items = new ArrayList();
}
