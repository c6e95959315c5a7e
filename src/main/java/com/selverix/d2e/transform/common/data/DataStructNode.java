package com.selverix.d2e.transform.common.data;

import com.selverix.d2e.util.xml.IXmlWriter;

import java.io.PrintWriter;

/**
 * A structure (an XML element with attributes and substructures) of the data structure: a single
 * element (StructElement) or a repeating one (StructGroup).
 */
public interface DataStructNode {

	/**
	 * @return the path of the structure below the root, names separated by '/'
	 */
	public String getQualifiedName();

	/**
	 * @return the element name
	 */
	public String getName();

	/**
	 * @return true if this node wraps the instances of a repeating structure
	 */
	public boolean isWrapper();

	/**
	 * @return true for a repeating structure
	 */
	public boolean isStruct();

	/**
	 * The callers in this package loop over these arrays without null checks, so implementations
	 * return an empty array rather than null.
	 */
	public DataAttribNode[] getAttribs();

	public DataStructNode[] getSubStructs();

	/**
	 * Writes the structure with its current values.
	 */
	public void writeXml(IXmlWriter writer);

	/**
	 * Writes the XML schema definition of the structure.
	 */
	public void writeSchema(PrintWriter writer, int indent);

	/**
	 * @return a copy holding the current values
	 */
	public DataStructNode copy();

	/**
	 * Gives every value that was not found its default.
	 */
	public void applyDefault();

	/**
	 * Takes a filled instance of a substructure.
	 */
	public void addChild(DataStructNode child);
}
