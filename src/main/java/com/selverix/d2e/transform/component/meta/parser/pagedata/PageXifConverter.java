/*
 * Builds one output page in Xif form from the settings, resources, comments and logical pages that
 * a parser collects for a single physical page. Callers first fill the converter through its
 * setters and add methods, such as plex mode, tray, paper size, forms, images, logos, graphics,
 * comments, logical pages and their matching begin values. Then they call createPage, or
 * createBasePage for a route-text-only page. Both apply page-level settings, size and shift first,
 * then add content in a fixed order. Font line spacing and baseline state is carried from one
 * logical page to the next. Interleaved image placements are shared objects: one page computes the
 * position and the others wait on the object until it is set.
 */
package com.selverix.d2e.transform.component.meta.parser.pagedata;

import com.selverix.d2e.parm.PageSizeParm;
import com.selverix.d2e.resource.ResourceRecord;
import com.selverix.d2e.transform.common.mfct.MetaInkName;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.xif.Xif;
import com.selverix.d2e.transform.common.xif.XifCommentElement;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.XifEndOfDocument;
import com.selverix.d2e.transform.common.xif.XifForcePage;
import com.selverix.d2e.transform.common.xif.XifLineElement;
import com.selverix.d2e.transform.common.xif.XifMetaElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifPagePlexMode;
import com.selverix.d2e.transform.common.xif.metadata.XifMetaDictionary;
import com.selverix.d2e.transform.component.meta.common.color.MetaColorHandler;
import com.selverix.d2e.transform.component.meta.common.frm.FrmEntryTable;
import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementCme;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementJdl;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueDjdeGraphics;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueDjdeImage;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueDjdeLogo;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueIdrIlist;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueInt;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueOutputForms;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueOutputPapersize;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueOutputShift;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValuePdeBegin;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValuePdeFontsArray;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueRouteRtext;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueRouteRtextArray;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueString;
import com.selverix.d2e.transform.component.meta.parser.ImagePlacement;
import com.selverix.d2e.transform.component.meta.parser.MetaParser;
import com.selverix.d2e.transform.component.meta.parser.parm.BaselinePositionFontEnum;
import com.selverix.d2e.transform.component.meta.parser.parm.LineDataMethodParm;
import com.selverix.d2e.transform.component.meta.parser.parm.LineSpacingFontEnum;
import com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParm;
import com.selverix.d2e.transform.component.meta.parser.parm.StockEntryParm;
import com.selverix.d2e.transform.component.meta.parser.resource.FrmResource;
import com.selverix.d2e.transform.component.meta.parser.resource.ImgResource;
import com.selverix.d2e.transform.component.meta.parser.resource.LogoResource;
import com.selverix.d2e.transform.component.meta.parser.resource.ResourceRegistry;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.EnumerationValue;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Converts one physical page and its logical pages into an XifPage.
 */
public class PageXifConverter
{
    /**
     * Per-method debug channels; all but the comments channel are children of the class-level
     * context, while commentsDebug is looked up by its own full name.
     */
    private static final DebugContext
        debugContext = Debug.getDC(
            "com.selverix.d2e.transform.component.meta.parser.pagedata.j"),
        convertToXifDebug = Debug.getDC(debugContext, "convertToXif"),
        pageSizeDebug = Debug.getDC(debugContext, "calculateXifPageSize"),
        logicalPagesDebug = Debug.getDC(debugContext, "convertLogicalPagesToXif"),
        imagesDebug = Debug.getDC(debugContext, "convertDjdeImagesToXif"),
        commentsDebug = Debug.getDC(
		    "com.selverix.d2e.transform.component.meta.parser.pagedata.convertCommentsToXif");

    /**
     * Offset applied to positions when placing images, graphics and logos
     */
    private static final int originOffset = 240;

     /**
      * Typed plex setting compared by identity in createPage and createBasePage; the constructor
      * is package-private, so SIMPLEX (1) and DUPLEX (2) are the only instances built here.
      */
     public static class PlexMode extends EnumerationValue {
        PlexMode(int value, String name) {
            super(value, name);
		}
	}

    /**
     * Indicator for single-sided printing
     */
    public static final PlexMode SIMPLEX = new PlexMode(1, "Simplex");

    /**
     * Indicator for double-sided printing
     */
    public static final PlexMode DUPLEX = new PlexMode(2, "Duplex");
    /**
     * Supplies parser parameters (start page, line-data method, metacode origin table, stock
     * definitions) and the job's Xif factory.
     */
    private MetaParser metaParser;

    /**
     * Only recorded and reported back by isCompact; no conversion step here reads it.
     */
    private boolean compact = false;
    /**
     * Name looked up lazily by getCme; setCmeName clears the cached lookup so a new name takes
     * effect.
     */
    private String cmeName;
    /**
     * True once getCme has tried to resolve cmeName, even when that yielded null, so the lookup
     * runs at most once per name.
     */
    private boolean cmeResolved = false;
    private JslStatementCme cme = null;
    /**
     * When non-null and not NONE, createPage places this form's resource on the page and hands its
     * entry table to the logical pages.
     */
    private JslValueOutputForms outputForms;
    
    /**
     * Kept index-aligned with graphicsResources: addGraphic appends to both and removeHeldItems
     * removes from both, because convertGraphics pairs them by position.
     */
    private ArrayList graphicsList = null;
    private ArrayList graphicsResources = null;
    private ArrayList logoList = null;
    /**
     * Ordinary images placed on this page only; interleavedImageList holds placements shared
     * across pages whose position is computed once.
     */
    private ArrayList imageList = null;
    private ArrayList interleavedImageList = null;
    /**
     * Raw byte arrays decoded as US-ASCII when added to the page; textComments and hexComments
     * already hold strings.
     */
    private ArrayList asciiComments = null;
    private ArrayList textComments = null;
    private ArrayList hexComments = null;
    private JslValuePdeFontsArray fontsArray;
    private JslValueRouteRtextArray routeTextArray;

    /**
     * Set by createBasePage when this converter's page number equals the start page; afterwards
     * convertImages subtracts one from the page number when deciding which page owns an
     * interleaved placement.
     */
    private boolean startPageReached = false;
    private boolean suppressed = false;
    /**
     * Must stay index-aligned with beginValues: logical page i is converted with begin value i.
     */
    private ArrayList logicalPages = new ArrayList();
    private ArrayList beginValues;
    /**
     * Defaults to (0,0) and is replaced per page from the metacode origin table, which is
     * consulted only after the page size is known.
     */
    private Point metacodeOrigin = new Point(0, 0);
    private int pageNumber;
    private int documentPageNumber;
    private CoordSys coordSys;
    private boolean jog = false;
    private ResourceRegistry resourceFactory;
    private MetaColorHandler colorModel;
    private JslStatementJdl jobStatement;
    private int documentNumber;
    private XifDocument document;
    private XifEndOfDocument endOfDocument;
    private PlexMode plexMode;
    private XifForcePage forcePageSide;
    private Point shiftOrigin;
    private String trayMode;
    private JslValueOutputPapersize paperSize;
    private JslKeyword keyword;
    private PageNumberWriter overlay;
    private int initialLineSpacing;
    private int initialBaseline;
    private JslValueOutputShift frontBackShift;
    private Xif xifFactory;
    private JslValueIdrIlist inkList;
    private LineDataMethodParm lineDataMethod;
    /**
     * Passed to each logical page converter as its starting line.
     */
    private int lineDataIndex = 0;

    /**
     * Basic class initialization.
     * @param compact whether this converter is compact
     */
    public PageXifConverter (boolean compact)
    {
        // Only the compact flag is set; every other field keeps its default until the setters are
        // used.
        this.compact = compact;
    }

    /**
     * Initialize this page converter
     */
    public PageXifConverter
        (MetaParser parser,
         int pageNumber,
         ResourceRegistry resourceFactory,
         MetaColorHandler colorModel,
         JslStatementJdl jobStatement,
         JslKeyword keyword,
         int initialLineSpacing,
         int initialBaseline)
    {
        // The parser supplies the line-data method and the Xif factory, so it must be fully set up
        // before this converter is built.
        DebugContext dc = debugContext;
        dc.entry();

        this.metaParser = parser;
        this.lineDataMethod = metaParser.getParameters().getLineDataMethod();
        this.pageNumber = pageNumber;
        this.resourceFactory = resourceFactory;
        this.colorModel = colorModel;
        this.initialBaseline = initialBaseline;
        this.initialLineSpacing = initialLineSpacing;
        this.jobStatement = jobStatement;
        this.keyword = keyword;
        // Any keyword other than PORTRAIT or LANDSCAPE, including null, is replaced by PORTRAIT,
        // so later orientation tests see one of the two.
        if(keyword != JslKeyword.PORTRAIT && keyword != JslKeyword.LANDSCAPE) {
            dc.log(1, "No Pmode specified, using Portrait");
            this.keyword = JslKeyword.PORTRAIT;
        }
        xifFactory = metaParser.getJob().getJobRecord().getXifFactory();

        dc.exit();
    }

    /**
     * Create/returns a page information including elements in an Xif format
     */
    public XifPage createPage (MfctSession session)
    {
        DebugContext dc = convertToXifDebug;
        dc.entry();

        if(dc.isEnabled(5)) {
            dc.log(5, "Converting page "
                   + pageNumber + " of the input file to Xif format.");
        }

        // Page-level attributes are set before setPageSize, and the size before the metacode
        // origin and form placement, because those read getPageSizeX and getPageSizeY.
        XifPage page = xifFactory.createXifPage(pageNumber);
        page.setDocumentPageNumber(documentPageNumber);

        // Only DUPLEX gives a duplex page; a null or SIMPLEX plex mode both give SIMPLEX.
        if(plexMode == DUPLEX) {
            page.setPlexMode(XifPagePlexMode.DUPLEX);
        } else {
            page.setPlexMode(XifPagePlexMode.SIMPLEX);
        }

        // A null tray becomes "OPR" on the Xif page, but the field itself stays null, so
        // setPageSize still treats the page as having no tray and falls back to the MAIN stock.
        if(trayMode == null) {
            page.setTrayMode("OPR");
        } else {
            page.setTrayMode(trayMode);
        }
        page.setJog(jog);

        // Maps the requested side: SIMPLEX forces FRONT, NEW_BACK becomes BACK, NORMAL becomes
        // FRONT, and anything else, including null when plexMode is null or DUPLEX without a
        // request, is passed through unchanged.
        if(plexMode == SIMPLEX) {
            page.setForcePageSide(XifForcePage.FRONT);
        } else if(forcePageSide == XifForcePage.NEW_BACK) {
            page.setForcePageSide(XifForcePage.BACK);
        } else if(forcePageSide == XifForcePage.NORMAL) {
            page.setForcePageSide(XifForcePage.FRONT);
        } else {
            page.setForcePageSide(forcePageSide);
        }

        setPageSize(page);

        // The shift side is chosen from the raw forcePageSide field, not from the mapped value, so
        // BACK or NEW_BACK uses the back shift and every other value, null included, uses the
        // front shift.
        int shiftX = 0;
        if(frontBackShift == null) {
            shiftX = 0;
        } else if(forcePageSide == XifForcePage.BACK
                  || forcePageSide == XifForcePage.NEW_BACK) {
            shiftX = frontBackShift.getBackShift().getValueAs72000Dpi();
            if(dc.isEnabled(9)) {
                dc.log(9, "set back page shift=" + shiftX);
            }
        } else {
            shiftX = frontBackShift.getFrontShift().getValueAs72000Dpi();
            if(dc.isEnabled(9)) {
                dc.log(9, "set front page shift=" + shiftX);
            }
        }
        // A zero shift adds nothing; otherwise the horizontal offset, in 72000-per-inch units, is
        // set as the element shift and also recorded as metadata, for example 36000 for half an
        // inch.
        if(shiftX != 0) {
            Point shift = new Point(shiftX, 0);
            page.setElementShift(shift);
            page.addMeta(new XifMetaElement(XifMetaDictionary.METACODE_SHIFT, shift));
        }


        // Without an origin table the origin from the previous call, or (0,0), is reused.
        if(metaParser.getParameters().getMetacodeOriginTable() != null) {
            metacodeOrigin = metaParser.getParameters().getMetacodeOriginTable().getMetacodeOrigin(
                page.getPageSizeX(), page.getPageSizeY());
        }

        // Collects every resource this page depends on; it is passed to the form, image, logo,
        // graphics and logical-page steps.
        ResourceRecord resourceRecord = new ResourceRecord();
        FrmEntryTable formInfo = null;
        
        // Both a null field and the NONE constant mean no form is placed, and formInfo then stays
        // null for the logical pages.
        if(outputForms != null && outputForms != JslValueOutputForms.NONE) {
            String formName = outputForms.getFormId().getRef();
            Point pageSize = new Point(page.getPageSizeX(), page.getPageSizeY());
            FrmResource formModel
                = resourceFactory.getInklistResource(
                    formName, outputForms.getInkList(),
                    pageSize, null);

            // The form record is added as a dependency even when the form has an error, so the
            // failed lookup is still listed; only a form without error is placed at metacodeOrigin
            // and supplies formInfo.
            ResourceRecord formRecord = formModel.getRecord();
            if(formModel.hasError()) {
                dc.log(1,
                       "Could not access required form {0} to put on this page", formName);
            } else {
                formModel.addFormRef(page, metacodeOrigin);
                formInfo = formModel.getFormInfo();
            }
            resourceRecord.addResourceDependency(formRecord);
        }

        // Content is added in this order: page-number overlay, comments, images, logos, graphics,
        // then the logical pages with their text.
        convertOverlay(page, session);

        addComments(page);

        convertImages(page, resourceRecord);

        convertLogos(page, resourceRecord);

        convertGraphics(page, resourceRecord);

        convertLogicalPages(page, session, formInfo, resourceRecord);

        // The element shift stays set on the page while all content above is added, and is reset
        // to null before the page is completed.
        page.setElementShift(null);

        page.completePage();

        dc.exit(page);
        return page;
    }

    /**
     * Converts logical pages to corresponding Xif Logical Page
     * @param page The Xif page that represents this logical page
     */
    private final void convertLogicalPages
        (XifPage page, MfctSession session, FrmEntryTable formInfo, ResourceRecord resourceRecord)
    {
        // Font state starts from the initial values unless the physical-page rule
        // CURRENTPAGEINITIAL resets them (-1 line spacing, 0 baseline); after each logical page
        // the logical-page rule decides whether to reset again or carry that page's last values
        // forward.
        DebugContext dc = logicalPagesDebug;

        int count = logicalPages.size();

        JslStatementCme cmeStatement = getCme();

        LineSpacingFontEnum lineSpacingSemantic
            = lineDataMethod.getLogicalPage().getLineSpacingFont();
        BaselinePositionFontEnum baselineSemantic
            = lineDataMethod.getLogicalPage().getBaselinePositionFont();

        LineSpacingFontEnum physicalLineSpacingSemantic
            = lineDataMethod.getPhysicalPage().getLineSpacingFont();
        BaselinePositionFontEnum physicalBaselineSemantic
            = lineDataMethod.getPhysicalPage().getBaselinePositionFont();

        int currentLineSpacing = initialLineSpacing;
        int currentBaseline = initialBaseline;

        if(physicalLineSpacingSemantic == LineSpacingFontEnum.CURRENTPAGEINITIAL) {
            currentLineSpacing = -1;
        }
        if(physicalBaselineSemantic == BaselinePositionFontEnum.CURRENTPAGEINITIAL) {
            currentBaseline = 0;
        }

        PrintPageConverter ppc;
        for(int i = 0; i < count; i++) {
            ppc = (PrintPageConverter) logicalPages.get(i);
            // beginValues must hold at least as many entries as logicalPages; entry i belongs to
            // logical page i.
            JslValuePdeBegin beginValue = (JslValuePdeBegin) beginValues.get(i);
            if(dc.isEnabled(5)) {
                dc.log(5,
                       "Converting logical page <<< "
                       + (i + 1) + " of " + logicalPages.size() + " >>> with begin value of " +
                       beginValue);
            }

            // The same resolved CME statement, origin and starting line are given to every logical
            // page converter of this page.
            if(cmeStatement != null) {
                ppc.setStatement(cmeStatement);
            }

            ppc.setOrigin(metacodeOrigin);
            ppc.setStartingLine(lineDataIndex);
            ppc.convertToXif(
                page, beginValue, keyword, session,
                formInfo, currentLineSpacing, currentBaseline, resourceRecord);

            /*
             * carry the font state of this logical page over to the next one
             */
            if(lineSpacingSemantic == LineSpacingFontEnum.CURRENTPAGEINITIAL) {
                // Example: with the logical rule CURRENTPAGEINITIAL, page two starts with spacing
                // -1 whatever page one ended with; otherwise page two starts with page one's last
                // font index.
                currentLineSpacing = -1;
            } else {
                currentLineSpacing = ppc.getLastFontIndex();
            }
            if(baselineSemantic == BaselinePositionFontEnum.CURRENTPAGEINITIAL) {
                currentBaseline = 0;
            } else {
                currentBaseline = ppc.getLastGlyphRows();
            }
        }
    }

    /**
     * Job-level ink list used to turn ink indexes on images and graphics into ink names.
     */
    public void setInkList (JslValueIdrIlist inkList)
    {
        this.inkList = inkList;
    }

     /**
     * Iterates over the associated image resources and converts them to xif records
     * @param page The Xif page that represents this logical page
     */
    private final void convertImages (XifPage page, ResourceRecord resourceRecord)
    {
        // Ordinary images are indexed first and interleaved placements after them; with two
        // ordinary and one interleaved image, indexes 0 and 1 read imageList and index 2 reads
        // interleavedImageList at 0.
        DebugContext dc = imagesDebug;

        int length = 0;
        int length2 = 0;
        if ((imageList != null && imageList.size() > 0)
            || (interleavedImageList != null && interleavedImageList.size() > 0)) {
            int index = 0;

            // Start page from the parameters; an interleaved placement whose rotation is below it
            // is treated as belonging to the start page.
            int start = metaParser.getParameters().getStartPage();
            if(interleavedImageList != null && interleavedImageList.size() > 0) {
                length2 = interleavedImageList.size();
            }
            if(imageList != null && imageList.size() > 0) {
                length = imageList.size();
            }

            for (index = 0; index < length + length2; index++) {
                boolean interleaved = index >= length;

                ImagePlacement ip = null;
                JslValueDjdeImage image;
                if(interleaved) {
                     ip = (ImagePlacement) interleavedImageList.get(index - length);
                     image = ip.getImage();
                } else {
                    image = (JslValueDjdeImage) imageList.get(index);
                }

                String imageName = image.getImgName();

                // Ink names are taken directly as ASCII strings, while ink indexes are turned into
                // names through the image's ink list and the job-level inkList; with neither form
                // the array stays null.
                String [] inkList = null;
                if(image.getInkList() != null && image.getInkList().isInkNames()) {
                    int instances = image.getInkList().getInkNames().size();
                    inkList = new String[instances];

                    JslValueString data;
                    for (int p = 0; p < instances; p++) {
                        data = (JslValueString) image.getInkList().getInkNames().get(p);
                        inkList[p] = data.getAsciiString();
                    }
                } else if(image.getInkList() != null && image.getInkList().isInkIndexs()) {
                    int instances = image.getInkList().getInkIndexs().size();
                    inkList = new String[instances];

                    int inkIndex = 0;
                    JslValueInt data;
                    for (int p = 0; p < instances; p++) {
                        data = (JslValueInt) image.getInkList().getInkIndexs().get(p);
                        inkIndex = data.getValue();
                        inkList[p] = image.getInkList().getInkName(inkIndex, this.inkList).getAsciiString();
                    }
                }

                ImgResource imgModel;
                // A page-interleaved image carries its own resource; other images are fetched by
                // name through the registry, which also records the dependency in resourceRecord.
                if(image.isPageInterleaved()) {
                    imgModel = image.getPageInterleavedImg();
                    imgModel.setParameters(inkList);
                } else {
                    imgModel = resourceFactory.getImgResource(imageName, inkList, resourceRecord);
                    imgModel.setParameters(inkList);
                }

                if(imgModel != null && !imgModel.hasError()) {
                    Point imagePosition;
                    if(interleaved) {
                        int rotation = ip.getRotation();
                        // Example: start page 3 and rotation 1 give rotation 3, so the page
                        // numbered 3 (or 4 once startPageReached is set) computes the position.
                        if(start > rotation) {
                            rotation = start;
                        }
                        // the page that owns the placement computes it, the others wait for it
                        if(pageNumber - (startPageReached ? 1 : 0) == rotation) {
                            // The owner computes and stores the point and wakes all waiting
                            // converters while holding the placement's lock, so a waiter cannot
                            // miss the notification.
                            synchronized(ip) {
                                imagePosition = computeImagePosition(image, page, imgModel);
                                ip.setPoint(imagePosition);
                                ip.notifyAll();
                            }
                        } else {
                            // Non-owning pages block until the owner has stored a point; the
                            // second isPointSet test runs under the lock so the wait starts only
                            // if the point is still unset.
                            if(!ip.isPointSet()) {
                                try {
                                    synchronized(ip) {
                                        if(!ip.isPointSet()) { // thread safe test
                                            ip.wait();
                                        }
                                    }
                                } catch(InterruptedException e) {
                                    // An interrupted wait is only logged, and the point read
                                    // afterwards may still be unset.
                                    dc.exception(e);
                                }
                            }
                            imagePosition = ip.getPoint();
                        }
                    } else {
                        imagePosition = computeImagePosition(image, page, imgModel);
                    }

                    image.getScaleFactor();
                    imgModel.placeImage(page, imagePosition, colorModel);
                }
            }
        }
    }

    /**
     * Positions are in 72000-per-inch units and originOffset (240) is subtracted at the end in
     * both orientations.
     */
    private final Point computeImagePosition
        (JslValueDjdeImage image, XifPage page, ImgResource imgModel)
    {
        Point imagePosition = new Point();
        // Portrait example: vpos 72000 gives y = 72000 - 240 = 71760, and x is hpos unchanged.
        if(keyword == JslKeyword.PORTRAIT) {
            imagePosition.x = image.getHpos().getValueAs72000Dpi();
            imagePosition.y = image.getVpos().getValueAs72000Dpi();
        } else {
            // Landscape swaps the axes and mirrors vertically: with page height 792000, hpos 72000
            // and image size 36000, y = 792000 - 72000 + 240 - 36000 - 240 = 684000.
            imagePosition.x = image.getVpos().getValueAs72000Dpi();
            imagePosition.y = image.getHpos().getValueAs72000Dpi();
            imagePosition.y =
                page.getPageSizeY()
                - imagePosition.y + originOffset - imgModel.getImageSize();
        }

        imagePosition.y -= originOffset;
        return imagePosition;
    }

    /**
     * Iterates over the associated graphics records and adds them to the page
     * @param page The Xif page to add meta to
     */
    private final void convertGraphics (XifPage page, ResourceRecord resourceRecord)
    {
        // Each graphic uses the resource stored at the same index in graphicsResources, so both
        // lists must be the same length.
        if (graphicsList != null && graphicsList.size() > 0) {
            JslValueDjdeGraphics graphics;
            ImgResource graphicsModel;
            int count = graphicsList.size();
            for (int i = 0; i < count; i++)
            {
                graphics = (JslValueDjdeGraphics) graphicsList.get(i);
                graphicsModel = (ImgResource) graphicsResources.get(i);

                String [] inkList = null;
                if(graphics.getInkList() != null && graphics.getInkList().isInkNames()) {
                    int instances = graphics.getInkList().getInkNames().size();
                    inkList = new String[instances];

                    JslValueString data;
                    for (int p = 0; p < instances; p++) {
                        data = (JslValueString) graphics.getInkList().getInkNames().get(p);
                        inkList[p] = data.getAsciiString();
                    }

                } else if(graphics.getInkList() != null && graphics.getInkList().isInkIndexs()) {
                    int instances = graphics.getInkList().getInkIndexs().size();
                    inkList = new String[instances];

                    int inkIndex = 0;
                    JslValueInt data;
                    for (int p = 0; p < instances; p++) {
                        data = (JslValueInt) graphics.getInkList().getInkIndexs().get(p);
                        inkIndex = data.getValue();
                        // Without a job-level ink list every ink index maps to the default ink's
                        // full name.
                        if(this.inkList != null) {
                            inkList[p] = graphics.getInkList().getInkName(inkIndex, this.inkList).getAsciiString();
                        } else {
                            inkList[p] = MetaInkName.DEFAULT_INK.getFullName();
                        }
                    }
                }

                graphicsModel.setParameters(inkList);
                if (!graphicsModel.hasError()) {
                    Point imagePosition =
                        new Point(
                            graphics.getHpos().getValueAs72000Dpi(),
                            graphics.getVpos().getValueAs72000Dpi());
                    // Orientation is tested by the keyword string, case-insensitive; any keyword
                    // other than PORTRAIT takes the landscape branch.
                    if(keyword.getKeywordString().equalsIgnoreCase("PORTRAIT")) {
                        // A vertical position of exactly 0 places the graphic at the bottom: page
                        // height 792000 and size 36000 give y = 792000 - 36000 + 240 = 756240; any
                        // other value just has 240 subtracted.
                        if(imagePosition.y == 0) {
                            imagePosition.y =
                                page.getPageSizeY() - graphicsModel.getImageSize() + originOffset;
                        } else {
                            imagePosition.y -= originOffset;
                        }
                    } else {
                        // Landscape swaps and mirrors: x 72000, y 36000, height 792000, size 18000
                        // give y = 792000 - 72000 - 18000 + 240 = 702240 and x = 36000 + 240 =
                        // 36240.
                        int swap = imagePosition.y;
                        imagePosition.y =
                            page.getPageSizeY()
                            - imagePosition.x - graphicsModel.getImageSize() + originOffset;
                        imagePosition.x = swap + originOffset;
                    }

                    graphics.getScaleFactor();
                    graphicsModel.placeImage(page, imagePosition, colorModel);
                }
            }
        }
    }

    /**
       Adds comments associated with the object to the Xif page
    */
    private final void addComments(XifPage page)
    {
        DebugContext dc = commentsDebug;
        dc.entry();

        // Comment kinds are added in a fixed order: ASCII comments, then text, then hex; within
        // each kind the insertion order is kept.
        boolean error = true;

        int asciiCount = asciiComments == null ? 0 : asciiComments.size();
        int textCount = textComments == null ? 0 : textComments.size();
        int hexCount = hexComments == null ? 0 : hexComments.size();

        byte [] rawComment;
        for(int i = 0; i < asciiCount; i++) {
            rawComment = (byte [])asciiComments.get(i);
            String text;

            try {
                // US-ASCII is a charset every Java platform must support, so the catch branch only
                // logs at debug level 9 and skips that comment.
                text = new String(rawComment, "US-ASCII");
                page.addComment(
                    new XifCommentElement(text, false, XifCommentElement.TYPE_METACODE_DJDE_C));
            } catch(UnsupportedEncodingException ex) {
                if(error && dc.isEnabled(9)) {
                    dc.log(9,
                           "creating 'US-ASCII' encoding string failed !" + ex.getLocalizedMessage());
                 }
            }
        }

        String comment;
        for(int i = 0; i < textCount; i++) {
            comment = (String) textComments.get(i);
            page.addComment(
                new XifCommentElement(comment, false, XifCommentElement.TYPE_METACODE_OTEXT));
        }

        for(int i = 0; i < hexCount; i++) {
            comment = (String) hexComments.get(i);
            page.addComment(
                new XifCommentElement(comment, false, XifCommentElement.TYPE_METACODE_HEX_03));
        }
   }

    /**
     * Creates a letter-size page with a fixed pattern of lines
     * for diagnostic purposes.
     * @param pageNumber The page number being converted.
     * @return The new page
     */
    public static XifPage createLinePage (int pageNumber)
    {
        // Built directly rather than through the job's Xif factory, at 8.5 x 11 inches in
        // 72000-per-inch units.
        XifPage newPage = new XifPage(pageNumber);
        newPage.setPageSizeX(612000);  // 8.5 inches
        newPage.setPageSizeY(792000);  // 11 inches

        MfctColor lineColor = MfctColor.BLACK;
        // Each of the fourteen lines below is built from multiples of lineDimension (18000 units,
        // a quarter inch) plus this 8000 offset.
        int xOffsetFromOrigin = 8000;
        int lineDimension = 36000 / 2;
        XifLineElement newLine = null;

        newLine =
            new XifLineElement(
                lineDimension * 2,
                lineDimension * 16,
                xOffsetFromOrigin,
                lineDimension * 6 + xOffsetFromOrigin,
                lineColor);
        newPage.addLine(newLine);

        newLine =
            new XifLineElement(
                lineDimension * 2,
                lineDimension * 16,
                lineDimension * 6,
                xOffsetFromOrigin,
                lineColor);
        newPage.addLine(newLine);

        newLine =
            new XifLineElement(
                lineDimension * 5,
                lineDimension * 16,
                xOffsetFromOrigin,
                lineDimension * 4,
                lineColor);
        newPage.addLine(newLine);

        newLine =
            new XifLineElement(
                lineDimension * 8,
                lineDimension * 16,
                xOffsetFromOrigin,
                lineDimension * 6 + xOffsetFromOrigin,
                lineColor);
        newPage.addLine(newLine);

        newLine =
            new XifLineElement(
                lineDimension * 10,
                lineDimension * 16,
                xOffsetFromOrigin,
                lineDimension * 6 + xOffsetFromOrigin,
                lineColor);
        newPage.addLine(newLine);

        newLine =
            new XifLineElement(
                lineDimension * 10,
                lineDimension * 16,
                lineDimension * 6,
                xOffsetFromOrigin,
                lineColor);
        newPage.addLine(newLine);

        newLine =
            new XifLineElement(
                lineDimension * 10,
                lineDimension * 19,
                lineDimension * 3,
                xOffsetFromOrigin,
                lineColor);
        newPage.addLine(newLine);

        newLine =
            new XifLineElement(
                lineDimension * 10,
                lineDimension * 22,
                lineDimension * 6,
                xOffsetFromOrigin,
                lineColor);
        newPage.addLine(newLine);

        newLine =
            new XifLineElement(
                lineDimension * 18,
                lineDimension * 16,
                lineDimension * 6,
                xOffsetFromOrigin,
                lineColor);
        newPage.addLine(newLine);

        newLine =
            new XifLineElement(
                lineDimension * 21,
                lineDimension * 16,
                xOffsetFromOrigin,
                lineDimension * 6 + xOffsetFromOrigin,
                lineColor);
        newPage.addLine(newLine);

        newLine =
            new XifLineElement(
                lineDimension * 26,
                lineDimension * 16,
                lineDimension * 6,
                xOffsetFromOrigin,
                lineColor);
        newPage.addLine(newLine);

        newLine =
            new XifLineElement(
                lineDimension * 26,
                lineDimension * 16,
                xOffsetFromOrigin,
                lineDimension * 6 + xOffsetFromOrigin,
                lineColor);
        newPage.addLine(newLine);

        newLine =
            new XifLineElement(
                lineDimension * 32,
                lineDimension * 16,
                xOffsetFromOrigin,
                lineDimension * 6 + xOffsetFromOrigin,
                lineColor);
        newPage.addLine(newLine);

        newLine =
            new XifLineElement(
                lineDimension * 26,
                lineDimension * 20,
                lineDimension * 6,
                xOffsetFromOrigin,
                lineColor);
        newPage.addLine(newLine);

        return newPage;
    }

    /**
     * Adds ascii comments associated with the page
     * @param comments The comments to be added
     */
    public void addAsciiComments
        (List comments)
    {
        // The list is created on first use; the byte arrays are stored as given and decoded only
        // in addComments.
        if(asciiComments == null) {
            asciiComments = new ArrayList();
         }
        asciiComments.addAll(comments);
    }

    /**
     * Adds a text comment associated with the page
     * @param comment The comment to be added
     */
    public void addTextComment
        (String comment)
    {
        if(textComments == null) {
            textComments = new ArrayList();
         }
       textComments.add(comment);
    }
    /**
     * Adds a hex comment associated with the page
     * @param comment The comment to be added
     */
    public void addHexComment
        (String comment)
    {
        if(hexComments == null) {
            hexComments = new ArrayList();
         }
        hexComments.add(comment);
    }

    /**
     * Return the page number
     * @return the page number
     */
    public int getPageNumber()
    {
        // Moves forward by one each time createBasePage runs, and mergeFrom can replace it with
        // the other converter's number.
        return pageNumber;
    }

    /**
     * Starting baseline for the first logical page, unless the physical-page rule resets it to 0.
     */
    public void setInitialBaseline(int initialBaseline)
    {
        this.initialBaseline = initialBaseline;
    }

    /**
     * Return the document number
     * @return the document number
     */
    public int getDocumentNumber()
    {
        return documentNumber;
    }

    /**
     * Set the document number
     * @param newNumber the new number for this document
     */
    public void setDocumentNumber (int newNumber)
    {
        documentNumber = newNumber;
    }

    /**
     * Return reference to the XifDocument object
     */
    public XifDocument getDocument()
    {
        return document;
    }

    /**
     * Return reference to the XifEndOfDocument object
     */
    public XifEndOfDocument getEndOfDocument()
    {
        return endOfDocument;
    }

    /**
     * Only the first call creates the document; later calls keep it and ignore the new name.
     */
    public void createDocument (String name)
    {
        if(document == null)
        {
            document = new XifDocument(name);
       }
    }

    /**
     * Created at most once; later calls keep the existing end-of-document.
     */
    public void createEndOfDocument()
    {
        if(endOfDocument == null)
        {
            endOfDocument = new XifEndOfDocument();
       }
    }

    /**
     * Result is 1 to 3: the page itself, plus one each for a created document and end-of-document.
     */
    public int countDocumentParts()
    {
        int count = 1; // we will always have this page 
        if(document != null) {
            count++;
        }
        if(endOfDocument != null) {
            count++;
        }

        return count;
    }

    /**
     * Set the jog
     * @param jog The jog to set
     */
    public void setJog (boolean jog)
    {
        this.jog = jog;
    }

    /**
     * Tells how many logical pages there are for this converter.
     * @return The number of logical pages this converter has
     */
    public int getLogicalPageCount()
    {
        return logicalPages.size();
    }

    /**
     * Returns true if any graphic reports getHold() false, any ordinary image reports holdImage()
     * false, or any logical page has output; logos and interleaved images are not examined.
     */
    public boolean hasHeldItems()
    {
        int graphicsCount = graphicsList == null ? 0 : graphicsList.size();
        int imageCount = imageList == null ? 0 : imageList.size();

        boolean graphicsHeld = false;
        boolean imageHeld = false;
        boolean textpagesHeld = false;

        for(int i = 0; i < graphicsCount; i++) {
            if(!((JslValueDjdeGraphics)graphicsList.get(i)).getHold()) {
                graphicsHeld = true;
                break;
            }
        }

        for(int i = 0; i < imageCount; i++) {
            if(!((JslValueDjdeImage)imageList.get(i)).holdImage()) {
                imageHeld = true;
                break;
            }
        }

        PrintPageConverter logicalPage;
        if(logicalPages.size() > 0) {
            int count = logicalPages.size();
            for(int i = 0; i < count; i++) {
                logicalPage = (PrintPageConverter) logicalPages.get(i);
                if(logicalPage.hasOutput()) {
                    textpagesHeld = true;
                }
            }
        }

        return imageHeld || graphicsHeld || textpagesHeld;
    }
    /**
     * Removes only the logical page converters; beginValues is left unchanged.
     */
    public void clearLogicalPages (){
        logicalPages.clear();
    }
    public void removeHeldItems()
    {
        int graphicsCount = graphicsList == null ? 0 : graphicsList.size();
        int imageCount = imageList == null ? 0 : imageList.size();

        // After a removal the index and count step back so the element shifted into slot i is
        // checked too; for hold flags [true, true, false] the first two are removed and the third
        // is kept.
        for(int i = 0; i < graphicsCount; i++) {
            if(((JslValueDjdeGraphics)graphicsList.get(i)).getHold()) {
                graphicsList.remove(i);
                // The resource at the same index is removed alongside so the two graphics lists
                // stay aligned.
                graphicsResources.remove(i);
                i--;
                graphicsCount--;
            }
        }

        for(int i = 0; i < imageCount; i++) {
            if(((JslValueDjdeImage)imageList.get(i)).holdImage()) {
                imageList.remove(i);
                i--;
                imageCount--;
            }
        }

        // Interleaved placements are dropped whatever their hold flags.
        clearInterleavedImages();
    }

    public int countLogicalPages(){
        return logicalPages.size();
    }

    public void setSuppressed(boolean suppressed){
        this.suppressed = suppressed;
    }
    public boolean isSuppressed(){
        return suppressed;
    }

    /**
     * Set the outputForms
     * @param outputForms The outputForms to set
     */
    public void setOutputForms (JslValueOutputForms outputForms)
    {
        this.outputForms = outputForms;
    }

    /**
     * Set the cmeName
     * @param cmeName The cmeName to set
     */
    public void setCmeName (String cmeName)
    {
        // Changing the name forces getCme to look the statement up again on its next call.
        this.cmeName = cmeName;
        cmeResolved = false;
        cme = null;
    }

    /**
     * The page side to force for this page
     * @param forcePage The page side to force
     */
    public void setForcePage(XifForcePage forcePage)
    {
        forcePageSide = forcePage;
    }

    /**
     * The tray to feed this page from
     * @param trayMode The name of the tray
     */
    public void setTrayMode(String trayMode)
    {
        // A null or empty tray makes setPageSize fall back to the MAIN stock when no paper size is
        // set.
        this.trayMode = trayMode;
    }

    public String getTrayMode()
    {
        return trayMode;
    }

    /**
     * The fonts in effect for the page
     * @param fonts The fonts array
     */
    public void setFontsArray(JslValuePdeFontsArray fonts)
    {
        this.fontsArray = fonts;
    }
    
    /**
     * createBasePage converts a page only when this array has visible text, and mergeFrom can
     * adopt another converter's array when this one is null.
     */
    public void setRouteTextArray(JslValueRouteRtextArray routeTexts)
    {
        this.routeTextArray = routeTexts;
    }

    /**
     * Sets the begin values of the logical pages
     * @param beginValues The beginValues to set
     */
    public void setBeginValues (ArrayList beginValues)
    {
        // Must be index-aligned with the logical pages; entry 0 is also used by the overlay and by
        // createBasePage.
        this.beginValues = beginValues;
    }

    /**
     * Adds a logical page to this converter
     * @param value The PrintPageConverter (LPO) to add to this page
     */
    public void addLogicalPage (PrintPageConverter value)
    {
        logicalPages.add(value);
    }

    public boolean isCompact()
    {
        return compact;
    }

    public void setInitialLineSpacing(int initialLineSpacing)
    {
        this.initialLineSpacing = initialLineSpacing;
    }

    public void setDocumentPageNumber(int pageNumber)
    {
        this.documentPageNumber = pageNumber;
    }

    public void setFrontBackShift(JslValueOutputShift shift)
    {
        this.frontBackShift = shift;
    }

    /**
     * A null keyword is ignored, but unlike the constructor no other value is replaced by
     * PORTRAIT.
     */
    public void setKeyword(JslKeyword keyword)
    {
        if(keyword != null) {
            this.keyword = keyword;
        }
    }

    /**
     * When set, createPage draws the page number using the first begin value and the current
     * keyword.
     */
    public void setOverlay(PageNumberWriter overlay)
    {
        this.overlay = overlay;
    }

    public void addImage(JslValueDjdeImage image)
    {
        if(imageList == null) {
            imageList = new ArrayList();
        }
        imageList.add(image);
    }

    public void addInterleavedImage(ImagePlacement ip)
    {
        if(interleavedImageList == null) {
            interleavedImageList = new ArrayList();
        }
        interleavedImageList.add(ip);
    }

    public void addLogo(JslValueDjdeLogo logo)
    {
        if(logoList == null) {
            logoList = new ArrayList();
        }
        logoList.add(logo);
    }

    /**
     * Both lists are appended together so the graphic and its resource share an index.
     */
    public void addGraphic(JslValueDjdeGraphics graphics, ImgResource graphicsModel)
    {
        if(graphicsList == null) {
            graphicsList = new ArrayList();
        }
        if(graphicsResources == null) {
            graphicsResources = new ArrayList();
        }
        graphicsList.add(graphics);
        graphicsResources.add(graphicsModel);
    }
    
    public void setPaperSize(JslValueOutputPapersize paperSize)
    {
        this.paperSize = paperSize;
    }

    public void setPlexMode(PlexMode plexMode)
    {
        this.plexMode = plexMode;
    }

    /**
     * Sets the page size of the XifPage object, using any papersize or output tray data
     * @param page The XifPage object to set the page size of.
     */
    private final void setPageSize (XifPage page)
    {
        DebugContext dc = pageSizeDebug;
        dc.entry();

        // Size sources in priority order: an explicit paper size, the stock for a non-empty tray,
        // the MAIN stock when the tray is null or empty, then a fixed letter size.
        boolean found = false;
        int xSize = 0;
        int ySize = 0;
        MetaParserParm mParms = metaParser.getParameters();

        if(paperSize != null) {

            // get paper size here
            if(dc.isEnabled(5)) {
                dc.log(
                    5,
                    "Using active papersize value [{0}]", paperSize.toString());
            }

            xSize = paperSize.getXSize().getValueAs72000Dpi();
            ySize = paperSize.getYSize().getValueAs72000Dpi();

            found = true;
        } else {
            StockEntryParm sep;
            // A tray name without a stock definition leaves found false and goes straight to the
            // letter-size default; MAIN is not tried in that case.
            if(trayMode != null && !trayMode.equals("")) {
                sep = mParms.getStockDefinition(trayMode);
                if(sep != null) {
                    PageSizeParm size = sep.getPageSize();
                    Point pagesize = size.get72000DpiPageSize();
                    xSize = pagesize.x;
                    ySize = pagesize.y;
                    found = true;
                    if(dc.isEnabled(5)) {
                        dc.log(
                            5,
                            "Using tray feed " + trayMode
                            + ", that has size " + size.toString());
                    }
                }
            } else {
                sep = mParms.getStockDefinition("MAIN");  
                if(sep != null) {
                    PageSizeParm size = sep.getPageSize();
                    Point pagesize = size.get72000DpiPageSize();
                    xSize = pagesize.x;
                    ySize = pagesize.y;
                    found = true;
                    if(dc.isEnabled(5)) {
                        dc.log(
                            5,
                            "No tray or paper size specified for this page, "
                            + "using default tray feed MAIN, that has size " + size.toString());
                    }
                }
            }
        }

        if(!found) {
              dc.log(1,
                  "Could not find an appropriate page size to use, "
                  + "so defaulting to 8.5 x. 11 inches");
            // 8.5 x 72000 = 612000 and 11 x 72000 = 792000.
            xSize = 612000;
            ySize = 792000;
        }

        page.setPageSizeX(xSize);
        page.setPageSizeY(ySize);

        dc.exit();
   }

    /**
     * Scans logical pages from last to first and returns the first non-negative last font index,
     * or -1 if none has one; indexes [2, -1] return 2.
     */
    public int findLastLogicalValue()
    {
        int index = -1;
        for(int i = (logicalPages != null ? logicalPages.size() : 0) - 1; i >= 0; i--) {
            PrintPageConverter ppc = (PrintPageConverter) logicalPages.get(i);
            index = ppc.getLastFontIndex();
            if(index >= 0) {
                break;
            }
        }
        return index;
    }

    /**
     * Gets the logical page used by this converter
     * @param pageIndex The index of the logical page
     * @return the logical page, or null if there is none at that index
     */
    public PrintPageConverter getLogicalPage(int pageIndex)
    {
        PrintPageConverter logicalPage = null;
        // Returns null when the index is at or beyond the number of logical pages.
        if(logicalPages != null && logicalPages.size() > pageIndex) {
            logicalPage = (PrintPageConverter) logicalPages.get(pageIndex);
        }
        return logicalPage;
    }

    /**
     * Get the cmeStatement
     * @return Returns the cmeStatement.
     */
    public JslStatementCme getCme ()
    {
        // The job statement is searched first; only if it has no CME of that name is the text
        // resource of the same name used.
        if(!cmeResolved) {
            if(cmeName != null) {
                cme = jobStatement.getCme(cmeName);
                if(cme == null) {
                    cme = resourceFactory.getTextResource(cmeName).getCme2();
                }
            }
            // Marked resolved even when cmeName is null, so the cached null is returned until
            // setCmeName is called again.
            cmeResolved = true;
        }

        return cme;
    }

    /**
     * Converts the logos on this page to xif
     * @param page The Xif page to add logo information to
     */
    public void convertLogos (XifPage page, ResourceRecord resourceRecord)
    {
        // Each logo is fetched by name through the registry, which also records the dependency in
        // resourceRecord; logos whose resource is null or in error are skipped.
        if (logoList != null && logoList.size() > 0) {
            LogoResource lgoModel;
            JslValueDjdeLogo logo;
            int logoCount = logoList.size();
            for (int i = 0; i < logoCount; i++) {
                logo = (JslValueDjdeLogo) logoList.get(i);
                String logoName = logo.getLogoName();
                lgoModel = resourceFactory.getLgoResource(logoName, resourceRecord);
                if (lgoModel != null && !lgoModel.hasError()) {
                    Point imagePosition =
                        new Point(
                            logo.getHpos().getValueAs72000Dpi(),
                            logo.getVpos().getValueAs72000Dpi());
                    if(keyword.getKeywordString().equalsIgnoreCase("PORTRAIT")) {
                        // Portrait draws 240 units higher than the stated position, then restores
                        // the point.
                        imagePosition.y -= originOffset;
                        lgoModel.drawForm(page, imagePosition, (short) 0, colorModel, null, false);
                        imagePosition.y += originOffset;
                    } else {
                        // Landscape draws 240 units lower and 480 units to the right, then
                        // restores the point; for hpos 72000 and vpos 36000 the logo is drawn at
                        // (72480, 36240).
                        imagePosition.y += originOffset;
                        imagePosition.x += 480;
                        lgoModel.drawForm(page, imagePosition, (short) 0, colorModel, null, false);
                        imagePosition.y -= originOffset;
                        imagePosition.x -= 480;
                   }
                }
            }
        }
    }

    /**
     * Applies the page overlay to the page, using the first begin value
     * @param page The Xif page to add overlay text on it
     */
    private final void
        convertOverlay
        (XifPage page,
         MfctSession session)
    {
        if(overlay != null) {
            // The overlay uses the first begin value, so beginValues must be non-empty whenever an
            // overlay is set.
            JslValuePdeBegin pdeBegin = (JslValuePdeBegin) beginValues.get(0);
            overlay.addPageNumber(page, pdeBegin, keyword, session);
        }
    }

    public void clearInterleavedImages ()
    {
        if(interleavedImageList != null) {
            interleavedImageList.clear();
        }
        // The list is dropped as well as emptied, so a later addInterleavedImage starts a fresh
        // list.
        interleavedImageList = null;
    }

    public void setLineDataIndex (int lineDataIndex)
    {
        this.lineDataIndex = lineDataIndex;
    }

    public int getLineDataIndex ()
    {
        return lineDataIndex;
    }

    /*
     * Used to collate objects from another page into the current page
     * such as comments which do not require domain knowledge of the page
     * context to place
     */
    public void mergeFrom (PageXifConverter other)
    {
        // Appends the other converter's comments after this one's, kind by kind, keeping their
        // order; ArrayList.addAll copies references, so the comment objects themselves are shared.
        if(other.hexComments != null && other.hexComments.size() > 0) {
            if(hexComments == null) {
                hexComments = new ArrayList();
            }
            hexComments.addAll(other.hexComments);
        }

        if(other.asciiComments != null && other.asciiComments.size() > 0) {
            if(asciiComments == null) {
                asciiComments = new ArrayList();
            }
            asciiComments.addAll(other.asciiComments);
        }

        if(other.textComments != null && other.textComments.size() > 0) {
            if(textComments == null) {
                textComments = new ArrayList();
            }
            textComments.addAll(other.textComments);
        }
        
        // Route text is adopted only when this converter has none and the other has some; the
        // entries go into a new array and this converter also takes the other's page number.
        if(routeTextArray == null && other.routeTextArray != null) {
            
            this.routeTextArray = new JslValueRouteRtextArray();
            ArrayList recs = other.routeTextArray.getRtexts();
            if(recs != null) {
                for(Object rec : recs) {
                    JslValueRouteRtext add = (JslValueRouteRtext) rec;
                    this.routeTextArray.addRtext(add);
                }
            }
            this.pageNumber = other.getPageNumber();
        }
    }

        /**
     * Create/returns a page information including elements in an Xif format
     */
    public XifPage createBasePage (MfctSession session)
    {
        DebugContext dc = convertToXifDebug;
        dc.entry();

        if(dc.isEnabled(5)) {
            dc.log(5, "Converting page "
                   + pageNumber + " of the input file to Xif format.");
        }
        
        /*
         * Pages without visible route text are not converted
         */
        if(!MergedPrintLineRecord.hasVisibleText(routeTextArray)) {
            return null;
        }

        // Matching the start page sets startPageReached, which changes which page owns interleaved
        // image placements in convertImages.
        int startPageBase1 = metaParser.getParameters().getStartPage();
        if(pageNumber == startPageBase1) {
            startPageReached = true;
        }

        // Post-increment gives the page the current numbers and moves both fields forward by one,
        // so the next call on this converter numbers the next page.
        XifPage page = xifFactory.createXifPage(pageNumber++);
        page.setDocumentPageNumber(documentPageNumber++);

        if(plexMode == DUPLEX) {
            page.setPlexMode(XifPagePlexMode.DUPLEX);
        } else {
            page.setPlexMode(XifPagePlexMode.SIMPLEX);
        }

        if(trayMode == null) {
            page.setTrayMode("OPR");
        } else {
            page.setTrayMode(trayMode);
        }
        page.setJog(jog);

        if(plexMode == SIMPLEX) {
            page.setForcePageSide(XifForcePage.FRONT);
        } else if(forcePageSide == XifForcePage.NEW_BACK) {
            page.setForcePageSide(XifForcePage.BACK);
        } else if(forcePageSide == XifForcePage.NORMAL) {
            page.setForcePageSide(XifForcePage.FRONT);
        } else {
            page.setForcePageSide(forcePageSide);
        }

        setPageSize(page);

        int shiftX = 0;
        if(frontBackShift == null) {
            shiftX = 0;
        } else if(forcePageSide == XifForcePage.BACK
                  || forcePageSide == XifForcePage.NEW_BACK) {
            shiftX = frontBackShift.getBackShift().getValueAs72000Dpi();
            if(dc.isEnabled(9)) {
                dc.log(9, "set back page shift=" + shiftX);
            }
        } else {
            shiftX = frontBackShift.getFrontShift().getValueAs72000Dpi();
            if(dc.isEnabled(9)) {
                dc.log(9, "set front page shift=" + shiftX);
            }
        }
        if(shiftX != 0) {
            Point shift = new Point(shiftX, 0);
            page.setElementShift(shift);
            page.addMeta(new XifMetaElement(XifMetaDictionary.METACODE_SHIFT, shift));
        }


        if(metaParser.getParameters().getMetacodeOriginTable() != null) {
            metacodeOrigin = metaParser.getParameters().getMetacodeOriginTable().getMetacodeOrigin(
                page.getPageSizeX(), page.getPageSizeY());
        }

        // Unlike createPage, no form, overlay, comments, images, logos or graphics are added: only
        // the first logical page with its route texts, with null form info and a new dependency
        // record.
        convertLogicalPage(page, session, null, new ResourceRecord());

        page.setElementShift(null);

        page.completePage();

        dc.exit(page);
        return page;
    }

     /**
     * Converts the first logical page, with its route texts, to the Xif page
     * @param page The Xif page that represents this logical page
     */
    private final void convertLogicalPage
        (XifPage page, MfctSession session, FrmEntryTable formInfo, ResourceRecord resourceRecord)
    {
        DebugContext dc = logicalPagesDebug;

        // Starting font state follows the same physical-page rules as convertLogicalPages, but
        // nothing is carried forward because only one logical page is converted.
        int count = logicalPages.size();

        JslStatementCme cmeStatement = getCme();

        LineSpacingFontEnum lineSpacingSemantic 
            = lineDataMethod.getLogicalPage().getLineSpacingFont();
        BaselinePositionFontEnum baselineSemantic 
            = lineDataMethod.getLogicalPage().getBaselinePositionFont();

        LineSpacingFontEnum physicalLineSpacingSemantic 
            = lineDataMethod.getPhysicalPage().getLineSpacingFont();
        BaselinePositionFontEnum physicalBaselineSemantic 
            = lineDataMethod.getPhysicalPage().getBaselinePositionFont();

        int currentLineSpacing = initialLineSpacing;
        int currentBaseline = initialBaseline;

        if(physicalLineSpacingSemantic == LineSpacingFontEnum.CURRENTPAGEINITIAL) {
            currentLineSpacing = -1;
        }
        if(physicalBaselineSemantic == BaselinePositionFontEnum.CURRENTPAGEINITIAL) {
            currentBaseline = 0;
        }

        PrintPageConverter ppc;
        
        // logicalPages and beginValues must each hold at least one entry, since index 0 is read
        // without a size check.
        ppc = (PrintPageConverter) logicalPages.get(0);
        JslValuePdeBegin beginValue = (JslValuePdeBegin) beginValues.get(0);
        if(dc.isEnabled(5)) {
            dc.log(5,
                   "Converting logical page <<< "
                   + (1) + " of " + logicalPages.size() + " >>> with begin value of " +
                   beginValue);
        }

        if(cmeStatement != null) {
            ppc.setStatement(cmeStatement);
        }

        ppc.setOrigin(metacodeOrigin);
        ppc.setStartingLine(lineDataIndex);
        // Same origin, starting line and CME handling as the multi-page path, but the route-text
        // array is passed on for conversion with the text.
        ppc.convertToXifWithRoutes(
            page, beginValue, keyword, session,
            formInfo, currentLineSpacing, currentBaseline, resourceRecord, routeTextArray);

    }
}
