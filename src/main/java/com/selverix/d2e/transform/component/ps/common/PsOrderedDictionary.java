/*
 * A dictionary that writes its entries in insertion order: put records each name in a list, and
 * keys returns that list. A repeated name is recorded again, so it is written once per put, each
 * time with its latest value.
 */
package com.selverix.d2e.transform.component.ps.common;

import java.util.ArrayList;
import java.util.Iterator;

public class PsOrderedDictionary extends PsDictionary {

	ArrayList keyOrder = null;

	public PsOrderedDictionary() {
		super();
		keyOrder = new ArrayList();
	}

	public PsOrderedDictionary(int size) {
		super(size);
		keyOrder = new ArrayList(size);
	}

	@Override
	public void put(PsName name, PsObject value) {
		super.put(name, value);
		keyOrder.add(name);
	}

	@Override
	protected Iterator keys() {
		return keyOrder.listIterator();
	}
}
