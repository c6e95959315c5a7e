package com.selverix.d2e.transform.common.xft.rowbreaker;

import com.selverix.d2e.transform.common.xft.XftApplication;
import com.selverix.d2e.transform.common.xft.XftColumn;
import com.selverix.d2e.transform.common.xft.XftEditException;
import com.selverix.d2e.transform.common.xft.XftFontFilter;
import com.selverix.d2e.transform.common.xft.XftListField;
import com.selverix.d2e.transform.common.xft.XftPage;
import com.selverix.d2e.transform.common.xft.XftTableField;
import com.selverix.d2e.transform.common.xft.XftTableResult;
import com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftBaseRowbreakerParm;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Enumeration;

/**
 * Base class for row breakers. Subclasses split a table or list region into row rectangles.
 * setXftApplication must be called before a subclass init() that reads m_app.
 */
public abstract class XftBaseRowbreaker {
	XftApplication m_app = null;
	XftBaseRowbreakerParm m_parm = null;
	XftFontFilter m_fontFilter = null;
	
	/**
	 * @param parm
	 */
	public XftBaseRowbreaker(XftBaseRowbreakerParm parm) {
		this.m_parm = parm;
	}
	
	public abstract void init() throws XftEditException;
	
	public abstract ArrayList createRows(XftPage page, 
									      XftTableField field,
									      XftTableResult results,
			                              Rectangle origBounds, 
			                              int currRow, int nextRow);
	
	public void setXftApplication(XftApplication xftApplication) {
		this.m_app = xftApplication;
	}
	
	public void setFontFilter(XftFontFilter fontFilter){
		this.m_fontFilter = fontFilter;
	}

	
	public Rectangle getSearchBounds(XftTableField field, Rectangle origBounds){
		//default is the whole table region
		Rectangle bounds = origBounds;
		
		//m_parm.getColumnRange() is a one-based index and parameter input by an user
		//not an internal zero-based index
		int fromColIdx = m_parm.getColumnRange().getFromColumn();
		int toColIdx = m_parm.getColumnRange().getToColumn();
		
		//boolean used to determine whether the row breaking runs on the whole table region
		//or only on the user defined column range
		boolean rowbreakInTableArea = true; 
		
		//if run on the whole list, it's always inside table area
		if(field instanceof XftListField)
			rowbreakInTableArea = true;
		else if (fromColIdx == 1 && toColIdx == 0) //at this point, we know it's a table field
			//if no specific column defined, we'll run it against the whole table

			rowbreakInTableArea = true;
		else 
			rowbreakInTableArea = false;

		
		//scan rows within the table area when rowbreakInTableArea == true
		if(rowbreakInTableArea){
			return bounds;
		}

		int columnCount = field.getColumnCount();
		if(columnCount <= 0){
			// A table with no columns has no search area; callers get null.
			return null;
		}
		//a "to" column of zero means up to the last column
		if(toColIdx == 0){
			toColIdx = columnCount;
		}

		XftColumn[] columns = new XftColumn[columnCount];
		int colIdx = 0;
		// Columns are placed in the order the key enumeration returns them, and that order decides
		// which one is "first". More keys than getColumnCount would overflow the array.
		Enumeration columnKeys = field.getColumnKeys();
		while(columnKeys.hasMoreElements()){
			columns[colIdx++] = field.getColumn((String) columnKeys.nextElement());
		}

		//convert to zero-based indices clamped to the existing columns
		int firstCol = fromColIdx - 1;
		firstCol = firstCol > 0 ? firstCol : 0;
		firstCol = firstCol >= columns.length ? columns.length - 1 : firstCol;
		int endCol = toColIdx < columns.length ? toColIdx : columns.length;
		endCol = endCol < 0 ? 0 : endCol;

		int x = columns[firstCol].getBoundingBox().x;
		int width = 0;
		for(int i = firstCol; i < endCol; i++){
			width += columns[i].getBoundingBox().width;
		}
		// Column x is taken as relative to the table, so it is offset by origBounds.x. The
		// vertical extent stays the full table height.
		return new Rectangle(origBounds.x + x, origBounds.y, width, origBounds.height);
	}

	/**
	 * With no parm set, the row breaker counts as disabled.
	 */
	public boolean enabled(){
		boolean enabled = false;
		if(m_parm != null){
			enabled = m_parm.getEnabled();
		}
		
		return enabled;
	}
	
	
}
