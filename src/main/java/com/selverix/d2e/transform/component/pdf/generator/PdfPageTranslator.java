package com.selverix.d2e.transform.component.pdf.generator;

import com.selverix.d2e.LegacyMode;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.log.LogMessageTransmitProperties;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.PdfGeneratorMessageId;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.mfct.XifWorkArea;
import com.selverix.d2e.transform.common.xft.XftFragment;
import com.selverix.d2e.transform.common.xft.XftTextResult;
import com.selverix.d2e.transform.common.xif.ILinkSource;
import com.selverix.d2e.transform.common.xif.XifBackgroundElement;
import com.selverix.d2e.transform.common.xif.XifBarcodeElement;
import com.selverix.d2e.transform.common.xif.XifClippingPathElement;
import com.selverix.d2e.transform.common.xif.XifConstantFormRefElement;
import com.selverix.d2e.transform.common.xif.XifElement;
import com.selverix.d2e.transform.common.xif.XifFormRefElement;
import com.selverix.d2e.transform.common.xif.XifFormType;
import com.selverix.d2e.transform.common.xif.XifGraphicElement;
import com.selverix.d2e.transform.common.xif.XifImageAnchor;
import com.selverix.d2e.transform.common.xif.XifImageElement;
import com.selverix.d2e.transform.common.xif.XifImageElementRef;
import com.selverix.d2e.transform.common.xif.XifImagePlacement;
import com.selverix.d2e.transform.common.xif.XifLineElement;
import com.selverix.d2e.transform.common.xif.XifLink;
import com.selverix.d2e.transform.common.xif.XifMetaElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifShadeElement;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.XifTextElementRef;
import com.selverix.d2e.transform.common.xif.metadata.XifMetaDictionary;
import com.selverix.d2e.transform.common.xif.parm.DrawingOrderEnum;
import com.selverix.d2e.transform.common.xif.struct.PageTemplate;
import com.selverix.d2e.transform.common.xif.struct.TemplateContainer;
import com.selverix.d2e.transform.common.xif.vector.XifVectorElement;
import com.selverix.d2e.transform.component.pdf.common.PdfArray;
import com.selverix.d2e.transform.component.pdf.common.PdfBox;
import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfIndirectReference;
import com.selverix.d2e.transform.component.pdf.common.PdfInteger;
import com.selverix.d2e.transform.component.pdf.common.PdfMatrix;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfObject;
import com.selverix.d2e.transform.component.pdf.common.PdfOperator;
import com.selverix.d2e.transform.component.pdf.common.PdfRectangle;
import com.selverix.d2e.transform.component.pdf.common.PdfReal;
import com.selverix.d2e.transform.component.pdf.common.PdfStream;
import com.selverix.d2e.transform.component.pdf.common.PdfString;
import com.selverix.d2e.transform.component.pdf.common.PdfTransferResource;
import com.selverix.d2e.transform.component.pdf.common.PdfUnits;
import com.selverix.d2e.transform.component.pdf.generator.messages.DuplicateXftTextWarningMessage;
import com.selverix.d2e.transform.component.pdf.generator.parm.AccessiblePdfGeneratorParm;
import com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorBaseParm;
import com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorParm;
import com.selverix.d2e.transform.component.pdf.generator.parm.PrecisionEnum;
import com.selverix.d2e.transform.component.pdf.generator.parm.ShadeModeEnum;
import com.selverix.d2e.transform.component.pdf.parser.res.CalRgb;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.Matrix;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.image.D2eImage;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.d2e.util.raster.RasterScaler;
import com.selverix.d2e.util.translate.Translate;
import com.selverix.d2e.xdc.component.pagemarkup.PageMarkup;
import com.selverix.framework.util.HitCounter;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Acts as ElementPainter and ErrorHandler, and hands itself to each PdfContentWriter2 and
 * PdfVectorDrawer it creates.
 */
public class PdfPageTranslator implements ElementPainter, ErrorHandler
{

    /**
     * Each method has its own debug context so its tracing can be switched on alone; levels 5 and
     * 9 are used for detail logging.
     */
    private static final DebugContext classDebugContext = Debug
            .getDC("com.selverix.d2e.transform.component.pdf.generator._");
    private static final DebugContext translateDebugContext = Debug
            .getDC("com.selverix.d2e.transform.component.pdf.generator.PdfPageTranslator.translate");
    private static final DebugContext processImageDebugContext = Debug
            .getDC("com.selverix.d2e.transform.component.pdf.generator.PdfPageTranslator.processImage");
    private static final DebugContext processFormDebugContext = Debug
            .getDC("com.selverix.d2e.transform.component.pdf.generator.PdfPageTranslator.processForm");
    private static final DebugContext processBarcodeDebugContext = Debug
            .getDC("com.selverix.d2e.transform.component.pdf.generator.PdfPageTranslator.processBarcode");
    private static final DebugContext processBackgroundDebugContext = Debug
            .getDC("com.selverix.d2e.transform.component.pdf.generator.PdfPageTranslator.processBackground");
    private static final DebugContext processShadeDebugContext = Debug
            .getDC("com.selverix.d2e.transform.component.pdf.generator.PdfPageTranslator.processShade");
    private static final DebugContext translateOriginalOrderDebugContext = Debug
            .getDC("com.selverix.d2e.transform.component.pdf.generator.PdfPageTranslator.translateOriginalOrder");
    private static final DebugContext translateOptimizedOrderDebugContext = Debug
            .getDC("com.selverix.d2e.transform.component.pdf.generator.PdfPageTranslator.translateOptimizedOrder");
    private static final DebugContext translateMarkedOrderDebugContext = Debug
            .getDC("com.selverix.d2e.transform.component.pdf.generator.PdfPageTranslator.translateMarkedOrder");
    private static final DebugContext traverseContainerDebugContext = Debug
            .getDC("com.selverix.d2e.transform.component.pdf.generator.PdfPageTranslator.traverseContainer");

    /**
     * Taken from the document writer in the constructor; supplies the parameters, profile type,
     * logger, image filters and generated image names.
     */
    private PdfGenerator generator;
    private PdfDocumentWriter document;
    /**
     * Content stream that every operator of this page or form is appended to, including inlined
     * flattened forms and marked-content operators.
     */
    private PdfStream stream;
    /**
     * Objects written next to the page rather than through its resource dictionary: uncached
     * images, barcodes and link annotations.
     */
    private List outputs;
    /**
     * Deferred resource references (forms, patterns, shadings, color spaces, cached images) needed
     * by the page; each is added after a contains check, so a reference appears once.
     */
    private List resources;
    /**
     * Only translatePageAt assigns this, and translatePage and drawBackground read it, so a
     * translator must go through translatePageAt before its first page.
     */
    private Point position;
    /**
     * Page number given by the caller; used in element error messages and passed on when form
     * content is translated.
     */
    private int pageNumber;
    /**
     * Shared with the text writer and vector drawer so fill and stroke colors set by one are known
     * to the others.
     */
    private GraphicsStateWriter graphicsState;
    /**
     * Position converted to points; its y value is the reference used to flip top-down XIF
     * coordinates into the bottom-up PDF space in computeFormBounds and translateShadeRaster.
     */
    private Point2D.Float pageHeight;
    /**
     * Page currently being translated; set by translatePage only when the page has elements, so an
     * empty page leaves the previous value in place.
     */
    XifPage page;

    /**
     * Passed to and returned from applyClip so that the vector drawer knows whether an earlier
     * clipping element left a clip open.
     */
    boolean clipPending = false; // true while a clip is left open
    /**
     * Target given to translatePage; when it is a PdfForm, error messages include the page name,
     * and it is handed to the text writers as their work area.
     */
    private Named workArea = null;
    /** @return the resources the page (or form) uses */
    public List getResources()
    {
        return resources;
    }

    public List getOutputs()
    {
        return outputs;
    }

    /**
     * Page size in XIF units, passed to every PdfForm created for a form reference so the form
     * knows the page it sits on.
     */
    Point pageSize;

    /**
     * These three defaults stay in force for any profile other than normal and PDF/UA, because
     * only those profiles read the inline-image parameters.
     */
    private int maxInlineImageBytes = 4096; // Max size for inline images, in bytes
    private boolean forceInlineImages = false; // Force image to be inline, regardless of size when true
    private boolean inlineImagesEnabled = true;

    /**
     * Stores the shared writer objects, reads the inline-image and placement-precision settings,
     * and fixes the drawing order once for the life of the translator.
     */
    PdfPageTranslator(PdfDocumentWriter document, PdfStream stream, List outputs, List resources,
            GraphicsStateWriter gsw)
    {
        DebugContext DC = classDebugContext;
        DC.entry();
        this.document = document;
        this.stream = stream;
        this.outputs = outputs;
        this.resources = resources;
        this.generator = document.getGenerator();
        this.graphicsState = gsw;

        PdfGeneratorBaseParm parms = generator.getParameters();
        PdfGenerator.ProfileType type = generator.getProfileType();
        if (type == PdfGenerator.TYPE_NORMAL || type == PdfGenerator.TYPE_PDFUA)
        {
            // The parameter is in kilobytes; for example a setting of 4 gives 4 * 1024 = 4096
            // bytes, the same as the default.
            this.maxInlineImageBytes = ((PdfGeneratorParm) parms).getMaxInlineImageSize() * 1024;
            this.forceInlineImages = ((PdfGeneratorParm) parms).getForceImagesInline();
            this.inlineImagesEnabled = ((PdfGeneratorParm) parms).getEnableInlineImages();
            // if inline images are not enabled the force inline should be turned off.
            if (!inlineImagesEnabled && forceInlineImages)
            {
                forceInlineImages = false;
            }
        }

        // Set precision.
        PrecisionEnum linePrecision = generator.getElementPlacementPrecision().getLinePrecision().getPrecision();
        if (linePrecision.equals(PrecisionEnum.LOW.toString()))
        {
            this.linePrecision = 0;
        }
        else if (linePrecision.equals(PrecisionEnum.MEDIUM.toString()))
        {
            this.linePrecision = 1;
        }
        else if (linePrecision.equals(PrecisionEnum.HIGH.toString()))
        {
            this.linePrecision = 2;
        }
        else if (linePrecision.equals(PrecisionEnum.HIGHEST.toString()))
        {
            this.linePrecision = 3;
        }
        
        PrecisionEnum imagePrecision = generator.getElementPlacementPrecision().getImagePrecision().getPrecision();
        if (imagePrecision.equals(PrecisionEnum.LOW.toString()))
        {
            this.imagePrecision = 0;
        }
        else if (imagePrecision.equals(PrecisionEnum.MEDIUM.toString()))
        {
            this.imagePrecision = 1;
        }
        else if (imagePrecision.equals(PrecisionEnum.HIGH.toString()))
        {
            this.imagePrecision = 2;
        }
        else if (imagePrecision.equals(PrecisionEnum.HIGHEST.toString()))
        {
            this.imagePrecision = 3;
        }
        
        // Done in the constructor, so changing the drawing options later does not affect a
        // translator that already exists.
        resolveDrawingOrder();

        if (DC.isEnabled(9))
        {
            DC.log(9, toString());
        }
        DC.exit();
    }

    /**
     * Called when a link Element is being drawn. Creates a linked annotation associated to the element and registers
     * it in the struct tree.
     * 
     * @param element the link source element, must implement ILinkSource.
     * @param units the unit conversion to be used for this translator.
     * @param taggedContent true if a marked content is open.
     * @param rootPainter the root translator that counts the mcids, may be null.
     * @param parentElement the structure element the annotation is added to.
     * @throws Exception
     */
    private final void writeLinkElement(XifElement element, PdfUnits units, boolean taggedContent,
            PdfPageTranslator rootPainter, StructElement parentElement) throws Exception
    {
        XifLink link = ((ILinkSource) element).getLink();
        XifGraphicElement graphicElement = (XifGraphicElement) element;
        // Runs before translateElement draws the element, so text and other graphics are drawn in
        // the link color; images keep their own colors.
        if (!(graphicElement instanceof XifImageElement))
        {
            graphicElement.setColor(link.getLinkColor()); // overwrites charset default color 
        }
        // The annotation rectangle comes from the element's bounding box and rotation;
        // createLinkAnnotation also adds it to outputs and gives it an object number.
        LinkAnnotation annot = createLinkAnnotation(link, graphicElement.getBboxX(), graphicElement.getBboxY(),
                graphicElement.getBboxWidth(), graphicElement.getBboxHeight(),
                ((ILinkSource) element).getRotationAngle(), units);

        // Annotations must be linked into the struct tree, either through an existing link structure or through a
        // new one created here.
        PdfDictionary objRef = new PdfDictionary();
        objRef.add(PdfName.TYPE, PdfName.OBJR);
        objRef.add(PdfName.OBJ, new PdfIndirectReference(annot.getObjectNumber(), this.document));

        // When the enclosing structure is already a Link, the annotation joins it and no new
        // marked content is opened.
        if (parentElement.getRole2().equals(PdfName.LINK)) // add annotation in an inherited element from our parents
        {
            parentElement.addChildObject(objRef);
            annot.registerStructure(parentElement.getIndex());

            // Add the link text, followed by a space and the link target, to the struct tree.
            if (parentElement.getAltText() != null)
            {
                // For example alt text "Contact" and target "support" give the string "Contact
                // support" as an extra child of the structure.
                String linkText = parentElement.getAltText().toString();
                linkText += " ";
                linkText += annot.getTargetName();
                parentElement.addChildObject(new PdfString(linkText));
            }
        }
        else
        // create a new link structure element for the annotation
        {
            // Opens a Link marked-content sequence with a fresh MCID and leaves it open; the
            // caller closes it with closeTaggedElement after the element is drawn.
            stream.append(PdfName.LINK);
            // MCIDs come from the root translator when there is one, so numbers stay unique across
            // the page and all form content written into it.
            int mcid = (rootPainter == null) ? nextMcid() : rootPainter.nextMcid();
            PdfDictionary dict = new PdfDictionary();
            dict.add(PdfName.MCID, new PdfInteger(mcid));
            stream.append(dict);
            stream.append(PdfOperator.BEGIN_MARKED_CONTENT_PROPS);
            // A new Link structure element is created under the current parent and holds both the
            // marked content and the annotation reference.
            StructElement structElement = new StructElement(document); // updates struct tree
            structElement.setRole(PdfName.LINK);
            structElement.initialize();
            structElement.setTitle(PdfName.LINK.toString());
            structElement.addChildMcid(mcid);
            structElement.addChildObject(objRef);
            parentElement.addChild(structElement); // add new link struct element as a child of the current element.
            markedContents.add(structElement);
            // structParents is indexed by MCID, so entry mcid points back to the structure element
            // that owns that marked content.
            structParents.set(mcid, structElement.createReference());
            annot.registerStructure(structElement.getIndex()); // Update link element in the struct tree
        }
    }

    /**
     * Closes the marked content for a child structure
     * 
     * @param rootPainter the reference to the root pdf painter that centralizes the mcid counting
     * @param structElement the structure element that had the marked content closed, may be null.
     */
    private final void closeTaggedElement(PdfPageTranslator rootPainter, StructElement structElement) throws Exception
    {
        // A null structure element means no marked content was opened for the element, so there is
        // nothing to end.
        if (structElement == null)
        {
            return;
        }
        endMarkedContent();
    }

    /**
     * Writes a single element to the PDF.
     * 
     * @param element
     * @param contentWriter
     * @param singleTextElements
     * @param units
     * @param vectorDrawer
     * @throws Exception
     */
    private final void translateElement(XifElement element, PdfContentWriter2 contentWriter,
            XifTextElement[] singleTextElements, PdfUnits units, PdfVectorDrawer vectorDrawer,
            PdfPageTranslator rootPainter, XifWorkArea workArea) throws Exception
    {
        // Picks the drawing helper from the element's class; callers that pass a clipping path
        // give null for the writer and array, which only the text branch uses.
        if (element instanceof XifTextElement)
        {
            // Each text element is written through the one-slot array and flushed at once, so its
            // operators land before those of the next element.
            singleTextElements[0] = (XifTextElement) element;
            contentWriter.writeTextElements(singleTextElements, page.getDocumentPageNumber(), stream.getStream(),
                    this.workArea, workArea);
            contentWriter.flush();
        }
        else if (element instanceof XifImageElement)
        {
            drawImage((XifImageElement) element, units);
        }
        else if (element instanceof XifBackgroundElement)
        {
            drawBackground((XifBackgroundElement) element, units);
        }
        else if (element instanceof XifFormRefElement)
        {
            writeFormRef((XifFormRefElement) element, rootPainter, workArea);
        }
        else if (element instanceof XifShadeElement)
        {
            translateShadeByMode((XifShadeElement) element, units);
        }
        else if (element instanceof XifVectorElement)
        {
            vectorDrawer.drawElement((XifVectorElement) element, stream.getStream());
        }
        else if (element instanceof XifLineElement)
        {
            translateLine((XifLineElement) element, units);
        }
        else if (element instanceof XifBarcodeElement)
        {
            translateBarcode((XifBarcodeElement) element, units);
        }
        else if (element instanceof XifClippingPathElement)
        {
            // The returned flag replaces clipPending so later clipping elements see whether a clip
            // is still open.
            clipPending = vectorDrawer.applyClip((XifClippingPathElement) element, stream.getStream(), clipPending);
        }
    }

    /**
     * Structure elements whose marked content was opened by this translator; handed to the root
     * translator through addMarkedList when the page is done.
     */
    ArrayList markedContents = new ArrayList();
    /**
     * Parent-tree array indexed by MCID; each slot holds a reference to the structure element
     * owning that MCID.
     */
    PdfArray structParents = new PdfArray();
    int mcidCounter = 0;

    /**
     * Post-increment, so the first MCID is 0, then 1, 2 and so on for this translator.
     */
    public int nextMcid()
    {
        return mcidCounter++;
    }

    private DrawingOrderEnum drawingOrder;

    /**
     * Falls back to the optimized order when any link of the generator, context, application,
     * options or drawing-options chain is null, or when no order is configured.
     */
    private final void resolveDrawingOrder()
    {
        // Get drawing order resolved with default as optimized
        if (generator == null || generator.getContext() == null || generator.getContext().getApplication() == null
                || generator.getContext().getApplication().getXifOptions() == null
                || generator.getContext().getApplication().getXifOptions().getXifDrawingOptions() == null)
        {
            drawingOrder = DrawingOrderEnum.OPTIMIZED;
        }
        else
        {
            drawingOrder = generator.getContext().getApplication().getXifOptions().getXifDrawingOptions()
                    .getDrawingOrder();
            if (drawingOrder == null)
            {
                drawingOrder = DrawingOrderEnum.OPTIMIZED;
            }
        }
    }

    /**
     * Reports an element failure with a 1-based page number; for example document page number 0 is
     * reported as "1".
     */
    public void onError(Exception e, String element)
    {
        String component = generator.getComponentName();
        String pageNumber = String.valueOf(page.getDocumentPageNumber() + 1);
        // Classic format logs a Message object directly; otherwise the message helper builds the
        // entry from the same values.
        if (LegacyMode.isClassicFormat())
        {
            generator.getLogger().logMessage(
                    new Message(PdfGeneratorMessageId.ELEMENT_EXCEPTION, component, element, pageNumber,
                            ExceptionUtil.getStackTrace(e)));
        }
        else
        {
            PdfGeneratorMessages.issueElementException(generator.getLogger(), component, element, pageNumber,
                    ExceptionUtil.getStackTrace(e));

        }
    }

    /**
     * Reports an element exception. For forms the page name is included, otherwise only the page number.
     * 
     * @param e Exception that occurred.
     * @param element XIF element name that errored out.
     */
    private final void reportPageElementException(Exception e, String element)
    {
        // Unlike onError, uses the pageNumber field; for a form with page name "Cover" and number
        // 3 the label is "Cover (3)", otherwise it is " (3)".
        String component = generator.getComponentName();
        String pageNumber = null;
        if (workArea instanceof PdfForm)
        {
            pageNumber = page.getName() + " (" + this.pageNumber + ")";
        }
        else
        {
            pageNumber = " (" + this.pageNumber + ")";
        }
        if (LegacyMode.isClassicFormat())
        {
            generator.getLogger().logMessage(
                    new Message(PdfGeneratorMessageId.ELEMENT_EXCEPTION, component, element, pageNumber,
                            ExceptionUtil.getStackTrace(e)));
        }
        else
        {
            PdfGeneratorMessages.issueElementException(generator.getLogger(), component, element, pageNumber,
                    ExceptionUtil.getStackTrace(e));

        }
    }

    final List getOutputsList()
    {
        return resources;
    }

    final Point getPosition()
    {
        return position;
    }

    final PdfStream getStream()
    {
        return stream;
    }

    @Override
    public String toString()
    {
        StringBuffer b = new StringBuffer();
        return b.toString();
    }

    /**
     * Records the position first because translatePage converts it to points to build pageHeight.
     */
    final PdfFont2[] translatePageAt(XifPage page, PdfUnits units, Point position, Named workArea, int pageNumber, 
    		PdfPageTranslator rootPainter, XifWorkArea docWorkArea, boolean unique) throws Exception
    {
        this.position = position;
        return translatePage(page, units, workArea, pageNumber, rootPainter, docWorkArea, unique);
    }

    /**
     * Translates the page and returns the fonts used by its text, or null when nothing was written
     * or the page has no text.
     */
    final PdfFont2[] translatePage(XifPage page, PdfUnits units, Named workArea, int pageNumber, 
    			PdfPageTranslator rootPainter, XifWorkArea docWorkArea, boolean unique) throws Exception
    {

        DebugContext DC = translateDebugContext;
        DC.entry();

        PdfFont2[] fontObjects = null;
        // An empty page returns null before any field is updated and before any operator is
        // written.
        if(page.getElementCount() == 0)
    	{
        	if (DC.isEnabled(5))
        	{
        		DC.log(5, "PdfPageTranslator: no elements in page " + page.getFilePageNumber());
        	}
        	DC.exit();
    		return fontObjects;	
    	}

        this.page = page;
        this.workArea = workArea;
        this.pageNumber = pageNumber;
        this.pageSize = new Point(page.getPageSizeX(), page.getPageSizeY());
        
        // Need page height in points (used for function), so must use base unit conversion
        double units2 = PdfUnits.toPoints(position.x);
        double units1 = PdfUnits.toPoints(position.y);
        pageHeight = new Point2D.Float((float) units2, (float) units1);

        // Tags are built only when the document is tagged and the accessible parameters ask for
        // it; the cast relies on tagged documents having AccessiblePdfGeneratorParm.
        boolean buildTags = (document.isTagged()) ? ((AccessiblePdfGeneratorParm) (document
                .getGenerator()).getParameters()).getAccessible() : false;
        
        // Without a caller-supplied root, this translator is the root and hands out its own MCIDs.
        if(rootPainter == null)
        {
        	rootPainter = this;
        }

        if (buildTags)
        {
            // Structures are created on demand for each new Container or Image encountered.
            fontObjects = translateMarkedOrder(units, rootPainter, docWorkArea, unique);
        }
        else
        {
            // Untagged output follows the configured drawing order; tagged output always uses the
            // marked order above.
            fontObjects = (drawingOrder == DrawingOrderEnum.ORIGINAL) ? translateOriginalOrder(units, docWorkArea, unique)
                    : translateOptimizedOrder(units, docWorkArea, unique);
        }

        DC.exit();
        return fontObjects;
    }

    /**
     * Forms are flattened only in tagged documents, and then only when the accessible parameters
     * ask for it.
     */
    protected boolean isFlattenFormsEnabled()
    {
        if (document.isTagged())
        {
            AccessiblePdfGeneratorParm parms = (AccessiblePdfGeneratorParm) generator.getParameters();
            return parms.getFlattenForms();
        }
        else
        {
            return false;
        }
    }

    /**
     * Text from XFT results is used only in tagged documents, and then only when the accessible
     * parameters ask for it.
     */
    protected boolean isTextFromXftEnabled()
    {
        if (document.isTagged())
        {
            AccessiblePdfGeneratorParm parms = (AccessiblePdfGeneratorParm) generator.getParameters();
            return parms.getTextFromXftResults();
        }
        else
        {
            return false;
        }
    }

    /**
     * Write elements in optimized order (forms, vectors, backgrounds, shades, lines, images, barcodes, text).
     * 
     * @param units
     * @param workArea
     * @param unique
     * @return
     * @throws Exception
     */
    private final PdfFont2[] translateOptimizedOrder(PdfUnits units, XifWorkArea workArea, boolean unique) throws Exception
    {
        DebugContext DC = translateOptimizedOrderDebugContext;
        DC.entry();

        PdfFont2[] fontObjects = null;

        // Constant form elements underlay
        XifConstantFormRefElement[] forms = page.getConstantFormRefElements();
        if (forms.length > 0)
        {
            for (int i = 0; i < forms.length; i++)
            {
                // Constant forms with placement 1 are drawn first so everything else paints over
                // them; placement 0 forms are drawn at the very end.
                if (forms[i].getPlacement() == 1)
                {
                    translateFormRef(forms[i], workArea);
                }
            }
        }

        // Vector elements 
        XifVectorElement[] vectors = page.getVectorElements();
        if (vectors.length > 0)
        {
            // All vector elements are drawn together in one call, before forms, backgrounds and
            // the other layers.
            PdfVectorDrawer drawer = new PdfVectorDrawer(vectors, units, graphicsState, this);
            drawer.drawElements(stream.getStream(), false);
        }

        // Form elements 
        XifFormRefElement[] elements = page.getFormRefElements();
        if (elements.length > 0)
        {
            for (int i = 0; i < elements.length; i++)
            {
                translateFormRef(elements[i], workArea);
            }
        }

        // Background elements 
        XifBackgroundElement[] bgs = page.getBackgroundElements();
        if (bgs.length > 0)
        {
            for (int i = 0; i < bgs.length; i++)
            {
                drawBackground(bgs[i], units);
            }
        }

        // Shade elements 
        XifShadeElement[] shades = page.getShadeElements();
        if (shades.length > 0)
        {
            for (int i = 0; i < shades.length; i++)
            {
                translateShadeByMode(shades[i], units);
            }
        }

        // Line elements 
        XifLineElement[] lines = page.getLineElements();
        if (lines.length > 0)
        {
            for (int i = 0; i < lines.length; i++)
            {
                translateLine(lines[i], units);
            }
        }

        // Image elements
        XifImageElement[] images = page.getImageElements();
        if (images.length > 0)
        {
            for (int i = 0; i < images.length; i++)
            {
                drawImage(images[i], units);
            }
        }

        // Barcode elements 
        XifBarcodeElement[] barcodes = page.getBarcodeElements();
        if (barcodes.length > 0)
        {
            for (int i = 0; i < barcodes.length; i++)
            {
                translateBarcode(barcodes[i], units);
            }
        }

        // Text elements 
        XifTextElement[] textElements = page.getTextElements();

        if (textElements.length > 0)
        {
            // All text goes through one writer in a single call, so its font objects cover every
            // text element on the page.
            PdfContentWriter2 textPainter = new PdfContentWriter2(document,
                                    resources, outputs, units, graphicsState, this);
            textPainter.writeTextElements(textElements, page.getDocumentPageNumber(), stream.getStream(),
                    this.workArea, workArea);
            textPainter.flush();
            // Stays null when the page has no text elements.
            fontObjects = textPainter.getFontObjects();
        }

        // Constant form elements overlay
        if (forms.length > 0)
        {
            for (int i = 0; i < forms.length; i++)
            {
                if (forms[i].getPlacement() == 0)
                {
                    translateFormRef(forms[i], workArea);
                }
            }
        }

        // Compress the page content stream
        stream.applyFilters();

        DC.exit();
        return fontObjects;
    }

    /**
     * Write elements in the order they appear in the XIF.
     * 
     * @param units
     * @param workArea
     * @param unique
     * @return
     * @throws Exception
     */
    private final PdfFont2[] translateOriginalOrder(PdfUnits units,  XifWorkArea workArea, boolean unique) throws Exception
    {
        DebugContext DC = translateOriginalOrderDebugContext;
        DC.entry();

        PdfFont2[] fontObjects = null;

        // Constant form elements underlay
        XifConstantFormRefElement[] forms = page.getConstantFormRefElements();
        if (forms.length > 0)
        {
            for (int i = 0; i < forms.length; i++)
            {
                if (forms[i].getPlacement() == 1)
                {
                    translateFormRef(forms[i], workArea);
                }
            }
        }

        XifElement[] elements = page.getElements();

        // Object for collecting and writing pending text elements
        PdfContentWriter2 textPainter = new PdfContentWriter2(
                document, resources, outputs, units, graphicsState, this);

        // Object for collecting and writing pending contiguous vector elements
        PdfVectorDrawer vectorDrawer = new PdfVectorDrawer(units, graphicsState, this);

        // Reused one-slot array so single elements can be passed to writeTextElements without a
        // new array each time.
        XifTextElement[] singleTextElements = new XifTextElement[1];
        XifElement element = null;
        for (int idx = 0; idx < elements.length; idx++)
        {
            element = elements[idx];

            // Text is written into the writer without flushing, so consecutive text elements build
            // up until a non-text element arrives.
            if (element instanceof XifTextElement)
            // keep collecting these
            {
                singleTextElements[0] = (XifTextElement) element;
                textPainter.writeTextElements(singleTextElements, page.getDocumentPageNumber(), stream.getStream(),
                        this.workArea, workArea);
            }
            else
            // not a text element
            {
                // Flushing before any non-text element keeps the output in XIF order, so text is
                // not painted after graphics that followed it.
                textPainter.flush();

                if (element instanceof XifImageElement)
                {
                    drawImage((XifImageElement) element, units);
                }
                else if (element instanceof XifBackgroundElement)
                {
                    drawBackground((XifBackgroundElement) element, units);
                }
                else if (element instanceof XifFormRefElement
                        && !(element instanceof XifConstantFormRefElement))
                {
                    translateFormRef((XifFormRefElement) element, workArea);
                }
                else if (element instanceof XifShadeElement)
                {
                    translateShadeByMode((XifShadeElement) element, units);
                }
                else if (element instanceof XifVectorElement)
                {
                    translateVectorElement((XifVectorElement) element, vectorDrawer);
                }
                else if (element instanceof XifLineElement)
                {
                    translateLine((XifLineElement) element, units);
                }
                else if (element instanceof XifBarcodeElement)
                {
                    translateBarcode((XifBarcodeElement) element, units);
                }
                else if (element instanceof XifClippingPathElement)
                {
                    clipPending = vectorDrawer.applyClip((XifClippingPathElement) element, stream.getStream(),
                            clipPending);
                }
            }
        }
        // The last run of text is flushed before the fonts are collected.
        textPainter.flush();
        fontObjects = textPainter.getFontObjects();

        if (forms.length > 0)
        {
            for (int i = 0; i < forms.length; i++)
            {
                if (forms[i].getPlacement() == 0)
                {
                    translateFormRef(forms[i], workArea);
                }
            }
        }

        DC.exit();
        return fontObjects;
    }

    private final void translateVectorElement(XifVectorElement vectorElement, PdfVectorDrawer vectorDrawer)
            throws Exception
    {
        // fill and stroke color spaces
        if (PdfName.CALRGB.equals(vectorElement.getFillColorSpaceType())
                && vectorElement.getFillFunction() != null)

        {
            CalRgbColorSpace cs = new CalRgbColorSpace((CalRgb) vectorElement.getFillFunction());
            // The resource is keyed by the function's string form, so elements with the same
            // calibrated space share one color-space object.
            PdfDeferredObject ref = document.getResource(
                    vectorElement.getFillFunction().toString(), PdfName.COLORSPACE);
            // Only the first request assigns the color space; later requests reuse the assigned
            // target.
            if (ref.getTarget() == null)
            {
                ref.assign(cs);
            }
            if (ref != null && !resources.contains(ref))
            {
                resources.add(ref);
            }
            // The resolved resource name goes to the drawer's writeText for the fill side and,
            // below, to writeLine for the stroke side.
            vectorDrawer.writeText(ref.getResolvedName().toString());
        }
        else
        {
            vectorDrawer.writeText(null);
        }
        if (PdfName.CALRGB.equals(vectorElement.getStrokeColorSpaceType())
                && vectorElement.getStrokeFunction() != null)
        {
            CalRgbColorSpace cs = new CalRgbColorSpace((CalRgb) vectorElement.getStrokeFunction());
            PdfDeferredObject ref = document.getResource(
                    vectorElement.getStrokeFunction().toString(), PdfName.COLORSPACE);
            if (ref.getTarget() == null)
            {
                ref.assign(cs);
            }
            if (ref != null && !resources.contains(ref))
            {
                resources.add(ref);
            }
            vectorDrawer.writeLine(ref.getResolvedName().toString());
        }
        else
        {
            vectorDrawer.writeLine(null);
        }
        // Draw the element
        vectorDrawer.drawElement(vectorElement, stream.getStream());
    }

    /**
     * Walks up through form content builders, following the translator returned by each builder's
     * resolveDrawingOrder, until a plain translator or a builder without one is found.
     */
    final PdfPageTranslator getRootTranslator()
    {
        if (!(this instanceof PdfFormContentBuilder))
        {
            return this;
        }
        else
        {
            // Continue traversal
            PdfFormContentBuilder this2 = (PdfFormContentBuilder) this;
            if (this2.resolveDrawingOrder() != null)
            {
                return this2.resolveDrawingOrder().getRootTranslator();
            }
        }

        return this;
    }

    /**
     * Same walk as getRootTranslator, but starting at the given translator and written
     * recursively; a null argument is returned as is.
     */
    final PdfPageTranslator getRootTranslatorOf(PdfPageTranslator rootPainter)
    {
        if (!(rootPainter instanceof PdfFormContentBuilder))
        {
            return rootPainter;
        }
        else
        {
            // Continue traversal
            PdfFormContentBuilder this2 = (PdfFormContentBuilder) rootPainter;
            if (this2.resolveDrawingOrder() != null)
            {
                return getRootTranslatorOf(this2.resolveDrawingOrder());
            }
        }
        return rootPainter;
    }

    /**
     * Uses the file page number as text, for example "5"; a null page gives the empty string.
     */
    private final String pageIdentifier(XifPage page)
    {
        return (page == null) ? "" : "" + page.getFilePageNumber();
    }

    /**
     * Compares the lists position by position by object identity, so [A, B] and [A, B] match but
     * [A, B] and [B, A] do not; null, empty or different-sized lists never match.
     */
    private final boolean sameFormRefs(ArrayList a, ArrayList b)
    {
        boolean same = false;
        if (a == null || b == null || a.isEmpty() || b.isEmpty() || a.size() != b.size())
        {
            return false;
        }
        for (int i = 0; i < a.size(); i++)
        {
            if (a.get(i) == b.get(i))
            {
                same = true;
            }
            else
            {
                return false; // every element must match
            }
        }
        return same;
    }

    /**
     * Outside forms, or when the element has no references, this is the element's own container;
     * inside forms, the reference whose form-ref list equals the root's current form-ref stack
     * decides the container.
     */
    private final TemplateContainer findTemplateContainer(XifGraphicElement graphicElement)
    {
        TemplateContainer parent = graphicElement.getTemplateContainer();

        PdfPageTranslator rootTranslator = getRootTranslator();

        // formRefStack is non-null only after a form has been flattened on the root translator, so
        // ordinary page elements skip the reference search.
        if (rootTranslator.formRefStack != null)
        {
            ArrayList myFormRefs = rootTranslator.formRefStack;
            // Inside forms, use the container of the element reference that matches the current form ref stack
            ArrayList elementRefs = graphicElement.getGraphicElementRefs();
            if (elementRefs == null)
            {
                return parent;
            }
            for (Object thisref: elementRefs)
            {
                if (thisref instanceof XifImageElementRef)
                {
                    if (sameFormRefs(((XifImageElementRef) thisref).getFormRefList(), myFormRefs))
                    {
                        return ((XifImageElementRef) thisref).getTemplateContainer();
                    }
                }
                else if (thisref instanceof XifTextElementRef)
                {
                    if (sameFormRefs(((XifTextElementRef) thisref).getFormRefList(), myFormRefs))
                    {
                        return ((XifTextElementRef) thisref).getTemplateContainer();
                    }
                }
            }

        }
        return parent;
    }

    /**
     * Adds the MCID to the structure element, and for a fake container also to the document
     * element for that container, sharing the same PdfInteger object.
     */
    private final void attachMcidTag(int mcid, StructElement structElement, String pageName,
            TemplateContainer parentContainer)
    {
        PdfInteger mcidObj = new PdfInteger(mcid);
        structElement.addChildObject(mcidObj);
        if (parentContainer.isFake())
        {
            StructElement documentElement = document.getStructTree().getOrCreateElement(pageName, parentContainer);
            documentElement.addChildObject(mcidObj);
        }
    }

    private final void endMarkedContent() throws IllegalStateException, IOException
    {
        stream.append(PdfOperator.END_MARKED_CONTENT);
    }

    /**
     * Writes the element's role, a dictionary holding a new MCID and the begin-marked-content
     * operator, then links the MCID to the structure element in both the tree and the parent-tree
     * array.
     */
    private final void beginMarkedContent(PdfPageTranslator rootPainter, StructElement structElement, String pageName,
            TemplateContainer parentContainer) throws IllegalStateException, IOException
    {
        int mcid = (rootPainter == null) ? nextMcid() : rootPainter.nextMcid();
        PdfDictionary dict = new PdfDictionary();
        dict.add(PdfName.MCID, new PdfInteger(mcid));
        stream.append(structElement.getRole2());
        stream.append(dict);
        stream.append(PdfOperator.BEGIN_MARKED_CONTENT_PROPS);

        attachMcidTag(mcid, structElement, pageName, parentContainer);
        markedContents.add(structElement);
        structParents.set(mcid, structElement.createReference());
    }

    /**
     * Writes all the elements on the page within marked content groups.
     * 
     * @param units
     * @param rootPainter the translator of the page root
     * @param docworkArea the document work area
     * @param unique true if text inside forms is written with its form relative copy
     * @return
     * @throws Exception
     */
    private final PdfFont2[] translateMarkedOrder(PdfUnits units, PdfPageTranslator rootPainter, XifWorkArea docworkArea, boolean unique)
            throws Exception
    {
        DebugContext DC = translateMarkedOrderDebugContext;
        DC.entry();

        // Maps each text element taken from XFT results to the container it was written in
        HashMap additionalTextElements = (isTextFromXftEnabled()) ? new HashMap()
                : null;

        // For marked content, we need top-level parentSegment
        PdfPageTranslator rootPainter2 = null;
        // MCIDs, the document name and the page identifier come from the top translator, so form
        // content is tagged as part of the page that shows it.
        if (rootPainter != null)
        {
            rootPainter2 = getRootTranslatorOf(rootPainter);
        }

        String docName = (rootPainter2 == null) ? page.getDocumentName() : rootPainter2.page.getDocumentName();
        String pagename = (rootPainter2 == null) ? pageIdentifier(page) : pageIdentifier(rootPainter2.page);
        TemplateContainer pageTemplateContainer = null;
        // The structure tree is created for the document and page before any element is tagged.
        document.createStructTree(docName, pagename);

        // Traverse down to template container, if any
        if (pagename != null)
        {
            PageTemplate pgt = (this.document.getDocument()).getTemplate(docName);
            if (pgt != null)
            {
                ArrayList children = pgt.getRootContainer().getChildren();
                for (int i = 0; children != null && i < children.size(); i++)
                {
                    if (((TemplateContainer) children.get(i)).getName().equals(pagename))
                    {
                        pageTemplateContainer = ((TemplateContainer) children.get(i));
                        break;
                    }
                }
            }
        }

        // Will hold form refs that are in templates
        ArrayList inlineFormRefs = null;
        // Constant form elements underlay
        XifConstantFormRefElement[] forms = page.getConstantFormRefElements();
        // Underlay constant forms: those that belong to a template container are kept for the main
        // loop so they can be tagged with their container.
        if (forms.length > 0)
        {
            for (int i = 0; i < forms.length; i++)
            {
                // Get the template container to use here
                TemplateContainer container = findTemplateContainer(forms[i]);
                if (container != null)
                {
                    if (inlineFormRefs == null)
                    {
                        inlineFormRefs = new ArrayList();
                    }
                    inlineFormRefs.add(forms[i]);
                }
                else if (forms[i].getPlacement() == 1)
                {
                    PdfDictionary dict = new PdfDictionary();
                    dict.add(PdfName.TYPE, PdfName.BACKGROUND);
                    // Get point
                    XifFormRefElement form = forms[i];
                    Point2D.Float[] refCoords = computeFormBounds(form);
                    PdfArray bounds = new PdfArray();
                    // Bounds in form box space
                    bounds.add(new PdfReal(refCoords[0].x));
                    bounds.add(new PdfReal(refCoords[0].y));
                    bounds.add(new PdfReal(refCoords[0].x + refCoords[1].x));
                    bounds.add(new PdfReal(refCoords[0].y + refCoords[1].y));
                    dict.add(PdfName.BBOX, bounds);
                    stream.append(PdfName.ARTIFACT);
                    stream.append(dict);
                    stream.append(PdfOperator.BEGIN_MARKED_CONTENT_PROPS);
                    translateFormRef(form, docworkArea);
                    stream.append(PdfOperator.END_MARKED_CONTENT);

                }
            }
        }

        XifElement[] elements = page.getElements();

        // Object for collecting and writing pending text elements
        PdfContentWriter2 textPainter = new PdfContentWriter2(
                document, resources, outputs, units, graphicsState, this);

        // Object for collecting and writing pending contiguous vector elements
        PdfVectorDrawer vectorDrawer = new PdfVectorDrawer(units, graphicsState, this);
        XifTextElement[] singleTextElements = new XifTextElement[1];

        // Stays null when no template container matches the page, so every element is then written
        // as an artifact.
        TemplateIterator pageRegionIterator = null;
        if (pageTemplateContainer != null)
        {
            pageRegionIterator = new TemplateIterator(pageTemplateContainer);
        }

        boolean useContainer = true;

        if (!useContainer)
        {
            boolean openTag = false;
            String lastName = "";
            String ARTIFACT = "Artifact";
            String nameToUse = lastName;

            // Set trailing spaces of the text elements in a line
            if (elements != null && elements.length > 1)
            {
                adjustTrailingSpaces(elements);
            }

            for (int i = 0; i < elements.length; i++)
            {
                XifElement element = elements[i];

                if (element instanceof XifMetaElement)
                {
                    continue; // Meta elements are not drawn
                }

                else
                {
                    String rootRole = null;
                    StructElement parentElement = null;
                    TemplateContainer parentContainer = null;

                    boolean textIsTagged = false;
                    if (element instanceof XifGraphicElement
                            && !(element instanceof XifFormRefElement))
                    {
                        parentContainer = findTemplateContainer((XifGraphicElement) element);
                        textIsTagged = (parentContainer != null);
                    }

                    if (pageRegionIterator != null && textIsTagged)
                    {
                        rootRole = parentContainer.getName();

                        // Look up the structure element for the container
                        if (parentContainer.isFake())
                        {
                            parentElement = document.getStructTree().getOrCreateElement(pagename,
                                    parentContainer.getParent());
                        }
                        else
                        {
                            parentElement = document.getStructTree().getOrCreateElement(pagename,
                                    parentContainer);
                        }
                    }

                    boolean setTaggedContent = (this instanceof PdfFormContentBuilder) ? isFlattenFormsEnabled()
                            : true; // Elements inside forms are only tagged when forms are flattened
                    boolean taggedContent = (setTaggedContent && parentElement != null
                            && element instanceof ILinkSource && ((ILinkSource) element).getLink() != null);

                    // A linked image in a figure structure turns the structure into a link.
                    if (element instanceof XifImageElement)
                    {
                        if (taggedContent && parentElement.getRole2().equals(PdfName.FIGURE))
                        {
                            parentElement.updateRole(PdfName.LINK);
                        }
                    }

                    // Work out when to switch tagging for element regions
                    if (parentElement != null)
                    {
                        if (openTag && !rootRole.equals(nameToUse))
                        {
                            // If the group is switching, close the tag.
                            endMarkedContent();
                            openTag = false;
                            nameToUse = lastName;
                        }

                        if (!openTag && !(element instanceof XifFormRefElement))
                        {
                            // Form refs do not open a tag here.
                            beginMarkedContent(rootPainter2, parentElement, pagename, parentContainer);
                            openTag = true;
                            nameToUse = rootRole;
                        }
                    }
                    else

                    {
                        // Untagged element. Put in an artifact. Combine contiguous artifacts
                        if (openTag && !nameToUse.equals(ARTIFACT))
                        {
                            endMarkedContent();
                            openTag = false;
                            nameToUse = lastName;
                        }
                        if (!openTag)
                        {
                            stream.append(PdfName.ARTIFACT);
                            stream.append(PdfOperator.BEGIN_MARKED_CONTENT);
                            nameToUse = ARTIFACT;
                            openTag = true;
                        }
                    }

                    if (taggedContent)
                    {
                        // A link annotation needs its own structure unless the parent is a link.
                        if (openTag && !(parentElement.getRole2()).equals(PdfName.LINK))
                        {
                            endMarkedContent();
                            openTag = false;
                        }
                        // Write the annotation link to PDF and register it to the struct tree item.
                        writeLinkElement(element, units, openTag, rootPainter2, parentElement);
                    }

                    // Write the current element to the stream.
                    translateElement(element, textPainter, singleTextElements, units, vectorDrawer,
                            rootPainter2, docworkArea);

                    if (taggedContent)
                    // always close mc if link annotation was previously created.
                    {
                        closeTaggedElement(rootPainter2, parentElement);
                        openTag = false;
                    }
                }
            }

            // Close collection, if any
            if (openTag)
            {
                endMarkedContent();
            }
        }
        else
        {
            // Elements not covered by the template iteration are written as artifacts first
            boolean openArtifact = false;
            for (int i = 0; i < elements.length; i++)
            {
                XifElement element = elements[i];
                // Constant forms are taken here only if they were set aside above as belonging to
                // a template container.
                if (!(element instanceof XifConstantFormRefElement)
                        || inlineFormRefs != null && inlineFormRefs.indexOf(element) != -1)
                {
                    TemplateContainer elementContainer;
                    // The container is looked up inside the condition; elements with a container
                    // are offered to the iterator to be written later with their structure.
                    if (pageRegionIterator != null && element instanceof XifGraphicElement
                            && (elementContainer = findTemplateContainer((XifGraphicElement) element)) != null)
                    {
                        // Elements the iterator does not take are drawn immediately inside an
                        // artifact, together with their link annotation.
                        if (!pageRegionIterator.addElement((XifGraphicElement) element, elementContainer))
                        {
                            if (!openArtifact)
                            {
                                // A constant form starting the artifact run gets a Background
                                // dictionary with its BBox; any other element opens a plain
                                // artifact.
                                if (element instanceof XifConstantFormRefElement)
                                {
                                    PdfDictionary dict = new PdfDictionary();
                                    dict.add(PdfName.TYPE, PdfName.BACKGROUND);
                                    Point2D.Float[] refCoords = computeFormBounds((XifFormRefElement) element);
                                    PdfArray bounds = new PdfArray();
                                    bounds.add(new PdfReal(refCoords[0].x));
                                    bounds.add(new PdfReal(refCoords[0].y));
                                    bounds.add(new PdfReal(refCoords[0].x + refCoords[1].x));
                                    bounds.add(new PdfReal(refCoords[0].y + refCoords[1].y));
                                    dict.add(PdfName.BBOX, bounds);
                                    stream.append(PdfName.ARTIFACT);
                                    stream.append(dict);
                                    stream.append(PdfOperator.BEGIN_MARKED_CONTENT_PROPS);
                                }
                                else
                                {
                                    stream.append(PdfName.ARTIFACT);
                                    stream.append(PdfOperator.BEGIN_MARKED_CONTENT);
                                }
                                openArtifact = true;
                            }
                            translateElementLink(element, units);
                            translateElement(element, textPainter, singleTextElements, units, vectorDrawer,
                                    rootPainter2, docworkArea);
                        }
                    }
                    else if (pageRegionIterator != null && element instanceof XifFormRefElement)
                    {
                        ((XifFormRefElement) element).setTemplateContainer(pageTemplateContainer);
                        if (!openArtifact)
                        {
                            stream.append(PdfName.ARTIFACT);
                            // A form starting the run marks the artifact as a page header or
                            // footer pagination artifact when its page state says so.
                            if (((XifGraphicElement) element).getPageState() == XifGraphicElement.PageState.PageHeader)
                            {
                                PdfDictionary pageHeader = new PdfDictionary();
                                pageHeader.add(PdfName.TYPE, PdfName.PAGINATION);
                                pageHeader.add(PdfName.SUBTYPE, PdfName.HEADER);
                                stream.append(pageHeader);
                                stream.append(PdfOperator.BEGIN_MARKED_CONTENT_PROPS);
                            }
                            else if (((XifGraphicElement) element).getPageState()
                                    == XifGraphicElement.PageState.PageFooter)
                            {
                                PdfDictionary pageFooter = new PdfDictionary();
                                pageFooter.add(PdfName.TYPE, PdfName.PAGINATION);
                                pageFooter.add(PdfName.SUBTYPE, PdfName.FOOTER);
                                stream.append(pageFooter);
                                stream.append(PdfOperator.BEGIN_MARKED_CONTENT_PROPS);
                            }
                            else
                            {
                                stream.append(PdfOperator.BEGIN_MARKED_CONTENT);
                            }
                            openArtifact = true;
                        }
                        translateElementLink(element, units);
                        translateElement(element, textPainter, singleTextElements, units, vectorDrawer,
                                rootPainter2, docworkArea);
                    }
                    else
                    {
                        if (!openArtifact)
                        {
                            stream.append(PdfName.ARTIFACT);
                            if (element instanceof XifGraphicElement
                                    && ((XifGraphicElement) element).getPageState() == XifGraphicElement.PageState.PageHeader)
                            {
                                PdfDictionary pageHeader = new PdfDictionary();
                                pageHeader.add(PdfName.TYPE, PdfName.PAGINATION);
                                pageHeader.add(PdfName.SUBTYPE, PdfName.HEADER);
                                stream.append(pageHeader);
                                stream.append(PdfOperator.BEGIN_MARKED_CONTENT_PROPS);
                            }
                            else if (element instanceof XifGraphicElement
                                    && ((XifGraphicElement) element).getPageState() == XifGraphicElement.PageState.PageFooter)
                            {
                                PdfDictionary pageFooter = new PdfDictionary();
                                pageFooter.add(PdfName.TYPE, PdfName.PAGINATION);
                                pageFooter.add(PdfName.SUBTYPE, PdfName.FOOTER);
                                stream.append(pageFooter);
                                stream.append(PdfOperator.BEGIN_MARKED_CONTENT_PROPS);
                            }
                            else
                            {
                                stream.append(PdfOperator.BEGIN_MARKED_CONTENT);
                            }
                            openArtifact = true;
                        }
                        translateElementLink(element, units);
                        translateElement(element, textPainter, singleTextElements, units, vectorDrawer,
                                rootPainter2, docworkArea);
                    }
                }
            }
            // The artifact run is closed before the tagged containers are written, so artifacts
            // and tagged content never nest.
            if (openArtifact)
            {
                endMarkedContent();
            }

            // Traverse the page template container by container
            while (pageRegionIterator != null && pageRegionIterator.hasNext())
            {
                ArrayList pageRegionElements = (ArrayList) pageRegionIterator.next();
                if (pageRegionElements == null || pageRegionElements.size() == 0)
                {
                    continue;
                }

                boolean openTag = false;
                TemplateContainer termContainer = pageRegionIterator.getContainer();
                StructElement parentElement;
                // Look up the structure element for the container
                if (termContainer.isFake())
                {
                    parentElement = document.getStructTree().getOrCreateElement(pagename,
                            termContainer.getParent());
                }
                else
                {
                    parentElement = document.getStructTree().getOrCreateElement(pagename, termContainer);
                }

                // Containers with a type other than 0, except table containers, are sorted with
                // PageMarkup.sortElements before writing.
                if (pageRegionIterator.getContainer().getType() != 0
                        && !(pageRegionIterator.getContainer() instanceof TemplateContainer.TableElementContainer))
                {
                    PageMarkup.sortElements(pageRegionElements);
                }
                else if (isTextFromXftEnabled())
                {
                    // Replace the text elements by those of the XFT result
                    Object xftResult = termContainer.getXftResult();
                    if (xftResult instanceof XftTextResult)
                    {
                        XftFragment[] fragments = ((XftTextResult) xftResult).getFragmentArray();
                        // Non-text elements of the container are kept as they are; only text is
                        // rebuilt from the fragments.
                        ArrayList originalElements = pageRegionElements;
                        pageRegionElements = new ArrayList();
                        if (originalElements != null && originalElements.size() > 0)
                        {
                            for (int i = 0; i < originalElements.size(); i++)
                            {
                                Object original = originalElements.get(i);
                                if (!(original instanceof XifTextElement))
                                {
                                    pageRegionElements.add(original);
                                }
                            }
                        }

                        // Mark the last fragment of every word as followed by a space
                        String resultString = ((XftTextResult) xftResult).getResultString();
                        // Each word is found again in the result string starting after the
                        // previous word; for "ab cd", "ab" ends at index 1, the search resumes at
                        // 2 and "cd" ends at index 4.
                        int searchFrom = 0;
                        StringTokenizer tokenizer = new StringTokenizer(resultString);
                        if (tokenizer != null)
                        {
                            while (tokenizer.hasMoreTokens())
                            {
                                String word = tokenizer.nextToken();
                                int lastChar = resultString.indexOf(word, searchFrom) + word.length() - 1;
                                XftFragment fragment = ((XftTextResult) xftResult).getFragmentAtChar(lastChar);
                                if (fragment != null)
                                {
                                    fragment.getTextElement().setHasTrailingSpace(true);
                                }
                                searchFrom = lastChar + 1;
                            }
                        }

                        // Find the origin of the form holding the text, if any
                        boolean inForm = false;
                        int formX = 0;
                        int formY = 0;
                        for (int i = 0; i < fragments.length; i++)
                        {
                            XifTextElement textElement = fragments[i].getTextElement();
                            if (textElement instanceof XifTextElementRef)
                            {
                                ArrayList formRefList = ((XifTextElementRef) textElement).getFormRefList();
                                if (formRefList != null && !formRefList.isEmpty())
                                {
                                    inForm = true;
                                    XifFormRefElement formRef = (XifFormRefElement) formRefList.get(0);
                                    formX = formRef.getBboxX();
                                    formY = formRef.getBboxY();
                                    break;
                                }
                            }
                        }

                        for (int i = 0; i < fragments.length; i++)
                        {
                            XifTextElement textElement = fragments[i].getTextElement();
                            XifTextElement formElement = null;
                            if (textElement instanceof XifTextElementRef)
                            {
                                XifTextElementRef ref = (XifTextElementRef) textElement;
                                ArrayList formRefList = ref.getFormRefList();
                                if (formRefList != null && !formRefList.isEmpty())
                                {
                                    // A text reference inside a form supplies its root element as
                                    // the form copy of the text.
                                    formElement = (XifTextElement) ref.getRootElement();
                                }
                            }
                            else if (inForm)
                            {
                                // Copy with coordinates relative to the form
                                XifTextElement relative = (XifTextElement) textElement.clone();
                                int bboxX = textElement.getBboxX();
                                int bboxY = textElement.getBboxY();
                                int bboxWidth = textElement.getBboxWidth();
                                int bboxHeight = textElement.getBboxHeight();
                                int baseLineX = textElement.getBaseLineX();
                                int baseLineY = textElement.getBaseLineY();
                                relative.setBbox(bboxX - formX, bboxY - formY, bboxWidth, bboxHeight);
                                relative.setBaseLine(baseLineX - formX, baseLineY - formY);
                                formElement = relative;
                            }
                            // When unique is true every fragment passes; when it is false only
                            // fragments with no form copy, on a page region holding no form text,
                            // are written.
                            if ((formElement == null || unique) && (formElement != null || !inForm || unique))
                            {
                                // A text element already taken by an earlier container is not
                                // drawn again; a warning naming both containers is logged instead,
                                // until the message quota is reached.
                                if (additionalTextElements.get(textElement) != null)
                                {
                                    int filePageNumber = page.getFilePageNumber();
                                    int documentPageNumber = page.getDocumentPageNumber();
                                    String documentName = page.getDocumentName();
                                    DuplicateXftTextWarningMessage message = new DuplicateXftTextWarningMessage(
                                            documentName, filePageNumber, documentPageNumber, textElement.getText(),
                                            termContainer.getName(),
                                            ((TemplateContainer) additionalTextElements.get(textElement)).getName());
                                    if (!generator.getLogger().hasMessageReachedQuota(message, logTransmitProperties))
                                    {
                                        generator.getLogger().log(message, logTransmitProperties);
                                    }
                                }
                                else
                                {
                                    additionalTextElements.put(textElement, termContainer);
                                    // With unique set, the form-relative copy is written in place
                                    // of the original page element.
                                    if (unique && formElement != null)
                                    {
                                        pageRegionElements.add(formElement);
                                    }
                                    else
                                    {
                                        pageRegionElements.add(textElement);
                                    }
                                }
                            }
                        }
                    }
                }
                else
                {
                    // Without XFT text, every text element in the container is marked as followed
                    // by a space.
                    for (int i = 0; i < pageRegionElements.size(); i++)
                    {
                        if (pageRegionElements.get(i) instanceof XifTextElement)
                        {
                            XifTextElement te = (XifTextElement) pageRegionElements.get(i);

                            if (!te.hasTrailingSpace())
                                te.setHasTrailingSpace(true);
                        }
                    }
                }

                if (DC.isEnabled(9))
                {
                    for (int i = 0; i < pageRegionElements.size(); i++)
                    {
                        XifGraphicElement elem = (XifGraphicElement) pageRegionElements.get(i);
                        if (elem instanceof XifTextElement )
                        {
                                DC.log(9, "\n");
                                DC.log(9, elem.toString());
                        }
                    }
                }

                // Write the elements in order
                int ccount = 0;

                // Writes the container's elements in their final order inside one marked-content
                // sequence for the container's structure element.
                for (int i = 0; i < pageRegionElements.size(); i++)
                {
                    XifGraphicElement element = (XifGraphicElement) pageRegionElements.get(i);

                    boolean setTaggedContent = (this instanceof PdfFormContentBuilder) ? isFlattenFormsEnabled()
                            : true; // Elements inside forms are only tagged when forms are flattened
                    boolean taggedContent = (setTaggedContent && parentElement != null
                            && element instanceof ILinkSource && ((ILinkSource) element).getLink() != null);

                    // A linked image in a figure structure turns the structure into a link.
                    if (element instanceof XifImageElement)
                    {
                        if (taggedContent && parentElement.getRole2().equals(PdfName.FIGURE))
                        {
                            parentElement.updateRole(PdfName.LINK);
                        }
                    }

                    // A form reference is not wrapped in the container's marked content, so any
                    // open sequence is closed before it.
                    if (element instanceof XifFormRefElement && openTag == true)
                    {
                    	endMarkedContent();
                    	openTag = false;
                    }

                    // Work out when to switch tagging for element regions
                    if (!(element instanceof XifFormRefElement) && openTag == false)
                    {
                        beginMarkedContent(rootPainter2, parentElement, pagename, termContainer);
                        openTag = true;
                    }
                    // SVG form references are the exception and are tagged with the container like
                    // ordinary elements.
                    if(openTag == false && (element instanceof XifFormRefElement) && ((XifFormRefElement)element).getFormRefType() == XifFormRefElement.FORMREF_TYPE.SVG)
                    {
                		beginMarkedContent(rootPainter2, parentElement, pagename, termContainer);
                		openTag = true;
                    }

                    if (taggedContent)
                    {
                        // A link annotation needs its own structure unless the parent is a link.
                        if (openTag == true && !parentElement.getRole2().equals(PdfName.LINK))
                        {
                            endMarkedContent();
                            openTag = false;
                        }
                        // Write the annotation link to PDF and register it to the struct tree item.
                        writeLinkElement(element, units, openTag, rootPainter2, parentElement);
                    }

                    // A container clip is written once, before the first element drawn after it is
                    // set, and then cleared; ccount records that a clip was applied.
                    if (termContainer.getHasClip())
                    {
                        translateElement(termContainer.getClip(), null, null, units, vectorDrawer,
                                rootPainter2, docworkArea);
                        termContainer.resetClip();
                        ccount++;
                    }

                    // Write the current element to the stream.
                    translateElement(element, textPainter, singleTextElements, units, vectorDrawer,
                            rootPainter2, docworkArea);

                    if (taggedContent)
                    // always close mc if link annotation was previously created.
                    {
                        closeTaggedElement(rootPainter2, parentElement);
                        openTag = false;
                    }
                }

                // An empty clipping path is drawn after the container so its clip does not reach
                // the next container.
                if (ccount > 0)
                {
                    // Reset the container clip
                    translateElement(new XifClippingPathElement(null), null, null, units, vectorDrawer,
                            rootPainter2, docworkArea);
                }

                // Close collection, if any
                if (openTag == true)
                {
                    endMarkedContent();
                }
            }

        }

        // Every text element of the page went through this writer, so its font list covers the
        // whole page.
        PdfFont2[] fontObjects = textPainter.getFontObjects();

        if (forms.length > 0)
        {
            for (int i = 0; i < forms.length; i++)
            {
                // Placement-0 constant forms outside the template are drawn last, on top of
                // everything, as Background artifacts.
                if (forms[i].getPlacement() == 0 && findTemplateContainer(forms[i]) == null)
                {
                    // process static content
                    PdfDictionary dict = new PdfDictionary();
                    dict.add(PdfName.TYPE, PdfName.BACKGROUND);
                    // Get point
                    XifFormRefElement form = forms[i];
                    Point2D.Float[] refCoords = computeFormBounds(form);
                    PdfArray bounds = new PdfArray();
                    // Bounds in form box space
                    bounds.add(new PdfReal(refCoords[0].x));
                    bounds.add(new PdfReal(refCoords[0].y));
                    bounds.add(new PdfReal(refCoords[0].x + refCoords[1].x));
                    bounds.add(new PdfReal(refCoords[0].y + refCoords[1].y));
                    dict.add(PdfName.BBOX, bounds);
                    stream.append(PdfName.ARTIFACT);
                    stream.append(dict);
                    stream.append(PdfOperator.BEGIN_MARKED_CONTENT_PROPS);
                    translateFormRef(form, docworkArea);
                    stream.append(PdfOperator.END_MARKED_CONTENT);
                }
            }
        }

        // skip for forms when form flattening is enabled.
        if (!(this instanceof PdfFormContentBuilder) || !isFlattenFormsEnabled())
        {
            if (rootPainter2 != null)
            {
                rootPainter2.addMarkedList(markedContents);
            }
            else
            {
                addMarkedList(markedContents);
            }
        }
        DC.exit();
        return fontObjects;
    }

    /**
     * Returns the form's lower-left anchor in PDF space and its size, both produced by
     * CoordSys.scale with factor 1000; the y flip uses pageHeight.y as the page top.
     */
    private final Point2D.Float[] computeFormBounds(XifFormRefElement form)
    {
        // Get point
        Point2D.Float pt = CoordSys.scale(form.getBboxX(), form.getBboxY(), 1000);
        Point2D.Float size = CoordSys.scale(form.getBboxWidth(), form.getBboxHeight(), 1000);
        double scaleX = form.getScaleX();
        double scaleY = form.getScaleY();
        int rotation = form.getRotationDegrees();

        switch (rotation)
        {
        case 0:
            // With skew, only the y is transformed
            if ((form.getSkewX() != 0) || form.getSkewY() != 0)
            {
                // With skew the top edge stays the anchor, so only y is flipped.
                pt.y = pageHeight.y - pt.y;
            }
            else
            {
                // Without skew the anchor moves to the bottom edge; for example pageHeight.y 792,
                // y 100 and height 50 give 642.
                pt.y = pageHeight.y - size.y - pt.y;
            }

            // A negative scale mirrors the form, so the anchor moves to the opposite edge on that
            // axis.
            if (scaleX < 0)
            {
                pt.x -= size.x;
            }
            if (scaleY < 0)
            {
                pt.y += size.y;
            }
            rotation = 0;
            break;

        case 90:
            pt.y = pageHeight.y - pt.y;
            pt.x += -size.y;
            rotation = 270;
            break;

        case 180:
            if ((form.getSkewX() != 0) || form.getSkewY() != 0)
            {
                // With skew, only the y is transformed
                pt.y = pageHeight.y - pt.y;
            }
            else
            {
                pt.y = pageHeight.y + size.y - pt.y;
            }
            break;

        case 270:
            rotation = 90;
            pt.y = pageHeight.y - pt.y; // begin with upper left
            pt.x += size.y; // this is the Y length
            break;

        default:
            pt.y = pageHeight.y - pt.y;
            if (scaleX < 0)
            {
                pt.x -= size.x;
            }
            if (scaleY < 0)
            {
                pt.y += size.y;
            }
            break;
        }

        return new Point2D.Float[] { pt, size };
    }

    /**
     * Uses this translator as the root painter for the form reference.
     */
    private final void translateFormRef(XifFormRefElement form, XifWorkArea docWorkArea) throws Exception
    {
        writeFormRef(form, this, docWorkArea);
    }

    private final void writeFormRef(XifFormRefElement xifFormRef, PdfPageTranslator rootPainter, XifWorkArea docWorkArea) throws Exception

    {
        DebugContext DC = processFormDebugContext;
        DC.entry();

        // Normal form references are inlined when flattening is on; the form is pushed on the
        // root's form-ref stack so findTemplateContainer can match element references inside it.
        if (xifFormRef.getFormRefType() == XifFormRefElement.FORMREF_TYPE.NORMAL && isFlattenFormsEnabled())
        {
            PdfPageTranslator rootElement = getRootTranslator();
            rootElement.pushFormRef(xifFormRef);
            flattenFormRef(xifFormRef, rootPainter, docWorkArea);
            rootElement.popFormRef();
            return;
        }
        else
        {
            // Use form reference

            String contentName = xifFormRef.getForm().getCachableName();
            // The cache key is the form's cachable name or, without one, its plain name.
            if (contentName == null)
            {
                contentName = xifFormRef.getForm().getName();
            }
            // Revise for rotation during cache lookup
            int rotation = xifFormRef.getRotationDegrees();

            // Rotated variants are cached apart; for example form "Logo" at 90 degrees becomes
            // "Logo90".
            if (rotation == 90 || rotation == 270)
            {
                contentName += xifFormRef.getRotationDegrees();
            }
            // A form ref in a template is cached per page
            TemplateContainer parentContainer = findTemplateContainer(xifFormRef);
            // A form inside a template is cached per page, for example "Logo-page=3", so each page
            // gets its own form object.
            if (parentContainer != null)
            {
                contentName += "-page=" + ((rootPainter == null) ? pageIdentifier(page) : pageIdentifier(rootPainter.page));
            }

            XifFormType formType = xifFormRef.getForm().getFormType();
            if (formType != null)
            {
                // Forms that are really images also carry their box size, for example
                // ".72000.36000", so differently sized placements are not shared.
                if (formType.equals(XifFormType.PDF_IMAGE))
                {
                    // include width and height for forms that are actually images.
                    contentName += "." + xifFormRef.getBboxWidth() + "."
                            + xifFormRef.getBboxHeight();
                }
            }

            // register the transfer resources of the form
            XifMetaElement[] metaElements = xifFormRef.getForm().getPage().getMetaElements();
            PdfTransferResource transferResource = null;
            if (metaElements != null)
            {
                // Each transfer-resource meta element of the form's page is registered with the
                // document under the form's cache name.
                for (int i = 0; i < metaElements.length; i++)
                {
                    XifMetaElement meta = metaElements[i];
                    if (meta.getDictionaryEntry() == (XifMetaDictionary.PDF_TRANSFER_RESOURCE))
                    {
                        transferResource = (PdfTransferResource) meta.getValue();
                        document.addTransferResource2(contentName, transferResource, PdfName.FORM);

                    }
                }
            }
            // Fetch the resource
            PdfDeferredObject deferredObject = document.getResource(contentName, PdfName.FORM);
            PdfForm form = null;

            // Double-checked under a lock on the deferred object so only one thread translates a
            // shared form; others wait and then reuse it.
            if (!deferredObject.isReady())
            {
                synchronized (deferredObject)
                {
                    if (!deferredObject.isReady()) // Double check
                    {
                        try
                        {
                            form = new PdfForm(contentName, deferredObject.getResolvedName(),
                                    xifFormRef, document, stream.getFilters(), pageSize);
                            if (DC.isEnabled(9))
                            {
                                DC.log(9, "Translate form for form " + form.getFormName());
                            }
                            form.translate(pageNumber, rootPainter, this, docWorkArea);
                            // Add the resource to the deferred object and unlock
                            deferredObject.assign(form);
                        }
                        catch (Exception e)
                        {
                            // On failure the deferred object is unassigned and the exception is
                            // rethrown, so the form is not left half-registered.
                            deferredObject.unassign(form);
                            DC.exception(e);
                            DC.exit();
                            throw e;
                        }
                    }
                }
            }

            PdfName formName = null;

            // The target is either a PdfForm, whose name comes from the form, or an
            // ObjectRenumberer, which supplies its own resource name.
            if (deferredObject.isAssigned() && deferredObject.getTarget() instanceof PdfForm)
            {
                form = (PdfForm) deferredObject.getTarget();

                // The form's resources may need to be updated for the writer that uses the form
                if (form.getWriter() != document)
                {
                    if (DC.isEnabled(9))
                    {
                        DC.log(9, "Refresh form " + form.getFormName() + " for document "
                                + document.toString());
                    }
                    form.addToResources(document); // add again for this document
                }
                formName = form.getFormName();
            }
            else

            {
                formName = ((ObjectRenumberer) deferredObject.getTarget()).getResourceName();
            }
            if (deferredObject != null && !resources.contains(deferredObject))
            {
                resources.add(deferredObject);
            }

            // Write the form content to the page stream
            PdfMatrix matrix = createFormMatrixOperand(xifFormRef);
            // The form is painted inside its own save/restore pair so its matrix does not affect
            // later content.
            stream.append(PdfOperator.SAVE_STATE);
            stream.append(matrix);
            stream.append(PdfOperator.CONCAT_MATRIX);
            stream.append(formName);
            stream.append(PdfOperator.PAINT_XOBJECT);
            stream.append(PdfOperator.RESTORE_STATE);
            stream.append(PdfObject.LINE_BREAK);

            DC.exit();
        }
    }

	/**
	 * Checks if a transform, beyond scaling off the width and height of the BBox
	 * is needed.
	 * 
	 * @param form The form reference element to test.
	 * @return <code>true</code> if a transform is needed for the form specfied,
	 *         <code>false</code>  otherwise.
	 */
	protected boolean needsTransform(XifFormRefElement form)
	{
		// A zero scale on either axis never needs a transform.
		if (form.getScaleX() == 0 || form.getScaleY() == 0)
		{
			return false;
		}
		double angle = (double)form.getRotationDegrees();
		// A RotationAngle extra property, in radians, overrides the rotation in degrees.
		Object rotationDegrees = form.getExtraProperty("RotationAngle");
		if (rotationDegrees instanceof Double)
		{
			double flipRotationRadians = ((Double)rotationDegrees).doubleValue();
			angle = Math.toDegrees(flipRotationRadians);
		}
		// Degrees are compared in thousandths; for example 45.5 degrees gives 45500, which is not
		// a multiple of 90000.
		int angleInThousandths = (int)(angle*1000);
		// Skew or an angle that is not a multiple of 90 degrees always needs a transform
		if ( !(form.getSkewX()==0 && form.getSkewY()==0 && (angleInThousandths % 90000)==0 ) )
		{
			return true;
		}
		Point2D.Float dsize = CoordSys.scale(form.getBboxWidth(), form.getBboxHeight(), 1000);
		// With no skew and a right-angle rotation, the transform is needed only when the scaled
		// size reaches 1000 on at least one axis.
		if (Math.abs(dsize.x/form.getScaleX())<1000 && Math.abs(dsize.y/form.getScaleY())<1000 )
		{
			return false;
		}
		
		return true;
	}
	
	  /**
     * Build the matrix operand for the form transformation 
     * @param form - Form element to be located on page
     */
	protected PdfMatrix createFormMatrixOperand(XifFormRefElement form)
	{
		PdfMatrix formMatrixOperand = new PdfMatrix(computeFormMatrix(form));
		if (needsTransform(form))
		{
			// setPrecision(1, 5) is applied only when needsTransform is true; otherwise the matrix
			// keeps PdfMatrix's default precision.
			formMatrixOperand.setPrecision(1, 5);
		}
		return formMatrixOperand;
	}

	  /**
     * Compute the matrix applied to the form reference, including scaling, rotation and skew.
     * @param form element to be written to the page.
     */
	  protected double[] computeFormMatrix(XifFormRefElement form)
	  {
		  // Builds scale, translation to the anchor from computeFormBounds, and rotation, then
		  // folds in skew.
		  Matrix transform = new Matrix();
		  Point2D.Float[] refCoords = computeFormBounds(form);
		  // Reverses the rotation direction; for example 90 gives (720 - 90) % 360 = 270 and 0
		  // gives 0.
		  int rotationDegrees = ((720) -form.getRotationDegrees()) %360;
		  Object rotationDegrees2 = form.getExtraProperty("RotationAngle");
		  double matrix[] = null;
		  // Without a RotationAngle property the rotation in degrees is used; otherwise the
		  // radians value is passed as is.
		  if (rotationDegrees2 == null)
		  {
	            matrix = transform.transform(form.getScaleX(), form.getScaleY(), refCoords[0].x, refCoords[0].y,
	                	rotationDegrees);
		  }
		  else
		  {
			  double flipRotationRadians = ((Double)rotationDegrees2).doubleValue();
	            matrix = transform.transform(form.getScaleX(), form.getScaleY(), refCoords[0].x, refCoords[0].y,
	                                                flipRotationRadians);

	       }
	      double skewx = form.getSkewX();
	      double skewy = form.getSkewY();
	      // Skew is added to the first four entries: a and b gain c and d times skewx, c and d
	      // gain a and b times skewy.
	      if((skewx != 0) || (skewy != 0))
	      {
		      double a = matrix[0];
		      double b = matrix[1];
		      double c = matrix[2];
		      double d = matrix[3];
		      matrix[0] = a + (c * skewx);
		      matrix[1] = b + (d * skewx);
		      matrix[2] = c + (a * skewy);
		      matrix[3] = d + (b * skewy);
	      }
		  return matrix;
	  }
	  
	/**
	 * Writes the form's content straight into this page's stream, under the form's matrix and
	 * clipped to its BBox, instead of referencing a form object.
	 */
	protected void flattenFormRef(XifFormRefElement xifFormRef, PdfPageTranslator rootPainter, XifWorkArea docWorkArea) throws Exception
    {
        // register the transfer resources of the form
        XifMetaElement[] metaElements = xifFormRef.getForm().getPage().getMetaElements();
        if (metaElements != null)
        {
            for (int i = 0; i < metaElements.length; i++)
            {
                XifMetaElement meta = metaElements[i];
                if (meta.getDictionaryEntry() == XifMetaDictionary.PDF_TRANSFER_RESOURCE)
                {
                    String contentName = xifFormRef.getForm().getCachableName();
                    if (contentName == null)
                    {
                        contentName = xifFormRef.getForm().getName();
                    }
                    PdfTransferResource transferResource = (PdfTransferResource) meta.getValue();
                    document.addTransferResource2(contentName, transferResource, PdfName.FORM);
                }
            }
        }

        // Create the form using the base level writer
        String formName = "_FlattenForm_";
        PdfName formRefName = new PdfName(formName);
        PdfForm form = new PdfForm(formName, formRefName, xifFormRef, document, null, pageSize);

        double[] formMatrix = computeFormMatrix(xifFormRef);
        PdfMatrix flattenMatrix = new PdfMatrix(formMatrix);
        if (needsTransform(xifFormRef))
        {
        	flattenMatrix.setPrecision(1, 5);
        }

        // Instead of a form object, write a transform and then the form content.
        stream.append(PdfObject.LINE_BREAK);
        stream.append(PdfOperator.SAVE_STATE);
        stream.append(flattenMatrix);
        stream.append(PdfOperator.CONCAT_MATRIX); // Now we are in the form coordinate space.

        // The form matrix is pushed on the root translator while the content is translated, so
        // link annotations inside the form get page coordinates through peekMatrix.
        getRootTranslator().pushMatrix(formMatrix);   // Push form transform onto a stack
        form.translateFlattened(pageNumber, rootPainter, this, docWorkArea);
        getRootTranslator().popMatrix();    // Pop form from stack

        // Clip to the form bbox
        PdfBox coords = (PdfBox) form.getDictionary().get(PdfName.BBOX);
        stream.append(coords.getLowerLeftX());
        stream.append(coords.getLowerLeftY());
        stream.append(coords.getUpperRightX() - coords.getLowerLeftX());
        stream.append(coords.getUpperRightY() - coords.getLowerLeftY());
        stream.append(PdfOperator.RECTANGLE);
        stream.append(PdfOperator.CLIP);
        stream.append(PdfOperator.END_PATH);

        // Write the contents to the page stream
        stream.append(PdfObject.LINE_BREAK);
        stream.append(form.getByteArray());
        stream.append(PdfOperator.RESTORE_STATE);
        stream.append(PdfObject.LINE_BREAK);
    }

    private final void translateShadeByMode(XifShadeElement element, PdfUnits units)
            throws IOException
    {
        DebugContext DC = processShadeDebugContext;
        DC.entry();

        // The fill color is set on the shared graphics state before either the raster or the
        // shading path draws.
        graphicsState.setFillColor(element.getColor());

        ShadeModeEnum shadeMode = generator.getParameters().getShadeMode();
        // Raster mode always uses a tiling pattern; map mode uses it only when the shade has no
        // shade map.
        if(shadeMode == ShadeModeEnum.RASTER)
        {
            translateShadeRaster(element, units);
        }
        else
        {
            PdfShade pdfShade = new PdfShade(element, document, page, this, units);
            if (DC.isEnabled(9))
            {
                DC.log(9, "Translate shade " + pdfShade.toString());
            }
            // In MAP mode fall back to a raster when no shade map is defined
            if (shadeMode == ShadeModeEnum.MAP && pdfShade.resolveShadeMap() == null)
            {
                translateShadeRaster(element, units);
            }
            else
            {
                pdfShade.render();
            }
        }

        DC.exit();
    }

    /**
     * Fills the shade area with a tiling pattern built from the shade raster.
     */
    private final void translateShadeRaster(XifShadeElement element, PdfUnits units)
            throws IOException
    {
        // The pattern key is the raster's bytes as text, or the texture key, plus the color text,
        // so the same raster in two colors gives two patterns.
        String shadeName = "";
        if (element.getRaster() != null)
        {
            shadeName = new String(element.getRaster().getBytes(Raster2.DEFAULT_ENCODING));
        }
        else if (element.getTextureKey() != null)
        {
            shadeName = element.getTextureKey();
        }
        if (element.getColor() != null)
        {
            shadeName += element.getColor().toString();
        }

        PdfDeferredObject ref = document.getResource(shadeName, PdfName.PATTERN);
        // Double-checked under a lock so only one thread builds the tiling pattern for a key.
        if (ref.getTarget() == null)
        {
            synchronized (ref)
            {
                if (ref.getTarget() == null)
                {
                    TilingPattern tp = new TilingPattern(shadeName, ref.getResolvedName(), element, document,
                            pageHeight.y, stream.getFilters());
                    ref.assign(tp);
                }
            }
        }

        if (ref.isAssigned() && !resources.contains(ref))
        {
            resources.add(ref);
        }
        // Select the tiling pattern and fill the shade area
        stream.append(PdfOperator.SAVE_STATE);
        stream.append(PdfName.PATTERN);
        stream.append(PdfOperator.SET_FILL_COLOR_SPACE);
        stream.append(ref.getResolvedName());
        stream.append(PdfOperator.SET_FILL_COLOR);

        // Coordinates are divided by 1000 and y is flipped; for example pageHeight.y 792, y 72000
        // and height 36000 give a bottom edge at 684.
        stream.append(element.getBboxX() / 1000.0);
        stream.append(pageHeight.y - (element.getBboxY() / 1000.0) - element.getBboxHeight() / 1000.0);
        stream.append((element.getBboxWidth() / 1000.0));
        stream.append((element.getBboxHeight() / 1000.0));

        stream.append(PdfOperator.RECTANGLE);
        stream.append(PdfOperator.FILL);
        stream.append(PdfOperator.RESTORE_STATE);
        stream.append(PdfObject.LINE_BREAK);

    }

    /**
     * Index into divs: 0 divides coordinates by 1000, 1 by 100, 2 by 10 and 3 leaves them as they
     * are.
     */
    private int linePrecision = 1;
    private int imagePrecision = 1;
    /**
     * Divisors for the precision levels 0 to 3; integer division drops the lower digits, for
     * example 12345 / 100 = 123.
     */
    private static final int divs[]  = new int[] {1000, 100, 10, 1};

    private final void translateLine(XifLineElement line, PdfUnits units) throws IOException
    {
        // Patterned lines are split into plain line pieces, each drawn by this method.
        if (line.hasLinePattern())
        {
            translateLinePattern(line, units);
            return;
        }
        int x = line.getBboxX();
        int y = line.getBboxY();
        int z = line.getBboxWidth();
        int zz = line.getBboxHeight();
        int w = 0;
        int startY = 0;
        int endX = 0;
        int endY = 0;

        // A box wider than tall is a horizontal line whose thickness is the height; equal sides
        // are treated as vertical.
        if (z > zz)
        {
            // horizontal line
            w = zz;
            // The line runs through the middle of the box; for example box (10000, 20000, 50000,
            // 1000) gives width 1000, start y toPageY(20000) - 500 and end x 60000.
            startY = units.toPageY(y) - (w / 2);
            endY = startY;
            endX = z + x;
        }
        else
        {
            // vertical line
            w = z;
            // For a vertical line x moves to the middle of the box, and both ends are converted to
            // page y.
            x += (w / 2);
            endX = x;
            startY = units.toPageY(y);
            endY = units.toPageY(zz + y);
        }

        graphicsState.setStrokeColor(line.getColor());
        stream.append(PdfUnits.toPoints(w));
        stream.append(PdfOperator.LINE_WIDTH);
        stream.append(x/divs[linePrecision], linePrecision);
        stream.append(startY/divs[linePrecision], linePrecision);
        stream.append(PdfOperator.MOVE_TO);
        stream.append(endX/divs[linePrecision], linePrecision);
        stream.append(endY/divs[linePrecision], linePrecision);
        stream.append(PdfOperator.LINE_TO);
        stream.append(PdfOperator.STROKE);
        stream.append(PdfObject.LINE_BREAK);
    }

    private final void translateLinePattern(XifLineElement line, PdfUnits units) throws IOException
    {
        XifLineElement elements[] = line.getLinePatternAsLines();
        for (int i = 0; i < elements.length; i++)
        {
            translateLine(elements[i], units);
        }
    }

    public void drawImage(XifImageElement imageElement, PdfUnits units) throws IOException
    {
        DebugContext DC = processImageDebugContext;
        DC.entry();

        // The default matrix stretches the image over its bounding box, anchored at the lower-left
        // corner converted to page y.
        int llx = imageElement.getBboxX();
        int ury = units.toPageY(imageElement.getBboxY() + imageElement.getBboxHeight());
        PdfMatrix matrix = new PdfMatrix(new int[] { imageElement.getBboxWidth(), 0, 0,
                imageElement.getBboxHeight(), llx, ury });

        D2eImage d2eImage = imageElement.getD2eImage();
        PatternImage resource = null;
        PdfDeferredObject ref = null;
        boolean useCache = false;

        // Resolve cache status by applicable thresholds
        HitCounter imageHits = document.getHitCounter();
        boolean suppressDuplicateImages = generator.getParameters().getSuppressDuplicateImages();
        
        if (d2eImage != null)
        {
            // An image is cached when duplicates are suppressed, or when it is cacheable and the
            // hit counter's threshold is not reached.
            boolean potentialCacheHit = d2eImage.isCacheable() && !imageHits.thresholdReached();
            useCache = (suppressDuplicateImages || potentialCacheHit);
        }

        if (useCache)
        {
            // The cache key is the hex form of the image digest, so identical image data shares
            // one resource.
            String key = Translate.bytesToHexString(Translate.HFP_DEFAULT, d2eImage.getDigest());

            ref = document.getResource(key, PdfName.IMAGE, workArea instanceof PdfDocumentWriter);
            // A reference that is assigned but has no target counts as a miss; one with a target
            // is reused and counts as a hit.
            if (ref.isAssigned())
            {
                resource = (PatternImage) ref.getTarget();
                if (resource == null)
                {
                    imageHits.miss();
                }
                else
                {
                    imageHits.hit();
                }
            }
        }

        if (resource == null)
        {
            // Uncached images get a fresh name; cached ones use the name resolved for the cache
            // entry.
            PdfName resourceName = (ref == null) ? newImageName() : ref
                    .getResolvedName();

            if (generator.getProfileType() == PdfGenerator.TYPE_PDFA && d2eImage != null)
            {
                if (DC.isEnabled(5))
                {
                    DC.log(5, "Converting image to RGB for PDF/A output.");
                }
                // For PDF/A, images with a color type other than 0, 1, 2 and 5 are converted to
                // type 2; if that fails the image is skipped entirely.
                int b = d2eImage.getColorType();
                if(b != 0
                    && b != 2
                    && b != 1
                    && b != 5)
                {
	                try
	                {
	                    imageElement.setImage(d2eImage.convertColorType(2));
	                }
	                catch (Exception e)
	                {
	                    DC.exception(e);
	                    DC.exit();
	                    return;
	                }
                }
            }
            resource = new PatternImage("", resourceName, imageElement, this.generator.getParameters());
            // Set the compression filters, if they have been configured
            resource.setFilters(generator.getImageFilters());
        }

        if (generator.getProfileType() == PdfGenerator.TYPE_PDFA)
        {
            resource.setPdfACompliant(true);
        }
        XifImagePlacement placement = imageElement.getPlacement();
        if (placement == XifImagePlacement.TRIM)
        {
            // Trim placement sizes the image from its pixels at 72000 units per inch; for example
            // 300 pixels at 300 dpi give 72000.
            int width = d2eImage.getWidth();
            int height = d2eImage.getHeight();
            width = width * 72000 / imageElement.getHorizontalDpi();
            height = height * 72000 / imageElement.getVerticalDpi();
            ury = units.toPageY(imageElement.getBboxY() + height);
            matrix = new PdfMatrix(new int[] { width, 0, 0, height, llx, ury });
        }
        int angle = imageElement.getRotationAngle();
        
        // Values below 5 are treated as quarter turns; for example 1 becomes 90 and 3 becomes 270.
        if (angle < 5)
        {
            angle = angle * 90;
        }
        // Center anchoring places the image at its natural size in the middle of the box; for
        // example box width 100000 and image width 72000 give an x offset of 14000.
        if(imageElement.getAnchor() == XifImageAnchor.CENTER)
        {
        	int width = d2eImage.getWidth();
        	int height = d2eImage.getHeight();
        	width = width * 72000 / imageElement.getHorizontalDpi();
        	height = height * 72000 / imageElement.getVerticalDpi();
        	// At 90 or 270 degrees width and height are swapped so the centering uses the rotated
        	// footprint.
        	if (angle == 90 || angle == 270)		// swap for rotations
        	{
        		int tmp = width;
        		width = height;
        		height = tmp;
        	}
        	matrix = new PdfMatrix(new int[]{ width, 0, 0, height,
        				imageElement.getBboxX() + (imageElement.getBboxWidth()-width)/2, 
        				units.toPageY(imageElement.getBboxY() + (imageElement.getBboxHeight()+height)/2)});
        }
        // translate the rotation into the lower left corner of the image
        switch (angle)
        {
        case 90:
            matrix.translate(0, imageElement.getBboxHeight());
            matrix.rotate(270);
            break;
        case 180:
            matrix.translate(imageElement.getBboxWidth(), imageElement.getBboxHeight());
            matrix.rotate(180);
            break;
        case 270:
            matrix.translate(imageElement.getBboxWidth(), 0);
            matrix.rotate(90);
            break;
        }
        // if the image is explicitly requested to be inline, or if the image
        // size is below the threshold, write using inline image technique

        int imageSize = 0;
        if (resource.getImage() != null)
        {
            D2eImage img = resource.getImage();
            // Estimated bytes: width times height times components times bits, over 8; for example
            // 100 x 100 x 3 x 8 / 8 = 30000, above the 4096 default, so not inline.
            imageSize = (img.getWidth() * img.getHeight()
                    * img.getComponents() * img.getBitsPerComponent()) / 8;
        }
        else if (imageElement.getRaster() != null)
        {
            // A raster is counted at one bit per pixel with the width rounded up; for example 100
            // x 50 gives (107 * 50) / 8 = 668.
            imageSize = ((imageElement.getRaster().getWidth() + 7)
                    * imageElement.getRaster().getHeight()) / 8;
        }
        // Inline needs inline images enabled, an inlinable resource, forcing or a size under the
        // limit, and a color type other than 11 and 12.
        boolean inlineImage = inlineImagesEnabled && resource.isInlinable()
                && (forceInlineImages || (imageSize < maxInlineImageBytes))
                && (resource.getImage() == null
                || (resource.getImage().getColorType() != 11
                && resource.getImage().getColorType() != 12));
        try
        {
            resource.prepare(inlineImage);
        }
        catch (Exception e)
        {
            // A failure in prepare is reported through reportPageElementException and does not
            // stop the image from being written.
            reportPageElementException(e, "XifImageElement (" + e.getMessage() + ")");
            DC.exception(e);
        }

        if (inlineImage)
        {
            resource.writeInline(matrix, stream, false);
        }
        else
        {
            if (useCache)
            {
                // Double-checked under a lock so only one thread assigns the shared image
                // resource; later pages only add the reference.
                if (!ref.isReady())
                {
                    synchronized (ref)
                    {
                        if (!ref.isReady())
                        {
                            ref.assign(resource);
                        }
                    }
                }

                // use page resources ...
                if (ref.isAssigned() && !resources.contains(ref))
                {
                    resources.add(ref);
                }
            }
            else
            {
                // put the pattern image directly on page stream ...
                outputs.add(resource);
            }

            PdfName myImageName = resource.getResourceName();

            stream.append(PdfOperator.SAVE_STATE);
            stream.append(matrix);
            stream.append(PdfOperator.CONCAT_MATRIX);
            // Add one bit images to write command
            if (imageElement.getBitsPerPel() == 1)
            {
                // The image's own color overrides the element color when set
                MfctColor colors = resource.colorOverride;
                if (colors == null)
                {
                    colors = imageElement.getColor();
                }
                stream.append(colors.getRed() / 255d);
                stream.append(colors.getGreen() / 255d);
                stream.append(colors.getBlue() / 255d);
                stream.append(PdfOperator.SET_RGB_FILL);
            }
            stream.append(myImageName);
            stream.append(PdfOperator.PAINT_XOBJECT);
            stream.append(PdfOperator.RESTORE_STATE);
            stream.append(PdfObject.LINE_BREAK);
        }

        // For PDF/UA, the link is set when the object is visited in the structure.
        XifLink link = imageElement.getLink();
        // For PDF/UA the link annotation is created when the element is visited in the structure,
        // so it is not made here.
        if (link != null && generator.getProfileType() != PdfGenerator.TYPE_PDFUA)
        {
            createLinkAnnotation(link, imageElement.getBboxX(), imageElement.getBboxY(),
                    imageElement.getBboxWidth(), imageElement.getBboxHeight(), 0, units);
        }

        DC.exit();
    }

    /**
     * Creates a link annotation for a specific geometry location.
     * 
     * @param link the XifLink definition containing information for the pdf link.
     * @param x the x location of the link's geometry.
     * @param y the y location of the link's geometry.
     * @param width the geometry's width.
     * @param height the geometry's height.
     * @param angle the geometry's angle rotation.
     * @param units the units to use.
     */
    private final LinkAnnotation createLinkAnnotation(XifLink link, int x, int y, int width, int height, int angle,
            PdfUnits units)
    {
        int x1 = x;
        int y1 = y + height;
        int x2 = 0, y2 = 0;
        // y1 becomes the page y of the box's bottom edge.
        y1 = units.toPageY(y1);

        if (angle == 0 || angle == 360)
        {
            x2 = x1 + width;
            y2 = y1 + height;
        }
        else if (angle == 90)
        {
            x2 = x1 + width;
            y2 = y1 + height;
        }
        else if (angle == 180)
        {
            x2 = x1 + width;
            y2 = y1 + height;
        }
        else if (angle == 270)
        {
            x2 = x1 + width;
            y2 = y1 + height;
        }

        // Inside a flattened form the rectangle is mapped through the combined form matrix so the
        // annotation lands on the right place on the page.
        double[] matrix = getRootTranslator().peekMatrix();
        PdfRectangle rect = null;
        if (matrix != null)
        {

            rect = transformBounds(matrix, x1, y1, x2, y2);

        }
        else
        {
            rect = new PdfRectangle(x1, y1, x2, y2);
        }

        LinkAnnotation annot = new LinkAnnotation(link, rect);
        annot.setStructTree(document);
        // The annotation gets its own object number now so structure elements can reference it
        // before it is written.
        annot.setObjectNumber(document.nextObjectNumber());
        outputs.add(annot); // the annotation will be part of an array

        return annot;
    }

    /**
     * Utility method to compute the bounding box of a rectangle with the transform matrix flattened to the form. The
     * method computes the vertexes of the box in the form coordinate system and returns the bound box to be defined for
     * it.
     * 
     * @param x1 the x coordinate of the bottom left vertex.
     * @param y1 the y coordinate of the bottom left vertex.
     * @param x2 the x coordinate of the top right vertex.
     * @param y2 the y coordinate of the top right vertex.
     * @return the PdfRectangle to be written with the annotation object as its its box.
     */
    public PdfRectangle transformBounds(double[] tranform, int x1, int y1, int x2, int y2)
    {
        // Coordinates are divided by 1000 before the matrix is applied and multiplied by 1000
        // after, truncating to int.
        double dx1 = x1 / 1000.0;
        double dy1 = y1 / 1000.0;
        double dx2 = x2 / 1000.0;
        double dy2 = y2 / 1000.0;
        // All four corners are transformed and the min and max are taken, so a rotated or mirrored
        // box still gives an ordered, axis-aligned rectangle.
        double[] a = PdfMatrix.transformPoint(dx1, dy1, tranform);
        double[] b = PdfMatrix.transformPoint(dx2, dy1, tranform);
        double[] c = PdfMatrix.transformPoint(dx2, dy2, tranform);
        double[] d = PdfMatrix.transformPoint(dx1, dy2, tranform);
        int x_1 = (int) (Math.min(Math.min(a[0], b[0]), Math.min(c[0], d[0])) * 1000.0);
        int y_1 = (int) (Math.min(Math.min(a[1], b[1]), Math.min(c[1], d[1])) * 1000.0);
        int x_2 = (int) (Math.max(Math.max(a[0], b[0]), Math.max(c[0], d[0])) * 1000.0);
        int y_2 = (int) (Math.max(Math.max(a[1], b[1]), Math.max(c[1], d[1])) * 1000.0);

        return new PdfRectangle(x_1, y_1, x_2, y_2);
    }

    public void translateBarcode(XifBarcodeElement barcode, PdfUnits units) throws IOException
    {
        DebugContext DC = processBarcodeDebugContext;
        DC.entry();

        boolean inlineImage = false;

        PatternImage resource = null;

        generator.getParameters().getImageDpi();
        MfctSession mfctSession = document.getWorkContext().getMfctSession();
        
        resource = new PatternImage("", newImageName(), barcode, mfctSession);
        // A barcode that renders to zero width or height writes nothing.
        if(resource.getHeight() == 0 || resource.getWidth() == 0)
        {
            DC.exit();
            return;
        }
        // Set the compression filters, if they have been configured
        resource.setFilters(generator.getImageFilters());

        int llx = barcode.getBboxX();
        int ury = units.toPageY(barcode.getBboxY() + barcode.getBboxHeight());
        PdfMatrix matrix = new PdfMatrix(new int[] { barcode.getBboxWidth(), 0, 0,
                barcode.getBboxHeight(), llx, ury });

        // Barcodes are inline only when inline images are enabled and forced; their size is not
        // checked here.
        inlineImage = inlineImagesEnabled && resource.isInlinable() && forceInlineImages;
        resource.prepare(false);

        if (inlineImage)
        {
            resource.writeInline(matrix, stream, false);
        }
        else
        {
            // put the pattern image directly on page stream ...
            outputs.add(resource);

            stream.append(PdfOperator.SAVE_STATE);
            stream.append(matrix);
            stream.append(PdfOperator.CONCAT_MATRIX);
            // The fill color is set from the barcode's color because the barcode image is painted
            // with the current fill color.
            MfctColor colors = barcode.getColor();
            stream.append(colors.getRed() / 255d);
            stream.append(colors.getGreen() / 255d);
            stream.append(colors.getBlue() / 255d);
            stream.append(PdfOperator.SET_RGB_FILL);
            stream.append(resource.getResourceName());
            stream.append(PdfOperator.PAINT_XOBJECT);
            stream.append(PdfOperator.RESTORE_STATE);
            stream.append(PdfObject.LINE_BREAK);
        }
        DC.exit();
    }

    public void writeBarcodeImage(XifBarcodeElement barcode, PdfUnits units) throws IOException
    {
        boolean inlineImage = false;

        PatternImage resource = null;

        int generatorImageDpi = generator.getParameters().getImageDpi();
        MfctSession mfctSession = document.getWorkContext().getMfctSession();

        resource = new PatternImage("", newImageName(), barcode, mfctSession);
        if(resource.getHeight() == 0 || resource.getWidth() == 0)
        {
            return;
        }

        // Set the compression filters, if they have been configured
        resource.setFilters(generator.getImageFilters());

        int llx = barcode.getBboxX();
        int bottom = barcode.getBboxY() + barcode.getBboxHeight();

        // Shift the barcode as specified by the XIF/Charset
        Point barcodeShift = barcode.getTopLeftShift(); 
        // The shift from the barcode's top-left is added to both the x position and the bottom
        // edge before the y conversion.
        llx = llx + barcodeShift.x;
        int ury = units.toPageY(bottom + barcodeShift.y);
        PdfMatrix matrix = new PdfMatrix(new int[] { barcode.getBboxWidth(), 0, 0, barcode.getBboxHeight(),
                        llx, ury });
        
        // Rasters coming from the MFCT are written at 72 dpi.
        int writeDpi = 72;
        if (generatorImageDpi > 0 && generatorImageDpi < writeDpi)
        {
            float scale = (float) generatorImageDpi / writeDpi;
            Raster2 raster2 = barcode.getRaster(72, 0, mfctSession);
            Rectangle rect = new Rectangle((int) (raster2.getWidth() * scale), 
                    (int) (raster2.getHeight() * scale));
            new RasterScaler().scale(raster2, rect, raster2.getType(), 1);
        }
        Raster2 raster = barcode.getRaster(writeDpi, 0, mfctSession);
        // if the image is explicitly requested to be inline, or if the image
        // size is below the threshold, write using inline image technique
        int bytesPerRow = (raster.getWidth() + 7);
        int imageSize = (bytesPerRow * raster.getHeight()) / 8;
        boolean useInlineImage = inlineImagesEnabled && resource.isInlinable() &&
                            (forceInlineImages || (imageSize < maxInlineImageBytes));
        inlineImage = useInlineImage ? true : false;

        resource.prepare(inlineImage);

        if (useInlineImage)
        {
            resource.writeInline(matrix, stream, false);
        }
        else
        {
            // put the pattern image directly on page stream ...
            outputs.add(resource);

            stream.append(PdfOperator.SAVE_STATE);
            stream.append(matrix);
            stream.append(PdfOperator.CONCAT_MATRIX);
            // Barcode written in black
            stream.append(0D);
            stream.append(0D);
            stream.append(0D);
            stream.append(PdfOperator.SET_RGB_FILL);
            stream.append(resource.getResourceName());
            stream.append(PdfOperator.PAINT_XOBJECT);
            stream.append(PdfOperator.RESTORE_STATE);
            stream.append(PdfObject.LINE_BREAK);
        }
    }

    /**
     * Entry point for callers using the painter interface; the shade mode decides how the shade is
     * drawn.
     */
    public void drawShade(XifShadeElement shadeElement, PdfUnits units) throws IOException
    {
        translateShadeByMode(shadeElement, units);
    }

    public void drawBackground(XifBackgroundElement at, PdfUnits geometry) throws IOException
    {
        // The shading resource is keyed by the element's string form and created once under a
        // lock, using the translator position.
        PdfDeferredObject ref = document.getResource(at.toString(), PdfName.SHADING);
        PdfName shadingName = ref.getResolvedName();
        synchronized (ref)
        {
            if (!ref.isAssigned())
            {
                ref.assign(new ShadingFunction(shadingName, at, position.x,
                        position.y));
            }
        }

        if (ref.isAssigned() && !resources.contains(ref))
        {
            resources.add(ref);
        }
        stream.append(PdfOperator.SAVE_STATE);
        // The shading is painted inside its own save/restore pair so it does not change later
        // state.
        stream.append(shadingName);
        stream.append(PdfOperator.PAINT_SHADING);
        stream.append(PdfOperator.RESTORE_STATE);
        stream.append(PdfObject.LINE_BREAK);
    }

    private int imageCounter = 0;

    public PdfName newImageName()
    {
        // Content from several flattened forms can share one stream, so names come from the
        // generator; otherwise each translator counts from I1.
        if (isFlattenFormsEnabled()) // flattened forms can load images multiple times.
        {
            return new PdfName(generator.createImageShortName());
        }
        return new PdfName("I" + (++imageCounter));
    }

    /**
     * Used with hasMessageReachedQuota to limit how often the duplicate XFT text warning is logged
     * per message id.
     */
    private static final LogMessageTransmitProperties logTransmitProperties = new LogMessageTransmitProperties(
            10,
            LogMessageTransmitProperties.MATCH_MESSAGE_ID);

    public ArrayList getMarkedContents()
    {
        return markedContents;
    }

    public void setMarkedContents(ArrayList markedContents)
    {
        this.markedContents = markedContents;
    }

    public PdfArray getStructParents()
    {
        return structParents;
    }

    public void setStructParents(PdfArray structParents)
    {
        this.structParents = structParents;
    }

    /**
     * Lists of marked contents from this translator and from form translators that report to it;
     * created on first use.
     */
    private ArrayList markedLists = null;

    /**
     * Synchronized so translators for different forms can add their lists to the same root safely
     * at once.
     */
    public synchronized void addMarkedList(ArrayList markedList)
    {
        if (markedLists == null)
        {
            this.markedLists = new ArrayList();

        }
        this.markedLists.add(markedList);
    }

    public ArrayList getMarkedLists()
    {
        return this.markedLists;
    }

    @SuppressWarnings("unchecked")
    // set trailing spaces for all but the last text element of a line
    private final void adjustTrailingSpaces(XifElement elements[])
    {
        Vector text = new Vector();

        // find the text elements
        for (int i = 0; i < elements.length; i++)
        {
            if (elements[i].getType() == 0)
            {
                text.add(elements[i]);
            }
        }

        if (text == null || text.size() <= 2)
        {
            return;
        }

        HashMap<TemplateContainer, Vector<XifTextElement>> tm = new HashMap<TemplateContainer, Vector<XifTextElement>>();
        TemplateContainer tc = null;

        // Create mapping of lines and their text elements
        for (int i = 0; i < text.size(); i++)
        {
            tc = findTemplateContainer((XifTextElement) text.get(i));
            // The first text of a container starts a new group; later texts of the same container
            // are appended in page order.
            if (tc != null && !tm.containsKey((tc)) && tc.getType() == 0)
            {
                Vector<XifTextElement> lineText = new Vector<XifTextElement>();

                lineText.add((XifTextElement) text.get(i));
                tm.put(tc, lineText);
            }
            else if (tc != null && tm.containsKey((tc)) && tc.getType() == 0)
            {
                Vector<XifTextElement> lineText = tm.get((tc));

                lineText.add((XifTextElement) text.get(i));
            }
        }

        // Update every line
        if (tm != null)
        {
            for (Map.Entry<TemplateContainer, Vector<XifTextElement>> elem : tm.entrySet())
            {
                elem.getKey();

                Vector<XifTextElement> lineText = tm.get(elem.getKey());
                if (lineText == null)
                {
                    continue;
                }
                // For a group of three elements, the first two get a trailing space and the last
                // keeps its own setting.
                for (int i = 0; i < lineText.size() - 1; i++)
                {
                    XifTextElement elem2 = lineText.get(i);
                    elem2.setHasTrailingSpace(true);
                }
            }
        }
    }

    public Named getWorkArea()
    {
        return this.workArea;
    }

    /**
     * Form references being flattened, innermost first; it lives on the root translator and is
     * compared with element references in findTemplateContainer.
     */
    ArrayList formRefStack = null;

    /**
     * Adds at the front so index 0 is always the form currently being flattened; popFormRef
     * removes that same entry.
     */
    public void pushFormRef(XifFormRefElement form)
    {
        if (this.formRefStack == null)
        {
            formRefStack = new ArrayList();
        }
        // Add our form ref to the stack when (possibly) descending
        formRefStack.add(0, form);
    }

    public void popFormRef()
    {
        if (this.formRefStack != null)
        {
            formRefStack.remove(0);
        }
    }

    /**
     * Stack of combined form matrices, last entry on top; peekMatrix returns null when it is
     * empty, so page content keeps its coordinates.
     */
    private ArrayList matrixStack = null;

    /**
     * Pushes the matrix for content that is now expected to be written to the content stream, combined with the
     * matrix on top of the stack.
     * 
     * @param matrix the current matrix of the content to be written to the PDF stream.
     */
    public void pushMatrix(double[] matrix)
    {
        if (matrixStack == null)
        {
            this.matrixStack = new ArrayList();
        }
        else
        {
            // The new matrix is multiplied with the top entry, so each entry already holds the
            // full transform down to the page.
            if (matrixStack.size() > 0)
            {
                double[] m = (double[]) matrixStack.get(matrixStack.size() - 1);
                matrix = PdfMatrix.multiply(matrix, m);
            }
        }
        this.matrixStack.add(matrix);
    }

    /**
     * Restores the context for the previous matrix defined.
     */
    public void popMatrix()
    {
        if (matrixStack != null && matrixStack.size() > 0)
        {
            matrixStack.remove(matrixStack.size() - 1);
        }
    }

    public double[] peekMatrix()
    {
        if (matrixStack != null && matrixStack.size() > 0)
        {
            return (double[]) matrixStack.get(matrixStack.size() - 1);
        }
        return null;
    }

    /**
     * Creates the link annotation of an element that is an ILinkSource with a link.
     * 
     * @param element the XifElement being written.
     * @param units the unit conversion for the write.
     */
    private final void translateElementLink(XifElement element, PdfUnits units)
    {
        XifLink link = null;
        if (element instanceof ILinkSource)
        {
            link = ((ILinkSource) element).getLink();
        }
        if (link == null) // No link, do nothing
        {
            return;
        }
        if (element instanceof XifGraphicElement)
        {
            XifGraphicElement graphicElement = (XifGraphicElement) element;
            // If not an image element, set the link color.
            if (!(graphicElement instanceof XifImageElement))
            {
                graphicElement.setColor(link.getLinkColor()); // overwrites charset default color 
            }
            createLinkAnnotation(link, graphicElement.getBboxX(), graphicElement.getBboxY(),
                    graphicElement.getBboxWidth(), graphicElement.getBboxHeight(),
                    ((ILinkSource) element).getRotationAngle(), units);
        }
    }
}
