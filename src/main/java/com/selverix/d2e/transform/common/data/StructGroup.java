package com.selverix.d2e.transform.common.data;

import com.selverix.d2e.transform.common.xft.XftTableCellResult;
import com.selverix.d2e.util.xml.IXmlWriter;

import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * A repeating structure. The structure element is the template that collects the values of the
 * current instance (a table row and whatever belongs to it); when the next row starts, or before
 * the data is written, the template is copied into the list of instances and emptied.
 */
public class StructGroup implements DataStructNode, DataValueSink {

	private final StructElement struct;

	/**
	 * Holds copies taken from the template. The template itself is reused for every instance.
	 */
	private ArrayList instances = new ArrayList(); // ArrayList<DataStructNode>

	/** True while the template holds values of an instance not yet taken. */
	private boolean pending;

	public StructGroup(StructElement struct) {
		this.struct = struct;
	}

	/**
	 * @return the template element of the repeating structure
	 */
	public StructElement getStruct() {
		return struct;
	}

	public String getQualifiedName() {
		return struct.getQualifiedName();
	}

	public String getName() {
		return struct.getName();
	}

	public boolean isWrapper() {
		return true;
	}

	public boolean isStruct() {
		return true;
	}

	public DataAttribNode[] getAttribs() {
		return struct.getAttribs();
	}

	public DataStructNode[] getSubStructs() {
		return struct.getSubStructs();
	}

	public ValueFilter getValueDef() {
		return struct.getValueDef();
	}

	public void setValue(String value) {
		// a structure takes no value of its own
	}

	/**
	 * A table row starts a new instance: the previous one is taken, then the template takes the
	 * values of the row.
	 */
	public void setFromTable(XftTableCellResult[] cells) {
		// With rows A, B and C, B takes A and C takes B. C stays in the template until flush is
		// called before the data is written.
		if (pending) {
			flush();
		}
		struct.setFromTable(cells);
		pending = true;
	}

	/**
	 * Takes the instance held by the template (the nested groups first), and empties the
	 * template.
	 */
	void flush() {
		// Nested groups are flushed first so that their instances are inside the copy taken below.
		DataStructNode[] subs = struct.getSubStructs();
		for (int i = 0; i < subs.length; i++) {
			if (subs[i] instanceof StructGroup) {
				((StructGroup) subs[i]).flush();
			}
		}
		// Without a row since the last flush nothing is added, so an unfilled template never
		// becomes an instance.
		if (pending) {
			instances.add(struct.copy());
			clearStruct(struct);
			pending = false;
		}
	}

	/**
	 * Empties the values of a structure and of its substructures.
	 */
	static void clearStruct(DataStructNode node) {
		DataAttribNode[] attribs = node.getAttribs();
		for (int i = 0; i < attribs.length; i++) {
			if (attribs[i] instanceof DataAttrib) {
				((DataAttrib) attribs[i]).clearValue();
			}
			else if (attribs[i] instanceof AttribGroup) {
				((AttribGroup) attribs[i]).clear();
			}
		}
		DataStructNode[] subs = node.getSubStructs();
		for (int i = 0; i < subs.length; i++) {
			// A nested group loses its taken instances as well, not just the values of its
			// template.
			if (subs[i] instanceof StructGroup) {
				((StructGroup) subs[i]).clear();
			}
			else {
				clearStruct(subs[i]);
			}
		}
	}

	/**
	 * Forgets all instances and the values of the template.
	 */
	void clear() {
		instances.clear();
		clearStruct(struct);
		pending = false;
	}

	/**
	 * Only taken instances are written. Values still pending in the template are left out unless
	 * flush ran first.
	 */
	public void writeXml(IXmlWriter writer) {
		for (int i = 0; i < instances.size(); i++) {
			((DataStructNode) instances.get(i)).writeXml(writer);
		}
	}

	public void writeSchema(PrintWriter writer, int indent) {
		struct.writeSchema(writer, indent);
	}

	public DataStructNode copy() {
		// The copy starts with pending false, so flushing it adds none of the template values.
		StructGroup group = new StructGroup((StructElement) struct.copy());
		for (int i = 0; i < instances.size(); i++) {
			group.instances.add(((DataStructNode) instances.get(i)).copy());
		}
		return group;
	}

	public void applyDefault() {
		for (int i = 0; i < instances.size(); i++) {
			((DataStructNode) instances.get(i)).applyDefault();
		}
	}

	public void addChild(DataStructNode child) {
		instances.add(child);
	}
}
