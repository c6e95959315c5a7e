package com.selverix.d2e.transform.common.xft.rowbreaker;

import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.transform.common.xft.XftEditException;
import com.selverix.d2e.transform.common.xft.XftListField;
import com.selverix.d2e.transform.common.xft.XftPage;
import com.selverix.d2e.transform.common.xft.XftTableField;
import com.selverix.d2e.transform.common.xft.XftTableResult;
import com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftCharacterRowbreakerParm;
import com.selverix.d2e.transform.common.xif.XifGraphicElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.xdc.component.pagemarkup.ElementGroup;
import com.selverix.d2e.xdc.component.pagemarkup.PageMarkup;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Row breaking class that breaks rows based on a text string indicating
 * the start of each row.  
 * 
 * This is checked via the getLinesFromTextsElements() method.
 *
 */
public class XftCharacterRowbreaker extends XftBaseRowbreaker {
	private static final DebugContext m_dcInit = Debug
	.getDC("com.selverix.d2e.transform.common.xft.XftCharacterRowbreaker.init"); //$NON-NLS-1$
	private static final DebugContext m_dcCreateRows = Debug
	.getDC("com.selverix.d2e.transform.common.xft.XftCharacterRowbreaker.createRows"); //$NON-NLS-1$
	private int	m_orientation;
	private LogMessageHandler m_messageHandler;
	private boolean m_includeForms;
	private boolean m_includeConstantForms;
	/**
	 * Baseline tolerance used to group elements into lines. A list field with a non-zero threshold
	 * replaces it, and the new value carries over to later calls.
	 */
	private int m_baseLineThreshold = 2000;
	private String m_matchedStr; //The string to match to determine where a new row starts
	private boolean m_useRegEx; //Use a regular expression to determine to start a new row
	
	/**
	 * Constructor
	 * @param parm The parameter object (parsed from XML) for this row breaker object
	 */
	public XftCharacterRowbreaker(XftCharacterRowbreakerParm parm) {
		super(parm);
	}

	/**
	 * Initialization - this method is called after the parameters from the XML files
	 * are read in.
	 * 
	 * Reads in the strings which indicate the start of a new break.
	 */
	@Override
	public void init() throws XftEditException {
		final DebugContext dc = m_dcInit;
		dc.entry();
		
		// m_app must be set through setXftApplication before init.
		m_messageHandler = m_app.getMessageHandler();
		
		XftCharacterRowbreakerParm parm = (XftCharacterRowbreakerParm) m_parm;
		m_matchedStr = parm.getLineBreakCharacter();
		m_useRegEx = parm.getRegularExpression();

		dc.exit();
	}
	
	/**
	 * Method used to create rows of text for a table field.  Creates the rows based on the
	 * parameters specified in the rowbreaker options part of the field parameters.
	 * 
	 * Overrides the base class method.
	 * @return ArrayList An array list of the Rectangle bounds of each row
	 */
	@Override
	public ArrayList createRows(XftPage page,
			  			XftTableField field,
						XftTableResult results,
						Rectangle origBounds,
						int currRow, int nextRow) {
		
		
		final DebugContext dc = m_dcCreateRows;
		dc.entry();
		
		// This may be null for a table with no columns.
		Rectangle bounds = getSearchBounds(field, origBounds);
		//Set the user-specified orientation for in the field
		//This will be used so that the row-breaking will work
		//sideways or upside-down as well as right-side-up
		this.m_orientation = field.getPrintDirectionDegrees();
		if(field instanceof XftListField){
			this.m_includeForms = ((XftListField)field).getListParms().getField().getIncludeFormText();
			this.m_includeConstantForms = ((XftListField)field).getListParms().getField().getIncludeConstantFormText();
			int threshold = ((XftListField)field).getThreshold().getBaseLineThreshold();
			if(threshold != 0){
				m_baseLineThreshold = threshold;
			}
		}else{
			this.m_includeForms = field.getParms().getField().getIncludeFormText();
			this.m_includeConstantForms = field.getParms().getField().getIncludeConstantFormText();
		}
		//initialize the allTextLines ArrayList - used to hold 
		//the boundaries of each row
		ArrayList allTextLines = new ArrayList();
		
		getLinesFromTextsElements(page.getPage(), bounds, allTextLines);

		dc.exit();
		return allTextLines;
	}

	/**
	 * Searches for matches for a string in a regular expression
	 * @param SearchStr - String to search in
	 * @param MatchedStr - Either the string used in a startsWith match, or the regular expression string
	 * @return boolean True if there's a match, false otherwise
	 */
	final private boolean isMatch(String SearchStr, String MatchedStr)
	{
		//If we aren't using regular expressions, we'll just do a string match
		if(!this.m_useRegEx)
		{
			if(SearchStr.startsWith(MatchedStr))
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		//If we get here, we are using regular expressions
		
		Pattern pattern = Pattern.compile(MatchedStr);
		Matcher m = pattern.matcher(SearchStr);
 		// lookingAt anchors the match at the start of the line but not at the end, which mirrors
 		// startsWith.
 		return m.lookingAt();
	}
	
	/**
	 * Get a list of elements in a specific region of the page
	 * @param page
	 * @param rectangle
	 * @return ArrayList List of text elements within the rectangle
	 */
	final private ArrayList getElementsWithinBounds(XifPage page, Rectangle rectangle, boolean isBoundingBox) {
		
		XifTextElement[] pageTextElem = 
			page.getTextElementsByDirection(this.m_orientation, m_includeForms, m_includeConstantForms);
		
		ArrayList elemInArea = new ArrayList();
		
		for (int i = 0; i < pageTextElem.length; i++) {
			XifTextElement elem = pageTextElem[i];
			
			if(isBoundingBox){
				if(rectangle.contains(new Rectangle(elem.getBboxX(), elem.getBboxY(), elem.getBboxWidth(), elem.getBboxHeight()))){
					elemInArea.add(elem);
				}
			}else{
				//this is the default way - to determine or not baseline of element is in bounds
				if(rectangle.contains(new Point(elem.getBaseLineX(), elem.getBaseLineY()))){
					elemInArea.add(elem);
				}
			}
		}
		
		return elemInArea;
	}


	/**
	 * 
	 * This method gets the list of lines created using text elements that were derived from tagged xml.
	 * The results are placed directly into the "lines" list.
	 * @param page The xif page to create the lines from.
	 * @param mainBounds The rectangle bounding the area to be broken into lines
	 * @param lines The area into which the rowbroken rows will be placed
	 */
	public void getLinesFromTextsElements(XifPage page, Rectangle mainBounds, ArrayList lines) {
		XifGraphicElement[] pageTextElem = 
		(XifGraphicElement[])
			getElementsWithinBounds(page, mainBounds, false).toArray(new XifGraphicElement[0]);		

		
		// Elements must be sorted in reading order for the orientation before tryAdd can group
		// consecutive elements into lines.
		PageMarkup.sortByDirection(pageTextElem, this.m_orientation, m_baseLineThreshold);
		ArrayList textlines = new ArrayList();
		ElementGroup textline = new ElementGroup();
		textline.setTolerance(m_baseLineThreshold);

		for (int i = 0; i < pageTextElem.length; i++) {
			XifGraphicElement elem = pageTextElem[i];

			if (textline.tryAdd(elem, false)){
					continue;
			}

			// The first group starts empty, so if the first element fails tryAdd, an empty group
			// is added here.
			textlines.add(textline);
			textline = new ElementGroup(elem);
			textline.setTolerance(m_baseLineThreshold);
			
		}

		//this "if" handles just the last element in the list:
		if (textline.getLastElement() != null) {
			textlines.add(textline);
		}

		//Now we break the lines at the lines matching the row start string...
		textline = null;
		ArrayList newtextlines = new ArrayList();
		for(int i = 0; i < textlines.size(); i++){
			textline = (ElementGroup)textlines.get(i);
			// Following lines are absorbed until one matches the row-start text. i is advanced
			// past each absorbed line so it is not visited again by the outer loop.
			for(int j = i+1; j < textlines.size(); j++){
				ElementGroup nextTextline = (ElementGroup)textlines.get(j);

				String teststring = getStringFromTextLine(nextTextline);

				if(!isMatch(teststring, this.m_matchedStr)){
					textline.absorb(nextTextline);
					i++;
				}else{
					break;
				}
			}
			newtextlines.add(textline);
			textline = null;
		}
		//Handle the last line
		if(textline != null){
			newtextlines.add(textline);
		}
		textlines = newtextlines;
		
		ElementGroup lastTL = null;

		for (int i = 0; i < textlines.size(); ++i) {
			ElementGroup textElementGroup = (ElementGroup) textlines.get(i);

			Rectangle bounds = textElementGroup.getBounds();
			// Rectangle.intersection never returns null, so this result is always used. Without
			// overlap it has non-positive width or height.
			Rectangle movedBounds = bounds.intersection(mainBounds);
			if(movedBounds != null){
				bounds = movedBounds;
			}
			
			//This should make it so we don't have overlapping rows
			if (lastTL != null) {
				Rectangle overlap = bounds.intersection(lastTL.getBounds());
				// This is always non-null. Without overlap its negative size moves the bounds by a
				// negative amount.
				if (overlap != null) {
					//We need to factor in upside down text and such
					//By looking at the direction of the text, we can
					//determine if the bounding boxes overlap
					if(this.m_orientation == 0){
						bounds.y += overlap.height;
						bounds.height -= overlap.height;						
					}else if(this.m_orientation == 90){
						bounds.width -= overlap.width;
					}else if(this.m_orientation == 180){
						bounds.height -= overlap.height;
					}else if(this.m_orientation == 270){
						bounds.x += overlap.width;
						bounds.width -= overlap.width;
					}
				}
			}

			lines.add(bounds);

			lastTL = textElementGroup;
		}

	}

	/**
	 * Gets a string for a row of text elements
	 * @param line The list of text elements that make up a text line
	 * @return A String that is composed of all of the concatenated text elements in
	 * the array.
	 */
	private final String getStringFromTextLine(ElementGroup line)
	{
		String rtnStr = "";
		XifTextElement elem;
		
		for(Object obj : line.getElementArray())
		{
			if(obj instanceof XifTextElement)
			{
				elem = (XifTextElement)obj;
				rtnStr += elem.getText();
			}
		}
		return rtnStr;
	}
}
