package com.selverix.d2e.transform.common.data;

import com.selverix.d2e.util.xml.IXmlWriter;

import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * A value of a structure: written as an XML attribute or as a child element with text. A single
 * value is a DataAttrib, a repeating one an AttribGroup.
 */
public interface DataAttribNode extends DataValueSink {

	/**
	 * @return true if the value is written as a child element, false for an XML attribute
	 */
	public boolean isElement();

	/**
	 * Adds the XML attributes (util.xml.Attribute) of this node to the list.
	 */
	public void collectAttribs(ArrayList buffer);

	/**
	 * Writes the child elements of this node.
	 */
	public void writeXml(IXmlWriter writer);

	/**
	 * Writes the XML schema definition of this node.
	 */
	public void writeSchema(PrintWriter writer, int indent);

	/**
	 * @return a copy holding the current values
	 */
	public DataAttribNode copy();

	/**
	 * Gives the node its default when no value was found.
	 */
	public void applyDefault();
}
