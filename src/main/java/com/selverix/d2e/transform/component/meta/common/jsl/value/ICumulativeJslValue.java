/*
 * Interface for values that write themselves as several keyword entries at once, using a newline
 * and the statement indent string.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.value;

import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatement;

public interface ICumulativeJslValue 
{
	public static final String NEWLINE = System.getProperty("line.separator");
	public static final String INDENT_STRING = JslStatement.INDENT_STRING;
	public String getJslText(String keyword, int indentLevel);	
}
