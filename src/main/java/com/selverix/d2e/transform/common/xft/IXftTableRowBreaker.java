/*
 * Splits a table area into rows: settings come from Properties with a log handler and may be
 * rejected with XftEditException, then createRows returns Rectangles for the given page, table,
 * result, bounds and start point.
 */
package com.selverix.d2e.transform.common.xft;

import com.selverix.d2e.log.LogMessageHandler;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Properties;

public interface IXftTableRowBreaker 
{
	public static final String PROPERTYNAME_FIXEDHEIGHT = "FIXED_HEIGHT";
	
	public void initRowBreaker(Properties prpsSettings, LogMessageHandler lmh)
	throws XftEditException;
	
	public Rectangle[] createRows(XftPage xftPage, XftTableField xtfTable, XftTableResult xtrTableResult, Rectangle rBounds, Point pStartPosition);
}
