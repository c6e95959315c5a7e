/*
 * Places a table column: settings come from Properties with a log handler, then getColumnBounds
 * returns a Rectangle for a field, column and page.
 */
package com.selverix.d2e.transform.common.xft;

import com.selverix.d2e.log.JobLogMessageHandler;

import java.awt.Rectangle;
import java.util.Properties;

public interface IXftColumnLocator 
{
	public void initColumnSettings(Properties prpInput, JobLogMessageHandler jlmhLog) 
	throws XftEditException;
	
	public Rectangle getColumnBounds(XftTableField xtf, XftColumn xcColumn, XftPage xpPage, Rectangle rColumnBounds);
}
