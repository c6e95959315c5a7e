package com.selverix.d2e.transform.component.meta.parser.pagedata;

import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.log.LogMessageTransmitProperties;
import com.selverix.d2e.resource.ResourceRecord;
import com.selverix.d2e.transform.common.mfct.MetaInkName;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.xif.XifCommentElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.parm.TextPositioningOverrideEnum;
import com.selverix.d2e.transform.component.meta.common.BaseInlineRecord;
import com.selverix.d2e.transform.component.meta.common.color.InkColorSpec;
import com.selverix.d2e.transform.component.meta.common.color.MetaColorHandler;
import com.selverix.d2e.transform.component.meta.common.fnt.LineColumnTracker;
import com.selverix.d2e.transform.component.meta.common.fnt.MetaXifFont;
import com.selverix.d2e.transform.component.meta.common.fnt.Orientation;
import com.selverix.d2e.transform.component.meta.common.frm.FrmEntryTable;
import com.selverix.d2e.transform.component.meta.common.frm.FrmEntryTable.Entry;
import com.selverix.d2e.transform.component.meta.common.frm.FrmEntryTable.FontEntry;
import com.selverix.d2e.transform.component.meta.common.frm.FrmEntryTable.InkEntry;
import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementCme;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementIden;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslToken;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueIdrIlist;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueLineData;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueLineIndex;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValuePdeFonts;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueString;
import com.selverix.d2e.transform.component.meta.parser.PdeFontList;
import com.selverix.d2e.transform.component.meta.parser.messages.Meta0x00OutOfRangeMessage;
import com.selverix.d2e.transform.component.meta.parser.parm.Hex03CommentEncodingEnum;
import com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParm;
import com.selverix.d2e.transform.component.meta.parser.parm.Metacode0x00ReplacementEnum;
import com.selverix.d2e.transform.component.meta.parser.resource.ResourceRegistry;
import com.selverix.d2e.util.ByteArrayRange;
import com.selverix.d2e.util.ModifiableInt;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.translate.Translate;
import com.selverix.d2e.util.translate.Translate.Trantab;

import java.awt.Point;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class PrintLineRecord extends BaseInlineRecord {

	private final static DebugContext classDc = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.pagedata.PrintLineRecord");
	
	
	private static final DebugContext printXifTextDc = Debug.getDC(classDc, "printXifText");
	
	/* debug context for text processing */
	private static final DebugContext processTextDc = Debug.getDC(classDc, "processText");
	
	private static final DebugContext printTextDc = Debug.getDC(classDc, "printText");
	private static final DebugContext getActiveFontDc = Debug.getDC(classDc, "getActiveFont");
    private static final DebugContext getActiveInkDc = Debug.getDC(classDc, "getActiveInk");
    private static final DebugContext verifyFontIndexValueDc = Debug.getDC(classDc, "verifyFontIndexValue");
    private static final DebugContext getCmeEntryForPositionDc = Debug.getDC(classDc, "getCmeEntryForPosition");
    private static final DebugContext calculateInitialFontIndexDc = Debug.getDC(classDc, "calculateInitialFontIndexFromRecord");
    private static final DebugContext determinePrintableRegionDc = Debug.getDC(classDc, "determinePrintableRegion");
    private static final DebugContext processMetacode0x01Dc = Debug.getDC(classDc, "processMetacode0x01");
        
    
    private static LogMessageTransmitProperties transmitProperties = new LogMessageTransmitProperties(1, LogMessageTransmitProperties.MATCH_MESSAGE_FULL);
    
	/** position at which text elements are placed on the xif page */
	private Point xifPosition = new Point();
	
	/** the list of fonts as defined on the PDE record */
	private PdeFontList fontTable;
	
	/** a pointer to the FRM data, required to resolve inline FNT/INK references */
	private FrmEntryTable formData = null;
	
	private ArrayList fontInkList = null;
	
	/** the location in the input data at which the font index value for this record can be found */
	private JslValueLineIndex fontIndexSource = null;
	
	/** the resolved value of the font index as applied to this record */
	private int fontIndex = -1;
	
	private boolean fontIndexResolved = false;
	
	private boolean inkIndexResolved = false;
	
	/** the color state for this record */
	private InkColorSpec colorState;
	
	/** The location in the input data at which the ink index value for this record can be found */
	private JslValueLineIndex inkIndexSource;
	
	/** the resolved value of the ink index as applied to this record */
	private int inkIndex;
	
	/** section of the data containing the printable data */
	private JslValueLineData lineData;
	
	/** the translation table applied to the data, or null */
	private Trantab translationTable;
	
	/** tells whether data should be positioned relative to previous data */
	private boolean relativePositioning = false;
	
	/** The spacing value for this record */
	private int lineNumber;
	
	/** The most recently used "CME" line data statement*/
	private JslStatementCme cmeStatement;
	
	/** flag to indicate whether the presentation space has been pre-filled prior to this record */
	private boolean spaceFillEnabled;
	
	/** Offset from the start of the data to start printing from */
	private int printOffset;
	
	/** The number of bytes of data to print */
	private int printLength;
	
	/** determines whether the record is to be skipped */
	private boolean skipRecord = false;
	
	/** Determines whether record is empty but not be skipped */
	private boolean blankRecord = false;
	
	/** Determines whether the printable region of the record is empty */
	private boolean emptyPrintRegion = false;

	/** The parser parameters */
	private MetaParserParm parserParm;
	
	/** Used to carry forward raw hex comments after the end of data */
	private String postHexComment = null;
	
	private boolean forceSkip = false;

	private JslStatementIden statementIden;
	private int fontIndexOffset;
	private int inkIndexOffset;
	
	PageDataHeader pageDataHeader;
	
	/** determines which fonts to use on the record */
	private int fontSelector = 1;
	
	// cached from the parser parameters
	private boolean canHaveMetacodes; 
	
	private boolean usedCmeFont;
	
	private LogMessageHandler logHandler;
	
	/**
	 * Constructor.
	 * 
	 * @param recordName_p the name of this record
	 * @param dataOffset_p the offset of this record in the input data
	 * @param data_p the actual data of this record
	 * @param translationTable_p the translation table to translate the record data, or null
	 * @param lineNumber_p the line number of this record
	 * @param lineData_p the section of the record containing the printable data
	 * @param fontIndexSource_p the location of the font index in the record data
	 * @param inkIndexSource_p the location of the ink index in the record data
	 * @param fontTable_p listing of fonts for this record
	 * @param colorState_p the color state for this record
	 * @param fontInkList_p list of fonts and inks selectable from the record data
	 * @param resource_p a reference to the resource registry
	 * @param colorManager_p the color manager
	 * @param session_p the current session context
	 * @param spaceFillEnabled_p flag to indicate whether the presentation space has been pre-filled prior to this record
	 * @param parserParm_p the parser parameters
	 * @param forceSkip_p a flag to force this record to be skipped
	 * @param fontIndexOffset_p the font index offset
	 * @param inkIndexOffset_p the ink index offset
	 * @param statementIden_p the IDEN statement
	 * @param xifRecordType_p the xif record type
	 * @param logHandler_p the handler for log messages
	 */
	public PrintLineRecord(String recordName_p, long dataOffset_p, byte[] data_p, Trantab translationTable_p, int lineNumber_p, JslValueLineData lineData_p, JslValueLineIndex fontIndexSource_p, JslValueLineIndex inkIndexSource_p, PdeFontList fontTable_p, InkColorSpec colorState_p, ArrayList fontInkList_p, ResourceRegistry resource_p, MetaColorHandler colorManager_p, MfctSession session_p, boolean spaceFillEnabled_p, MetaParserParm parserParm_p, boolean forceSkip_p, int fontIndexOffset_p, int inkIndexOffset_p, JslStatementIden statementIden_p, int xifRecordType_p, LogMessageHandler logHandler_p) {
		
		// computePrintRegion is run last in the constructor because it reads data, lineData,
		// translationTable, spaceFillEnabled, fontIndexOffset and forceSkip, all of which must be
		// assigned first.
		super(dataOffset_p, recordName_p, resource_p, colorManager_p, session_p, xifRecordType_p);

		if (classDc.isEnabled(9)) {
		}
		
		super.data = data_p;
		lineNumber = lineNumber_p;
		this.fontIndexSource = fontIndexSource_p;
		this.inkIndexSource = inkIndexSource_p;
		lineData = lineData_p;
		translationTable = translationTable_p;
		fontTable = fontTable_p;
		colorState = colorState_p;
		fontInkList = fontInkList_p;
		this.spaceFillEnabled = spaceFillEnabled_p;
		this.parserParm = parserParm_p;
		this.forceSkip = forceSkip_p;
		this.statementIden = statementIden_p;
		this.fontIndexOffset = fontIndexOffset_p;
		this.inkIndexOffset = inkIndexOffset_p;
		this.canHaveMetacodes = parserParm.getCanHaveMetacodes();
		this.logHandler = logHandler_p;
		computePrintRegion();
	}

	/**
	 * Processes and prints the data.
	 * 
	 * @param page_p the xif page to which printing should occur
	 * @param startPoint_p the starting point to begin printing
	 * @param printDirection_p the print direction keyword
	 * @param mfctSession_p pointer to session for error logging
	 * @param delta_p the origin offset
	 * @param recordTitle_p the resource record
	 */
	public void printRecord(XifPage page_p, Point startPoint_p, JslKeyword printDirection_p, MfctSession mfctSession_p, Point delta_p, ResourceRecord recordTitle_p) {
	
		printTextDc.entry();
	    super.origin = delta_p;
   
	   if (printTextDc.isEnabled(15)) {
		   dumpRecord();
	   }
	   if (printTextDc.isEnabled(9)) {
		   printTextDc.log(9, "Font list for this record is: " + fontTable.toString());
           if(fontInkList != null)  
                printTextDc.log(9, "Font/ink list for this record is: " + fontInkList.toString()); 
           if(colorState != null)  
                printTextDc.log(9, "Color state for this record is: " +  colorState.toString());
		}
		super.page = page_p;
		super.session =  mfctSession_p;
		super.isPortrait = printDirection_p == null || printDirection_p == JslKeyword.PORTRAIT;
		
		super.printPosition = new Point(startPoint_p);
		
		if (printTextDc.isEnabled(5)){
			printTextDc.log(5, "Print position is (x, y) -> (" + super.printPosition.x + ", " + super.printPosition.y + ")");			
		}
		// At this point forward, we need to use the offset and length for printing
		// Verify that the offset is within the record
		if (printOffset > super.data.length) {
			printTextDc.log(1, "Offset is outside the record, can't print this record!");
		}

		if (printTextDc.isEnabled(5)){
			printTextDc.log(5, "Printable data offset=" + printOffset + ", length=" + printLength + ", total record size=" + super.data.length);
		}
		
		// dataEnd is inclusive, so a print length of zero gives dataEnd below dataPos and the
		// print loop never runs.
		super.dataPos = printOffset;
		super.dataEnd = super.dataPos + printLength-1;
		
		if (translationTable != null) {
			if (printTextDc.isEnabled(5)){
				printTextDc.log(5, "Translating bytes using translation table " + translationTable.getName());
			}
			// Translates the record bytes in place, only within the printable region; later
			// readers of data see the translated bytes.
			Translate.bytes(translationTable, super.data, printOffset, printLength);
		}

		// Overwrites the byte at the ink index offset with 0x20 in the shared data array before
		// the print loop reads it.
		if (!spaceFillEnabled && super.data.length > 0) {
			super.data[inkIndexOffset] = 0x20;
		}
		
		// Each branch must advance dataPos or set endOfRecord, or this loop does not end.
		while(super.dataPos <= super.dataEnd && super.endOfRecord == false) {
			byte c = super.data[super.dataPos];
			
			// Metacodes are checked before the font test so that a metacode byte is never printed
			// as text.
			if (canHaveMetacodes && isUnmappedMetacode(c)) {
				super.dataPos++;
				dispatchMetacode((int) c);
			} else if (hasFont() && !isUnmappedMetacode(c)) {
				processFormsXData();
				super.noSpacing = false;
			} 
			
			else {
				
				addXifText(page_p, super.isPortrait, recordTitle_p);
			  
				super.noSpacing = false;
			}
		}
		
		// The post-data comment is set by endRecord while the loop above runs, so it is added
		// after all text of the record.
		if(postHexComment != null){
				XifCommentElement postHexComm = new XifCommentElement(postHexComment , false 
						,XifCommentElement.TYPE_METACODE_POST_HEX_01);
				page_p.addComment(postHexComm);
		}
			
		
	}

	/**
	 * Determines the start location of the printable data, and the length of data to print.  If the record (or part of it) is to be ignore, an 
	 * appropriate flag is set.
	 */
	private final void computePrintRegion() {
		
        // Takes the printable offset and length from the line data; the length may depend on
        // whether space fill is on.
        printOffset = lineData.getPdo().getValue();

		printLength = lineData.getLength(spaceFillEnabled).getValue();
		
		// Clamps the length so the region never runs past the record end, e.g. offset 10, length
		// 100, record 50 bytes gives length 40.
		if (printOffset +  printLength > super.data.length) {
			printLength = super.data.length - printOffset;
		} 

		// Fill byte is 0x40 whenever a translation table is set and 0x20 only when none is, so the
		// META_E2A branch gives the same value as the final else.
		int transChar;
		if (translationTable == Translate.META_E2A) {
		    transChar = 0x40;
		} else if (translationTable == null) {
			transChar = 0x20;
		} else {
		    transChar = 0x40;
		}
		// With space fill on and no translation, both 0x20 and 0x40 count as trailing fill.
		boolean skipSpaces = spaceFillEnabled && transChar == 0x20;
		
		int trailingSpacesCount = 0;
		
		// Counts fill bytes backwards from the end of the whole record, not just the printable
		// region; a record made only of fill gives a count equal to its length.
		for (int i = super.data.length-1; i >= 0; i--) {
			byte c = super.data[i];
			if (c == transChar) {
				trailingSpacesCount++;
			} else if (skipSpaces && c == 0x40) {
				trailingSpacesCount++;				
			} else {
				break;
			}
		}
		
		int firstTrailingSpace = super.data.length - trailingSpacesCount;
		
		/* adjust printLength to exclude trailing spaces, or to remove
		 * trailing whitespace that extend past length length 
		 * */
		int printEndOffset = printOffset + printLength - 1; // index of last printable character

		int lastNonSpaceCharacter = 0;
		
		// If the trailing fill starts inside the printable region, the length is cut back to it,
		// e.g. offset 5, length 20, first fill at 15 leaves length 10.
		if (firstTrailingSpace <= printEndOffset) {
			// trim printLength back to the first trailing space
			int adjustedBackCount = printOffset + printLength - firstTrailingSpace;
			printLength = printLength - adjustedBackCount;
		} else {
			// trim fill characters from the end of the printable region
			for (int i = printEndOffset; i >= printOffset; i--) {
				byte c = super.data[i];
				if (c == transChar) {
					printLength--;
				} else if (skipSpaces && c == 0x40) {
					printLength--;				
				} else {
					break;
				}
			}			
		}
		
		// The trims above can drive the length below zero when the offset lies past the fill
		// start; zero is the floor.
		printLength = printLength < 0 ? 0 : printLength;
		
		if (spaceFillEnabled == false && printLength == 0) {
			emptyPrintRegion = true;
		}
		if (spaceFillEnabled) {
	
			// Compares the font index offset with the fill byte value, not with a byte at that
			// offset.
			if (trailingSpacesCount == super.data.length && fontIndexOffset == transChar) {
				skipRecord = true;
				blankRecord = true;
			} else {
	
				if (printLength == 0) {
					emptyPrintRegion = true;
				}
			}	
		} 
		
		// A forced skip wins over every result above and leaves nothing to print.
		if (forceSkip) {
			skipRecord = true;
			printLength = 0;
		}
	}
	
	private final boolean isInPrintRegion(int dataPos) {
		boolean result = false;
		if (dataPos >= printOffset && dataPos < printOffset + printLength) {
			result = true;
		}
		return result;
	}
	/**
	 * Adds the text at the current position in the record to the xif page
	 * @param page_p
	 */
	private final void addXifText(XifPage page_p, boolean orientation, ResourceRecord recordTitle_p) {

		DebugContext drc = processTextDc;
		drc.entry();

		int end = 0, begin = 0, textCount = 0;
		begin = super.dataPos;
		end = super.dataEnd;
		
		LineColumnTracker lineColumnTracker = new LineColumnTracker(this.lineNumber, fontSelector);
		
		// Scans forward to the next metacode to count a run of plain text; dataPos is then reset
		// to the run start.
		while(super.dataPos <= super.dataEnd) {
			final byte c = super.data[super.dataPos];
			if (canHaveMetacodes && isUnmappedMetacode(c)) {

				break;// while loop
			} else {
				super.dataPos++;
				textCount++;
			}
		}
		end = super.dataPos;
		super.dataPos = begin;
		
		super.currentFont = loadFont(super.mode);
		super.currentColor = getDefaultColor();
		
		/* current xif position */
		Point cp = getPrintPosition();
		if(drc.isEnabled())
			drc.log(9, "current xif position ( x= " + cp.x + " ,y="+cp.y+" )");
		final ModifiableInt length = new ModifiableInt(0);

		if(super.currentFont  != null ) {
			
			if(drc.isEnabled()) {
				drc.log(9, "current font = <" + super.currentFont.getName() + ">");
				drc.log(9, "current ink = <" + super.currentColor.getName() + ">");
			}
			
			// In portrait the y position is raised by the font height (or by the baseline for
			// inverse portrait); otherwise x is shifted by the baseline. Both values are
			// multiplied by 240.
			if (orientation) {

				//Update the position
				if(super.currentFont.getFnt().getOrientation().isSameOrientation(Orientation.INVERSE_PORTRAIT))
					xifPosition.y = cp.y - (super.currentFont.getFnt().getMaxAscender() * 240);
				else 
					xifPosition.y = cp.y - (super.currentFont.getFnt().getMaxDescender() * 240);
				
				xifPosition.x = cp.x;
			} else {

				xifPosition.x = cp.x + (super.currentFont.getFnt().getMaxAscender() * 240);
				xifPosition.y = cp.y;
			}

			// Position override from the options?
			boolean relative = false;
			if ( page_p.getXifTextPositionOption().getTextPositioningOverride().equals(TextPositioningOverrideEnum.FORCERELATIVEPOSITIONING)) {
				relative = true;
			}
			/* check for no spacing flag and make character element of the page */
			if(super.noSpacing && textCount > 0) {
					page_p.addArrayOfElements(
							super.currentFont.createTextElements(relative,
									super.data, 
									super.dataPos,  
									1,
									xifPosition, 
									orientation, 
									super.session ,
									super.currentColor ,
									length, 
									super.inkName,
									parserParm.getPreserveInvisibleText()));
				
					super.dataPos++;
					
					textCount--;
					
				super.noSpacing = false;
			}
			if ( textCount > 0) {
								
				page_p.addArrayOfElements(
						super.currentFont.createTextElements(relative,
	    							super.data, 
	    							super.dataPos,  
	    							textCount,
	    							xifPosition, 
	    							orientation, 
	    							super.session ,
	    							super.currentColor ,
	    							length,
	    							lineColumnTracker,
	    							super.inkName ,
									parserParm.getPreserveInvisibleText()));
				page_p.addLineDataElements(lineColumnTracker.getElements());

				// Advances the print position by the emitted text width: along x in portrait,
				// downward along y otherwise.
				if(orientation) {
					super.printPosition.x += length.m_i;
					
				} else {
					super.printPosition.y -= length.m_i;
				}
				if(drc.isEnabled()) {
					drc.log(9, "update current xif position ( x= " + super.printPosition.x + " ,y="+super.printPosition.y+" )");
				}

			}
		}
		// Moves past the whole run even when no font was found and nothing was emitted.
		super.dataPos += textCount;
		drc.exit();
	}

	/**
	 * Determines the font index for this record, either from the index in the record data or from the
	 * most recent CME statement, and stores the result.
	 */
	private final void resolveFontIndex() {
		
		DebugContext drc = calculateInitialFontIndexDc;
		drc.entry();
		
		boolean useIndex = (fontIndexSource != null && fontIndexSource != JslValueLineIndex.NONE);
		
		// When the record is force-skipped and the IDEN prefix covers the font index location, the
		// in-record index is ignored unless the options always require it.
		boolean ignoreMetacode = forceSkip && isCmeInRange() && !parserParm.getLineDataMethod().getDjdeRecords().getAlwaysUseFontIndex();
		
		// reset this value to false
		usedCmeFont = false;
		
		int fontIndexValue = -1;
		
		if (useIndex && !ignoreMetacode) {
			fontIndexValue = fontIndexSource.calculateIndexValue(super.data);
			// An index that cannot be read from the data falls back to font 0.
			if (fontIndexValue == -1) {
				fontIndexValue = 0;
			}
		} else {
			if (cmeStatement != null) {
				// Without an in-record index, the CME statement's most recent font for this
				// spacing value is used; negative values become 0.
				fontIndexValue = cmeStatement.getMostRecentFontIndexValue(this.lineNumber);
				fontIndexValue = Math.max(0, fontIndexValue);
				usedCmeFont = true;
			}
		}
		
		this.fontIndex = fontIndexValue;
		validateFontIndex();
		
		drc.exit();
	}
	
	/**
	 * Calculates the ink index from the record data, if an ink index source is present.
	 */
	private final void resolveInkIndex() {
		if (inkIndexSource != null && inkIndexSource != JslValueLineIndex.NONE) {
			 inkIndex = inkIndexSource.calculateIndexValue(super.data);
		}
	}
	
	/**
	 * Returns the line number.
	 * 
	 * @return the line number
	 */
	public int getLineNumber() {
		return lineNumber;
	}

	/**
	 * Returns the current color, falling back to the default ink if none is set.
	 * 
	 * @return the current color
	 */
	@Override
	protected MfctColor getDefaultColor() {
		if (super.currentColor == null) {
			if (hasValidInkIndex() == false && colorState != null) {
				super.inkName = MetaInkName.DEFAULT_INK;
				super.currentColor = super.colorPair.getColor(colorState, super.inkName);
			}
			if (super.currentColor == null) {
				super.inkName = MetaInkName.DEFAULT_INK;
				super.currentColor = super.colorPair.getColor(super.inkName);
			
			}
		}
		return super.currentColor;
	}

	@Override
	protected MetaXifFont loadFont(int mode) {		
		if (super.currentFont == null) {
			MetaXifFont font = getFontForIndex(mode, true);
			setFont(font);
		}
		return super.currentFont;
	}
	
	@Override
	protected boolean hasFont() {
		if (super.currentFont == null) {
			loadFont(super.mode);
			
		}
		if (super.currentFont != null) {
			// The font name is taken from character 12 on, so names of 12 characters or fewer
			// throw; a forms font sets fontSelected, and that flag is never cleared here.
			String shortName = super.currentFont.getName().substring(12).toLowerCase();
            if (shortName.equals("formsx") || shortName.equals("forms$") || shortName.equals("isiptx")) {
                super.fontSelected = true;
            }
            super.fontNeedsRefresh = true;
		}
	
		return super.fontSelected;
	}



	private final void validateFontIndex() {
		DebugContext drc = verifyFontIndexValueDc;
		
		// An index of -1 means no index was found and is kept; any other index outside the font
		// table is reset to 0.
		if (fontIndex != -1 && (fontIndex >= fontTable.getFontCount()  || fontIndex < 0)) {
			if (drc.isEnabled(1)) {
				drc.log(1, "Font index value of " + fontIndex + " is not valid.  Must be in the range 0-" + (fontTable.getFontCount()));
			}
			fontIndex = 0;
		}
	}
	
	/**
	 * Used for debugging. Dumps the record.
     *
     */
    protected void dumpRecord() {
	   		if (dataOffset == 67L) {
	   			System.out.println("m_sourceRecordNumber =" + dataOffset);
	   		}
	    		Debug.dump("Entire record from: <" + super.recordName + ">", dataOffset, super.data);
    }
    
    protected boolean isRelativePositioning() {
		return relativePositioning;
	}

	protected Trantab getTranslationTable() {
		return translationTable;
	}

	public void setFormData(FrmEntryTable frmData) {
		this.formData = frmData;	
	}
	
	public int getFontIndex() {
		// The index is resolved lazily once; later changes to cmeStatement do not affect it.
		if (!fontIndexResolved) {
			resolveFontIndex();
			fontIndexResolved = true;
		}
		return fontIndex;
	}
	
	public PdeFontList getFontTable() {
		return fontTable;
	}
	
	public MetaXifFont getFontForIndex(int mode, boolean isVert){

		MetaXifFont font = null;
		
		int fontIndex = getFontIndex();
		// default to first font
		if (fontIndex == -1) {
			fontIndex = 0;
		}

		return fontTable.getFont(fontIndex, mode, isVert);
	}

	public int getActiveFontIndex() {
		return getFontIndex();
	}
	
	public int getResolvedFontIndex() {
		return getFontIndex();
	}

	final int getPrintLength() {
		return printLength;
	}

	final int getPrintOffset() {
		return printOffset;
	}

	final ByteArrayRange getPrintRange() {
		return new ByteArrayRange(super.data, printOffset, printLength);
	}
	
	public boolean hasValidFontIndex() {
		boolean result = false;
		
		if (fontIndexSource == null || fontIndexSource.isNone() == true) {
			result = false;
		} else {
			int index = getFontIndex();
			if (index >=0 && index < fontTable.getFontCount()) {
				result = true;
			}			
		}
		return result;
	}
	
	public boolean hasValidInkIndex() {
		boolean result = false;
		
		if (skipRecord || emptyPrintRegion) {
			return false;
		} else {

			if (inkIndexSource == null || inkIndexSource.isNone() == true) {
				result = false;
			} else {
				if (colorState.hasInkList() == false) {
					result = false;
				} else {
					int index = getInkIndex();
					JslValueIdrIlist ilist = colorState.getInkList();
					// The upper bound allows an index equal to the ink count.
					if (index >=0 && index <= ilist.getAllInks().size()) {
						result = true;
					}			
				}
			}
			return result;
		}
	}
	
	public int getInkIndex() {
		if (!this.inkIndexResolved) {
			resolveInkIndex();
			inkIndexResolved = true;
		}
		return inkIndex;
	}
	

	
	/**
	 * Selects the font or ink at the given index of the form data or the font/ink list.
	 * 
	 * @param code the index of the font or ink to select
	 */
	@Override
	protected void selectFont(int code) {
		
		/* get debug context for the following subroutine */
		DebugContext drc = fntIndexDebug; 
		
		int currentFont = 0, currentInk = 0, colorLen = 0, formsLen = 0;
		
		if(formData != null)
			formsLen = formData.size();
			
		if(fontInkList != null)
			colorLen = fontInkList.size();
		
		boolean useLast = parserParm.getMetacode0x00Replacement().equals(Metacode0x00ReplacementEnum.USELASTFONT);
		JslValuePdeFonts font;
		boolean error = false;
		int errorValue = 0;
		int endRange = 0;
		
			currentFont = code;
			super.lastShapeId = currentFont;
			// With no form data, a code above the font/ink list size is clamped to that size
			// before the list lookup below.
			if(formsLen == 0 && currentFont > colorLen)
				super.lastShapeId = colorLen;
			
			boolean handled = false;

			// Codes inside the form data range select from the form entries; all others index the
			// font/ink list after subtracting the form count.
			if(formData != null && super.lastShapeId >= 0 && super.lastShapeId < formData.size()) {
				
				Entry e = formData.getEntry(super.lastShapeId);
				
				if(e != null) {
					
					 	if(e.isFont()) {
	                        FontEntry fe = (FontEntry) e;
	                        MetaXifFont font1 = fe.loadFont(super.resource, super.mode);
	                        setFont(font1);
	                        hasFont();
	                        handled = true;
					 	} else {
					 		
					 		if (e.isLogo()) {
					 			System.out.println("FOUND A LGO IN THE PAGE DATA!!!!");
					 			handled = true;
					 		} else {
							
					 			if (e.isInk()) {
					 				super.inkName = ((InkEntry) e).getInkName();
					 				if(colorState.toString().equalsIgnoreCase("NONE")) 
	                                    super.currentColor = super.colorPair.getColor(super.inkName);
	                                else
	                                    super.currentColor = super.colorPair.getColor(colorState, super.inkName);
					 				handled = true;
					 			}
					 		}
					 	}
					
				}
			} else {
				
				currentFont = super.lastShapeId - formsLen;
				// An out-of-range code selects the last or first entry, based on the 0x00
				// replacement option, and is logged when that entry is a font.
				if(currentFont >= fontInkList.size()) {
		
					if (useLast) {
						currentFont = fontInkList.size()-1;
					} else {
						currentFont = 0;
					}
					error = true;
					errorValue = code;
					endRange = fontInkList.size() + formsLen - 1;

				} else if(currentFont < 0 )
					currentFont = 0;
				
                
				IJslValue obj = (IJslValue) fontInkList.get(currentFont);		
				
				if(obj instanceof JslValuePdeFonts) {
					
					font = (JslValuePdeFonts) obj;
		
					String name = font.getFont().getRef();
					
					if (error) {
						Meta0x00OutOfRangeMessage msg = new Meta0x00OutOfRangeMessage(errorValue, endRange, useLast ? "last" : "first", name);
						logHandler.log(msg, transmitProperties);
					}
					
					MetaXifFont font1 = super.resource.getFntResource(name, true, null).getMetaXifFontForSample(super.mode);
					setFont(font1);
	                hasFont();
					handled = true;

				} else if (obj instanceof JslValueString) {
					
					String value = JslToken.stringValueOf(obj);
					
					super.inkName = new MetaInkName(value);

					if(colorState.toString().equalsIgnoreCase("NONE")) 
                        super.currentColor = super.colorPair.getColor(super.inkName);
                    else
                        super.currentColor = super.colorPair.getColor(colorState, super.inkName);
					handled = true;
					
				}
				
			}
	}

	public boolean isSkipRecord() {
		return skipRecord;
	}

	public boolean isBlankRecord() {
		return blankRecord;
	}	
	
	public boolean isForceSkip() {
		return forceSkip;
	}

	public boolean isEmptyPrintRegion() {
		return emptyPrintRegion;
	}

	/**
	 * Saves aside any bytes recorded after the end of data as a comment for the page
	 */
	@Override
	protected void endRecord() {
		DebugContext drc = processMetacode0x01Dc;
		drc.entry();
		super.endRecord();
		// Counts the bytes after the current position, excluding the last byte of the record.
		int postHexCount = super.data.length - 1 - super.dataPos;
		if (postHexCount > 0 && parserParm.getRecordCommentType(MetaParserParm.TYPE_POST_HEX_01)) {
			try {
				byte[] postHex = new byte[postHexCount];
				System.arraycopy(super.data, super.dataPos, postHex, 0, postHexCount);
				Hex03CommentEncodingEnum postHexBytesEncoding = parserParm.getCommentRecordingOptions().getHex03CommentEncoding();
				
				// Post-data bytes are read as EBCDIC by default; they are copied untranslated for
				// ASCII encoding, or when DJDE encoding is chosen and the record uses the A2E
				// table.
				Trantab translationTable = Translate.E2A;
				if (postHexBytesEncoding == Hex03CommentEncodingEnum.ASPERDJDECODE) {
					if (this.translationTable != null && this.translationTable == Translate.A2E) {
						translationTable = Translate.NOTRAN;
					}
				} else if (postHexBytesEncoding == Hex03CommentEncodingEnum.ASCII) {
					translationTable = Translate.NOTRAN;
				}
				
				Translate.bytes(translationTable, postHex, 0, postHex.length);
				postHexComment = new String(postHex, 0, postHex.length, "US-ASCII");
			} catch (UnsupportedEncodingException e) {
				drc.exception(e);
			}
		}
		drc.exit();
	}

	public void setCmeStatement(JslStatementCme mostRecentCme) {
		this.cmeStatement = mostRecentCme;
	}

	public JslStatementCme getCmeStatement() {
		return this.cmeStatement;
	}
	
	public void setPageDataHeader(PageDataHeader pageDataHeader) {
		this.pageDataHeader = pageDataHeader;
	}
	
	private final boolean isCmeInRange() {
		boolean result = false;
		if(statementIden != null && fontIndexSource != null && fontIndexSource != JslValueLineIndex.NONE) {
			int offset = statementIden.getOffset().getValue();
			int prefixLen = statementIden.getPrefix().getLength();
			int fontsIndexOffset = fontIndexSource.getOffset().getValue();
			if(offset <= fontsIndexOffset && (offset + prefixLen) >= fontsIndexOffset)
				result = true;
		}
		return result;
	}

	public void setFontSelector(int fontSel) {
		fontSelector = fontSel;
	}
	
	public int getFontSelector()	{
		return fontSelector;
	}

	public boolean isUsedCmeFont() {
		return usedCmeFont;
	}
	
}
