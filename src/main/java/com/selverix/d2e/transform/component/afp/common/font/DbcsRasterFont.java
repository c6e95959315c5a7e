package com.selverix.d2e.transform.component.afp.common.font;

import com.selverix.d2e.resource.ResourceLoaderException;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifTextPrintDirection;
import com.selverix.d2e.transform.common.xif.font.XifCharacter;
import com.selverix.d2e.transform.component.afp.common.AfpColor;
import com.selverix.d2e.transform.component.afp.common.resource.FontLoader;
import com.selverix.d2e.transform.component.afp.parser.ScratchBuffers;
import com.selverix.d2e.util.ModifiableInt;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.d2e.util.translate.Translate;

import java.awt.Point;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Enumeration;

/**
 * Double-byte raster font assembled from up to 191 section fonts, one per leading byte 65..255,
 * each loaded on demand through the font loader.
 */
public class DbcsRasterFont extends AfpXifFont {
	
	private static final DebugContext addSection =
		Debug.getDC(
			"com.selverix.d2e.transform.common.xif.font.DbcsAfpXifFont.addSection");
	private static final DebugContext loadSectionDebug =
		Debug.getDC(
			"com.selverix.d2e.transform.common.xif.font.DbcsAfpXifFont.loadSection");
	private static final DebugContext loadAllSectionsDebug =
		Debug.getDC(
			"com.selverix.d2e.transform.common.xif.font.DbcsAfpXifFont.loadAllSections");
	private static final DebugContext loadSectionsFromBytesDebug =
		Debug.getDC(
			"com.selverix.d2e.transform.common.xif.font.DbcsAfpXifFont.loadSectionsFromBytes");
	private static final DebugContext getCharacterByCodePointDebug =
		Debug.getDC(
			"com.selverix.d2e.transform.common.xif.font.DbcsAfpXifFont.getCharacterByCodePoint");
	private static final DebugContext translateBytesDebug =
		Debug.getDC(
			"com.selverix.d2e.transform.common.xif.font.DbcsAfpXifFont.translateBytes");
	private static final DebugContext writeDebugInfoDebug =
		Debug.getDC(
			"com.selverix.d2e.transform.common.xif.font.DbcsAfpXifFont.writeDebugInfo");

	/**
	 * All DBCS sections are in the range 65-255
	 */
	private static final int SECTION_BASE = 65;

	/**
	 * Index is section id minus SECTION_BASE, so section 65 is slot 0 and section 255 is slot 190.
	 */
	private FontSection[] sections;
	private transient FontLoader resourceLoader;

	
	/**
	 * Creates a new <CODE>DbcsRasterFont</CODE> instance.
	 *
	 * @param resourceLoader a <CODE>FontLoader</CODE> value
	 * @param orientation an <CODE>int</CODE> value
	 * @param name a <CODE>String</CODE> value
	 * @param charsetName a <CODE>String</CODE> value
	 */
	public DbcsRasterFont(FontLoader resourceLoader, int orientation, String name,
	                      String charsetName) {
		super();
		this.resourceLoader = resourceLoader;
		super.m_orientation = orientation;
		// 256 - 65 = 191 slots, one for each possible leading byte from 65 to 255.
		sections = new FontSection[256 - SECTION_BASE];
		setName("McfDoubleByte-" + name);
		setDoubleByte(true);
		setRaster(true);
		super.m_charsetName = charsetName;
	}
	
	
	/**
	 * Get the description of the font.
	 * @return description of the font.
	 */
	public String getDescription(){
	  StringBuffer sb = new StringBuffer();
	  sb.append("AFP DBCS raster");
	  if (getTypefaceName()!=null) {
	    sb.append(", ");
	    sb.append(getTypefaceName());
	    if (isBold()) sb.append(" bold");
	    if (isItalic()) sb.append(" italic");
	  }	  
	  sb.append(", ");
	  sb.append(getPointSize());
	  sb.append("pt");

	  return sb.toString();
	}

	/**
	* Register the charset and code page of a section. The section is
	* loaded at once as long as no section has been loaded yet.
	*
	* @param sectionId an <CODE>int</CODE> value
	* @param charsetName a <CODE>String</CODE> value
	* @param codePageName a <CODE>String</CODE> value
	*/

	public void addSection(int sectionId, String charsetName, String codePageName) {
		DebugContext dc = addSection;
		dc.entry();
		if (dc.isEnabled(5))
			dc.log(5, "sectionId=" + sectionId);
		// A section id below 65 gives a negative index and one above 255 runs past the array; both
		// throw ArrayIndexOutOfBoundsException.
		sections[sectionId - SECTION_BASE] =
			new FontSection(charsetName, codePageName);

		// Only the first registered section is loaded eagerly, because it supplies the font-wide
		// metrics set in loadSection; later ones wait until their bytes are seen.
		if (!initialized) {
			loadSection(sectionId);		
		}
		dc.exit();
	}

	/**
	 * Ensure all sections are loaded.
	 */
	public void loadAllSections() {
		DebugContext dc = loadAllSectionsDebug;
		dc.entry();
		for (int i = 0; i < sections.length; i++) {
			loadSection(i + SECTION_BASE);
		}
		dc.exit();
	}

	 /**
	 * Load any sections found within a buffer of bytes.
	 * Section is equivalent to the leftmost byte of a 2 byte character.
	 *
	 * @param bytes a <CODE>byte[]</CODE> value
	 * @param offset an <CODE>int</CODE> value
	 * @param length an <CODE>int</CODE> value
	 */
	public void translateBytes2(byte[] bytes, int offset, int length) {
		DebugContext dc = loadSectionsFromBytesDebug;
		dc.entry();
		// Steps two bytes at a time, so only each leading byte is read; an odd length still reads
		// the last byte as a leading byte.
		for (int i = offset; i < offset+length; i+=2) {
			int section = bytes[i] & 0xFF;
			loadSection(section);
		}
		dc.exit();
	}

	/**
	 * Loads one section at most once; a section id with no registered section is ignored.
	 */
	private final void loadSection(int sectionId) {

		DebugContext dc = loadSectionDebug;
		dc.entry();
		if (dc.isEnabled(5))
			dc.log(5, "sectionId=" + sectionId);
		// Leading bytes below 65 are only logged, since no slot exists for them.
		if (sectionId < SECTION_BASE) {
			dc.log(1,"invalid section");
		} else {
			FontSection section = sections[sectionId - SECTION_BASE];
			// The loaded check and the load run under the font's lock, so two threads cannot load
			// the same section twice or double-count its code points.
			synchronized(this) {
				if (section == null || section.isLoaded()) {
					//nothing loaded as nothing to load!
				} else {
					try {
						AfpXifFont font =
							resourceLoader.loadFont(null,
								section.getCharsetName(), section.getCodePageName(), null);
						section.setFont(font);
						section.setLoaded(true);
						// A null font still marks the section loaded, so it is never retried and
						// adds nothing to the code point count.
						if (font != null) {
							codePointCount += font.getCodePointCount();
						}
						
						// The first section to load successfully sets the metrics of the whole
						// font; any section loaded later leaves them unchanged.
						if (!initialized && font != null) {
							initialized = true;
							super.m_codepageName = section.getCodePageName();
							// A null font never reaches this point, so it leaves the font
							// uninitialized for the next section.
							setTypefaceName(font.getTypefaceName());
							setBold(font.isBold());
							setItalic(font.isItalic());
							super.m_codepageGID = font.getCodepageGID();
							// Combines the section number in the high byte with the code point in
							// the low byte; for example section 0x41 and code point 0x40 give
							// 0x4140.
							int spaceCodePoint = font.getSpaceCodePoint() + (font.getSpaceCodePointSectionNo() << 8);
							setSpaceCodePoint( spaceCodePoint );
							setDefaultCodePoint( spaceCodePoint );
							setSpaceCharWidth(font.getSpaceCharWidth());
							spaceCharacter =
								new AfpFontCharacter("Selverix");
							if (spaceCharacter != null) {
								spaceCharacter.setCodepoint(spaceCodePoint);
								// The space gets a one-byte, all-zero 8x1 raster, so drawing it
								// leaves the page blank.
								if (isRaster()) {
									byte[] dummy= new byte[1];
									dummy[0] = 0;
									Raster2 raster =  new Raster2(8,
										1,
										dummy,
										Raster2.DEFAULT_TYPE,
										spaceCharacter.getId(),
										0);
									spaceCharacter.setRaster(raster);
								}
								spaceCharacter.setCharIncrement(font.getSpaceCharWidth());
							}		
							setMaxAscender(font.getMaxAscender());
							setDpi(font.getDpi());
							setPointSize(font.getPointSize());
							super.m_spaceGCGID = font.m_spaceGCGID;
							super.m_defaultGCGID = font.m_defaultGCGID;
							setMaxCharDimension(font.getMaxCharDimension());
						}
					} catch (ResourceLoaderException rle) {
						dc.exception(rle);
						section.setErrored(true);
					}
					
				}
			}
		}
		dc.exit();
	}

	/**
	 * Get the character that represents the multi-byte character
	 * identified by the codepoint.
	 * @param codePoint int (2 bytes, ie 2 codepoints)
	 * @return representation of the character. Return null character not found.
	 */
	public XifCharacter getCharacterByCodePoint( int codePoint ) {
	  // Splits a two-byte code point into a section and a low byte; for example 0x4581 gives
	  // section 0x45 and code point 0x81.
	  return getCharacterByCodePoint((codePoint & 0xff00) >> 8, codePoint & 0xff);
	}

	
	/**
	 * Get the character that represents the multi-byte character
	 * identified by the section and code point.
	 * @param sectionId id of the section. Builds on top of the char set. To this char set some sections are added to globally build a DBCS char set.
	 * @param codePointPart int (one byte, ie one codepoint)
	 * @return representation of the character. Return null character not found.
	 */
	public XifCharacter getCharacterByCodePoint( int sectionId, int codePointPart ) {
		DebugContext dc = getCharacterByCodePointDebug;
		dc.entry();
		XifCharacter xifCharacter = null;

		if (dc.isEnabled(5))
			dc.log(5, "sectionId=" + sectionId + " : codepoint=" + codePointPart );

		// Section 64 / code point 64 is not in the section table; it is answered with the
		// synthetic space character, and only when the font's space code point is 0x4040.
		if ((sectionId == SPACE_SECTION_ID)
			&& (codePointPart == SPACE_CHAR_INDEX)) {
			if (getSpaceCodePoint() == SPACE_CODE_POINT) {
				xifCharacter = spaceCharacter;
			}
		}
		else {
			if (sectionId < SECTION_BASE) {
				dc.log(1,"invalid section");
			} else {
				FontSection section = sections[sectionId - SECTION_BASE];
				// Sections are never loaded here; callers must load them first, for example
				// through translateBytes2, or this returns null.
				if (section != null && section.isLoaded()){
					dc.log(9,"section found and loaded");
					AfpXifFont font = section.getFont();
					if (font != null) {
						xifCharacter =
						font.getCharacterByCodePoint(0, codePointPart);
					}
				}
				else {
					dc.log(9,"section not found or loaded");
				}
			}
		}
	
		dc.exit();
		return xifCharacter;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < sections.length; i++) {
			if (sections[i] != null) {
				sb.append("\n");
				sb.append("Section[" + (i + SECTION_BASE) + "] : ");
				sb.append(sections[i]);
			}
		}
		return sb.toString();
	}

	
	/**
	 * Add XifTextElements to page for the whole byte array.
	 */
	public int addTextElements(XifPage page,
		ScratchBuffers scratchBuffers,
		MfctSession session,
		AfpColor afpColor,
		String colorTableName,
		byte[] bytes,
		Point currentPosition,
		XifTextPrintDirection sourcePrintDirection,
		int interCharSpaceIncrement,
		int whitespaceCharInc){
		return createAndAddXifTextElements(page,scratchBuffers,session,afpColor,
			colorTableName,bytes,0,bytes.length,currentPosition,
			sourcePrintDirection, interCharSpaceIncrement,whitespaceCharInc);
	}

	/**
	 * Create and add XifTextElements to page, after loading the sections
	 * used by the bytes.
	 * <p>
	 * @param xifPage XifPage where to add the XifTextElements.
	 * @param scratchBuffers scratch buffers
	 * @param session Mfct session
	 * @param afpColor afp color
	 * @param colorTableName color table name
	 * @param bytes character in the format as known by the font (e.g. DBCS).
	 * @param offsetInBytes offset within the bytes array
	 * @param numberOfBytes text length.
	 * @param currentPosition position of the text
	 * @param sourcePrintDirection
	 * @param interCharSpaceIncrement inter character increment.
	 * @param whitespaceCharInc white spaces increment.
	 */
	public int createAndAddXifTextElements(
		XifPage xifPage,
		ScratchBuffers scratchBuffers,
		MfctSession session,
		AfpColor afpColor,
		String colorTableName,
		byte[] bytes,
		int offsetInBytes,
		int numberOfBytes,				
		Point currentPosition,
		XifTextPrintDirection sourcePrintDirection,
		int interCharSpaceIncrement,
		int whitespaceCharInc) {
		// Sections used by the text must be loaded before the superclass looks up its characters,
		// or those characters come back null.
		translateBytes2(bytes, offsetInBytes, numberOfBytes);
		FontCreationContext fcc = new FontCreationContext();
		fcc.page = xifPage;
		fcc.session = session;
		fcc.colorSource = afpColor;
		fcc.colorTableName = colorTableName;
		fcc.data = bytes;
		fcc.dataOffset = offsetInBytes;
		fcc.dataLength = numberOfBytes;
		fcc.referencePoint = currentPosition;
		fcc.printDirection = sourcePrintDirection;
		fcc.interCharacterAdjust = interCharSpaceIncrement;
		fcc.spaceCharacterIncrement = whitespaceCharInc;
		fcc.textRun = scratchBuffers;
		// The text elements are built by the shared AfpXifFont code from the context filled in
		// above.
		return super.createAndAddXifTextElements(fcc);
	}
	
	
	public int createAndAddXifTextElements(AfpXifFont.FontCreationContext fontCreationContext) {
		// Loads the sections named by the context's data before the superclass resolves any
		// characters.
		translateBytes2(fontCreationContext.data, fontCreationContext.dataOffset, fontCreationContext.dataLength);
		return super.createAndAddXifTextElements(fontCreationContext);
	}
	
	/**
		 * Create XifTextElements for this DbcsRasterFont, after loading
		 * the sections used by the bytes.
		 */
	public ArrayList createXifTextElements(
		XifPage xifPage,
		ScratchBuffers scratchBuffers,
		MfctSession session,
		AfpColor afpColor,
		String colorTableName,
		byte[] bytes,
		int offsetInBytes,
		int numberOfBytes,
		Point currentPosition,
		XifTextPrintDirection sourcePrintDirection,
		int interCharSpaceIncrement,
		int whitespaceCharInc,
		ModifiableInt resultXifTextLineWidth){
		translateBytes2(bytes, offsetInBytes, numberOfBytes);
		FontCreationContext fcc = new FontCreationContext();
		fcc.page = xifPage;
		fcc.session = session;
		fcc.colorSource = afpColor;
		fcc.colorTableName = colorTableName;
		fcc.data = bytes;
		fcc.dataOffset = offsetInBytes;
		fcc.dataLength = numberOfBytes;
		fcc.referencePoint = currentPosition;
		fcc.printDirection = sourcePrintDirection;
		fcc.interCharacterAdjust = interCharSpaceIncrement;
		fcc.spaceCharacterIncrement = whitespaceCharInc;
		fcc.resultWidth = resultXifTextLineWidth;
		fcc.textRun = scratchBuffers;
		return super.createXifTextElements(fcc);
	}

	public ArrayList createXifTextElements(AfpXifFont.FontCreationContext fontCreationContext) {
		// Loads the sections named by the context's data before the superclass resolves any
		// characters.
		translateBytes2(fontCreationContext.data, fontCreationContext.dataOffset, fontCreationContext.dataLength);
		return super.createXifTextElements(fontCreationContext);
	}

	
	public boolean hasResourceLoader(){
		return resourceLoader != null;
	}
	
	
	public void setResourceLoader(FontLoader resourceLoader){
		this.resourceLoader=resourceLoader;
	}

	/**
	 * Method writeDebugInfo	 
	 * Writes the sections and their characters to a debug file.
	 */
	public void writeDebugInfo() {
		DebugContext dc = writeDebugInfoDebug;
		//only print if really debugging..
		if (dc.isEnabled(20)) {
			loadAllSections();
			try {
				PrintWriter pw = Debug.getExternalFileWriter("DbcsAfpXifFont", "out");
				pw.println(getDescription());
				pw.println("Icu Gid=" + super.getCodepageGID());
				pw.println("\n");

				String section ="???";
				for (int i = 0; i < sections.length; i++) {
					FontSection tempSection = sections[i];
					if (tempSection != null) {
						section = Translate.intToHexString(i + SECTION_BASE);
						pw.println("*** SECTION " + section + "***");
						pw.print("Charset=" +
							tempSection.getCharsetName());
						pw.println(", CodePage=" +
							tempSection.getCodePageName());
						AfpXifFont font = tempSection.getFont();
						if (font != null) {
							pw.println( "Typeface=<"+font.getTypefaceName()+">");
							Enumeration e = font.getCharacterGcgids();
							while (e.hasMoreElements()) {
								pw.println((String) e.nextElement());
							}
						}
						pw.println("\n");
					}
				}
				pw.close();
			} catch (IOException ioe) {
				dc.exception(ioe);
			}
		}
	}

	
	/**
	* This method loads all sections and counts the code points and
	* XifCharacters of their fonts.
	* <p>
	* See also <code>getXifCharacterCount, getXifCharacterAt</code>.
	*/
	public void initForGlyphInfo() {
		loadAllSections();	
		// Counts are rebuilt from zero, replacing the running total that loadSection kept.
		codePointCount = 0;
		xifCharacterCount = 0;
		for (int i = 0; i < sections.length; i++) {
			FontSection tempSection = sections[i];
			if (tempSection != null) {
				AfpXifFont font = tempSection.getFont();
				if (font != null) {
					codePointCount += font.getCodePointCount();
					xifCharacterCount += font.getXifCharacterCount();
				}
			}
		}
	}
	
	
	/**
	 * Return the number of xifcharacters available in this font.
	 * <p>
	 * See also <code>initForGlyphInfo, getXifCharacterAt</code>.
	 */
	public int getXifCharacterCount(){
		return this.xifCharacterCount;
	}
	
	/**
	 * Return access to one XifCharacter.
	 * <p>
	 * See also <code>initForGlyphInfo, getXifCharacterCount</code>.
	 */
	public XifCharacter getXifCharacterAt(int requestedOffset){
		XifCharacter xifCharacter = null;
		for (int sectionOffset = 0; sectionOffset< sections.length; sectionOffset++) {
			FontSection currentSection = sections[sectionOffset];
			if (currentSection != null) {
				AfpXifFont currentSectionFont = currentSection.getFont();
				if (currentSectionFont != null) {
					int currentSectionSize = currentSectionFont.getXifCharacterCount();
					// Sections with no font are skipped and count for nothing, matching the counts
					// built in initForGlyphInfo.
					if (currentSectionSize > requestedOffset) {
						return currentSectionFont.getXifCharacterAt(requestedOffset);
					}
					else{		//processed a section
						requestedOffset -= currentSectionSize;
					}
				}
			}
		}
		return xifCharacter;
	}

	/**
	 * Return the number of codepoints (or gcgid's).
	 * <p>
	 * See also <code>initForGlyphInfo, getCodePointAt</code>.
	 */
	public int getCodePointCount(){
		return this.codePointCount;
	}

	/*
	 * Returns the section id in the high byte and the code point of the section font in the low byte.
	 */
	public int getCodePointAt(int requestedOffset){
		int codePoint = -1;
		for (int sectionOffset = 0; sectionOffset< sections.length; sectionOffset++) {
			FontSection currentSection = sections[sectionOffset];
			if (currentSection != null) {
				AfpXifFont currentSectionFont = currentSection.getFont();
				if (currentSectionFont != null) {
					int currentSectionSize = currentSectionFont.getCodePointCount();
					if (currentSectionSize > requestedOffset) {
						// For example, code point 0x81 in slot 4 (section 69) returns (69 << 8) +
						// 0x81.
						return ((sectionOffset+SECTION_BASE) << 8) +currentSectionFont.getCodePointAt(requestedOffset);
					}
					else{		//processed a section
						requestedOffset -= currentSectionSize;
					}
				}
			}
		}
		return codePoint;
	}

	/**
	 * Indexes by code point count, not by character count, so offsets line up with getCodePointAt.
	 */
	public String getGcgidAt(int requestedOffset){
		String gcgid = null;
		for (int sectionOffset = 0; sectionOffset< sections.length; sectionOffset++) {
			FontSection currentSection = sections[sectionOffset];
			if (currentSection != null) {
				AfpXifFont currentSectionFont = currentSection.getFont();
				if (currentSectionFont != null) {
					int currentSectionSize = currentSectionFont.getCodePointCount();
					if (currentSectionSize > requestedOffset) {
						return currentSectionFont.getGcgidAt(requestedOffset);
					}
					else{		//processed a section
						requestedOffset -= currentSectionSize;
					}
				}
			}
		}
		return gcgid;		//could not find => return null...
	}
	
	/**
	 * Number of code points of the loaded sections.
	 */
	private int codePointCount;
	
	/**
	 * Number of XifCharacters of the loaded sections.
	 */
	private int xifCharacterCount;
	
	
	private boolean initialized=false;
	private final int SPACE_SECTION_ID = 64;
	private final int SPACE_CHAR_INDEX = 64;
	/**
	 * (64 << 8) + 64 = 0x4040, the double-byte space checked in getCharacterByCodePoint.
	 */
	private final int SPACE_CODE_POINT = (SPACE_SECTION_ID << 8) + SPACE_CHAR_INDEX;
	/** The XifCharacter for spaces */
	private AfpFontCharacter spaceCharacter;

}
