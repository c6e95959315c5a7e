/*
 * Copies the object graph reachable from a transferred resource's root into a PDF writer, giving
 * each copied indirect object a new number there, and then stands in for the rewritten root when
 * written. There are two paths per writer. In the first, translateId numbers the graph ahead of
 * time into a per-writer map, and writeContent then emits the objects under those numbers. In the
 * second, writeOut numbers objects as it meets them from the writer's own counter. Either path
 * leaves the rewritten root in renumbered, which writeTo, writeAndEncrypt and isEncryptable
 * delegate to, so one of them must run first.
 */
package com.selverix.d2e.transform.component.pdf.generator;

import com.selverix.d2e.transform.component.pdf.common.PdfArray;
import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfFilter;
import com.selverix.d2e.transform.component.pdf.common.PdfIndirectObject;
import com.selverix.d2e.transform.component.pdf.common.PdfIndirectReference;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfObject;
import com.selverix.d2e.transform.component.pdf.common.PdfStream;
import com.selverix.d2e.transform.component.pdf.common.PdfTransferResource;
import com.selverix.d2e.util.D2eByteArrayOutputStream;
import com.selverix.d2e.util.compress.ImageCompressor;
import com.selverix.d2e.util.compress.parm.FlateCompressionParm;
import com.selverix.framework.util.IntFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;

public class ObjectRenumberer extends PdfObject implements PdfResource, Named {

	PdfTransferResource resource;
	PdfName name;

	ArrayList pendingObjects;
	/**
	 * Per-writer maps from original object number to assigned number, guarded by lock and created
	 * lazily by translateId.
	 */
	HashMap numberMaps;

	/**
	 * Rewritten copy of the resource root; null until writeContent or writeOut has run.
	 */
	PdfObject renumbered;

	private Object lock = new Object();

	public ObjectRenumberer(PdfTransferResource resource, PdfName name) {
		super(0);
		this.resource = resource;
		this.name = name;
		this.pendingObjects = new ArrayList();
	}

	/**
	 * Fills the writer's map by numbering the graph from ROOT, starting after id, and returns the
	 * last number used. For example, with id 10, a root referring to objects 5 and 7, and object 5
	 * also referring to 7: object 5 gets 11, 7 gets 12 while walking 5, the root's own reference
	 * to 7 is skipped, and 12 is returned. A repeat call for the same writer reuses the map, so
	 * already numbered objects keep their numbers.
	 */
	public int translateId(int id, PdfDocumentWriter w) {
		HashMap numbers = null;
		synchronized (lock) {
			if (this.numberMaps == null)
				this.numberMaps = new HashMap();
			if (this.numberMaps.containsKey(w))
				numbers = (HashMap) this.numberMaps.get(w);
			else {
				numbers = new HashMap();
				this.numberMaps.put(w, numbers);
			}
		}
		// The walk runs outside the lock; only the lookup or creation of the map is guarded.
		return numberRecursively(resource.retrieveData(PdfName.ROOT), numbers,
				id);
	}

	final private int numberRecursively(PdfObject o, HashMap numbers, int id) {
		if (o instanceof PdfIndirectReference) {
			Integer objNum = IntFactory.valueOf(((PdfIndirectReference) o)
					.getObjectNumber());
			// Recording the number before descending stops a cycle of references from recursing
			// forever.
			if (!numbers.containsKey(objNum)) {
				id = id + 1;
				numbers.put(objNum, IntFactory.valueOf(id));
				PdfName referredObjectName = new PdfName(objNum.toString());
				PdfObject object = resource.retrieveData(referredObjectName);
				id = numberRecursively(object, numbers, id);
			}
		} else if (o instanceof PdfArray) {
			for (int j = 0; j < ((PdfArray) o).getSize(); j++) {
				PdfObject obj = ((PdfArray) o).get(j);
				id = numberRecursively(obj, numbers, id);
			}

		} else if (o instanceof PdfDictionary) {
			PdfDictionary dict = new PdfDictionary();
			Enumeration keys = ((PdfDictionary) o).keys();
			while (keys.hasMoreElements()) {
				PdfName key = (PdfName) keys.nextElement();
				PdfObject val = ((PdfDictionary) o).get(key);
				id = numberRecursively(val, numbers, id);
			}
		} else if (o instanceof PdfStream) {
			id = numberRecursively(((PdfStream) o).getDictionary(), numbers, id);
		}
		return id;
	}

	/**
	 * Drops any numbering left for this writer, so the next translateId starts a fresh map.
	 */
	public void prepareResources(PdfDocumentWriter w) {
		synchronized (lock) {
			if (this.numberMaps != null)
				this.numberMaps.remove(w);
		}
	}

	public PdfName getResourceName() {
		return this.name;
	}

	public void addToResources(PdfDocumentWriter w) {
		synchronized (lock) {
			this.numberMaps.remove(w);
		}
	}

	public void writeContent(PdfDocumentWriter w) throws IOException {
		PdfObject root = resource.retrieveData(PdfName.ROOT);
		HashMap numbers = null;
		synchronized (lock) {
			// The map must have been built by translateId for this writer, otherwise numbers is
			// null here.
			numbers = (HashMap) this.numberMaps.get(w);
		}
		Integer[] keyList = new Integer[numbers.size()];
		numbers.keySet().toArray(keyList);
		for (int i = 0; i < keyList.length; i++) {
			PdfObject obj = resource.retrieveData(new PdfName(keyList[i]
					.toString()));
			obj = rewriteObject(w, obj, numbers);
			// Each object is emitted under the number translateId chose for it.
			w.addObject(new PdfIndirectObject(((Integer) numbers.get(keyList[i]))
					.intValue(), obj));
		}
		// Every reference in the root is already in the map, so each becomes a reference to an
		// emitted object rather than a new copy.
		this.renumbered = rewriteObject(w, root, numbers);
	}

	public void writeOut(PdfDocumentWriter w) throws IOException {
		PdfObject root = resource.retrieveData(PdfName.ROOT);
		String source = this.resource.getSourceName();
		HashMap numbers;
		// With a source name, the writer's map for that source is used, so original numbers
		// already recorded there are referenced instead of copied again.
		if (source != null) {
			numbers = w.getNumberMap(source);
		} else {
			numbers = new HashMap();
		}
		this.renumbered = rewriteObject(w, root, numbers);
	}

	/**
	 * Deep-copies source with references translated through numbers; values other than references,
	 * arrays, dictionaries and streams are returned as the same instance.
	 */
	final private PdfObject rewriteObject(PdfDocumentWriter w, PdfObject source,
			HashMap numbers) throws IOException {

		PdfObject newObj = null;

		if (source instanceof PdfIndirectReference) {
			Integer objNum = IntFactory.valueOf(((PdfIndirectReference) source)
					.getObjectNumber());
			Integer newObjNum;
			if (numbers.containsKey(objNum)) {
				newObjNum = (Integer) numbers.get(objNum);
				newObj = new PdfIndirectReference(newObjNum.intValue(), w);
			} else {
				// An unmapped reference takes the writer's next number and is recorded before its
				// target is rewritten, so a reference back to it further down reuses that number.
				newObjNum = IntFactory.valueOf(w.nextObjectNumber());
				numbers.put(objNum, newObjNum);
				PdfName referredObjectName = new PdfName(objNum.toString());
				PdfObject object = rewriteObject(w, resource
						.retrieveData(referredObjectName), numbers);
				PdfIndirectObject indirectObject = new PdfIndirectObject(
						newObjNum.intValue(), object);
				w.addObject(indirectObject);
				newObj = new PdfIndirectReference(newObjNum.intValue());
			}
		} else if (source instanceof PdfArray) {
			newObj = new PdfArray();
			for (int j = 0; j < ((PdfArray) source).getSize(); j++) {
				PdfObject obj = ((PdfArray) source).get(j);
				obj = rewriteObject(w, obj, numbers);
				((PdfArray) newObj).add(obj);
			}

		} else if (source instanceof PdfDictionary) {
			newObj = new PdfDictionary();
			Enumeration keys = ((PdfDictionary) source).keys();
			while (keys.hasMoreElements()) {
				PdfName key = (PdfName) keys.nextElement();
				PdfObject val = ((PdfDictionary) source).get(key);
				val = rewriteObject(w, val, numbers);
				((PdfDictionary) newObj).add(key, val);
			}
		} else if (source instanceof PdfStream) {
			PdfDictionary sourceDict = ((PdfStream) source).getDictionary();
			PdfDictionary dict = (PdfDictionary) rewriteObject(w,
					((PdfStream) source).getDictionary(), numbers);
			PdfStream stream = new PdfStream(null, dict, null);
			// The source bytes are carried over as they are.
			stream.append(((PdfStream) source).getByteArray());
			// Only streams without a Filter entry get Flate compression; streams that already
			// declare a filter keep their encoded bytes unchanged.
			if (!dict.hasKey(PdfName.FILTER)) {
				PdfFilter[] filters = { new PdfFilter(
						ImageCompressor.FLATE_COMPRESSION,
						new FlateCompressionParm()) };
				stream.setFilters(filters);
				stream.applyFilters();
			}
			newObj = stream;
		} else {
			newObj = source;
		}
		return newObj;
	}

	@Override
	public PdfObject duplicate() {
		return null;
	}

	@Override
	public boolean isEncryptable() {
		// Relies on renumbered, so writeContent or writeOut must have run for this object first.
		return this.renumbered.isEncryptable();
	}

	@Override
	public int writeTo(D2eByteArrayOutputStream out) throws IOException {
		return this.renumbered.writeTo(out);
	}

	@Override
	public int writeAndEncrypt(D2eByteArrayOutputStream out, byte[] key)
			throws IOException {
		return this.renumbered.writeAndEncrypt(out, key);
	}

	/* Named */
	public String getDisplayName() {
		return this.name.toString();
	}

}
