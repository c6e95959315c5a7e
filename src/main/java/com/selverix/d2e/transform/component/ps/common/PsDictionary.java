/*
 * Serializes a PostScript dictionary as code that builds it: "<count> dict begin", then one "/key
 * value def" line per entry, then "end". Entries live in a HashMap keyed by PsName, so their order
 * is unspecified; subclasses change the order by overriding keys.
 */
package com.selverix.d2e.transform.component.ps.common;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;

public class PsDictionary implements PsObject {

	protected HashMap entries;

	public PsDictionary() {
		entries = new HashMap();
	}

	public PsDictionary(int size) {
		entries = new HashMap(size);
	}

	/**
	 * Putting an existing name replaces its value, so the count written stays the number of
	 * distinct keys.
	 */
	public void put(PsName name, PsObject value) {
		entries.put(name, value);
	}

	public PsObject get(PsName name) {
		return (PsObject) entries.get(name);
	}

	@Override
	public void write(OutputStream os) throws IOException {
		os.write(String.valueOf(entries.size()).getBytes("US-ASCII"));
		os.write(' ');
		os.write("dict".getBytes("US-ASCII"));
		os.write(' ');
		os.write("begin".getBytes("US-ASCII"));
		os.write(' ');
		for (Iterator iter = keys(); iter.hasNext();) {
			PsName key = (PsName) iter.next();
			key.write(os);
			os.write(' ');

			PsObject value = get(key);
			value.write(os);
			os.write(' ');
			os.write("def".getBytes("US-ASCII"));
			os.write('\n');
		}
		os.write("end".getBytes("US-ASCII"));
		os.write(' ');
	}

	protected Iterator keys() {
		return entries.keySet().iterator();
	}

}
