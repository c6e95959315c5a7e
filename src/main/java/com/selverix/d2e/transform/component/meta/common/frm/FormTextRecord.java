package com.selverix.d2e.transform.component.meta.common.frm;

import com.selverix.d2e.resource.ResourceRecord;
import com.selverix.d2e.transform.common.mfct.MetaInkName;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.parm.TextPositioningOverrideEnum;
import com.selverix.d2e.transform.component.meta.common.BaseInlineRecord;
import com.selverix.d2e.transform.component.meta.common.color.InkColorTable;
import com.selverix.d2e.transform.component.meta.common.color.MetaColorHandler;
import com.selverix.d2e.transform.component.meta.common.fnt.MetaXifFont;
import com.selverix.d2e.transform.component.meta.common.lgo.LgoResource;
import com.selverix.d2e.transform.component.meta.parser.resource.LogoResource;
import com.selverix.d2e.transform.component.meta.parser.resource.ResourceRegistry;
import com.selverix.d2e.util.ByteArrayRange;
import com.selverix.d2e.util.ModifiableInt;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;

/**
 * Text of one segment of a form record, converted into XIF elements.
 */
public class FormTextRecord extends BaseInlineRecord {

    private static final DebugContext debug = Debug.getDC(
            "com.selverix.d2e.transform.component.meta.common.frm.d");
    
    private static final DebugContext buildXifTextDebug = Debug.getDC(debug, "buildXifText");
    private static final DebugContext processTextDebug = Debug.getDC(debug, "processText");
    private static final DebugContext activeFontDebug = Debug.getDC(debug, "getActiveFont");
    private static final DebugContext activeInkDebug = Debug.getDC(debug, "getActiveInk");
    private static final DebugContext logoDebug = Debug.getDC(debug, "processLogoData");
  
    //================= Instance variables ============================
    
    private ResourceRecord resourceRecord;  // resource record currently being processed in page
    private FrmEntryTable fontTable;        // font/ink/logo entries of this record
    private FrmEntryTable.Entry currentEntry; // currently selected font/ink/logo entry
    
    private int segmentStart;     // start offset of this record's text in printFileData
    private int segmentLength;    // length of this record's text in printFileData

    private FormSegment segment;  // The segment contains the text to print. 


    // =========================== Logo variables =============================
    /**
     * Default inks of the record, and the currently selected logo with its
     * inks. The logo and its inks are set when a logo entry is selected and
     * used in processLogoData to draw the logo.
     */
    private InkColorTable defaultInk;
    private LogoResource logo;
    private InkColorTable logoInk;
    
    //====================================================================================
    /**
     * Creates the text record of a form segment.
     * 
     * @param recordName
     *            rec name to store
     * @param dataOffset
     *            offset into the file's data of the text
     * @param segment
     *            segment we are loading
     * @param fontTable
     *            the font table for this text record
     * @param defaultInk
     *            the default inks, overridden by logo entries
     * @param resReg
     *            the resource registry for the file we are loading
     * @param metaColorHandler
     *            the color handler for this text record
     * @param session
     *            the MFCT session for this text record
     * @param pageOrigin
     *            origin of the segment positions
     */
    public FormTextRecord(String recordName, long dataOffset, FormSegment segment,
        FrmEntryTable fontTable, InkColorTable defaultInk,
        ResourceRegistry resReg, MetaColorHandler metaColorHandler,
        MfctSession session, Point pageOrigin) {
        super(dataOffset, recordName, resReg, metaColorHandler, session);
        
        this.segment = segment; 
        data = segment.getData().m_data;
        segmentStart = segment.getData().m_offset;
        segmentLength = segment.getData().m_length;
        this.fontTable = fontTable;
        this.origin = pageOrigin;
        this.defaultInk = defaultInk;
    }

    /**
     * Selects the font/ink/logo entry at the given index of the font table.
     * 
     * @param fntIndex
     *            index into the frm font table
     */
  @Override
  protected void selectFont(int fntIndex) {
    DebugContext fntIndexDebug = BaseInlineRecord.fntIndexDebug;
    lastShapeId = fntIndex;

    // An out of range index is logged and falls back to entry 0, so the table must hold at least
    // one entry.
    if (lastShapeId >= fontTable.size() || lastShapeId < 0) {

      if (fntIndexDebug.isEnabled(1)) {

        fntIndexDebug.log(1, "Font index value of "
            + lastShapeId + " is not valid.  Must be in the range 0-"
            + fontTable.size());
      }
      // Fall back to the first entry.
      lastShapeId = 0;
    }

    // Get new entry info
    currentEntry = fontTable.getEntry(lastShapeId);

    // Selecting a font clears any logo, so bytes are no longer matched against a logo character
    // code.
    if (currentEntry.isFont()) {

      currentFont = null;
      logo = null;
      logoInk = null;
    }
    else if (currentEntry.isLogo()) {

      // The logo inks are the default inks with the entry's overrides applied; unmapped slots stay
      // unset.
      FrmEntryTable.LogoEntry logoEntry = (FrmEntryTable.LogoEntry) currentEntry;
      String logoName = logoEntry.getName();
      InkColorTable logoInkColors = logoEntry.getInkOverrides()
          .overrideInkColors(defaultInk);
      logo = resource.getLgoResource(logoName, (ResourceRecord) null);
      logoInk = logoInkColors;

    }
    else if (currentEntry.isInk()) {

      inkName = ((FrmEntryTable.InkEntry) currentEntry).getInkName();
      // An ink entry changes only the ink; the selected font and logo stay as they were.
      currentColor = colorPair.getColor(inkName);
    }
    
  }

    /*
     * While a logo is selected, a byte equal to the logo's character code is
     * not treated as an unmapped metacode.
     */
    @Override
    protected boolean isUnmappedMetacode(byte metacode) {
        boolean rc = true;

        // While a logo is selected, its character code counts as text, so processing routes it to
        // the logo drawing instead of dispatching it.
        if ( isLogoSelected() ) {
            LogoResource l = getLogo();
            if ((l != null) && (!l.hasError())) {
                LgoResource lgo = l.getLgo();
                // if this is a logo then return false
                if ( lgo.getFirstTileCode() == metacode ) {
                    rc = false; // its a valid logo metacode
                }
            }
        }

        // Any other byte still falls back to the base rule.
        return rc && super.isUnmappedMetacode(metacode);
    }

    /**
     * @return the currently selected logo, or null if none is selected
     */
    private final LogoResource getLogo() {
        return logo;
    }

    /**
     * @return TRUE if a logo is currently selected
     *         FALSE otherwise
     */
    private final boolean isLogoSelected() {
        return logo != null;
    }
    
    /**
     * Builds the XIF text elements of this segment on the given page.
     * 
     * @param xifPage the page to add the elements to
     * @param session the MFCT session
     * @param currentRecord the record we are processing
     * @param activateDraw passed on when creating the text elements
     * @return a new starting printPoint
     */
    public Point buildXifText(XifPage xifPage, MfctSession session, 
            ResourceRecord currentRecord, boolean activateDraw) {

        DebugContext dc = buildXifTextDebug;

        dc.entry();

        this.resourceRecord = currentRecord;   
        this.page = xifPage;
        this.session = session;


        // Get starting print position information
        int x = (origin.x + segment.getHPos()) * 240;
        // The page origin is at the bottom, so the row is flipped against the page height; the +1
        // puts y at the bottom of the character cell. With a page height of 2400, an origin of
        // (0,0) and vPos 2, y is 2400 - 3*240 = 1680.
        int y = page.getPageSizeY()
                - (origin.y + segment.getVPos() + 1) * 240;
        printPosition = new Point(x, y);
        
        selectFont(segment.getIndex());

        //print data
        if (dc.isEnabled(15)) {
            ByteArrayRange data = segment.getTextData();
           
            Debug.dump("Start of segment record from: <" 
                    + recordName + ">, (not the exact record)",
                    dataOffset, data.m_data, data.m_offset, data.m_length );
        }
        else if (dc.isEnabled(5)) {
            dc.log(5, "Building Xif elements from segment "
                    + dataOffset);
        }

        if (dc.isEnabled(5)) {
            dc.log(5, "current bottom/left of the char cell is (x, y) -> ("
                    + printPosition.x + ", " 
                    + printPosition.y + ")");
        }
        
        dataPos = segmentStart;
        dataEnd = segmentStart + segmentLength - 1;
        
        // keep the end within the data array
        dataEnd = Math.min(dataEnd, data.length - 1);
     
        
        //process data
        while ((dataPos <= dataEnd) && !endOfRecord) {
            
            byte metacode = data[dataPos];
            
            // The metacode is consumed before dispatch, so a handler that reads operands finds
            // them at dataPos.
            if (isUnmappedMetacode(metacode)) {
                dataPos++;
                dispatchMetacode(metacode);
            }
            else if (hasFont()) {
                processFormsXData();
            }
            else if (isLogoSelected()) {
                processLogoData();
            }
            else {
                processText(page, activateDraw);
            }
        }
                
        Point newPrintPosition = new Point(printPosition);
        if (dc.isEnabled(9)) {
            dc.log(9, 
                    "Updated print position is (x, y) -> ("
                  + newPrintPosition.x + ", " 
                  + newPrintPosition.y + ")");
        }

        dc.exit();
        
        return newPrintPosition;
    }

    
    //  ---------------------------------------------------------------------------
    /*
     * Checks whether the selected entry, or the first entry when an ink is
     * selected, is one of the FORMS$/FORMSX/???? fonts, and loads that font.
     */
    //  ---------------------------------------------------------------------------
    @Override
    protected boolean hasFont() {

        boolean rc = false;

        FrmEntryTable.Entry entry = fontTable.getEntry(lastShapeId);       
        FrmEntryTable.FontEntry fontEntry = null;

        if ( entry.isFont() ) {
            fontEntry = (FrmEntryTable.FontEntry) entry;
            
        } else if ( entry.isInk() ) {
            // With an ink selected, the font comes from entry 0, so an ink change keeps a FORMS
            // font in effect.
            entry = fontTable.getEntry(0);          
            if ( entry.isFont() ) {
                fontEntry = (FrmEntryTable.FontEntry) entry;
            }
        }
        
        if ( fontEntry != null ) {
            String name = fontEntry.getName();      		
            if ( (name.equalsIgnoreCase("FORMS$")) ||
                 (name.equalsIgnoreCase("FORMSX")) ||
                 (name.equalsIgnoreCase("????")) ) {
                rc = true;
                // The font is reloaded on each call and flagged for refresh, since this check runs
                // for every non-metacode byte.
                currentFont = fontEntry.loadFont(resource, mode);
             }
        }

        if ( rc ) {
            fontSelected = true;
            fontNeedsRefresh = true;
        }
        
        return rc;


    }
    

    /**
     * convert a range of text codes into Xif text elements, print them and
     * update the print position.
     */
    private final void processText(XifPage xifPage, boolean activateDraw) {

        DebugContext dc = processTextDebug;
        dc.entry();

        // Get the current processing position
        int textStart = dataPos;
        int endText = dataEnd;

        boolean forceRelPos = false;
        if (xifPage.getXifTextPositionOption().getTextPositioningOverride().equals(
                TextPositioningOverrideEnum.FORCERELATIVEPOSITIONING)) {
            forceRelPos = true;
        }

        // Find end of text data, or encountered an unmapped metacode
        while ((dataPos <= dataEnd) && (!isUnmappedMetacode(data[dataPos]))) {
            dataPos++;
        }

        
        
        
        // This works out to dataPos - textStart, and is zero when the first byte is already a
        // metacode.
        int textCount = dataPos - 1 - textStart + 1;
        dataPos = dataPos - 1 + 1; // reset so unmapped mcode is current

        // Print data
        if (dc.isEnabled(5)) {
            int endOffset = textStart + textCount - 1;
            dc.log(5,"Processing " + textCount
                    + " bytes of text data, start offset=" + textStart
                    + ", end offset=" + endOffset);

        }


        MetaXifFont fnt = loadFont(mode);
        MfctColor currentColor = getDefaultColor();
       
        if (dc.isEnabled(15)) {
            Debug.dump("Data to print from: <" 
                    + recordName + ">", dataOffset, data, textStart, textCount );
            dc.log(9, "active font :" + fnt);
            dc.log(9, "active ink :" + currentColor.toString());
        }
        

        if (fnt != null) {
            Point coOffset = getFontOffset(fnt);

            ModifiableInt newPrintX = new ModifiableInt(0);
            // Create all elements in memory
            if ( noSpacing ) {
                // With noSpacing set, the first character is emitted on its own and the flag is
                // cleared, so only the first character of a run is affected.
                if ( textCount > 0 ) {
                    
                    xifPage.addArrayOfElements(fnt.createTextElements(forceRelPos, data, textStart, 1,
                            coOffset, isPortrait, session, currentColor, 
                            newPrintX, inkName, activateDraw));
                    
                    
                    textStart++;
                    textCount--;
                    noSpacing = false;
                }
                
            }

            if ( textCount > 0 ) {
                xifPage.addArrayOfElements(fnt.createTextElements(forceRelPos, data, textStart, textCount,
                        coOffset, isPortrait, session, currentColor, 
                        newPrintX, inkName, activateDraw));
                
                // Update print position
                if ( isPortrait ) {               
                    // Only the width of the second call, held in newPrintX, moves the print
                    // position. Portrait advances x, and landscape moves y down.
                    printPosition.x += newPrintX.m_i;
                } else {
                    printPosition.y -= newPrintX.m_i;
                }
                
            }
            
        }


        dc.exit();
    }

 // ---------------------------------------------------------------------------
    @Override
    protected MfctColor getDefaultColor() {

        DebugContext dc = activeInkDebug;

        // If current ink is not set, set to default ink
        if (currentColor == null) {
            // Until an ink is selected, text uses the default ink, and that choice is kept for
            // later calls.
            inkName =  MetaInkName.DEFAULT_INK;
            currentColor = colorPair.getColor( inkName );
        }
        
        return currentColor;
    }


    // ---------------------------------------------------------------------------

    /**
     * Returns the current font. If none is set yet, it is loaded from the
     * selected font table entry; an ink entry sets the current ink instead.
     * 
     * @param sample
     *            passed to the font entry when loading the font
     * @return the current font, or null if none could be loaded
     */    
    @Override
    protected MetaXifFont loadFont(int sample) {

        DebugContext dc = activeFontDebug;

        dc.entry();

        // A font already loaded is reused. The font is looked up from the table only while
        // currentFont is null.
        if (currentFont == null) {

            FrmEntryTable.Entry fntEntry = fontTable.getEntry(lastShapeId);
            if (fntEntry.isFont() ){
                FrmEntryTable.FontEntry fontEntry = (FrmEntryTable.FontEntry) fntEntry;
                currentFont =  fontEntry.loadFont(resource, sample);
                if ((currentFont != null)) {
                    if ( currentFont.getName() != null) {
                        // The font's resource becomes a dependency of the record being processed,
                        // so it is output with that record.
                        if (fontEntry.findRecord(currentFont.getName()) != null) {
                            resourceRecord.addResourceDependency(fontEntry.findRecord(currentFont.getName()));
                        }
                    }
                }
            }
            else {
                FrmEntryTable.InkEntry inkEntry = null;
                String entryType = null;

                if ( fntEntry.isInk() ){
                    entryType = "Ink";
                    inkEntry = (FrmEntryTable.InkEntry)fntEntry;
                    inkName = inkEntry.getInkName(); 
                    currentColor = colorPair.getColor(inkName);
                    if (dc.isEnabled(1)) {
                        dc.log(1, "set Active Ink to: "
                                + inkName.getFullName() +
                                " by getAciveFont() method !");
                    }
                    
                }
                else if ( fntEntry.isLogo() ) {
                    entryType = "Logo";
                    if (dc.isEnabled(1)) {
                        dc.log(1, "Can not getActiveFont by m_fntLgoInkIndex, it points to "+
                                entryType );
                    }
                }
                else { 
                    entryType = "NOT DEFINED";
                    if (dc.isEnabled(1)) {
                        dc.log(1, "Can not getActiveFont by m_fntLgoInkIndex, it points to "+
                                entryType );
                    }
                }        
            }
        }

        dc.exit();

        return currentFont;
    }


    /*
     * Draws the selected logo if the current byte is the logo's character
     * code, then skips the byte and any following bytes up to the next
     * unmapped metacode.
     */
    private final void processLogoData() {
        DebugContext dc = logoDebug;

        dc.entry();


        // Get to logo entry
        LogoResource l = getLogo();

        if (dc.isEnabled(5)) {
            // l is dereferenced here before the null check below, so this logging needs a logo to
            // be selected.
            dc.log(5, "Processing logo data with lgo <{0}>", l.getName());
        }

        // Print logo
        if ((l != null) && (!l.hasError())) {
            LgoResource lgo = l.getLgo();
            boolean flipLogo = lgo.isPortrait();

            // Draw the logo if the current byte is its character code
            int logoCharCode = lgo.getFirstTileCode();
            // Only a byte equal to the logo's character code draws the logo; other bytes in the
            // run are skipped without drawing.
            if (data[dataPos] == logoCharCode) {

                // Take flip flag into account
                if (isPortrait) {

                    // Translate, take vertical position into account
                    printPosition.y -= lgo.getRowsPerStripHint();
                    // A flipped logo in portrait is drawn at 0 degrees, and its vertical offset is
                    // undone after drawing.
                    if (flipLogo) {
                        l.drawForm(page, printPosition, (short) 0, colorPair,
                                logoInk, true);
                        printPosition.y += lgo.getRowsPerStripHint();
                    }
                    else {
                        l.drawForm(page, printPosition, (short) 270, colorPair,
                                logoInk, true);
                    }

                }
                else {
                    // Translate, take vertical position into account
                    printPosition.y -= lgo.getRowsPerStripHint();

                    // A flipped logo in landscape is drawn at 270 degrees without the vertical
                    // offset, which is restored before drawing.
                    if (flipLogo) {
                        printPosition.y += lgo.getRowsPerStripHint();
                        l.drawForm(page, printPosition, (short) 270, colorPair,
                                logoInk, true);
                    }
                    else {
                        l.drawForm(page, printPosition, (short) 0, colorPair,
                                logoInk, true);
                    }
                }
            }

        }

        // Skip logo
        dataPos++;

        // Skip to the next unmapped metacode
        while ((dataPos <= dataEnd) && (!isUnmappedMetacode(data[dataPos]))) {
            dataPos++;
        }

        dc.exit();
    }


}
