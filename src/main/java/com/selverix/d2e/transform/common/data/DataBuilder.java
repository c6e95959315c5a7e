package com.selverix.d2e.transform.common.data;

import com.selverix.d2e.transform.common.data.parm.DataStructureParm;
import com.selverix.d2e.transform.common.data.parm.StructParm;
import com.selverix.d2e.transform.common.data.parm.ValueTypeEnum;
import com.selverix.d2e.transform.common.xft.XftEvent;
import com.selverix.d2e.transform.common.xif.XifCommentElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifPageGroup;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.xml.PrintStreamXmlWriter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the XML data of a document from a data structure definition.
 * <p>
 * The structure (root element, attributes, substructures) is built once from the definition; each
 * node that takes values is registered as a sink. For every page the XFT events collected before
 * it (processed fields and table rows), the TLEs of its page group and its NOP comments are
 * routed to the sinks whose value definition names them. At the end of a document the values are
 * completed with their defaults and written as XML (toBytes); reset prepares the next document.
 */
public class DataBuilder {

	private static final DebugContext m_dc = Debug.getDC("com.selverix.d2e.transform.common.data.DataBuilder");

	private static final DebugContext m_dcProcessPage = Debug.getDC(m_dc, "processPage");

	private final DataStructNode m_root;

	/** The sinks (DataValueSink) in the order of the definition. */
	private final ArrayList m_sinks = new ArrayList();

	/** Value nodes by their path below the root. */
	private final Map m_attribs = new HashMap(); // Map<String, DataAttribNode>

	/** Paths of the structures. */
	private final ArrayList m_paths = new ArrayList();

	/** Paths pushed while the structure is built. */
	private final ArrayList m_pathStack = new ArrayList();

	/** Written instances per structure path, in the job and in the document. */
	private final Map m_jobCounters = new HashMap(); // Map<String, int[]>

	private final Map m_docCounters = new HashMap(); // Map<String, int[]>

	/** Number of the current document, from 1. */
	private int m_documentNumber = 1;

	/**
	 * Builds the structure of a data structure definition.
	 */
	public DataBuilder(DataStructureParm parm) throws Exception {
		m_dc.entry();

		// The root is a structure of its own, named by the definition, that holds its attributes
		// and structures.
		StructParm rootParm = new StructParm();
		rootParm.setName(parm.getRootName());
		rootParm.setIsSingleton(true);
		rootParm.setIsRequired(true);
		rootParm.setCompletionRule(parm.getCompletionRule());
		for (int i = 0; i < parm.getAttribsCount(); i++) {
			rootParm.addAttribs(parm.getAttribs(i));
		}
		for (int i = 0; i < parm.getStructsCount(); i++) {
			rootParm.addSubStructs(parm.getStructs(i));
		}
		m_root = StructElement.create(this, null, rootParm);
		m_dc.exit();
	}

	/**
	 * @return the root structure
	 */
	public DataStructNode getRoot() {
		return m_root;
	}

	//-------------------------------------------------------------------------------------
	// building the structure
	//-------------------------------------------------------------------------------------

	/**
	 * Enters a structure while the structure is built.
	 * 
	 * @return the path of the structure below the root: empty for the root itself, then the names
	 *         separated by '/'
	 */
	public String pushPath(String name) {
		String path;
		// The root gets the empty path, so paths start below it: pushing "invoice", then "item",
		// then "price" gives "", "item" and "item/price".
		if (m_pathStack.isEmpty()) {
			path = "";
		}
		else {
			String top = (String) m_pathStack.get(m_pathStack.size() - 1);
			// Without this check a child of the root would get a leading '/' (e.g. "/item") and
			// would not match the keys getValue looks up.
			path = (top.length() == 0) ? name : top + "/" + name;
		}
		m_pathStack.add(path);
		return path;
	}

	/**
	 * Leaves the structure entered last.
	 */
	public void popPath(String name) {
		// Only the top entry is removed. A pop without a matching push does nothing.
		if (!m_pathStack.isEmpty()) {
			m_pathStack.remove(m_pathStack.size() - 1);
		}
	}

	/**
	 * Records the path of a structure.
	 */
	public void addAttrib(String qualifiedName) {
		m_paths.add(qualifiedName);
	}

	/**
	 * Records the path of a value node, for getValue.
	 */
	void addAttrib(String qualifiedName, DataAttribNode node) {
		m_attribs.put(qualifiedName, node);
	}

	/**
	 * Registers a node that takes values.
	 */
	public void registerSink(DataValueSink sink) {
		m_sinks.add(sink);
	}

	/**
	 * Counts a written instance of a structure.
	 */
	public void incrementCounter(String qualifiedName) {
		count(m_jobCounters, qualifiedName);
		count(m_docCounters, qualifiedName);
	}

	private static final void count(Map counters, String key) {
		// The count sits in a one-element array so it can be raised in place; the map needs a put
		// only on the first count.
		int[] c = (int[]) counters.get(key);
		if (c == null) {
			c = new int[1];
			counters.put(key, c);
		}
		c[0]++;
	}

	/**
	 * @return the number of instances of a structure written so far, plus one (the number of the
	 *         instance being completed), in the job or in the document
	 */
	int getCounter(String qualifiedName, boolean inJob) {
		int[] c = (int[]) (inJob ? m_jobCounters : m_docCounters).get(qualifiedName);
		// After two written instances of "item" this returns 3; a path never counted returns 1.
		return (c == null ? 0 : c[0]) + 1;
	}

	int getDocumentNumber() {
		return m_documentNumber;
	}

	/**
	 * Writes indentation for the schema.
	 */
	public void indent(PrintWriter writer, int indent) {
		for (int i = 0; i < indent; i++) {
			writer.print("  ");
		}
	}

	//-------------------------------------------------------------------------------------
	// filling in values
	//-------------------------------------------------------------------------------------

	/**
	 * Routes the values of a page to the sinks: the XFT events collected before the page, the
	 * TLEs of the page group and the NOP comments of the page.
	 * 
	 * @param page the page
	 * @param events the events (XdcEvent) that came before the page
	 */
	public void processPage(XifPage page, List events) {
		DebugContext dc = m_dcProcessPage;
		dc.entry();

		if (events != null) {
			for (int e = 0; e < events.size(); e++) {
				Object o = events.get(e);
				// The event list may hold other event types; only XFT events carry values for the
				// sinks.
				if (!(o instanceof XftEvent)) {
					continue;
				}
				XftEvent event = (XftEvent) o;
				if (event.getType() == XftEvent.XFT_EVENT_FIELDPROCESSED) {
					String value = null;
					// A failure reading one field result is logged and that field skipped, so the
					// remaining events of the page are still routed.
					try {
						if (event.getTextFieldResult() != null && event.getTextFieldResult().getResult() != null) {
							value = event.getTextFieldResult().getResult().getResultString();
						}
					}
					catch (Exception ex) {
						dc.exception(ex);
					}
					// A field without a result string delivers nothing, and the sinks keep what
					// they already hold.
					if (value != null) {
						deliverValue(ValueTypeEnum.XFT_FIELD, event.getTextFieldName(), event.getFullQualifiedXftName(), value);
					}
				}
				else if (event.getType() == XftEvent.XFT_EVENT_TABLEROW && event.getTableRowResult() != null) {
					String table = event.getTableName();
					// Every sink whose definition names this table gets the row. A StructGroup
					// starts a new instance with each row.
					for (int i = 0; i < m_sinks.size(); i++) {
						DataValueSink sink = (DataValueSink) m_sinks.get(i);
						ValueFilter def = sink.getValueDef();
						if (def != null && def.getValueType() == ValueTypeEnum.XFT_TABLE && table != null
								&& table.equals(def.getName())) {
							sink.setFromTable(event.getTableRowResult().getColumnResults());
						}
					}
				}
			}
		}

		// Events are routed before the page values, so within one call TLE and NOP values reach
		// the sinks last.
		if (page != null) {
			// TLE values of the page group (inherited from the groups before it)
			XifPageGroup group = page.getPageGroup();
			for (int i = 0; i < m_sinks.size(); i++) {
				DataValueSink sink = (DataValueSink) m_sinks.get(i);
				ValueFilter def = sink.getValueDef();
				if (def == null) {
					continue;
				}
				if (def.getValueType() == ValueTypeEnum.TLE && group != null) {
					String value = group.getAttributeValue(def.getName());
					// A page group without this attribute leaves the sink unchanged.
					if (value != null) {
						sink.setValue(value);
					}
				}
				else if (def.getValueType() == ValueTypeEnum.NOP && def.getName() != null) {
					// the value of a NOP is the comment text after the name it starts with
					XifCommentElement[] comments = page.getCommentElements();
					for (int c = 0; c < comments.length; c++) {
						String text = comments[c].getCommentText();
						// For a NOP named "INV=" the comment "INV=1234" delivers "1234". Every
						// matching comment of the page is delivered, in page order.
						if (text != null && text.startsWith(def.getName())) {
							sink.setValue(text.substring(def.getName().length()));
						}
					}
				}
			}
		}
		dc.exit();
	}

	private final void deliverValue(ValueTypeEnum type, String name, String qualifiedName, String value) {
		for (int i = 0; i < m_sinks.size(); i++) {
			DataValueSink sink = (DataValueSink) m_sinks.get(i);
			ValueFilter def = sink.getValueDef();
			// A definition without a name never matches, so it never takes a field value.
			if (def == null || def.getValueType() != type || def.getName() == null) {
				continue;
			}
			// A definition matches on either the short field name or the fully qualified XFT name.
			if (def.getName().equals(name) || def.getName().equals(qualifiedName)) {
				sink.setValue(value);
			}
		}
	}

	/**
	 * Completes the document: the instances still held by the repeating structures are taken and
	 * the defaults applied.
	 */
	private final void complete() {
		// Flushing comes first: StructGroup.applyDefault reaches only instances already taken, so
		// a row still held in a template would get no defaults.
		flushGroups(m_root);
		m_root.applyDefault();
	}

	private static final void flushGroups(DataStructNode node) {
		if (node instanceof StructGroup) {
			((StructGroup) node).flush();
			// StructGroup.flush flushes its nested groups itself, so the walk stops here.
			return;
		}
		DataStructNode[] subs = node.getSubStructs();
		for (int i = 0; i < subs.length; i++) {
			flushGroups(subs[i]);
		}
	}

	/**
	 * Completes the document and writes its data as XML (UTF-8).
	 * 
	 * @return the XML document
	 */
	public byte[] toBytes() throws Exception {
		complete();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The charset is given explicitly so the bytes do not depend on the platform default.
		PrintStream stream = new PrintStream(out, false, "UTF-8");
		PrintStreamXmlWriter writer = new PrintStreamXmlWriter(stream);
		writer.startDocument();
		m_root.writeXml(writer);
		// PrintStream buffers the encoded text, so without this flush the byte array could be
		// incomplete.
		stream.flush();
		return out.toByteArray();
	}

	/**
	 * Returns the current value of a value node.
	 * 
	 * @param path the path of the value below the root, optionally led by '/' and the root name;
	 *           an XML attribute is named with '@', a child element without
	 * @return the value (the first one of a repeating value), or null
	 */
	public String getValue(String path) {
		if (path == null) {
			return null;
		}
		// "/invoice/item/@price" with root "invoice" becomes "item/@price". Without a leading '/',
		// "invoice/item/@price" is trimmed the same way.
		String p = path.trim();
		if (p.startsWith("/")) {
			p = p.substring(1);
		}
		String rootName = m_root.getName();
		if (rootName != null && p.startsWith(rootName + "/")) {
			p = p.substring(rootName.length() + 1);
		}
		DataAttribNode node = (DataAttribNode) m_attribs.get(p);
		if (node == null) {
			// the other form: attribute and element names with or without '@'
			int slash = p.lastIndexOf('/');
			String head = (slash < 0) ? "" : p.substring(0, slash + 1);
			String last = p.substring(slash + 1);
			String other = last.startsWith("@") ? head + last.substring(1) : head + "@" + last;
			node = (DataAttribNode) m_attribs.get(other);
		}
		if (node instanceof DataAttrib) {
			return ((DataAttrib) node).getValue();
		}
		if (node instanceof AttribGroup) {
			return ((AttribGroup) node).getValue();
		}
		return null;
	}

	/**
	 * Empties all values for the next document; the values stay known as previous values, and
	 * the job counters go on.
	 */
	public void reset() {
		// Taken before clearing, only for the count in the log line.
		DataStructNode[] subs = m_root.getSubStructs();
		StructGroup.clearStruct(m_root);
		// Instance numbers restart for each document, while job counters and the document number
		// go on.
		m_docCounters.clear();
		m_documentNumber++;
		if (m_dc.isEnabled(9)) {
			m_dc.log(9, "Data reset for document " + m_documentNumber + ", " + subs.length + " structures");
		}
	}
}
