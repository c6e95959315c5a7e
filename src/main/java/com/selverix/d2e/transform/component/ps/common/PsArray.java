/*
 * Models a PostScript array that serializes itself as PostScript text. The constructor chooses one
 * of two modes: a growable list held in items, or a fixed-size elements array with a default value
 * for unset slots. In fixed mode, add fills the slots in order and set writes by index. Every
 * accessor checks which field is non-null to pick the mode. write emits a literal readonly array
 * for list mode and array-building code for fixed mode.
 */
package com.selverix.d2e.transform.component.ps.common;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class PsArray implements PsObject {

	protected ArrayList items;
	private PsObject[] elements;
	private int nextIndex = 0;
	private PsObject defaultValue;

	public PsArray() {
		items = new ArrayList();
	}

	public PsArray(int size) {
		elements = new PsObject[size];
		defaultValue = PsNull.getInstance();
	}

	public int size() {
		if (elements != null) {
			return elements.length;
		} else {
			return items.size();
		}
	}

	public void add(PsObject item) {
		if (items != null) {
			items.add(item);
		} else {
			// Fixed mode fills slots sequentially; adding more items than the constructor size
			// throws ArrayIndexOutOfBoundsException.
			elements[nextIndex++] = item;
		}
	}

	public void addAll(Object[] e) {
		for (int i = 0; i < e.length; i++) {
			add((PsObject) e[i]);
		}
	}

	public PsObject get(int index) {
		if (items != null) {
			return (PsObject) items.get(index);
		} else {
			return elements[index];
		}
	}

	public void set(int index, PsObject obj) {
		if (items == null) {
			elements[index] = obj;
		} else {
			items.set(index, obj);
		}
	}

	public void setDefaultValue(PsObject defaultValue) {
		this.defaultValue = defaultValue;
	}

	@Override
	public void write(OutputStream os) throws IOException {
		if (items != null) {
			os.write('[');
			for (int i = 0; i < items.size(); i++) {
				((PsObject) items.get(i)).write(os);
				os.write(' ');
			}
			os.write(']');
			os.write(' ');
			os.write("readonly".getBytes("US-ASCII"));
			os.write(' ');
		} else {
			// Creates the array, fills every slot with defaultValue in a for loop, then stores
			// each non-null element. For example, size 3 with only slot 1 set gives "3 array",
			// then "0 1 2 {1 index exch null put } for", then "dup 1 x put".
			os.write(String.valueOf(elements.length).getBytes("US-ASCII"));
			os.write(' ');
			os.write("array".getBytes("US-ASCII"));
			os.write('\n');
			os.write("0 1 ".getBytes("US-ASCII"));
			os.write(String.valueOf(elements.length - 1).getBytes("US-ASCII"));
			os.write(" {1 index exch ".getBytes("US-ASCII"));
			defaultValue.write(os);
			os.write(' ');
			os.write("put } for".getBytes("US-ASCII"));
			os.write('\n');

			// Write out the put commands for the elements that are set.
			for (int i = 0; i < elements.length; i++) {
				if (elements[i] != null) {
					os.write("dup".getBytes("US-ASCII"));
					os.write(' ');

					os.write(String.valueOf(i).getBytes("US-ASCII"));
					os.write(' ');

					elements[i].write(os);
					os.write(' ');

					os.write("put".getBytes("US-ASCII"));
					os.write('\n');
				}
			}
		}
	}
}
