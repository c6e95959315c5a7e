package com.selverix.d2e.transform.common.data;

import com.selverix.d2e.transform.common.xft.XftTableCellResult;

/**
 * A node of the data structure that takes values: the value definition tells where its value
 * comes from (an XFT field, an XFT table row, a TLE, a NOP comment, or a cell of the table row of
 * its structure). The DataBuilder routes the values of each page to the registered sinks.
 */
public interface DataValueSink {

	/**
	 * @return the definition of the value source and its filter
	 */
	public ValueFilter getValueDef();

	/**
	 * Takes a value found for this sink.
	 */
	public void setValue(String value);

	/**
	 * Takes the cells of a table row found for this sink.
	 */
	public void setFromTable(XftTableCellResult[] cells);
}
