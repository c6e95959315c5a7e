package com.selverix.d2e.transform.common.xft;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;

/**
 * A XftLocatorResult
 * 
 */
public class XftLocatorResult {
	// The main components of this object is a Locator then the array of 
	// text fragments found PLUS there is always going to be a point 
	// associated with this. This is the startpoint.
	
	private static final DebugContext m_dc = Debug
			.getDC("com.selverix.d2e.transform.common.xft.XftLocatorResult");

	private static final DebugContext m_dcGetSelectedBaseLine = Debug
			.getDC("com.selverix.d2e.transform.common.xft.XftLocatorResult.getSelectedBaseLine");
	
	private static final DebugContext m_dcGetSelectedBoundingBox = Debug
			.getDC("com.selverix.d2e.transform.common.xft.XftLocatorResult.getSelectedBoundingBox");
	
	private static final DebugContext m_dcGetTextFragmentElement = Debug
			.getDC("com.selverix.d2e.transform.common.xft.XftLocatorResult.getGetTextFragmentElement");
	
	private static final DebugContext m_dcIsStartPointSame = Debug
			.getDC("com.selverix.d2e.transform.common.xft.XftLocatorResult.isStartPointSame");


	private XftLocator m_locator;
	
	private Point 			m_searchPoint;
	
	private XftFragment[] m_textFragmentArray;
	
	public XftLocatorResult(XftLocator _l, XftFragment[] _ts, Point _p) {
		DebugContext dc = m_dc;
		dc.entry();

		m_locator = _l;
		m_textFragmentArray = _ts;
		m_searchPoint = _p;

		dc.exit();
	}

	/** @return m_locator.getName() */
	public String getName() {
		return m_locator.getName();
	}

	/** @return m_locator */
	public XftLocator getLocator() {
		return m_locator;
	}

	/** @return m_textFragmentArray */
	public XftFragment[] getFoundTextFragments() {
		return m_textFragmentArray;
	}

	public boolean hasTextFragments() {
		// Null and an empty array both mean the locator was not found.
		if ((m_textFragmentArray != null) && (m_textFragmentArray.length > 0)) {
			return true;
		}
		return false;
	}

	/** @return baseline x of the first text fragment, or 0 */
	public int getSelectedBaseLineX() {
		// Only null is checked; an empty array would throw here, so callers check hasTextFragments
		// first.
		if (m_textFragmentArray != null) {
			// The first fragment is taken as the selected match.
			return m_textFragmentArray[0].getBaseLineX();
		}
		return 0;
	}

	/** @return baseline y of the first text fragment, or 0 */
	public int getSelectedBaseLineY() {
		if (m_textFragmentArray != null) {
			return m_textFragmentArray[0].getBaseLineY();
		}
		return 0;
	}

	/** @return ref from textSelected.getBboxX() */
	public int getSelectedBboxX() {
		if (m_textFragmentArray != null) {
			return m_textFragmentArray[0].getBboxX();
		}
		return 0;
	}

	/** @return ref from textSelected .getBboxY() */
	public int getSelectedBboxY() {
		if (m_textFragmentArray != null) {
			return m_textFragmentArray[0].getBboxY();
		}
		return 0;
	}

	/** @return ref from textSelected.getBboxWidth() */
	public int getSelectedBboxWidth() {
		DebugContext dc = m_dcGetSelectedBoundingBox;
		dc.entry();

		if (m_textFragmentArray != null) {
			// The width is read twice, once for the trace and once to return.
			dc.exit(m_textFragmentArray[0].getBboxWidth());
			return m_textFragmentArray[0].getBboxWidth();
		}
		dc.exit(0);
		return 0;
	}

	/** @return ref from textSelected.getBboxHeight() */
	public int getSelectedBboxHeight() {
		DebugContext dc = m_dcGetSelectedBoundingBox;
		dc.entry();

		if (m_textFragmentArray != null) {
			dc.exit(m_textFragmentArray[0].getBboxHeight());
			return m_textFragmentArray[0].getBboxHeight();
		}
		dc.exit(0);
		return 0;
	}
	
	/** @return reference from textfragment array element */
	public XftFragment getTextFragmentElement(int _i) {
		DebugContext dc = m_dcGetTextFragmentElement;
		dc.entry();

		if (m_textFragmentArray == null) {
			dc.exit(null);
			return null;
		}
		
		// Out-of-range indexes give null, not an exception.
		if (_i >= 0 && _i < m_textFragmentArray.length) {
			dc.exit(m_textFragmentArray[_i]);
			return m_textFragmentArray[_i];	
		}
		dc.exit(null);
		return null;
	}

	public Point getSearchPoint() {
		return m_searchPoint;
	}

	public boolean isStartPointSame(Point _p) {
		DebugContext dc = m_dcIsStartPointSame;
		dc.entry();

		boolean isSame = false;
		
		// Compares coordinates only; a null _p or null search point throws.
		if ((_p.x == m_searchPoint.x) && (_p.y == m_searchPoint.y)) {
			isSame = true;
		}
		
		dc.exit(isSame);
		return isSame;
	}
	
		/** Returns a string containing the Locators name, x, y coordinates */
	public String getIDEInfoString() {
		// Tab-separated name, baseline x and baseline y.
		StringBuffer sb = new StringBuffer();
		sb.append(this.getName());
		sb.append("\t");
		sb.append(this.getSelectedBaseLineX());
		sb.append("\t");
		sb.append(this.getSelectedBaseLineY());
		return sb.toString();
	}
}
