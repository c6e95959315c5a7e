package com.selverix.d2e.transform.common.xif;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.transform.common.mfct.ITextWriter;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.transform.common.mfct.OutputFont;
import com.selverix.d2e.transform.common.mfct.XifWorkArea;
import com.selverix.d2e.transform.common.xif.font.XifCharacter;
import com.selverix.d2e.transform.common.xif.font.XifFont;
import com.selverix.d2e.transform.common.xif.struct.TemplateContainer;
import com.selverix.d2e.transform.common.xif.xml.PrintDirectionEnum;
import com.selverix.d2e.transform.common.xif.xml.RectParm;
import com.selverix.d2e.transform.common.xif.xml.XifTextElementParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.encoding.EncodingTable;
import com.selverix.d2e.util.raster.Raster2;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This is the text element class in the XIF model of a physical page. The text element is positioned by the baseline
 * coordinates and has a bounding box that tells the size of the text. In the model the text is stored as a unicode
 * string so that is easy to manipulate. The original code points are also stored if they are needed for converisons.
 */

public class XifTextElement extends XifGraphicElement implements ILinkSource {
	// //////////////////////////////////////////////////////////////////////////
	// Constants
	// //////////////////////////////////////////////////////////////////////////
	/** Debug context. */
	private static final DebugContext m_dc = Debug.getDC(XifTextElement.class.getName());
	 
	// //////////////////////////////////////////////////////////////////////////
	// Members
	// //////////////////////////////////////////////////////////////////////////
	
	// Text data.
	/** The text held by this element. */
	private String m_text;
	/** The original text before conversion. */
	private byte[] m_originalText;
	
	// Position and size data.
	/** The font used by the text. */
	private MfctXifFont m_font;
	/** The size of the text in the resolution of the source document. */
	private long m_pelLength;
	/** The x-coordinate of the baseline in points. */
	private int m_baseLineX;
	/** The y-coordinate of the baseline in points. */
	private int m_baseLineY;
	/** The x-coordinate of baseline in the printing direction sequence. */
	private int m_printDirectionBaselineX;
	/** The y-coordinate of baseline in the printing direction sequence. */
	private int m_printDirectionBaselineY;
	/** This flag is set when the printdirection baseline has been calculated. */
	private boolean m_printDirectionBaselineHasBeenCalculated = false;
	/** The width of a blank in points. */
	private int m_spaceWidth;

	// Formatting data.
	/** True if this object contains only description of point distancies between the characters. */
	private boolean m_isSpaceCharacters;
	/** The interchar address adjustment in points, 'stand-alone' parameter for 'filling up' strings. */
	private int m_interCharAdjust;
	/** One space character width in points for each character in FontCode: array of PtPair. */
	private int[] m_interCharSpaceArray;
	/** Horizontal scaling (x-sclae) of the font in percent. Defaults to 100. */
	private int m_horizontalScaling = 100;
	/** The printing direction of the text. */
	private XifTextPrintDirection m_printDirection;
	/** The link attached to this text element, if any. */
	private XifLink m_link;
	/** The link target attached to this text element, if any. */
	private XifLinkTarget m_linkTarget;
	/** The last known rotation of this text element */
	int m_rotation = 0;

	private int m_sourceRecordNumber;

	private int m_sourceRecordOffset;

	/**
	 * True if this text item is to be displayed mirrored on the X axis. False if not, like in most cases.
	 */
	private boolean m_isMirroredX = false;
	
	/**
	 * True if this text item is to be displayed mirrored on the Y axis. False if not, like in most cases.
	 */
	private boolean m_isMirroredY = false;
	
	/** The pattern matcher for urls. */
	private static Pattern m_urlPattern;

	private boolean m_verticalMode = false;

	private boolean m_isVisible = true;
	
	private boolean m_isTextRevsed = false;
	
	static {
		try {
			// The pattern matches http or https URLs; getting round the static block's failure
			// here leaves the pattern null, and setTemplateContainer then dereferences it without
			// a check.
			m_urlPattern = Pattern.compile("(https?://(-\\.)?([^\\s/?\\.#-]+\\.?)"
									+ "+(/[^\\s]*)?)");			
		}
		catch (Exception e) {
			m_urlPattern = null;
		}
	}
	
	// //////////////////////////////////////////////////////////////////////////
	// Constructor(s)
	// //////////////////////////////////////////////////////////////////////////

	/**
	 * Constructs a new XifTextElement object.
	 * 
	 * @param originalText			The text, original code points.
	 * @param bboxX					The x-coordinate of upper left corner of the text bounding box in points.
	 * @param bboxY					The y-coordinate of upper left corner of the text bounding box in points.
	 * @param bboxWidth				The width of the text bounding box in points.
	 * @param bboxHeight			The height of the text bounding box in points.
	 * @param baseLineX				The x-coordinate of the baseline in points.
	 * @param baseLineY				The y-coordinate of the baseline in points.
	 * @param pelLength 			The length of text in dpi.
	 * @param printDirection 		The printdirection of the text.
	 * @param interCharAdjust 		The intercharadjust for filling up text using regular characters (e.g. points). 
	 * @param spaceWidth 			The width of a blank in points.
	 */
	public XifTextElement (byte[] originalText, int bboxX, int bboxY, int bboxWidth, int bboxHeight,
			  			   int baseLineX, int baseLineY, int pelLength, XifTextPrintDirection printDirection, 
			  			   int interCharAdjust, int spaceWidth){
		
		// Call the parent constructor.
		super(bboxX,bboxY,bboxWidth,bboxHeight,MfctColor.BLACK);
		// Entry is logged only after super() runs, because Java requires the parent constructor
		// call to come first.
		m_dc.entry();
		
		// Save the original text.
		m_originalText = originalText;
		
		// Save the values.
		m_pelLength = pelLength;
		m_printDirection = printDirection;
		m_baseLineX = baseLineX;
		m_baseLineY = baseLineY;
		m_interCharAdjust = interCharAdjust;
		m_spaceWidth = spaceWidth;
		
		// The object contain text characters (not only description of point distancies between the characters) by default.
		m_isSpaceCharacters	= false;
		
		// Log the element at debug level 9.
		if (m_dc.isEnabled(9))
			m_dc.log(9,toString());
		
		// Log the exit.
		m_dc.exit();
	}

	/**
	 * Constructs a new XifTextElement object.
	 * 
	 * @param bboxX			The x-coordinate of upper left corner of the text bounding box in points.
	 * @param bboxY			The y-coordinate of upper left corner of the text bounding box in points.
	 * @param bboxWidth		The width of the text bounding box in points.
	 * @param bboxHeight	The height of the text bounding box in points.
	 * @param baseLineX		The x-coordinate of the baseline in points.
	 * @param baseLineY		The y-coordinate of the baseline in points.
	 * @param color			The color of the text.
	 * @param text			The text.
	 * @param font			The font for the text.
	 * @param pelLength 	The length of text in dpi.
	 * @param printDirection The printdirection of the text.
	 */
	public XifTextElement (int bboxX, int bboxY, int bboxWidth, int bboxHeight,
						   int baseLineX, int baseLineY, MfctColor color, 
						   String text, MfctXifFont font, int pelLength, XifTextPrintDirection printDirection)
	{
		// Call the parent constructor.
		super(bboxX, bboxY, bboxWidth, bboxHeight, color);
		// The font must be non-null here, because it is marked as used on the next lines.
		m_dc.entry();

		// Save the values.
		m_text = text;
		m_font = font;
		// Marking the font as used happens whenever a font is attached, both here and in setFont,
		// so fonts held by any text element count as in use.
		m_font.setIsUsed(true);
		m_pelLength = pelLength;
		m_printDirection = printDirection;
		m_baseLineX = baseLineX;
		m_baseLineY = baseLineY;

		// The object should contain text characters (not only description of point distancies between
		// the characters) by default.
		m_isSpaceCharacters = false;

		// Log the element at debug level 9.
		if (m_dc.isEnabled(9))
			m_dc.log(9, toString());

		// Log the exit.
		m_dc.exit();
	}
	
	/**
	 * Empty constructor.
	 */
	public XifTextElement(){
		
	}
	
	// //////////////////////////////////////////////////////////////////////////
	// Method(s)
	// //////////////////////////////////////////////////////////////////////////
	
	/**
	 * This method writes the textelement to the provided writer. 
	 * @param writer the actual writer used to write. 
	 * @param outFont the codepagefont that is used to write the text.
	 * @param x the x-position handed on to the font.
	 * @param y the y-position handed on to the font.
	 * @param localOffset the local offset handed on to the font.
	 * @param localPrintDirection the print direction handed on to the font.
	 * @param workArea A workArea prepared for XIF, containing local diplacement, a tranformation matrix and other usefull data  
	 * @param session the current session.
	 * @throws IOException if an IOException occur.
	 */
	public void writeText(ITextWriter writer, OutputFont outFont, int x, int y, int localOffset, XifTextPrintDirection localPrintDirection, XifWorkArea workArea, MfctSession session) throws IOException {
		// The same x value is passed twice to the font writer, once for each of two x parameters.
		m_font.writeText(writer,this,outFont,x,x,y,localOffset,localPrintDirection,null,workArea,session);
	}

	/**
	 * Returns the type.
	 * 
	 * @return		The type.
	 */
	@Override
	public int getType() {
		return 0;
	}
	
	/**
	 * This method will shift the coordinates for this element with a point
	 * @param pt The point that describe the shift operation.
	 */
	@Override
	public void shiftElement(Point pt){
		super.shiftElement(pt);
		m_baseLineX += pt.x;
		m_baseLineY += pt.y;
	}
	
	/**
	 * Sets the parent page.
	 * 
	 * @param parentPage	The parent page.
	 */
	public void setPage(XifPage parentPage) {
		super.setParentPage(parentPage);
	}

	/**
	 * Returns the text.
	 * @return		The text.
	 */
	public String getText() {
		// The unicode text is derived lazily from the original bytes through the font and then
		// cached; with no font or no bytes the result stays null.
		if (m_text==null && m_originalText!=null && m_font != null) {
			m_text = m_font.translateBytes(m_originalText);
		}
		return m_text;
	}
	
	/**
	 * This method gives the number of characters of the string in includes.
	 * This may be zero if the text itself is zero-length, a positive number or
	 * the size of the raw data array when no conversion has occurred.
	 * @return The lenght of the text.
	 */
	public int getTextLength(){
		// When the text has not yet been translated, the raw byte count is used, so for a
		// double-byte font this is twice the character count.
		int length = 0;
		if(m_text!=null)
			length = m_text.length();
		else if(m_originalText!=null)
			length = m_originalText.length;
		return length;
	}

	/**
	 * Sets the text.
	 * 
	 * @param text			The text.
	 */
	public void setText(String text) {
		m_text = text;
	}
	
	/**
	 * Changes the textstring of this element. This method also removes
	 * any original text bytes that may 
	 * have been stored, since they will no longer match this newly stored text.
	 * @param text the new text in unicode format.
	 */
	public void changeText(String text){
		changeText(text, null);
	}
	
	/**
	 * Changes the textstring including original 
	 * (raw) bytes of this element. This method overwrites the original bytes if 
	 * they exist, or sets the bytes for the first time. This method does not
	 * involve the font, so make sure that the supplied bytes matches the text.
	 * @param text the new text in unicode format, without encoding. 
	 * @param originalText The text in the coding supplied by the font. 
	 */
	public void changeText(String text, byte[] originalText){
		setText(text);
		setOriginalText(originalText);
	}

	/**
	 * Returns the font for the text.
	 * 
	 * @return		The font.
	 */
	public MfctXifFont getFont() {
		return m_font;
	}

	/**
	 * Sets the font for the text.
	 * 
	 * @param font			The font.
	 */
	public void setFont(MfctXifFont font) {
		m_font = font;
		m_font.setIsUsed(true);
	}

	/**
	 * Gets the pel (pixel element) length of the text according to the given input resolution.
	 * 
	 * @return		The pel length as a long.
	 */
	public long getPelLength() {
		return m_pelLength;
	}

	/**
	 * Sets the pel (pixel element) length of the text.
	 * @param pelLength The pel length.
	 */
	public void setPelLength(long pelLength) {
		m_pelLength = pelLength;
	}
	
	public float[] getCharWidths(){
		// The text is translated from the raw bytes first when needed, so the length matches
		// m_text. Characters the font does not know keep a width of zero.
		getText();
		int len = getTextLength();
		float[] charWidth = new float[len];
		XifFont font = m_font.getXifFont();
		for(int i=0;i<len;i++){
			XifCharacter chr = font.getCharacterByCodePoint(m_text.charAt(i));
			if(chr!=null){
				charWidth[i] = chr.getCharAdvance();
			}
		}
		return charWidth;
	}

	/**
	 * Sets the flag that shows if the printdirection baseline has been calculated.
	 * 
	 * @param printDirectionBaselineHasBeenCalculated		The flag that shows if the printdirection baseline has 
	 * 														been calculated.
	 * 
	 * @see #getPrintDirectionBaselineX() 
	 * @see #getPrintDirectionBaselineY() 
	 */
	public void setPrintDirectionBaselineHasBeenCalculated(boolean printDirectionBaselineHasBeenCalculated) {
		m_printDirectionBaselineHasBeenCalculated = printDirectionBaselineHasBeenCalculated;
	}

	/**
	 * Sets the x-coordinate of baseline in the printing direction sequence.
	 * 
	 * @param printDirectionBaselineX	The x-coordinate of baseline in the printing direction sequence.
	 */
	public void setPrintDirectionBaselineX(int printDirectionBaselineX) {
		m_printDirectionBaselineX = printDirectionBaselineX;
	}

	/** 
	 * Gets the x-coordinate of baseline in the printing direction sequence (starts with 0).
	 * 
	 * @return	The x-coordinate of baseline in the printing direction sequence as an integer.
	 */
	public int getPrintDirectionBaselineX() {
		// The value is computed once on first use and cached; setBaseLine clears the flag, but
		// shiftElement and setPrintDirection do not.
		if (! m_printDirectionBaselineHasBeenCalculated)
			calculatePrintDirectionBaseline();
		return m_printDirectionBaselineX;
	}

	/**
	 * Sets the y-coordinate of baseline in the printing direction sequence (starts with 0).
	 * 
	 * @param printDirectionBaselineY	The y-coordinate of baseline in the printing direction sequence.
	 */
	public void setPrintDirectionBaselineY(int printDirectionBaselineY) {
		m_printDirectionBaselineY = printDirectionBaselineY;
	}

	/** 
	 * Gets the y-coordinate of baseline in the printing direction sequence (starts with 0).
	 * 
	 * @return	The y-coordinate of baseline in the printing direction sequence as an integer.
	 */
	public int getPrintDirectionBaselineY() {
		if (! m_printDirectionBaselineHasBeenCalculated)
			calculatePrintDirectionBaseline();
		return m_printDirectionBaselineY;
	}
	
	/**
	 * Calculates the printdirectionbaseline.
	 * The printdirectionbaseline is the baseline where the starting-point is in the upper-left corner
	 * of the logical page.
	 */
	private final void calculatePrintDirectionBaseline() {
		// Get the sizes from the page.
		int sizeX = m_parentPage.getPageSizeX();
		// Page sizes are read before the direction check, so a parent page must be set even for
		// left-to-right text.
		int sizeY = m_parentPage.getPageSizeY();
		// Calculate the baseline in the printdirection baseline(no need for a transform matrix) coordinates.
		if (m_printDirection == XifTextPrintDirection.LEFT_TO_RIGHT){
			m_printDirectionBaselineX = m_baseLineX;
			m_printDirectionBaselineY = m_baseLineY;
		}
		if (m_printDirection == XifTextPrintDirection.BOTTOM_TO_TOP){
			// Bottom-to-top swaps the axes and mirrors y against the page height; for a page
			// height of 1000 and baseline y 100 the result x is 1000 - 101 = 899.
			m_printDirectionBaselineX = sizeY -(m_baseLineY + 1);
			m_printDirectionBaselineY = m_baseLineX;
		}
		if (m_printDirection == XifTextPrintDirection.RIGHT_TO_LEFT){
			// Right-to-left mirrors both axes; for page width 600 and baseline x 50 the result x
			// is 600 - 51 = 549.
			m_printDirectionBaselineX = sizeX -(m_baseLineX + 1);
			m_printDirectionBaselineY = sizeY -(m_baseLineY + 1);
		}
		if (m_printDirection == XifTextPrintDirection.TOP_TO_BOTTOM){
			// Top-to-bottom swaps the axes and mirrors x against the page width.
			m_printDirectionBaselineX = m_baseLineY;
			m_printDirectionBaselineY = sizeX -(m_baseLineX + 1);
		}
		// Mark the calculation as done.
		m_printDirectionBaselineHasBeenCalculated = true;
	}

	/** 
	 * Gets the boundingbox in the printing direction sequence (starts with 0).
	 * 
	 * @param textPrintDirection	The printdirection this should have in the printing direction sequence.
	 * 
	 * @return	The boundingbox in the printing direction sequence.
	 */
	public Rectangle getPrintDirectionBoundingBox(XifTextPrintDirection textPrintDirection) {
		Rectangle boundingBox = new Rectangle();
		// Left-to-right returns the box unchanged and needs no parent page; every other direction
		// reads the page size.
		if (textPrintDirection == XifTextPrintDirection.LEFT_TO_RIGHT){
			boundingBox.setBounds(m_bboxX,m_bboxY,m_bboxWidth,m_bboxHeight);
			return boundingBox;
		}
		int sizeX = m_parentPage.getPageSizeX();
		int sizeY = m_parentPage.getPageSizeY();
		if (textPrintDirection == XifTextPrintDirection.BOTTOM_TO_TOP){
			// The mirrored x is taken from the far edge of the box, so for page height 1000, y 100
			// and height 20 the result is 1000 - 121 = 879.
			boundingBox.x 		= sizeY -(m_bboxY + m_bboxHeight + 1);
			boundingBox.y 		= m_bboxX;
			boundingBox.width 	= m_bboxHeight;
			boundingBox.height 	= m_bboxWidth;
			return boundingBox;
		}
		if (textPrintDirection == XifTextPrintDirection.RIGHT_TO_LEFT){
			boundingBox.x 		= sizeX -(m_bboxX + m_bboxWidth + 1);
			boundingBox.y 		= sizeY -(m_bboxY + m_bboxHeight + 1);
			boundingBox.width 	= m_bboxWidth;
			boundingBox.height 	= m_bboxHeight;
			return boundingBox;
		}
		if (textPrintDirection == XifTextPrintDirection.TOP_TO_BOTTOM){
			boundingBox.x 		= m_bboxY;
			boundingBox.y 		= sizeX -(m_bboxX + m_bboxWidth + 1);
			boundingBox.width 	= m_bboxHeight;
			boundingBox.height 	= m_bboxWidth;
			return boundingBox;
		}
		// A direction outside the four handled values, including null, yields null.
		return null;
	}

	/**
	 * Gets the width of a blank in points.
	 * 
	 * @return The width of a blank in points as an integer. The value 0 means, that the width 
	 * 				of a blanc is not set.
	 */
	public int getSpaceWidth() {
		// If the space width is not initialized, estimate it from the bounding box width and the text length.
		if(m_spaceWidth==0  && getTextLength()!=0) {
			// The estimate is the integer average width per character; for a box width of 100 and
			// 8 characters it is 12. Once set, the estimate is cached and later text changes do
			// not update it.
			m_spaceWidth = m_bboxWidth/getTextLength();
		}
		return m_spaceWidth; 
	}

	/**
	 * Sets the width of a blank in points.
	 * 
	 * @param spaceWidth		The width of a blank in points.
	 */
	public void setSpaceWidth(int spaceWidth) {
		m_spaceWidth = spaceWidth;
	}

	/**
	 * Getter for the intercharadjust.
	 * 
	 * @return The intercharadjust in points in printdirection sequence. 
	 */
	public int getInterCharAdjust() {
		return m_interCharAdjust; 
	}

	/**
	 * Setter for intercharadjust.
	 * 
	 * @param interCharAdjust The intercharadjust in points.
	 */
	public void setInterCharAdjust(int interCharAdjust) {
		m_interCharAdjust = interCharAdjust;
	}

	/** 
	 * Gets the blank width array for the present text string characters.
	 * 
	 * @return A array of blank widths in points corresponding to the text contained in the object.
	 * 			The value null means, that the array is not set.
	 */
	public int[] getInterCharSpacingArray() {
		return m_interCharSpaceArray;
	}

	/** 
	 * Sets the blank width array for the present text string characters.
	 * 
	 * @param interCharSpaceArray		A array of blank widths in points corresponding to 
	 * 									the text contained in the object.
	 */
	public void setInterCharSpacingArray(int[] interCharSpaceArray) {
		m_interCharSpaceArray = interCharSpaceArray;
	}
	
	/** 
	 * Gets the textstring before conversion to unicode.
	 * @return The original bytes. 
	 */
	public byte[] getOriginalText() {
		return m_originalText;
	}
	
	/**
	 * Returns true if this textelement contains original bytes..
	 * @return true if this textelement contains original bytes.
	 */
	public boolean hasOriginalText(){
		return m_originalText!=null;
	}
	
	
	/** 
	 * Sets the text string before conversion to unicode.
	 * 
	 * @param originalText The conversion unicode or chariso codestring.
	 */
	public void setOriginalText(byte[] originalText) {
		m_originalText = originalText;
	}

	/** 
	 * Gets the printing direction for this instance (starts with 0).
	 * 
	 * @return	The printing direction for this instance as the XifTextPrintDirection enumerator value.
	 */
	public XifTextPrintDirection getPrintDirection() {
		return m_printDirection; 
	}

	/**
	 * Sets the printing direction for this instance (starts with 0).
	 * 
	 * @param printDirection		The printing direction for this instance
	 */
	public void setPrintDirection(XifTextPrintDirection printDirection) {
		m_printDirection = printDirection;
	}

	/**
	 * Gets the x-coordinate of the baseline.
	 * 
	 * @return		The x-coordinate of the baseline in points.
	 */
	public int getBaseLineX() {
		return m_baseLineX;
	}

	/**
	 * Gets the y-coordinate of the baseline.
	 * 
	 * @return		The y-coordinate of the baseline in points.
	 */
	public int getBaseLineY() {
		return m_baseLineY;
	}
	

	/**
	 * Sets the baseline for this text element.
	 * @param baseLineX The x-coordinate of the baseline in points.
	 * @param baseLineY The y-coordinate of the baseline in points.
	 */
	public void setBaseLine(int baseLineX,int baseLineY){
		m_baseLineX = baseLineX;
		m_baseLineY = baseLineY;
		// Clearing the flag makes the print-direction baseline be recomputed from the new
		// coordinates on its next read.
		m_printDirectionBaselineHasBeenCalculated = false;
	}
	
	/**
	 * Sets the link target that this text element represents.
	 * 
	 * @param linkTarget		The link target that this text element represents.
	 * 
	 * @see #getLinkTarget()
	 */
	public void setLinkTarget(XifLinkTarget linkTarget) {
		m_linkTarget = linkTarget;
	}

	/**
	 * Gets the link target that this text element represents.
	 * 
	 * @return		The link target this text element represents.
	 * 
	 * @see #setLinkTarget(XifLinkTarget)
	 */
	public XifLinkTarget getLinkTarget() {
		return m_linkTarget;
	}
	
	/**
	 * Sets the link that is connected to this text element.
	 * 
	 * @param link		The link attached to this text element.
	 * @see #getLink()
	 */
	public void setLink(XifLink link) {
		m_link = link;
	}

	/**
	 * Gets the link that is connected to this text element.
	 * 
	 * @return		The link that is connected to this text element.
	 * @see #setLink(XifLink)
	 */
	public XifLink getLink() {
		return m_link;
	}

	/**
	 * Sets the containSpaceCharacter flag that indicates whether this object contain text characters at all
	 * (not only description of point distancies between the characters) for the future access.
	 * 
	 * @param isSpaceCharacters		The flag that indicates whether this object contain text characters at all.
	 * 
	 * @see #getIsSpaceCharacters()
	 */
	public void setIsSpaceCharacters(boolean isSpaceCharacters) {
		m_isSpaceCharacters = isSpaceCharacters;
	}
	
	

	/**
	 * Gets the containSpaceCharacter flag that indicates whether this object contain text characters at all.
	 * 
	 * @return		The flag that indicates whether this object contain text characters at all.
	 * 
	 * @see #setIsSpaceCharacters(boolean)
	 */
	public boolean getIsSpaceCharacters() { 
		return m_isSpaceCharacters;
	}
	
		
	/**
	 * Returns a string representation of the object.
	 * 
	 * @return		A string representation of the object.
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("Text=("+getText()+"), ");
		sb.append("baseline(x,y)=(");
		sb.append(m_baseLineX);
		sb.append(",");
		sb.append(m_baseLineY);
		sb.append("), ");
		sb.append(getBboxStringInfo());
		if (m_font != null)
			sb.append(", Font="+ m_font.getName());
		sb.append(", PrintDir=");
		sb.append(m_printDirection);
		return sb.toString();
	}

	/**
	 * Gets informative string for IDE. 
	 * 
	 * @return	Informative string for IDE.
	 */
	public String getIDEInfoString() {
		StringBuffer sb = new StringBuffer();
		// Text.
		sb.append(getText());
		sb.append("\t");
		// X.
		sb.append(m_baseLineX);
		sb.append("\t");
		// Y.
		sb.append(m_baseLineY);
		sb.append("\t");
		// Font size.
		sb.append(m_pelLength);
		sb.append("\t");
		// MFCT font name.
		sb.append(m_font.getXifFont().getName());
		sb.append("\t");
		// Font mapping desctiption.
		sb.append(m_font.getFontMappingDescription());
		// Return the result.
		return sb.toString();
	}

	/**
	 * Gets informative string for IDE with the original bytes of the text.
	 * 
	 * @return	Informative string for IDE.
	 */
	public String getIDEOriginalBytes() {
		boolean isSingle = false;
		int i = 0;
		int step = 1;
		StringBuffer sb = new StringBuffer();
		// For a double-byte font each code point is printed as two bytes; an odd byte count makes
		// the read of i + 1 run past the array.
		if (m_font.getXifFont().isDoubleByte())
			{ step = 2; isSingle=true; }
		// Loop thru the original bytes.
		for (; i < m_originalText.length; i+= step) {
			// Masking with 0xFF prints the byte as unsigned, 0 to 255, instead of a negative Java
			// byte.
			sb.append(((int) m_originalText[i]) & 0xFF);
			if (isSingle)
				sb.append(" ").append(((int) m_originalText[i + 1]) & 0xFF);
			sb.append("\t");
		}
		return sb.toString();
		
	}

	/**
	 * Gets informative string for IDE with the text codes.
	 * 
	 * @return	Informative string for IDE.
	 */
	public String getIDETextCodes() {
		StringBuffer sb = new StringBuffer();
		// The text must be available, either set directly or translatable from bytes with a font
		// present.
		String text = getText();
		// Loop thru the string.
		for (int i = 0; i < text.length(); i++) {
			sb.append((int) text.charAt(i));
			sb.append("\t");
		}
		return sb.toString();
	}

	/**
	 * Gets informative string for IDE with the font character code(s).
	 * 
	 * @return	Informative string for IDE.
	 */
	public String getIDEFontCharCodes() {
		StringBuffer sb = new StringBuffer();
		// Loop thru the bytes and get the character IDs.
		int i = 0;
		int step = 1;
		int high = 0;
		int low = 0;
		boolean isSingle = false;
		if (m_font.getXifFont().isDoubleByte())
			{ step = 2; isSingle = true; }
		// Loop thru the original bytes.
		for (; i < m_originalText.length; i+= step) {
			if (isSingle) {
				// A double-byte code point is split into a high and a low byte; single-byte fonts
				// use a high byte of zero.
				high = ((int) m_originalText[i]) & 0xFF;
				low = ((int) m_originalText[i + 1]) & 0xFF;
			}
			else {
				high = 0;
				low = ((int) m_originalText[i]) & 0xFF;
			}
			XifCharacter xifCharacter = m_font.getXifFont().getCharacterByCodePoint(high,low);
			// Bytes the font has no character for are left out of the output, so the result may
			// have fewer entries than code points.
			if (xifCharacter != null) {
				sb.append(xifCharacter.getId());
				sb.append("\t");
			}
		}
		return sb.toString();
	}
	
	/** 
	 * Copies this object's data as a shallow copy into a pre-created object. 
	 * @param clone A pre-created object.
	 */
	public synchronized void populate(XifTextElement clone){
		// Arrays, font, links and page are shared with the clone, not copied, so changes through
		// one object affect the other.
		clone.m_text = m_text;
		clone.m_originalText = m_originalText;
		clone.m_bboxX = m_bboxX;
		clone.m_bboxY = m_bboxY;
		clone.m_bboxWidth = m_bboxWidth;
		clone.m_bboxHeight = m_bboxHeight;
		clone.m_baseLineX = m_baseLineX;
		clone.m_baseLineY = m_baseLineY;
		clone.m_pelLength = m_pelLength;
		clone.m_spaceWidth = m_spaceWidth; 
		clone.m_printDirection = m_printDirection;
		clone.m_printDirectionBaselineX = m_printDirectionBaselineX;
		clone.m_printDirectionBaselineY = m_printDirectionBaselineY;
		clone.m_interCharAdjust = m_interCharAdjust;
		clone.m_font = m_font; 
		clone.m_isSpaceCharacters = m_isSpaceCharacters;
		clone.m_printDirectionBaselineHasBeenCalculated = m_printDirectionBaselineHasBeenCalculated;
		clone.m_parentPage = m_parentPage;
		clone.m_link = m_link; 
		clone.m_linkTarget = m_linkTarget;
		clone.setColor(getColor());
		clone.setIndex(getIndex());
		clone.setJoined(isJoined());
		clone.setTemplateContainer(m_container);
		clone.setHorizontalScaling(m_horizontalScaling);
		clone.setInterCharSpacingArray(m_interCharSpaceArray);
		// The source record number and the visibility, mirror, vertical and trailing-space flags
		// are not carried over to the clone.
		clone.setSourceRecordOffset(m_sourceRecordOffset);
		clone.m_rotation = m_rotation;
	}

	public void removefromPage() {
		super.removeFromPage();
	}
	
	@Override
	public void saveIntoParm(ParmHandler ph) throws ParmException{
		super.saveIntoParm(ph);
		// The handler must be a XifTextElementParm, and the font must be set because its name is
		// read.
		XifTextElementParm p = (XifTextElementParm)ph;
		p.setText(m_text);
		p.setFont(m_font.getName());
		p.setBaselineX(m_baseLineX);
		p.setBaselineY(m_baseLineY);
		// The pel length is narrowed to int when stored.
		p.setPelLength((int)m_pelLength);
		p.setMfctXifFont(m_font);
		p.setTextPrintDirection(m_printDirection);
		p.setIDEFontCharCodes(getIDEFontCharCodes());
		p.setIDEOriginalBytes(getIDEOriginalBytes());
		p.setIDETextCodes(getIDETextCodes());
		// Left-to-right sets no print direction in the parm; only the other three directions are
		// written out.
		if(m_printDirection!=XifTextPrintDirection.LEFT_TO_RIGHT){
			XifTextPrintDirection direction = m_printDirection; 
			if(direction==XifTextPrintDirection.RIGHT_TO_LEFT){
				p.setPrintDirection(PrintDirectionEnum.RIGHT2LEFT);
			}else if(direction==XifTextPrintDirection.TOP_TO_BOTTOM){
				p.setPrintDirection(PrintDirectionEnum.TOP2BOTTOM);
			}else if(direction==XifTextPrintDirection.BOTTOM_TO_TOP){
				p.setPrintDirection(PrintDirectionEnum.BOTTOM2TOP);
			}
		}
	}
	
	public static Object restoreFromParm(ParmHandler p){
		XifTextElementParm tep = (XifTextElementParm) p;
		// The empty constructor leaves the font and original bytes unset, so the restored element
		// has only the text, box, baseline, color and direction.
		XifTextElement txte = new XifTextElement();
		RectParm rp = tep.getBbox();
		txte.setBbox(rp.getX(),rp.getY(),rp.getW(),rp.getH());
		txte.setText(tep.getText());
		int blx = tep.getBaselineX();
		int bly = tep.getBaselineY();
		// The stored baseline is only used when both coordinates are nonzero.
		if (blx != 0 && bly != 0) {
			txte.setBaseLine( blx,bly);
		}
		else {
			txte.setBbox(rp.getX(),rp.getY(),rp.getW(),rp.getH());
		}
		txte.setColor((MfctColor) MfctColor.restoreFromParm(tep.getColor()));
		PrintDirectionEnum pde = tep.getPrintDirection();
		if(pde==PrintDirectionEnum.LEFT2RIGHT){
			txte.setPrintDirection(XifTextPrintDirection.LEFT_TO_RIGHT);
		}else if(pde==PrintDirectionEnum.RIGHT2LEFT){
			txte.setPrintDirection(XifTextPrintDirection.RIGHT_TO_LEFT);
		}else if(pde==PrintDirectionEnum.TOP2BOTTOM){
			txte.setPrintDirection(XifTextPrintDirection.TOP_TO_BOTTOM);
		}else if(pde==PrintDirectionEnum.BOTTOM2TOP){
			txte.setPrintDirection(XifTextPrintDirection.BOTTOM_TO_TOP);
		}
		
		return txte;
	}

	/** 
	 * Stores this as the last known rotation of this XifTextElement, in
	 * the zero-angle space.
	 * @param rotation The rotation angle in degrees (only multiples of 90 allowed).
	 */
	public void setRotation(int rotation) {
		m_rotation = rotation;
	}

	/**
	 * Gets the last known rotation of this text element.
	 * @return The rotation angle in degrees.
	 */
	public int getRotation() {
		return m_rotation;
	}

	/** 
	 * Set the horizontal scaling of the font in percent.
	 * 
	 * @param horizontalScaling		The horizontal scaling of the font in percent.
	 */
	public void setHorizontalScaling(int horizontalScaling) {
		m_horizontalScaling = horizontalScaling;
	}

	/** 
	 * Gets the horizontal scaling of the font in percent.
	 * 
	 * @return	The horizontal scaling of the font in percent.
	 */
	public int getHorizontalScaling() {
		return m_horizontalScaling;
	}
	
	/**
	 * Sets the source record number .
	 * 
	 * @param sourceRecordNumber		The source record number .
	 */
	public void setSourceRecordNumber(int sourceRecordNumber) {
		m_sourceRecordNumber = sourceRecordNumber;
	}

	/**
	 * This method sets the offset inside the source record where this textitem was found.
	 * @param offset The offset inside the source record.
	 */
	public void setSourceRecordOffset(int offset){
		m_sourceRecordOffset = offset;
	}
	
	public int getSourceRecordOffset(){
		return m_sourceRecordOffset;
	}
	
	/**
	 * True if the element has trailing space.
	 */
	boolean m_hasTrailingSpace;
	/**
	 * Method getter for that state. 
	 * @return True if the textelement contain trailing space, false if it does not.
	 */
	public boolean hasTrailingSpace(){
		return m_hasTrailingSpace;
	}
	
	/**
	 * Setter for trailing space.
	 * @param b True if the textelement contains trailing space.
	 */
	public void setHasTrailingSpace(boolean b){
		m_hasTrailingSpace = b;
	}
	
	/**
	 * This method will attempt to return a value for the rotationangle in degrees.
	 * @return The rotation angle in degrees, derived from the print direction.
	 */
	public int getRotationAngle(){
		// The print direction degrees are turned into the opposite rotation; 90 gives 270 and 0
		// gives 0.
		return (360 - getPrintDirection().getDegrees()) % 360;
	}

	/**
	 * Stores the specified template container into the xiftextelement.
	 * This method also initiates a search for url's in the text, if there
	 * is an URL in the text is will add a link on the textcontents.
	 * @param container The template container, may be null.
	 */
	@Override
	public void setTemplateContainer(TemplateContainer container){
		super.setTemplateContainer(container);
		// Links are only detected when no link is set yet and the container is absent or asks for
		// URL capture.
		if((m_link==null) && (container==null || container.getCaptureUrl())){
			if(m_text==null)
				getText();
			if(m_text!=null){
				Matcher m = m_urlPattern.matcher(m_text);
				// The whole text must be a URL; a URL embedded in other text does not create a
				// link.
				if(m.matches()){
					String url = m.group(0);
					setLink(new XifLink(1, url, false, MfctColor.BLACK));
				}
			}
		}
	}

	/**
	 * This method will make the text display vertically when drawn.
	 * @param mode True for vertical display.
	 */
	public void setVerticalMode(boolean mode) {
		m_verticalMode = mode;
	}
	
	/** 
	 * The method returns the vertical mode of this text element.
	 * @return The vertical mode (True = vertizcal, False = horisontal).
	 */
	public boolean getVerticalMode(){
		return m_verticalMode;
	}
	
	/**
	 * Returns the color depth that is needed to make this element look right.
	 * @return The xifcolordepthenum describing the color depth of this element.
	 */
	@Override
	public XifColorDepthEnum getColorDepth() {
		MfctColor c = getColor();
		// Null, black and white all count as black and white; any color with equal red, green and
		// blue is grayscale.
		if(c==null || c.equals(MfctColor.BLACK) || c.equals(MfctColor.WHITE)){
			return XifColorDepthEnum.BLACKWHITE;
		}else{
			if(c.getRed()==c.getGreen() && c.getGreen()==c.getBlue()){
				return XifColorDepthEnum.GRAYSCALE;
			}else{
				return XifColorDepthEnum.FULLCOLOR;
			}
		}
	}

	/**
	 * This method set the element to mirror horisontaly.
	 * @param b If true the element will mirror horisontaly, if false it does not.
	 */
	public void setMirrorX(boolean b) {
		m_isMirroredX = b;
		
	}
	
	/**
	 * This method set the element to mirror vertically.
	 * @param b If true the element will mirror vertically, if false it does not.
	 */
	public void setMirrorY(boolean b){
		m_isMirroredY = b;
	}
	
	/**
	 * Returns whether or not this text item is to be displayed mirrored
	 * on the X axis. True if it is, False if not.
	 * 
	 * @return True if the item is to be displayed mirrored, False if not.
	 */
	public boolean isMirrorX(){
		return m_isMirroredX;
	}
	
	
	/**
	 * Returns whether or not this text item is to be displayed mirrored
	 * on the Y axis. True if it is, False if not.
	 * 
	 * @return True if the item is to be displayed mirrored, False if not.
	 */
	public boolean isMirrorY(){
		return m_isMirroredY;
	}

	public void setsVisible(boolean b) {
		this.m_isVisible = b;
	}
	
	public boolean isVisible(){
		return this.m_isVisible;
	}
	
	/** 
	 * Gets the boundingbox after this text element is rasterized. The boundingbox 
	 * is calculated on the font.rasterize(). Rasterize is called with null OutputStream,
	 * so no big memory is needed. The boundingbox is connected to the Base-Line coordinates.
	 * 
	 * @return	The boundingbox in the printing direction sequence.
	 */
	public Rectangle getRasterBbox() {
		Rectangle bbox = null;
		Point offset=new Point();
		
		XifFont xFont = m_font.getXifFont();
		// The raster sizes are in font pixels, so the font resolution is used below to convert
		// them.
		int fontDPI=xFont.getDpi();
		
		//Get the original bytes of the text element.
		byte[] originalText=m_originalText;

		// Without original bytes they are rebuilt from the text through the font's unicode table,
		// two bytes per character for a double-byte font.
		if(originalText==null){

			String textToConvert=getText();

			//ConvertAlphabetical string to bytes using the Font mapping.
			if(textToConvert!=null){
				boolean isSingle=m_font.isSingle();
				EncodingTable translationTable = m_font.getUnicodeTable();
				if(isSingle)
					originalText=new byte[textToConvert.length()];
				else
					originalText=new byte[(textToConvert.length()<<1)];
				m_font.resolveOrignalBytes(originalText,textToConvert,translationTable,isSingle);
			}

		}

		Raster2 rasterized = null;
		
		// The offset point is filled in by the rasterizer and gives the raster origin relative to
		// the baseline.
		rasterized=xFont.rasterize(offset,fontDPI,originalText,this.m_printDirection,getSpaceWidth(),
								 							this.m_interCharAdjust,this.m_interCharSpaceArray,null);
		
		if(rasterized!=null){

			/**
			 * The calcuation of the width and height, scaled from the font resolution to millipoints.
			 */ 
			int pelWidth=(int)(rasterized.getWidth()*72000.0F/fontDPI);
			
			int pelHeight=(int)(rasterized.getHeight()*72000.0F/fontDPI);
			
			/**
			 * Calculate the offset.
			 */
			int pelYOffset=(int)(-offset.y*72000.0F/fontDPI);
			
			int pelXOffset=(int)(-offset.x*72000.0F/fontDPI);	
			
			/**
			 * The calculation of the bbox depend on the text direction.
			 */
			if(this.m_printDirection.equals(	XifTextPrintDirection.LEFT_TO_RIGHT)  ){
				
					// Left-to-right places the box at the baseline moved by the offset; the other
					// directions swap width and height or move the box to the opposite side of the
					// baseline.
					bbox=new Rectangle(m_baseLineX-pelXOffset,m_baseLineY-pelYOffset,pelWidth,pelHeight);
				
			}else if(this.m_printDirection.equals(XifTextPrintDirection.TOP_TO_BOTTOM)){
				
					bbox=new Rectangle(m_baseLineX+pelYOffset-pelHeight,m_baseLineY-pelXOffset,pelHeight,pelWidth);

			}else if(this.m_printDirection.equals(XifTextPrintDirection.RIGHT_TO_LEFT)){
					bbox=new Rectangle(m_baseLineX-pelXOffset-pelWidth,m_baseLineY+pelYOffset-pelHeight,pelWidth,pelHeight);
				
			}else if(this.m_printDirection.equals(XifTextPrintDirection.BOTTOM_TO_TOP)){
					bbox=new Rectangle(m_baseLineX-pelYOffset,m_baseLineY-pelXOffset-pelWidth,pelHeight,pelWidth);
			}
			

		}					
	
		// Null is returned when the font produces no raster.
		return bbox;
	}

	public boolean isTextReversed() {
		return m_isTextRevsed;
	}

	public void setTextReversed(boolean textRevsed) {
		this.m_isTextRevsed = textRevsed;
	}

	
}
