/*
 * Translates one XIF page into a stream of print records led by DJDE control records, as a
 * GeneratorPage. process must run first. It builds the coordinate system and writes page-level
 * DJDE keywords into jslBuffer: the full set for suppressed pages, only the changed settings
 * otherwise. It then creates the form, text, image and vector writers and sends each page element
 * to them, collecting barcodes, rasterized shades and type-7 images for image output. writeOutput
 * then copies jslBuffer, the form section and the text, vector and image buffers into jslOutput,
 * and from there to the caller's stream.
 */
package com.selverix.d2e.transform.component.meta.generator;

import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.transform.common.GeneratorPage;
import com.selverix.d2e.transform.common.TranslationContext;
import com.selverix.d2e.transform.common.mfct.MetaInkName;
import com.selverix.d2e.transform.common.mfct.XifWorkArea;
import com.selverix.d2e.transform.common.xif.XifBarcodeElement;
import com.selverix.d2e.transform.common.xif.XifConstantFormRefElement;
import com.selverix.d2e.transform.common.xif.XifElement;
import com.selverix.d2e.transform.common.xif.XifForcePage;
import com.selverix.d2e.transform.common.xif.XifFormRefElement;
import com.selverix.d2e.transform.common.xif.XifGraphicElement;
import com.selverix.d2e.transform.common.xif.XifImageDrawMode;
import com.selverix.d2e.transform.common.xif.XifImageElement;
import com.selverix.d2e.transform.common.xif.XifLineElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifShadeElement;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.metadata.XifMetaDictionary;
import com.selverix.d2e.transform.common.xif.vector.XifVectorElement;
import com.selverix.d2e.transform.component.meta.common.DjdeRecordOutputStream;
import com.selverix.d2e.transform.component.meta.common.MetaTextRecordOutputStream;
import com.selverix.d2e.transform.component.meta.common.color.MetaColorHandler;
import com.selverix.d2e.transform.component.meta.common.img.MetacodeImage;
import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.generator.parm.FirstDjdeEncodingEnum;
import com.selverix.d2e.transform.component.meta.generator.parm.MetaGeneratorParm;
import com.selverix.d2e.transform.component.meta.generator.parm.MetaShadeIdEnum;
import com.selverix.d2e.transform.component.meta.generator.parm.ShadeMappingEntryParm;
import com.selverix.d2e.transform.component.meta.generator.parm.ShadeModeEnum;
import com.selverix.d2e.transform.component.meta.generator.parm.ShadeOptionsParm;
import com.selverix.d2e.transform.component.meta.generator.resource.ResourceManager2;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.raster.Raster2;

import java.awt.Point;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Vector;

public class PageMetaWriter extends GeneratorPage{

    private static final DebugContext classDebugContext = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.e");

    private static final DebugContext pageElementsDebugContext = Debug.getDC(classDebugContext,"processPageElements");

    private static final DebugContext translateDebugContext = Debug.getDC(classDebugContext,"translate");

    private static final DebugContext firstPageLevelDjdeDebugContext = Debug.getDC(classDebugContext,"writeFirstPageLevlDjde");

    private static final DebugContext laterPageLevelDjdeDebugContext = Debug.getDC(classDebugContext,"writeSecondAndLaterPageLevlDjde");

    private static final DebugContext shadeDebugContext = Debug.getDC(classDebugContext,"handleShade");

    /**
     * Set in process to "PAGE" followed by the document page number, e.g. "PAGE3"; until then it
     * is an empty string.
     */
    private String pagePrefix;

    /**
     * Read from the owning MetaGenerator in process; null before then.
     */
    private MetaGeneratorParm parameters;

    private MetaFormWriter formProcessor;

    private MetaTextWriter textProcessor;

    /**
     * Raster images to write for this page, filled by addImageElement from barcodes, rasterized
     * shades and outside callers. It stays null until the first add, so getImageElements can
     * return null.
     */
    private Vector imageElements;

    /**
     * Elements of type 7 queued during the element loop; process hands them to
     * imageProcessor.handleImages before the ordinary image list.
     */
    private Vector shadeImageElements;

    private MetaImageWriter imageProcessor;

    private VectorElementRasterizer vectorProcessor;

    private ResourceManager2 resourceHandler;

    /**
     * Whole page output. It is created in process with the settings' maximum record size, filled
     * in writeOutput and finally copied to the caller's stream.
     */
    private MetaTextRecordOutputStream jslOutput;

    /**
     * Collects page-level DJDE records during process. It is created in the constructor so it
     * exists before the DJDE writers append to it, and writeOutput copies it first into jslOutput.
     */
    private DjdeRecordOutputStream jslBuffer;

    private MetaGeneratorSettings currentSettings;

    /**
     * Settings of the preceding page; writeLaterPageLevelDjde and isListChanged compare against it
     * so that only changed keywords are written.
     */
    private MetaGeneratorSettings previousSettings;

    /**
     * Built in process from the page size, the page DPI and a target of 300; every element
     * processor receives it.
     */
    private CoordSys coordSys;

    private MetaColorHandler metaColorHandler;

    private ArrayList formRefElements;

    /**
     * Metacode shift read from the page metadata in the constructor; null when the page has none.
     */
    private Point metaShift;

    /**
     * True once the form writer reports that a pass-through form was written; only then does
     * processElements apply the metacode shift.
     */
    private boolean shiftEnabled;

    /**
     * Set from imageProcessor.isImageWritten after image handling in process. Together with
     * hasNonEmptyShade it decides whether writeOutput gives a page with no text a blank print
     * record.
     */
    private boolean hasPendingShade;

    private boolean hasNonEmptyShade;

    private static final int TARGET_DPI = 300;

    /**
     * Resets every field, then takes the colour handler from the generator and the metacode shift
     * from the page. All writers and jslOutput are created later, in process, not here.
     */
    public PageMetaWriter(MetaGenerator metaGenerator, XifPage xifPage, DataRecordWriter dataRecordWriter, int suppressMode, int cloneIndex, MetaGeneratorSettings currentSettings, MetaGeneratorSettings previousSettings){
        super(metaGenerator, xifPage, dataRecordWriter, suppressMode, cloneIndex);
        imageElements = null;
        shadeImageElements = null;
        jslOutput = null;
        jslBuffer = new DjdeRecordOutputStream();
        this.currentSettings = null;
        this.previousSettings = null;
        coordSys = null;
        metaColorHandler = null;
        formRefElements = null;
        metaShift = null;
        hasPendingShade = false;
        hasNonEmptyShade = false;
        shiftEnabled = false;
        pagePrefix = "";
        DebugContext debugContext = classDebugContext;
        metaColorHandler = metaGenerator.getMetaColorHandler();
        // The cast requires the METACODE_SHIFT value, when present, to be a Point; a missing value
        // leaves metaShift null.
        metaShift = (Point)xifPage.findMetaElementValue(XifMetaDictionary.METACODE_SHIFT);
        this.currentSettings = currentSettings;
        this.previousSettings = previousSettings;
        if(debugContext.isEnabled(9))
        {
            debugContext.log(9, toString());
        }
        debugContext.exit();
    }

    /**
     * Reduces a raster to a decimal string in 0..9999 by summing row ^ (unsigned byte) over every
     * byte. Example: a 1-wide, 2-high raster with 0x05 in row 0 and 0xFF in row 1 gives 0^5 +
     * 1^255 = 5 + 254 = 259, returned as "259". The int sum can wrap on large rasters. Taking %
     * 10000 before Math.abs keeps the result non-negative and below 10000, so -12345 becomes
     * "2345". processShadeElement uses it as a lookup key and as a log value.
     */
    private final String computeRasterHash(Raster2 raster2)
    {
        int height = raster2.getHeight();
        int width = raster2.getWidth();
        Raster2.Options aobj = null;
        byte data[] = raster2.getData(aobj);
        int sum = 0;
        for(int row = 0; row < height; row++)
        {
            // Each row is read as width consecutive bytes starting at row * width.
            int rowOffset = row * width;
            for(int column = 0; column < width; column++)
            {
                // The mask binds before the XOR, so this is row ^ (unsigned byte), not (row ^ 0xff) &
                // byte.
                sum += row ^ 0xff & data[rowOffset + column];
            }

        }

        int hash = Math.abs(sum % 10000);
        return Integer.toString(hash);
    }

    /**
     * Creates the list on the first add; entries keep call order and duplicates are kept.
     */
    public void addFormRefElement(XifFormRefElement xiffrmrefelement)
    {
        if(formRefElements == null)
        {
            formRefElements = new ArrayList();
        }
        formRefElements.add(xiffrmrefelement);
    }

    /**
     * Same lazy creation as addFormRefElement. processBarcodeElement and the RASTERIZE shade path
     * also call it, and process writes everything in this list through processRasterImages.
     */
    public void addImageElement(XifImageElement xifImage){
        if(imageElements == null)
        {
            imageElements = new Vector();
        }
        imageElements.add(xifImage);
    }

    public Vector getImageElements()
    {
        return imageElements;
    }

    public ArrayList getFormRefElements()
    {
        return formRefElements;
    }

    public ResourceManager2 getResourceHandler3()
    {
        return resourceHandler;
    }

    public MetaColorHandler getMetaColorHandler(){
        return metaColorHandler;
    }

    public Point getMetaShift()
    {
        return metaShift;
    }



    /**
     * Writes pass-through forms first, regular form references and then constant ones, so
     * shiftEnabled is known before FormElementArranger hands out the remaining elements. Each
     * element is then moved by the negated metacode shift when that applies, and dispatched on its
     * type code. Text, barcode, vector, line and shade elements go to their writers. Type-7 images
     * are only queued for process, and type-8 form elements are just logged because forms were
     * handled above.
     */
    private final void processElements(XifWorkArea xifworkarea) throws SelverixException {
        DebugContext debugcontext = pageElementsDebugContext;
        debugcontext.entry();
        XifFormRefElement axiffrmrefelement[] = page.getFormRefElements();
        XifConstantFormRefElement axifconstantfrmrefelement[] = null;
        XifElement xifelement = null;
        int i = 0;
        for(i = 0; axiffrmrefelement != null && i < axiffrmrefelement.length; i++)
        {
            formProcessor.writeFormPassThrough(axiffrmrefelement[i],coordSys, currentSettings);
        }

        axifconstantfrmrefelement = page.getConstantFormRefElements();
        // The message appears only at debug level 1; the constant forms are still passed to
        // writeFormPassThrough below.
        if(axifconstantfrmrefelement != null && axifconstantfrmrefelement.length > 0 && debugcontext.isEnabled(1))
        {
            debugcontext.log(1, "can not process constant form, ignore!");
        }
        for(i = 0; axifconstantfrmrefelement != null && i < axifconstantfrmrefelement.length; i++)
        {
            formProcessor.writeFormPassThrough(axifconstantfrmrefelement[i],coordSys, currentSettings);
        }

        // Read after both form loops, since either loop can write a pass-through form.
        shiftEnabled = formProcessor.isPassThroughWritten();
        FormElementArranger formelementarranger = new FormElementArranger(this, currentSettings);
        Point point = null;
        if(getShiftEnabled() && getMetaShift() != null)
        {
            point = getMetaShift();
        }
        // The shift is negated, so a metacode shift of (30, -12) moves each graphic element by
        // (-30, 12). Only XifGraphicElement instances are moved.
        if(point != null)
        {
            point.x *= -1;
            point.y *= -1;
        }
        while((xifelement = formelementarranger.nextElement()) != null) 
        {
            if(point != null && (xifelement instanceof XifGraphicElement))
            {
                XifGraphicElement xifgraphicelement1 = (XifGraphicElement)xifelement;
                xifgraphicelement1.shiftElement(point);
            }
            switch(xifelement.getType())
            {
	        	case 0:
	        	    XifTextElement xiftextelement = (XifTextElement)xifelement;
	        	    // Text elements of length zero are skipped and produce no output.
	        	    if(xiftextelement.getTextLength() != 0)
	        	    {
	        	        textProcessor.processText(xiftextelement,coordSys, xifworkarea);
	        	    }
	        	    break;
	
	        	case 17:
	        	    XifBarcodeElement xifbarcodeelement = (XifBarcodeElement)xifelement;
	        	    processBarcodeElement(xifbarcodeelement,coordSys);
	        	    break;
	
	        	case 13:
	        	    XifVectorElement xifvectorelement = (XifVectorElement)xifelement;
	        	    processVectorElement(xifvectorelement,coordSys);
	        	    break;
	
	        	case 1:
	        	    XifLineElement xiflineelement = (XifLineElement)xifelement;
	        	    processLineElement(xiflineelement);
	        	    break;
	
	        	case 8:
	        	    debugcontext.log(1, "form should already been processed, ignoring!");
	        	    break;
	
	        	case 6:
	        	    XifShadeElement xifshadeelement = (XifShadeElement)xifelement;
	        	    processShadeElement(xifshadeelement,coordSys);
	        	    break;
	
	        	case 7:
	        	    XifImageElement xifimageelement = (XifImageElement)xifelement;
	        	    // These images are not written here; process passes them to
	        	    // imageProcessor.handleImages after the loop.
	        	    addShadeImage(xifimageelement,coordSys);
	        	    break;    	
        	   default:
	        	   debugcontext.log(1, "Unexpected element type, ignoring!");
	        	   break;
            }
        }
        debugcontext.exit();
    }

    @Override
    public String toString()
    {
        StringBuffer stringbuffer = new StringBuffer();
        return stringbuffer.toString();
    }

    /**
     * Must run before writeOutput. jslOutput, parameters and coordSys are set up before the DJDE
     * writers and element processors use them, and DJDE records go into jslBuffer before any
     * element output so they lead the page. The borrowed XifWorkArea is returned after
     * processElements completes. Shade images are handled before the ordinary image list; when
     * both are non-empty, the two flags keep the values reported after processRasterImages.
     */
    @Override
    public void process(TranslationContext translationcontext) throws Exception
    {
        DebugContext debugcontext = translateDebugContext;
        debugcontext.entry();

        jslOutput = new MetaTextRecordOutputStream(currentSettings.getMaxRecordSize());
        parameters = ((MetaGenerator)super.component).getParameters();
        resourceHandler = ((MetaGenerator)super.component).getResourceHandler();
        // For example, document page 12 gives "PAGE12".
        pagePrefix = "PAGE" + page.getDocumentPageNumber();
        int pageSizeX = page.getPageSizeX();
        int pageSizeY = page.getPageSizeY();
        coordSys = new CoordSys(pageSizeX,pageSizeY,page.getPageDPI(), 300, 0);
        // Suppressed pages get the full DJDE set; other pages get only keywords that differ from
        // previousSettings.
        if(super.isSuppressed())
        {
            writeFirstPageLevelDjde();
        } else
        {
            writeLaterPageLevelDjde();
        }
        formProcessor = new MetaFormWriter(this, resourceHandler);
        textProcessor = new MetaTextWriter(this, currentSettings);
        imageProcessor = new MetaImageWriter(this);
        vectorProcessor = new VectorElementRasterizer(this);
        XifWorkArea xifworkarea = XifWorkArea.borrowInstance();
        processElements(xifworkarea);
        XifWorkArea.returnInstance(xifworkarea);
        if(shadeImageElements != null && shadeImageElements.size() > 0 )
        {
            imageProcessor.handleImages(shadeImageElements, coordSys, currentSettings);
            hasNonEmptyShade = imageProcessor.isGraphicsWritten();
            hasPendingShade = imageProcessor.isImageWritten();   
        }
        if(imageElements != null && imageElements.size() > 0)
        {
            imageProcessor.processRasterImages(imageElements, coordSys, currentSettings);
            hasNonEmptyShade = imageProcessor.isGraphicsWritten();
            hasPendingShade = imageProcessor.isImageWritten();
        }
        debugcontext.exit();
    }

    /**
     * Maps the five ids SHADE_PATTERN_0X11 to SHADE_PATTERN_0X15 to pattern indexes 17 to 21, so
     * 0X13 gives 19. Any other id logs a warning and falls back to 16.
     */
    private final int toPatternIndex(MetaShadeIdEnum metashadeidenum)
    {
        int patternIndex = 16;
        if(metashadeidenum.equals(MetaShadeIdEnum.SHADE_PATTERN_0X11))
        {
            patternIndex = 17;
        } else
        if(metashadeidenum.equals(MetaShadeIdEnum.SHADE_PATTERN_0X12))
        {
            patternIndex = 18;
        } else
        if(metashadeidenum.equals(MetaShadeIdEnum.SHADE_PATTERN_0X13))
        {
            patternIndex = 19;
        } else
        if(metashadeidenum.equals(MetaShadeIdEnum.SHADE_PATTERN_0X14))
        {
            patternIndex = 20;
        } else
        if(metashadeidenum.equals(MetaShadeIdEnum.SHADE_PATTERN_0X15))
        {
            patternIndex = 21;
        } else
        {
            super.getComponent().getLogHandler().logSimpleMessage('W',"invalid shade Map:" + metashadeidenum + "use default value");
        }
        return patternIndex;
    }

    /**
     * Writes the page in a fixed order: buffered DJDE, then the form section or FORMS=NONE, then
     * text, vector and image buffers, and finally everything is copied to the stream. An
     * IOException is passed on to the caller, so a failed page is not taken as written. This
     * method needs process to have run first, because formProcessor, textProcessor and jslOutput
     * are created there.
     */
    public void writeOutput(OutputStream outputstream) throws IOException
    {
        try
        {
            MetaTextRecordOutputStream metatextrecordoutputstream = null;
            byte skipCc = currentSettings.getHeaderInfo().getSkipCh1Cc();
            byte printCc = currentSettings.getHeaderInfo().getPrintCc();
            byte djdeIden[] = null;
            FirstDjdeEncodingEnum firstdjdeencodingenum = null;
            // DJDE records gathered during process come first in the page.
            jslBuffer.writeTo(jslOutput);
            if(formProcessor.getOutputBuffer() != null)
            {
                // Before a form section, a suppressed page closes its DJDE sequence with an END
                // keyword in the first-DJDE encoding.
                if(super.isSuppressed())
                {
                    DjdeRecordOutputStream djderecordoutputstream = new DjdeRecordOutputStream();
                    djdeIden = currentSettings.getDjdeIdenBytes();
                    firstdjdeencodingenum = currentSettings.getFirstDjdeEncoding();
                    djderecordoutputstream.writeKeywordEncoded(printCc,djdeIden,JslKeyword.END,firstdjdeencodingenum, ";");
                    djderecordoutputstream.endRecord();
                    djderecordoutputstream.writeTo(jslOutput);
                }
                // An empty record with the skip carriage control goes between the DJDE records and
                // the form buffer.
                metatextrecordoutputstream = new MetaTextRecordOutputStream(20);
                metatextrecordoutputstream.initRecord(skipCc);
                metatextrecordoutputstream.endRecord();
                metatextrecordoutputstream.writeTo(jslOutput);
                formProcessor.getOutputBuffer().writeTo(jslOutput);
            } else
            {
                // Without a form section, FORMS=NONE,END; is written instead. Suppressed pages use
                // the configured first-DJDE encoding; other pages use ASCII.
                DjdeRecordOutputStream djderecordoutputstream1 = new DjdeRecordOutputStream();
                djdeIden = currentSettings.getDjdeIdenBytes();
                String formsValue = "=NONE,END;";
                if(super.isSuppressed())
                {
                    firstdjdeencodingenum = currentSettings.getFirstDjdeEncoding();
                    djderecordoutputstream1.writeKeywordEncoded(printCc,djdeIden,JslKeyword.FORMS,firstdjdeencodingenum, formsValue);
                } else
                {
                    djderecordoutputstream1.writeKeywordEncoded(printCc,djdeIden,JslKeyword.FORMS,FirstDjdeEncodingEnum.ASCII, formsValue);
                }
                djderecordoutputstream1.endRecord();
                djderecordoutputstream1.writeTo(jslOutput);
            }
            // A page with no text still gets an empty skip record. If no image or shade graphics
            // were written either, a print record holding a single space (byte 32) and another
            // skip record follow, so the page carries a print record.
            if(!textProcessor.hasData())
            {
                metatextrecordoutputstream = new MetaTextRecordOutputStream(20);
                metatextrecordoutputstream.initRecord(skipCc);
                metatextrecordoutputstream.endRecord();
                if(!hasPendingShade && !hasNonEmptyShade)
                {
                    metatextrecordoutputstream.initRecord(printCc);
                    metatextrecordoutputstream.write(32);
                    metatextrecordoutputstream.endRecord();
                    metatextrecordoutputstream.initRecord(skipCc);
                    metatextrecordoutputstream.endRecord();
                }
                metatextrecordoutputstream.writeTo(jslOutput);
            }
            else{
            	textProcessor.writeOutput(jslOutput);
            }
            // Vector output comes before the image buffers, and both follow the text.
            vectorProcessor.writeOut(jslOutput);
            imageProcessor.writeBuffers(jslOutput);
            jslOutput.writeTo(outputstream);
        }
        catch(IOException ioexception)
        {
            throw ioexception;
        }
    }

    /**
     * Writes the full page-level DJDE set in the first-DJDE encoding. JDL, JDE and PMODE form the
     * first record; DUPLEX, an optional SIDE, FEED, the font list and the ink list form the
     * second. process calls it when isSuppressed is true. Each value is written as "=value,", so
     * form id F1 gives "=F1,".
     */
    private final void writeFirstPageLevelDjde() throws IOException, UnsupportedEncodingException{
        firstPageLevelDjdeDebugContext.entry();
        byte printCc = currentSettings.getHeaderInfo().getPrintCc();
        byte djdeIden[] = currentSettings.getDjdeIdenBytes();
        FirstDjdeEncodingEnum firstdjdeencodingenum = currentSettings.getFirstDjdeEncoding();
        jslBuffer.writeKeywordEncoded(printCc,djdeIden,JslKeyword.JDL,firstdjdeencodingenum, "=".concat(currentSettings.getFormId().concat(",")));
        jslBuffer.writeKeywordEncoded(printCc,djdeIden,JslKeyword.JDE,firstdjdeencodingenum, "=".concat(currentSettings.getFormName().concat(",")));
        jslBuffer.writeKeywordEncoded(printCc,djdeIden,JslKeyword.PMODE,firstdjdeencodingenum, "=".concat(currentSettings.getFontName().concat(",")));
        jslBuffer.endRecord();
        // SIDE is written only for duplex pages forced to BACK (=BACK,) or NEW_BACK (=NUBACK,);
        // any other force side writes none.
        if(currentSettings.isDuplex())
        {
            jslBuffer.writeKeywordEncoded(printCc,djdeIden,JslKeyword.DUPLEX,firstdjdeencodingenum, "=YES,");
            if(page.getForcePageSide().equals(XifForcePage.BACK))
            {
                jslBuffer.writeKeywordEncoded(printCc,djdeIden,JslKeyword.SIDE,firstdjdeencodingenum, "=BACK,");
            } else
            if(page.getForcePageSide().equals(XifForcePage.NEW_BACK))
            {
                jslBuffer.writeKeywordEncoded(printCc,djdeIden,JslKeyword.SIDE,firstdjdeencodingenum, "=NUBACK,");
            }
        } else
        {
            jslBuffer.writeKeywordEncoded(printCc,djdeIden,JslKeyword.DUPLEX,firstdjdeencodingenum, "=NO,");
        }
        // FEED is skipped when no label is set, and empty or null font and ink lists are skipped
        // too.
        if(currentSettings.getLabel() != null)
        {
            String feedValue = "=".concat(currentSettings.getLabel()).concat(",");
            jslBuffer.writeKeywordEncoded(printCc,djdeIden,JslKeyword.FEED,firstdjdeencodingenum, feedValue);
        }
        ArrayList fontList = currentSettings.getFontList();
        if(fontList != null && fontList.size() > 0)
        {
            jslBuffer.writeFontListEncoded(printCc,djdeIden,firstdjdeencodingenum, fontList);
        }
        ArrayList inkList = currentSettings.getInkList();
        if(inkList != null && inkList.size() > 0)
        {
            jslBuffer.writeIListEncoded(printCc,djdeIden,firstdjdeencodingenum, inkList);
        }
        jslBuffer.endRecord();
    }

    /**
     * Writes only the keywords whose values differ from previousSettings, using the plain
     * writeKeyword calls without the first-DJDE encoding. Comparisons ignore case, so form id
     * "abc" after "ABC" writes nothing. A null previous form id, form name, font name or label
     * suppresses that keyword even when the current value is set.
     */
    private final void writeLaterPageLevelDjde() throws IOException, UnsupportedEncodingException{
        DebugContext debugcontext = laterPageLevelDjdeDebugContext;
        debugcontext.entry();
        byte printCc = currentSettings.getHeaderInfo().getPrintCc();
        byte djdeIden[] = currentSettings.getDjdeIdenBytes();
        // A new form id writes both JDL and JDE; a change of form name alone writes only JDE.
        if(previousSettings.getFormId() != null && !currentSettings.getFormId().equalsIgnoreCase(previousSettings.getFormId()))
        {
            jslBuffer.writeKeyword(printCc,djdeIden,JslKeyword.JDL, "=".concat(currentSettings.getFormId().concat(",")));
            jslBuffer.writeKeyword(printCc,djdeIden,JslKeyword.JDE, "=".concat(currentSettings.getFormName().concat(",")));
        } else
        if(previousSettings.getFormName() != null && !currentSettings.getFormName().equalsIgnoreCase(previousSettings.getFormName()))
        {
            jslBuffer.writeKeyword(printCc,djdeIden,JslKeyword.JDE, "=".concat(currentSettings.getFormName().concat(",")));
        }
        if(previousSettings.getFontName() != null && !currentSettings.getFontName().equalsIgnoreCase(previousSettings.getFontName()))
        {
            jslBuffer.writeKeyword(printCc,djdeIden,JslKeyword.PMODE, "=".concat(currentSettings.getFontName().concat(",")));
        }
        // DUPLEX is written only on a transition: YES when switching into duplex, NO when
        // switching out of it.
        if(currentSettings.isDuplex() && !previousSettings.isDuplex())
        {
            jslBuffer.writeKeyword(printCc,djdeIden,JslKeyword.DUPLEX, "=YES,");
        } else
        if(!currentSettings.isDuplex() && previousSettings.isDuplex())
        {
            jslBuffer.writeKeyword(printCc,djdeIden,JslKeyword.DUPLEX, "=NO,");
        }
        // SIDE needs the inherited forcePage and the page's own force side to agree: both FRONT
        // gives =NUFRONT, both BACK gives =NUBACK, and anything else writes nothing.
        if(currentSettings.isDuplex())
        {
            if(super.forcePage.equals(XifForcePage.FRONT) && page.getForcePageSide().equals(XifForcePage.FRONT))
            {
                jslBuffer.writeKeyword(printCc,djdeIden,JslKeyword.SIDE, "=NUFRONT,");
            } else
            if(super.forcePage.equals(XifForcePage.BACK) && page.getForcePageSide().equals(XifForcePage.BACK))
            {
                jslBuffer.writeKeyword(printCc,djdeIden,JslKeyword.SIDE, "=NUBACK,");
            }
        }
        if(currentSettings.getLabel() != null && previousSettings.getLabel() != null && !currentSettings.getLabel().equalsIgnoreCase(previousSettings.getLabel()))
        {
            String feedValue = "=".concat(currentSettings.getLabel()).concat(",");
            jslBuffer.writeKeyword(printCc,djdeIden,JslKeyword.FEED, feedValue);
        }
        // Font and ink lists are rewritten together whenever isListChanged reports a change.
        if(isListChanged())
        {
            ArrayList fontList = currentSettings.getFontList();
            if(fontList != null && fontList.size() != 0)
            {
                jslBuffer.writeFontList(printCc,djdeIden,fontList);
            }
            ArrayList inkList = currentSettings.getInkList();
            if(inkList != null && inkList.size() != 0)
            {
                jslBuffer.writeIList(printCc,djdeIden,inkList);
            }
        }
        if(debugcontext.isEnabled(15))
        {
            jslBuffer.debugDump();
        }
    }

    /**
     * Returns false in two cases: both form sources are null, or both are non-null and the current
     * one matches the previous one as a regular expression through String.matches. In either case,
     * both font lists and both ink lists must also be non-null and contain each other. Containment
     * is checked both ways, so order and duplicates are ignored: fonts [A, B, A] against [B, A]
     * count as unchanged. Any null list counts as changed.
     */
    private final boolean isListChanged()
    {
        boolean changed = true;
        ArrayList currentFonts = currentSettings.getFontList();
        ArrayList previousFonts = previousSettings.getFontList();
        ArrayList currentInks = currentSettings.getInkList();
        ArrayList previousInks = previousSettings.getInkList();

        if(currentSettings.getFrmSource() != null && previousSettings.getFrmSource() != null && currentSettings.getFrmSource().matches(previousSettings.getFrmSource()) && previousFonts != null && currentFonts != null && previousFonts.containsAll(currentFonts) && currentFonts.containsAll(previousFonts) && (previousInks != null) & (currentInks != null) && previousInks.containsAll(currentInks) && currentInks.containsAll(previousInks))
        {
            changed = false;
        } else if (currentSettings.getFrmSource() == null && previousSettings.getFrmSource() == null && previousFonts != null && currentFonts != null && previousFonts.containsAll(currentFonts) && currentFonts.containsAll(previousFonts) && (previousInks != null) & (currentInks != null) && previousInks.containsAll(currentInks) && currentInks.containsAll(previousInks))
        {
            changed = false;
        }

        return changed;
    }

    /**
     * Builds "X" plus the generator's image counter zero-padded to five digits: 7 gives X00007 and
     * 123 gives X00123. Counters of 10000 or more are appended unpadded, so 123456 gives X123456.
     * It only reads the counter and does not advance it.
     */
    public String getImageName()
    {
        String prefix = "X";
        int counter = ((MetaGenerator)super.component).getImageCounter();
        return counter < 10 ? prefix + "0000" + counter : (counter < 100 ? prefix + "000" + counter : (counter < 1000 ? prefix + "00" + counter : (counter < 10000 ? prefix + "0" + counter : prefix + counter)));
    }

    private final void processVectorElement(XifVectorElement xifvectorelement, CoordSys coordsys)
    {
        vectorProcessor.rasterizeElement(xifvectorelement,coordsys);
    }

    /**
     * Creates the shade image list lazily; the element is only queued here and written later by
     * imageProcessor.handleImages in process.
     */
    private final void addShadeImage(XifImageElement imgElement, CoordSys coordsys)
    {
        if (shadeImageElements == null)
        {
            shadeImageElements = new Vector();
        }
        shadeImageElements.add(imgElement);
    }

    public boolean getShiftEnabled()
    {
        return shiftEnabled;
    }

    /**
     * Lines with any non-null "isHorzontalLineShade" extra property go to processLineFromMeta; all
     * other lines go to processLineNotFromMeta.
     */
    private final void processLineElement(XifLineElement xiflineelement) throws SelverixException{
        if(xiflineelement.getExtraProperty("isHorzontalLineShade") != null)
        {
            textProcessor.processLineFromMeta(xiflineelement,coordSys);
        } else
        {
            textProcessor.processLineNotFromMeta(xiflineelement,coordSys);
        }
    }

    /**
     * Rasterizes the barcode at MetacodeImage's default DPI with its own rotation, and wraps the
     * raster as a transparent image at the barcode's bounding box and colour. It joins
     * imageElements and is written with the other raster images in process. A null raster drops
     * the barcode and logs a warning.
     */
    private final void processBarcodeElement(XifBarcodeElement xifbarcodeelement, CoordSys coordsys) throws SelverixException{
        DebugContext debugcontext = pageElementsDebugContext;
        debugcontext.entry();
        
        int dpi = MetacodeImage.getDefaultDpi();
        
        Raster2 raster2 = xifbarcodeelement.getRaster(dpi,xifbarcodeelement.getRotation(), generator.getComponent().getMfctSession());
        if(raster2 != null)
        {
            addImageElement(new XifImageElement(xifbarcodeelement.getBboxX(), xifbarcodeelement.getBboxY(), xifbarcodeelement.getBboxWidth(), xifbarcodeelement.getBboxHeight(), xifbarcodeelement.getColor(), raster2, dpi, 1.0, XifImageDrawMode.TRANSPARENT));
        } else
        {
            if(debugcontext.isEnabled(9))
            {
                debugcontext.log(9, "barcode doesn't have monoColorRaster , ignore this barcode ");
            }
            super.getComponent().getLogHandler().logSimpleMessage('W',"barcode doesn't have monoColorRaster , ignore this barcode ");
        }
        debugcontext.exit();
    }

    /**
     * Handles one shade by the configured options, checked in order: pass-through when enabled,
     * else MAP, else RASTERIZE, else an error log. Pass-through needs a metacode shade id above
     * zero; the id is a byte, so only 1 to 127 qualify. MAP looks the entry up by the shade's
     * pattern name, then by the raster hash with OLD_KEY_FLAG appended. An entry found under that
     * old key is removed, given the pattern name and put back. The entry's shade id becomes a
     * pattern index through toPatternIndex, and its colour becomes an ink name for
     * processMappedShade.
     */
    private final void processShadeElement(XifShadeElement xifshadeelement, CoordSys coordsys) throws SelverixException{
        DebugContext debugcontext = shadeDebugContext;
        debugcontext.entry();
        ShadeOptionsParm shadeoptionsparm = currentSettings.getShadeOptions();
        if(shadeoptionsparm.getEnableMetaShadePassThrough())
        {
            byte metaShadeId = xifshadeelement.getMetacodeShadeID();
            if(metaShadeId > 0)
            {
                textProcessor.processShadeFromMeta(xifshadeelement,coordSys, metaShadeId, true);
            } else
            {
                if(debugcontext.isEnabled(9))
                {
                    debugcontext.log(9, "cannot use PassThrough option for non-meta parser");
                }
                super.getComponent().getLogHandler().logSimpleMessage('E',"cannot use PassThrough option for non-meta parser");
            }
        } else
        if(shadeoptionsparm.getShadeMode().equals(ShadeModeEnum.MAP))
        {
            String hashKey = computeRasterHash(xifshadeelement.getRaster());
            String oldKey = hashKey + ShadeMappingEntryParm.OLD_KEY_FLAG;
            String patternName = xifshadeelement.getShadeMapPatternName();
            ShadeMappingEntryParm shademappingentryparm = shadeoptionsparm.getShadeMappingList(patternName);
            if(shademappingentryparm == null)
            {
                shademappingentryparm = shadeoptionsparm.getShadeMappingList(oldKey);
                if(shademappingentryparm != null)
                {
                    shadeoptionsparm.removeShadeMappingList(oldKey);
                    shademappingentryparm.setXifShadeName(patternName);
                    shadeoptionsparm.putShadeMappingList(shademappingentryparm);
                }
            }
            if(shademappingentryparm == null)
            {
                if(debugcontext.isEnabled(1))
                {
                    debugcontext.log(1, "Error: no shadeMappingEntry found for shadeHashKey :" + patternName);
                }
                super.component.getLogHandler().logSimpleMessage('E',"no matched shadeMappingEntry found for shadeHashKey:" + patternName);
            } else
            {
                int patternIndex = toPatternIndex(shademappingentryparm.getMetaShadeId());
                MetaInkName metainkname = shademappingentryparm.getShadeColor().getMetaInkName();
                textProcessor.processMappedShade(xifshadeelement,coordSys, patternIndex, metainkname);
            }
        } else
        if(shadeoptionsparm.getShadeMode().equals(ShadeModeEnum.RASTERIZE))
        {
            // RASTERIZE turns the shade into an image element added to imageElements, so it is
            // written with the raster images in process rather than with the shade list. The hash
            // is only logged.
            if(null != xifshadeelement.getRaster())
            {
                             
                //convert shade to raster
                XifImageElement xifImage = imageProcessor.convertShadeToImage(xifshadeelement,coordsys);
                String shadeHashKey = computeRasterHash(xifshadeelement.getRaster());
                super.component.getLogHandler().logSimpleMessage('i',"Shade HaskKey :" + shadeHashKey);
                addImageElement(xifImage);
                
            } else
            {
                this.getComponent().getLogHandler().logSimpleMessage('W',"ShadeElement doesn't have a raster,ignored");
                if(debugcontext.isEnabled(1))
                {
                    debugcontext.log(1, "Warning: ShadeElement doesn't have a raster !!");
                    debugcontext.log(1, "ignore this shade!! ");
                }
            }
        } else
        {
            if(debugcontext.isEnabled(1))
            {
                debugcontext.log(1, "invalid shade option!");
            }
            this.getComponent().getLogHandler().logSimpleMessage('E',"invalid shade option!");
        }
        debugcontext.exit();
    }



}
