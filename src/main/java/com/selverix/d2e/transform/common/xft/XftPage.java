package com.selverix.d2e.transform.common.xft;

import com.selverix.d2e.transform.common.xft.parm.XftThresholdParm;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.XifTextPrintDirection;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Wraps one XifPage with per-direction caches of threshold processors and the locator results
 * found on it, plus counts of searches and hits.
 */
public class XftPage {

	private static final DebugContext m_dcGetPageFragmentsForDirection = Debug
			.getDC("com.selverix.d2e.transform.common.xft.XftPage.getPageFragmentsForDirection");
	private static final DebugContext m_dcGetLocatorResult = Debug
			.getDC("com.selverix.d2e.transform.common.xft.XftPage.getLocatorResult");
	private XifPage m_page;

	public Hashtable getLocatorResults() {
		return m_locatorResults;
	}

	// threshold processors cached per print direction
	private XftThresholdProcessor m_0pageFragments;
	private XftThresholdProcessor m_1pageFragments;
	private XftThresholdProcessor m_2pageFragments;
	private XftThresholdProcessor m_3pageFragments;
	private Hashtable m_locatorResults;
	private Vector m_locatorsNotFound = null;
	private Vector m_locatorPreviousResultsVector;

	// counts for how many requests and hits
	private int m_locatorSearches = 0;
	private int m_locatorsFound = 0;

	public int getLocatorsFound() {
		return m_locatorsFound;
	}

	public int getLocatorSearches() {
		return m_locatorSearches;
	}

	public XifPage getPage() {
		return m_page;
	}

	public void setPage(XifPage page) {
		this.m_page = page;
	}

	public XftPage(XifPage page) {
		this.m_page = page;
		m_locatorResults = new Hashtable();
		m_locatorPreviousResultsVector = new Vector();
	}

	public long getPageNumber() {
		return m_page.getFilePageNumber();
	}

	/**
	 * Returns the cached result for the locator when it was found from the same start point and
	 * lies at or after it in reading order; otherwise searches again. A result with no text
	 * fragments is not cached and is counted as not found.
	 */
	public XftLocatorResult getLocatorResult(String locatorName, XftLocatorHolder locatorHolder, Point startingPoint, Rectangle boundary) throws XftProcessingException {
		m_dcGetLocatorResult.entry();
		XftLocatorResult result = null;

		boolean done = false;
		// Every call counts as a search, even a cache hit, so getLocatorsFound can never exceed
		// getLocatorSearches.
		m_locatorSearches++;
		// see if this result is already in the hashtable
		if (m_dcGetLocatorResult.isEnabled(9)) {
			m_dcGetLocatorResult.log(9, "looking for locator result " + locatorName);
			m_dcGetLocatorResult.log(9, "starting Point=(" + startingPoint.x + "," + startingPoint.y + ")");
		}
		if (m_locatorResults.containsKey(locatorName)) {
			result = (XftLocatorResult) m_locatorResults.get(locatorName);
			// what we are given is possibly before where we need to start searching,
			// so if the cached result lies before the starting point, remove it and search again
			if (result.isStartPointSame(startingPoint)) {
				if (m_dcGetLocatorResult.isEnabled(9)) {
					m_dcGetLocatorResult.log(9, "1-locator " + locatorName + " found at (" + result.getSelectedBaseLineX() + "," + result.getSelectedBaseLineY() + ")");
				}
				// Reading order is by baseline y, then x on the same line; for example a start of
				// (100,50) accepts (20,60) or (100,50) but not (99,50).
				if (result.getSelectedBaseLineY() > startingPoint.y || (result.getSelectedBaseLineY() == startingPoint.y && result.getSelectedBaseLineX() >= startingPoint.x)) {
					done = true;
				} //if
				else {
					// A stale result moves to the previous-results list before removal, so
					// getPreviousLocatorResult indexes stay in insertion order.
					m_locatorPreviousResultsVector.addElement(result);
					m_locatorResults.remove(locatorName);
					if (m_dcGetLocatorResult.isEnabled(9)) {
						m_dcGetLocatorResult.log(9, "locator " + locatorName + " is before " + "starting point");
					}
				} //else
			} //if
			else {
				m_locatorPreviousResultsVector.addElement(result);
				m_locatorResults.remove(locatorName);
			} //else
		} //if

		if (!done) {
			XftLocator locator = locatorHolder.getLocator(locatorName);
			// These two calls discard their return values.
			locator.getSearchArea();
			locator.getPatternPrintDirection().getDegrees();

			result = locatorHolder.getLocator(locatorName).findLocator(this, startingPoint, boundary);

			// only a result with text fragments counts as found
			if (null != result && result.hasTextFragments()) {
				if (m_dcGetLocatorResult.isEnabled(9)) {
					m_dcGetLocatorResult.log(9, "2-locator " + locatorName + " found at (" + result.getSelectedBaseLineX() + "," + result.getSelectedBaseLineY() + ")");
				}
				m_locatorResults.put(locatorName, result);
				done = true;
			} //if
		} //if 

		if (done) {
			m_locatorsFound++;
		} //if 
		else {
			if (null == m_locatorsNotFound) {
				m_locatorsNotFound = new Vector();
			} //if
			// The same name can be added more than once if it fails on repeated calls.
			m_locatorsNotFound.add(locatorName);
		} //else
		m_dcGetLocatorResult.exit(result);
		return result;
	}

	// maps the rectangle into the coordinate space of the given print direction
	private final void calculatePrintDirectionFieldPosition(Rectangle dest, XifPage page, int printDirection) {
		int pageWidth = page.getPageSizeX();
		int pageHeight = page.getPageSizeY();
		// invert x,y and swap width and height
		int origX = dest.x;
		int origY = dest.y;
		int origWidth = dest.width;
		int origHeight = dest.height;
		if (printDirection == 270) {
			dest.x = pageHeight - (origY + origHeight);
			dest.y = origX;
			dest.width = origHeight;
			dest.height = origWidth;
		}
		if (printDirection == 180) {
			// 180 turns the corner point but keeps width and height, so dest.x/dest.y mark the
			// opposite corner, not the top-left.
			dest.x = pageWidth - (origX + 1);
			dest.y = pageHeight - (origY + 1);
		}
		if (printDirection == 90) {
			dest.x = origY;
			dest.y = pageWidth - (origX + origWidth);
			dest.width = origHeight;
			dest.height = origWidth;
		}
	}

	/*============================================================================================
	 * get in a logical order the page fragments based on the direction we are supposed to process;
	 * the page display directions are only built when necessary
	 */

	public XftThresholdProcessor getThresholdResultsForDirection(XifTextPrintDirection dir, XftThresholdParm parms, boolean mergeContiguousElements) {
		m_dcGetPageFragmentsForDirection.entry();
		XftThresholdProcessor pageFragmentsR = null;
		// The fields are not named after the degrees: 90 uses m_3pageFragments and 270 uses
		// m_1pageFragments; both switches must keep the same mapping.
		switch (dir.getDegrees()) {
			case 0 :
				pageFragmentsR = m_0pageFragments;
				break;
			case 90 :
				pageFragmentsR = m_3pageFragments;
				break;
			case 180 :
				pageFragmentsR = m_2pageFragments;
				break;
			case 270 :
				pageFragmentsR = m_1pageFragments;
				break;
		} //switch

		// Built once per direction with the first parms and merge flag given; later calls return
		// the cached processor even if they pass different ones.
		if (null == pageFragmentsR) {
			// we know we haven't yet built it
			pageFragmentsR = new XftThresholdProcessor(parms);
			XifTextElement[] pageFragments = m_page.getTextElementsByDirection(dir.getDegrees(), mergeContiguousElements);
			XftTextPositionComparator comparator = new XftTextPositionComparator(dir, parms.getBaseLineThreshold());
			int baseLine = 0;
			int startingPosition = 0;
			// find the starting position from the page origin for the baseline needed
			startingPosition = Arrays.binarySearch(pageFragments, new Point(baseLine, baseLine), comparator);
			// The search key (0,0) is the page origin; binarySearch returns -(insertion point)-1
			// when absent, so abs-1 gives the insertion point. A match found exactly would instead
			// give one position before it.
			startingPosition = Math.abs(startingPosition) - 1;
			int pgFrgLength = pageFragments.length;
			while (startingPosition < pgFrgLength && pageFragments[startingPosition].getPrintDirection().getDegrees() == dir.getDegrees()) { // when we change directions, we are done
				pageFragmentsR.addTextElement(pageFragments[startingPosition]);
				startingPosition++;
			} //while
			switch (dir.getDegrees()) {
				case 0 :
					m_0pageFragments = pageFragmentsR;
					break;
				case 90 :
					m_3pageFragments = pageFragmentsR;
					break;
				case 180 :
					m_2pageFragments = pageFragmentsR;
					break;
				case 270 :
					m_1pageFragments = pageFragmentsR;
					break;
			} //switch
		} //if
		m_dcGetPageFragmentsForDirection.exit();
		return pageFragmentsR;
	}

	public int getPreviousLocatorResultCount() {
		return m_locatorPreviousResultsVector.size();
	}

	public XftLocatorResult getPreviousLocatorResult(int i) {
		return (XftLocatorResult) m_locatorPreviousResultsVector.get(i);
	}

	/**
	 * Returns the last element whose baseline x matches if none matches both x and y, or null when
	 * no x matches.
	 */
	public XifTextElement getTextElementAt(int bbox_x, int bbox_y, int printDirection, boolean mergeContiguousElements) {
		XifTextElement result = null;
		XifTextElement[] pageFragments = m_page.getTextElementsByDirection((short) printDirection, mergeContiguousElements);
		int position = -1;
		for (int i = 0; i < pageFragments.length; i++) {
			if (pageFragments[i].getBaseLineX() == bbox_x) {
				position = i;

				// see if both match
				if (pageFragments[i].getBaseLineY() == bbox_y) {
					position = i;
					break; // found it
				} //if
			} //if
		} //for
		if (position >= 0) {
			result = pageFragments[position];
		} //if
		return result;
	}

	/**
	 * Each name is followed by a comma, including the last; returns an empty string when nothing
	 * failed.
	 */
	public String getLocatorsNotFound() {
		StringBuffer result = new StringBuffer();
		if (null != m_locatorsNotFound) {
			for (int i = 0; i < m_locatorsNotFound.size(); i++) {
				result.append((String) m_locatorsNotFound.get(i));
				result.append(",");
			} //for
		} //if
		return result.toString();
	}

	/*==========================================
	 * searches for an object in the BBOX of the object
	 * and returns its index, or -1 if none is found
	 */
	public int getTextElementIndexAtBBoxLoc(int x, int y, int printDirection) {
		XifTextElement[] pageFragments;
		int result = -1;
		switch (printDirection) {
			case 0 : // print direction flat
				pageFragments = m_page.getTextElementsByDirection(printDirection, true);
				for (int i = 0; i < pageFragments.length; i++) {
					if (pageFragments[i].getBaseLineY() >= y && pageFragments[i].getBaseLineY() - pageFragments[i].getBboxHeight() <= y) {
						// we are between the top and bottom, now where is x
						if (pageFragments[i].getBaseLineX() <= x && pageFragments[i].getBaseLineX() + pageFragments[i].getBboxWidth() >= x) {
							// we are here!
							result = i;
							break;
						} //if
					} //if
				} //for
				break;
			case 180 : // print direction flat upside down
				pageFragments = m_page.getTextElementsByDirection(printDirection, true);
				for (int i = 0; i < pageFragments.length; i++) {
					// we are between the top and bottom, now where is x
					if (pageFragments[i].getBaseLineY() <= y && pageFragments[i].getBaseLineY() + pageFragments[i].getBboxHeight() >= y) {
						if (pageFragments[i].getBaseLineX() >= x && pageFragments[i].getBaseLineX() - pageFragments[i].getBboxWidth() <= x) {
							result = i;
							// we are here!
							break;
						} //if
					} //if
				} //for
				break;
			case 90 : // print direction rotated 90
				pageFragments = m_page.getTextElementsByDirection(printDirection, true);
				for (int i = 0; i < pageFragments.length; i++) {
					// we are between the top and bottom, now where is x
					if (pageFragments[i].getBaseLineY() <= y && pageFragments[i].getBaseLineY() + pageFragments[i].getBboxHeight() >= y) {
						if (pageFragments[i].getBaseLineX() <= x && pageFragments[i].getBaseLineX() + pageFragments[i].getBboxWidth() >= x) {
							result = i;
							// we are here!
							break;
						} //if
					} //if
				} //for
				break;
			case 270 : // print direction rotated 270
				pageFragments = m_page.getTextElementsByDirection(printDirection, true);
				for (int i = 0; i < pageFragments.length; i++) {
					// we are between the top and bottom, now where is x
					if (pageFragments[i].getBaseLineY() >= y && pageFragments[i].getBaseLineY() - pageFragments[i].getBboxHeight() <= y) {
						if (pageFragments[i].getBaseLineX() >= x && pageFragments[i].getBaseLineX() - pageFragments[i].getBboxWidth() <= x) {
							result = i;
							// we are here!
							break;
						} //if
					} //if
				} //for
				break;
			// Any unknown direction is searched as direction 0.
			default :
				pageFragments = m_page.getTextElementsByDirection(0, true);
				for (int i = 0; i < pageFragments.length; i++) {
					// we are between the top and bottom, now where is x
					if (pageFragments[i].getBaseLineY() >= y && pageFragments[i].getBaseLineY() - pageFragments[i].getBboxHeight() <= y) {
						if (pageFragments[i].getBaseLineX() <= x && pageFragments[i].getBaseLineX() + pageFragments[i].getBboxWidth() >= x) {
							result = i;
							// we are here!
							break;
						} //if
					} //if
				} //for
				break;
		} //switch
		return result;
	}
} //class XftPage
