package com.selverix.d2e.transform.common.xft;

import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.XftMessageId;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.transform.common.xft.messages.XftExtensionClassNotFoundMessage;
import com.selverix.d2e.transform.common.xft.parm.TextPrintDirectionEnum;
import com.selverix.d2e.transform.common.xft.parm.XftLocatorParm;
import com.selverix.d2e.transform.common.xft.parm.XftNameValuePairParm;
import com.selverix.d2e.transform.common.xft.parm.XftThresholdParm;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.XifTextPrintDirection;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * The locator which can find integer set pattern for given initial point
 */
public class XftLocator {

	// Debug Context
	private	static final DebugContext m_dcFindLocator= Debug.getDC(
		"com.selverix.d2e.transform.common.xft.XftLocator.findLocator");
	private	static final DebugContext m_dcLoadParms= Debug.getDC(
		"com.selverix.d2e.transform.common.xft.XftLocator.loadParms");
	private	static final DebugContext m_dcSetPatternPrintDirection= Debug.getDC(
		"com.selverix.d2e.transform.common.xft.XftLocator.setPatternPrintDirection");
	private	static final DebugContext m_dcSetPatternSetting= Debug.getDC(
		"com.selverix.d2e.transform.common.xft.XftLocator.setPatternSetting");
	private	static final DebugContext m_dcSetSearchPattern= Debug.getDC(
		"com.selverix.d2e.transform.common.xft.XftLocator.setSearchPattern");

	private Rectangle m_searchArea;
	private XftThresholdParm m_threshold;
	private IXftPattern m_searchPattern;
	private Properties m_patternSettings;
	private XifTextPrintDirection m_patternPrintDirection;
	private XftApplication m_application;
	private XftLocatorParm m_parms;

	private XftFontFilter m_fontFilter;

	/**
	 * Constructor
	 * @param parm XftLocatorParm object with values
	 * @param app reference to parent XftApplication object
	 * @throws XftEditException when error has been catched on loadParms() operation.
	 */
	public XftLocator(XftLocatorParm parm, XftApplication app) throws XftEditException	{
		// The application must be set before loadParms, because loading reads the threshold, the
		// class loader and the font filter holder from it.
		m_application = app;
		loadParms(parm);
	}	// end public XftLocator

	/**
	 * get name of the object
	 * @return name of the object
	 */
	public String getName()	{return m_parms.getName();}
	/**
	 * Load parameters from <b>parm</b> object into XftLocator
	 * @param parm source object with new values for XftLocator.
	 * @throws XftEditException when the pattern class can't be loaded
	 */
	public void loadParms(XftLocatorParm parm) throws XftEditException	{
		// Replaces every derived value from the given parm object, and keeps a reference to that
		// object, so later setters write through to it.
		DebugContext dc = m_dcLoadParms;
		dc.entry();

		Properties tmpProperties = new Properties();
		m_parms = parm;

		// Determine the parameters that link its to Threshold
		//-----------------------------
		m_threshold = m_application.getThreshold(m_parms.getLocatorThresholdName());
		m_searchArea = m_parms.getSearchArea().getRectangle();

		short tmpDegree;

		// the printDirection enum from m_parms is represented as a number:
		// e.g. VALUE_270 is 270
		try {
			// The direction enum's text is its degree value, so VALUE_270 parses to 270. Text that
			// is not a number falls back to 0 degrees.
			tmpDegree= Short.parseShort(m_parms.getTextPrintDirection().toString());
			}
		catch (NumberFormatException nfe) {
			// Should never happen but just in case ...
			if (dc.isEnabled(1))
				dc.log(1,
					"Failed to get degrees from Direction Enum: "
					+ m_parms.getTextPrintDirection());
			tmpDegree= 0;
			}
		m_patternPrintDirection = XifTextPrintDirection.getInstanceForDegrees(tmpDegree);

		// Set the pattern settings via the parms stuff
		//-----------------------------
		String key;
		XftNameValuePairParm settingParm;
		// Settings are copied into a fresh Properties object that is assigned only after the loop,
		// so the old settings remain until the copy is complete.
		Enumeration settingEnum= m_parms.getPatternSettingsKeys();
		while (settingEnum.hasMoreElements()) {
			key= (String)settingEnum.nextElement();
			settingParm= m_parms.getPatternSettings(key);
			tmpProperties.setProperty(settingParm.getName(),settingParm.getValue());
			}
		m_patternSettings= tmpProperties;

		// Load Pattern for this Locator and instantiate the object
		//-----------------------------
		if (m_parms.getPatternClass().length() > 0) {
			try {
				// The class is resolved through the job's loader so that extension classes outside
				// this class's own loader can be found. Any failure, including a cast to
				// IXftPattern that fails, ends in the catch below.
				m_searchPattern = (IXftPattern)Class.forName(
					m_parms.getPatternClass(),
					true,
					m_application.getJob().getJobLoaderFactory().getLoader() ).newInstance();
				}
			catch (Exception e) {
				// Since an error has been returned, we have to load the error message
				// from the message store, create an XftExtensionClassNotFoundMessage object.
				// and throw an XftEditException.
				// With these three calls, we can be sure that we're catching all things
				// that can go wrong with loading an extension class.
				Message ftmMessage = new Message(XftMessageId.XFT_EXTENSION_CLASS_NOT_FOUND,
					m_parms.getPatternClass(),
					"IXftPattern",
					this.getClass().getName()+":"+this.getName());
				XftExtensionClassNotFoundMessage msg =
					new XftExtensionClassNotFoundMessage(m_parms.getPatternClass(),
						"IXftPattern",
						this.getClass().getName()+":"+this.getName());
				// Both the message-store text and the typed message carry the same class name,
				// interface name and locator identity.
				throw new XftEditException(ftmMessage, msg);
				}
			}

		// Assign font filter
		// -----------------
		m_fontFilter = new XftFontFilter(m_application.getFontFilterHolder());
		m_fontFilter.setInclusive(
			parm.getLocatorFontFilter().getLocatorFontFilterInclusive());
		int i;
		int count = parm.getLocatorFontFilter().getFilterNameCount();
		for (i = 0; i < count; i++) {
			m_fontFilter.addFilterFont(parm.getLocatorFontFilter().getFilterName(i));
			}
		dc.exit();
	}	// end public void loadParms

	/**
	 * Get reference to XftLocatorParm object which contains actual parameters
	 * of the locator.
	 *
	 * @return XftLocatorParm current parameters
	 */
	public XftLocatorParm getParms() {return m_parms;}
	/**
	 * Set name of this object
	 *
	 * @param name new name to setup
	 * @throws ParmException if the name can't be set in the parameters.
	 */
	public void setName(String name) throws ParmException	{
		m_parms.setName(name);
	}
	/**
	 * Get actual reference to XftThresholdParm object which contains base line
	 * and alignment threshold values. This threshold also is used by pattern.
	 *
	 * @return XftThresholdParm actual value
	 */
	public XftThresholdParm getThreshold() {return m_threshold;}
	/**
	 * Set new value of XftThresholdParm object. This parm is referenced directly
	 * (but not cloned).
	 *
	 * @param threshold the new object which contains base line and pattern alignment values
	 * @throws ParmException if the threshold name can't be set in the parameters.
	 */
	public void setThreshold(XftThresholdParm threshold) throws ParmException	{
		m_threshold = threshold;
		m_parms.setLocatorThresholdName(m_threshold.getName());
	}
	/**
	 * Get search area Rectangle object which is the part of page where the locator
	 * searches its fragments in.
	 * @return Rectangle object which contains area for that pattern. It might be
	 * referenced directly (searchArea.x = 100; searchArea.x++) and this value will be
	 * set into the locator.
	 */
	public Rectangle getSearchArea() {return m_searchArea;}
	/**
	 * set Search Area Rectangle object. This object can be directly used in
	 * the <b>getSearchArea()</b> method to make some adjustments.
	 * @param searchArea new Rectangle object.
	 * @throws ParmException if the area can't be set in the parameters.
	 */
	public void setSearchArea(Rectangle searchArea) throws ParmException	{
		m_searchArea = searchArea;
		m_parms.getSearchArea().setRectangle(m_searchArea);
	}
	/**
	 * Get the reference to IXftPatternObject.
	 * @return IXftPattern object.
	 */
	public IXftPattern getSearchPattern() {return m_searchPattern;}
	/**
	 * Set the searching pattern for this locator.
	 *
	 * @param searchPattern new pattern to set
	 * @throws ParmException if the pattern class name can't be set in the parameters.
	 */
	public void setSearchPattern(IXftPattern searchPattern) throws ParmException	{
		DebugContext dc = m_dcSetSearchPattern;
		dc.entry();

		m_searchPattern = searchPattern;
		m_parms.setPatternClass(m_searchPattern.getClass().getName());
		dc.exit();
	}
	/**
	 * get the actual properties used with this pattern.
	 * @return Properties object
	 */
	public Properties getPatternSettings() {return m_patternSettings;}
	/**
	 * Set the properties for pattern.
	 * @param key the name of the property
	 * @param value the value of the property
	 * @throws ParmException
	 */
	public void setPatternSetting(String key, String value) throws ParmException	{
		DebugContext dc = m_dcSetPatternSetting;
		dc.entry();

		m_patternSettings.setProperty(key, value);
		m_parms.getPatternSettings(key).setValue(value);
		dc.exit();
	}

	/**
	 * Find the locator in the specified page. The search starts at given point.
	 *
	 * @param xftPage the page object in which locators will be searched
	 * @param startingPoint specifies the nearest start point.
	 * @param lastPointedPoint area of the last match; for top-to-bottom text the
	 * start is moved past it when it begins at the starting point
	 *
	 * @return XftLocatorResult object if the search was done and <b>null</b> otherwise
	 *
	 * @throws XftProcessingException
	 */
	public XftLocatorResult findLocator(XftPage xftPage, Point startingPoint,
			Rectangle lastPointedPoint)
				throws XftProcessingException {

		// Returns null when the starting point lies past the search area or no text falls inside
		// it. Otherwise it returns a result, whose fragments are null when nothing matched.
		DebugContext dc = m_dcFindLocator;
		dc.entry();

		XifTextElement tmpTextElements[] = null;
		Point tmpStartingPoint;
		String tmpLine;

		int charStartOffset = 0;

		// The ThresholdProcessor which should hold nothing but a
		// single line of text
		// ----------------
		XftThresholdProcessor tmpThresh = null;
		// Collects the elements that fall inside the search area so they can be joined into a
		// single line of text.
		XftThresholdProcessor tmpThresh1 = new XftThresholdProcessor(m_threshold);

		// Start Searching
		// ---------------
		if (!isSearchWholePage()) {
			Point tmpBox = new Point();
			// The bottom-right corner of the search area, used as the limit the starting point
			// must not pass.
			tmpBox.x = m_searchArea.x + m_searchArea.width;
			tmpBox.y = m_searchArea.y + m_searchArea.height;

			// If starting point is beyond the search area, there is nothing to find
			// -----------------------------
			if (isPointFurther(m_threshold.getBaseLineThreshold(), tmpBox, startingPoint)) {
				dc.exit(null);
				return null;
				}

			// Get all Fragments for a single print direction
			// ---------------------
			int degrees = m_patternPrintDirection.getDegrees();
			tmpTextElements = xftPage.getPage()
				.getTextElementsByDirection(degrees,
					m_parms.getIncludeFormText(),
					m_parms.getIncludeConstantFormText());

			// Binary search to determine where to start
			// -----------------------------------------
			XftTextPositionComparator tmpFTC = new XftTextPositionComparator(m_patternPrintDirection,m_threshold.getBaseLineThreshold(),false);
			// Starts from the area's top-left corner and is moved below to the corner where
			// reading begins for the pattern's direction.
			tmpStartingPoint = m_searchArea.getLocation();

			//---------------------------------------------------------------
			// Getting start point for binary search depending on print direction
			//---------------------------------------------------------------
			// TopToBottom - set starting point with search area X + width
			//---------------------------------------------------------------
			m_myStartingPoint.x = startingPoint.x;
			m_myStartingPoint.y = startingPoint.y;

			if (m_patternPrintDirection == XifTextPrintDirection.TOP_TO_BOTTOM) {
				tmpStartingPoint.x += m_searchArea.width;


				// this updates the starting point to be the last pointed position in case
				// the whole search area was previously searched
				if(	lastPointedPoint != null
					&&	startingPoint.x == lastPointedPoint.x
					&&	startingPoint.y == lastPointedPoint.y) {
					// When the caller passes back the start of the last match, the start moves
					// past that match's width so the same text is not found again.
					m_myStartingPoint.x += lastPointedPoint.width;
					}
				}
			//---------------------------------------------------------------
			// BottomToTop - set starting point with search area Y + height
			//---------------------------------------------------------------
			else if(	m_patternPrintDirection
						== XifTextPrintDirection.BOTTOM_TO_TOP) {
				tmpStartingPoint.y += m_searchArea.height;
				}


			// Uses whichever of the area corner and the caller's point lies further along the
			// reading order, so elements before the caller's point are skipped.
			if(isPointFurtherNew(m_threshold.getBaseLineThreshold(), tmpStartingPoint, m_myStartingPoint)) {
				tmpStartingPoint = m_myStartingPoint;
				}

			// Binary search to determine starting Text Fragment
			//--------------------------------------------------
			int startPointElementIdx = Arrays.binarySearch(tmpTextElements,
				tmpStartingPoint, tmpFTC);
			// A miss returns -(insertion point) - 1. For example, -4 becomes index 3. An insertion
			// point past the end of a non-empty array is clamped to the last element: with length
			// 5, -6 gives 5, which becomes 4.
			if (startPointElementIdx < 0) {
				startPointElementIdx = Math.abs(startPointElementIdx+1);
				if (startPointElementIdx >= tmpTextElements.length && startPointElementIdx > 0)
					startPointElementIdx--;
				}

			if (dc.isEnabled(9)) {
				dc.log(9,"Locator "+this.getName()+" search area="+m_searchArea);
				dc.log(9,"Skipping to Fragment "+startPointElementIdx+" of "+tmpTextElements.length);
				}

			//******************************************************************
			//Check print direction - go through all fragments for this print direction
			//******************************************************************
			for (int idx = startPointElementIdx; idx < tmpTextElements.length
					&&	m_patternPrintDirection.getDegrees()
							== tmpTextElements[idx].getPrintDirection().getDegrees(); idx++)	{

				int x = tmpTextElements[idx].getBaseLineX();
				int y = tmpTextElements[idx].getBaseLineY();
				if (dc.isEnabled(9)) {
					dc.log(9,"element="+tmpTextElements[idx].getText()
						+" at ("+x+","+y+"), rotation="
						+ tmpTextElements[idx].getPrintDirection().getDegrees());
					}
				// Elements outside the area are skipped. The checks below stop the scan only once
				// an element lies past the far edge by more than the base line threshold.
				if (m_searchArea.contains(x,y)) {
					tmpThresh1.addTextElement(tmpTextElements[idx]);
					if (dc.isEnabled(9))
						dc.log(9,"element was included");
					}
				else {

					if (m_patternPrintDirection == XifTextPrintDirection.LEFT_TO_RIGHT)
						{
						// For 0 degrees the scan has passed the bottom edge. With y=100, height=50
						// and threshold=3, any y above 153 stops it.
						if (y > (m_searchArea.y + m_searchArea.height) + m_threshold
								.getBaseLineThreshold())
							break;
						}

					else if (m_patternPrintDirection == XifTextPrintDirection.BOTTOM_TO_TOP)
						{
						if (x > m_searchArea.x + m_searchArea.width
								+ m_threshold.getBaseLineThreshold())
							break;
						}

					else if (m_patternPrintDirection == XifTextPrintDirection.RIGHT_TO_LEFT)
						{
						if (y < (m_searchArea.y - m_searchArea.height) - m_threshold
								.getBaseLineThreshold())
							break;
						}

					else if (m_patternPrintDirection == XifTextPrintDirection.TOP_TO_BOTTOM)
						{
						if (x < (m_searchArea.x - m_searchArea.width) - m_threshold
								.getBaseLineThreshold())
							break;
						}

					}
				}
			// No text found
			// --------------
			tmpThresh = tmpThresh1;
			// A null result means no element fell inside the area.
			tmpLine = tmpThresh.getResultString();
			if (tmpLine == null)	{
				dc.exit(null);
				return null;
				}
		}
		else {
			// Now let's search whole page in this direction and find the fragments
			// which matches to the pattern
			if (dc.isEnabled(9))
				dc.log(9,"Searching whole page for Locator "+this.getName());
			// Whole-page mode ignores the search area and the locator's own threshold and
			// form-text flags, and uses the application's settings instead.
			tmpThresh = xftPage.getThresholdResultsForDirection(m_patternPrintDirection,
				m_application.getWholePageThreshold(), m_application.isWholePageIncFormText());
			tmpLine = tmpThresh.getResultString();
			if (tmpLine == null)	{
				dc.exit(null);
				return null;
				}
			// Exclude fragments which are located before the starting point.
			if (dc.isEnabled(9))
				dc.log(9,"excluding fragments on page before ("
					+startingPoint.x+","+startingPoint.y+")");

			XftFragment[] tmpFragments = tmpThresh.getFragments();
			int fragmentIdx = 0;
			if (tmpFragments != null) {
				// Finds the first fragment at or after the starting point, using the same band
				// ordering as CompareFragments.
				fragmentIdx = Arrays.binarySearch(tmpFragments,startingPoint, new CompareFragments());
				if (fragmentIdx < 0)
					fragmentIdx = Math.abs(fragmentIdx)-1;
				}
			if (dc.isEnabled(9))
				dc.log(9,"excluding first "+fragmentIdx+" fragments");

			if (fragmentIdx > 0 && tmpFragments != null) {
				// Every fragment lies before the starting point, so nothing remains to search.
				if (fragmentIdx >= tmpFragments.length) {
					// Starting point is out of search area
					dc.exit(null);
					return null;
					}
				// The line is cut at this fragment, and the offset is kept so that match positions
				// in the cut line can be mapped back to fragments of the full line.
				charStartOffset = tmpFragments[fragmentIdx].getCharacterStartPosition();
				tmpLine = tmpLine.substring(charStartOffset);
				}
			}

		if (dc.isEnabled(9))
			dc.log(9,">>>>> Records >>>>>> "+tmpLine+" >>>>>>>>>>>>>");

		// The settings are applied again on every call, so changes made through setPatternSetting
		// take effect on the next search.
		m_searchPattern.initPattern(m_patternSettings);

		Vector foundFragments = new Vector(20,5);
		for (int charPtr = 0; charPtr < tmpLine.length(); )	{
			// The search start with specified offset of line
			// and this returns a character in the line which is the same as where
			// offset was returned. Actually we need to get offset in the fragment in order to find out
			// what the Frag text was found.
			int matchPosOffset = m_searchPattern.findMatch(tmpLine, charPtr);
			// findMatch returns -1 when no further match exists after charPtr.
			if (matchPosOffset == -1) break;

			// The match offset is relative to the cut line, so charStartOffset is added back to
			// index the full line.
			XftFragment matchedFragment = tmpThresh.getFragmentElementAt(matchPosOffset+charStartOffset);
			if (m_fontFilter.isFontAllowed(matchedFragment.getFont())) {
				foundFragments.addElement(matchedFragment);
				}
			else {
				if (dc.isEnabled(9))
					dc.log(9,"Locator FontFilter: "
					+"Font "+matchedFragment.getFont()
					+" for fragment <"+matchedFragment.toString()+">"
					+" doesn't match to font filter."
					);
				}
			// Resumes after the whole matched fragment, even when its font was rejected. For
			// example, a match at 10 in a fragment of 7 characters starting at 8 resumes at 15,
			// so one fragment is reported at most once.
			charPtr = matchedFragment.getCharacterStartPosition() - charStartOffset
				+ matchedFragment.getTextLength();
			}

		if (dc.isEnabled(9))
			dc.log(9,"Number of matching fragments="+foundFragments.size());
		XftLocatorResult tmpRes;
		if (foundFragments.size() > 0) {
			XftFragment[] tmpResFrags = new XftFragment[foundFragments.size()];
			foundFragments.toArray(tmpResFrags);
			// The result keeps the starting point as passed in, not the adjusted start.
			tmpRes = new XftLocatorResult(this,tmpResFrags, startingPoint);
			if (dc.isEnabled(9)) {
				dc.log(9,"first fragment text="+tmpResFrags[0]);
				dc.log(9,"fragment coords=("+tmpResFrags[0].getBaseLineX() +","+tmpResFrags[0].getBaseLineY() +")");
				}
			}
		else	{
			if (dc.isEnabled(9))
				dc.log(9,"No matches found for Locator "+m_parms.getName());
			tmpRes = new XftLocatorResult(this,null,startingPoint);
			}

		dc.exit();
		return tmpRes;
		}	// end public XftLocatorResult findLocator

	/**
	 * Check if the pattern includes form text fragments when searching
	 * @return <b>true</b> if form text will be searched in when pattern is detected
	 * <b>false</b> otherwise
	 */
	public boolean getIncludeFormText() {return m_parms.getIncludeFormText();}
	/**
	 * Set include form text value. If it is <b>true</b>, then form text will be searched
	 * in when pattern is detected
	 * @param includeForm <b>true/false</b> value of this flag
	 * @throws ParmException when the flag can't be set in the parameters.
	 */
	public void setIncludeFormText(boolean includeForm) throws ParmException {
		m_parms.setIncludeFormText(includeForm);
		}
	/**
	 * Get parameter which defines whole page should be searched when the locator
	 * is getting some text from the page.
	 * @return <b>true</b> whole page will be searched.
	 */
	public boolean isSearchWholePage() {return m_parms.getSearchWholePage();}
	/**
	 * set the SearchWholePage flag. When it is <b>true</b>, then locator searches
	 * whole page and omit the search_area value.
	 * When flag is <b>false</b>, then it searches only in search_area and starting from
	 * given point. If the point is lower than base line, then that pattern isn't taken.
	 * @param searchWholePage <b>true</b> if whole page searches.
	 * @throws ParmException
	 */
	public void setSearchWholePage(boolean searchWholePage) throws ParmException {
		m_parms.setSearchWholePage(searchWholePage);
		}
	/**
	 * Get the current print direction of the pattern.
	 * @return PrintDirection
	 */
	public XifTextPrintDirection getPatternPrintDirection() {return m_patternPrintDirection;}
	/**
	 * Set the print direction value of pattern.
	 * @param printDirection new print direction value
	 * @throws ParmException
	 */
	public void setPatternPrintDirection(XifTextPrintDirection printDirection)
																throws ParmException
	{
		DebugContext dc = m_dcSetPatternPrintDirection;
		dc.entry();

		TextPrintDirectionEnum tpde = null;

		m_patternPrintDirection = printDirection;
		// Only 0, 90, 180 and 270 map to an enum value. Any other degree value leaves tpde null,
		// and null is written to the parameters.
		switch (printDirection.getDegrees())
			{
			case	0:	tpde= TextPrintDirectionEnum.VALUE_0;
						break;
			case	90:	tpde= TextPrintDirectionEnum.VALUE_90;
						break;
			case	180:	tpde= TextPrintDirectionEnum.VALUE_180;
						break;
			case	270:	tpde= TextPrintDirectionEnum.VALUE_270;
						break;
			}


		m_parms.setTextPrintDirection(tpde);

		dc.exit();
	}	// end public void setPatternPrintDirection

	public XftApplication getApplication() {return m_application;}
	public void setApplication(XftApplication application) {
		m_application = application;
		}


	private	static final DebugContext m_dcIsPointFurther =
													Debug.getDC("com.selverix.d2e.transform.common.xft.XftLocator.isPointFurther");

	// Check whether given "probe" point is below the base line, or on it
	// and to the right from the other point.
	private final boolean isPointFurther(int baseLineThreshold,Point baseLine,
				Point point)	{
		DebugContext dc = m_dcIsPointFurther;
		dc.entry();

		boolean rc = false;
		if (point.y > baseLine.y + baseLineThreshold)
			rc = true;
		else if (point.y > baseLine.y - baseLineThreshold)	{	// between horiz. lines
			if (point.x > baseLine.x)	// to the right
				rc = true;
			}

		dc.exit(rc);
		return rc;
	}	// end private final boolean isPointFurther


	
	// Returns true unless baseLine lies beyond point in the pattern's print direction.
	public boolean isPointFurtherNew(int baseLineThreshold,Point baseLine, Point point) {

		int pos = -1;

		if(	m_patternPrintDirection == null
			||	m_patternPrintDirection == XifTextPrintDirection.LEFT_TO_RIGHT) {
			if (baseLine.y > point.y + baseLineThreshold)
				pos = 1;
			else if(baseLine.y > point.y - baseLineThreshold) {
				if (baseLine.x > point.x)
					pos = 1;
				}
			}

		//---------------------------------------------------------------
		// BottomToTop
		//---------------------------------------------------------------
		else if(	m_patternPrintDirection
					== XifTextPrintDirection.BOTTOM_TO_TOP) {
			if (baseLine.x > point.x + baseLineThreshold)
				pos = 1;
			else if(baseLine.x > point.x - baseLineThreshold) {
				if (baseLine.y > point.y)
					pos = 1;
				}
			}

		//---------------------------------------------------------------
		// RightToLeft
		//---------------------------------------------------------------
		else if(	m_patternPrintDirection
					== XifTextPrintDirection.RIGHT_TO_LEFT) {
			if (point.y - baseLineThreshold > baseLine.y)
				pos = 1;
			else if (point.y + baseLineThreshold > baseLine.y) {
				if (point.x > baseLine.x)
					pos = 1;
				}
			}

		//---------------------------------------------------------------
		// TopToBottom
		//---------------------------------------------------------------
		else if(	m_patternPrintDirection
					== XifTextPrintDirection.TOP_TO_BOTTOM) {
			if (point.x - baseLineThreshold > baseLine.x)
				pos = 1;
			else if(point.x + baseLineThreshold > baseLine.x) {
				if (point.y > baseLine.y)
					pos = 1;
				}
			}

		if (pos < 0)
			return true;

		return false;
		



		}
	
	
	// The object for fragment comparison. It's a counter part with
	// binary searching.
	class CompareFragments implements Comparator
		{
		@Override
		public boolean equals(Object obj)
			{return false;}

		@Override
		public int compare(Object o1, Object o2)
			{
			XftFragment tmpFrag1 = (XftFragment)o1;
			Point tmpPoint = (Point)o2;

			int rc;
			int fX = tmpFrag1.getBaseLineX();
			int fY = tmpFrag1.getBaseLineY();
			if (fY < tmpPoint.y - m_threshold.getBaseLineThreshold())
				rc = -1;
			else if (fY < tmpPoint.y + m_threshold.getBaseLineThreshold())
				rc = fX - tmpPoint.x;
			else
				rc= 1;
			return rc;
			}
		}	// end class CompareFragments



	private Point m_myStartingPoint = new Point(0,0);

}	// end public class XftLocator
