/*
 * Reports RVC attributes for the log. When getShowAttsInLog is false, only the parameter count is
 * written, for example "Parameter... 3 items not shown.", instead of the full superclass report.
 */
package com.selverix.d2e.system.parm;

public class RvcAttributesParm extends RvcAttributesParmHandler
{
	public StringBuffer toReportString(int indentLevel, StringBuffer buffer)
	{
		StringBuffer sbuf = null;
		if ( super.getShowAttsInLog())
		{
			sbuf = super.toReportString(indentLevel, buffer);
		}
		else
		{
			fillWithIndentation( buffer, indentLevel);
			buffer.append( "Parameter... ");
			buffer.append( this.getParameterSize());
			buffer.append( " items not shown.");
			sbuf = buffer;
		}
		return sbuf;
	}
}
