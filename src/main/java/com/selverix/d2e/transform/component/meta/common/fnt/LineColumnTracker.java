/*
 * Records a current line and column and a list of line data elements, and creates elements whose
 * line numbers are relative to a base line. The current position is set by the caller through the
 * setters and is used only by createLineElement; createElement takes its position as arguments.
 * Neither factory adds the new element to the list, so callers must call addElement themselves.
 */
package com.selverix.d2e.transform.component.meta.common.fnt;

import com.selverix.d2e.transform.common.xif.XifLineDataElement;

import java.util.ArrayList;

/**
 * Keeps track of line and column numbers and collects line data elements.
 * Line numbers are calculated as an offset from a base line number.
 */
public class LineColumnTracker {

	private int			line;
	private int			column;
	private ArrayList	elements;
	private int			firstLine;

	public LineColumnTracker(int line, int firstLine) {
		this.line = line;
		this.elements = new ArrayList();
		this.firstLine = firstLine;
	}

	public void addElement(XifLineDataElement element) {
		elements.add(element);
	}
	public ArrayList getElements() {
		return elements;
	}
	/**
	 * An index outside the list throws IndexOutOfBoundsException.
	 */
	public XifLineDataElement getElement(int index) {
		XifLineDataElement ret = null;
		if (elements != null) {
			ret = (XifLineDataElement)elements.get(index);
		}
		return ret;
	}

	public void setColumn(int column) {
		this.column = column;
	}

	public XifLineDataElement createLineElement() {
		XifLineDataElement ret = new XifLineDataElement();
		ret.setLineNumber(line - firstLine);
		ret.setColumnNumber(column);
		return ret;
	}

	public XifLineDataElement createElement(int line, int column) {
		XifLineDataElement ret = new XifLineDataElement();
		ret.setLineNumber(toLineNumber(line));
		ret.setColumnNumber(column);
		return ret;
	}

	public int getLine() {
		return line;
	}
	public int getColumn() {
		return column;
	}


	public void setLine(int i) {
		line = i;
	}
	private final int toLineNumber(int line) {
		return line - firstLine + 1;
	}
}
