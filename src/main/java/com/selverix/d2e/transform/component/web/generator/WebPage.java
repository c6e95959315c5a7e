/*
 * Turns one intermediate page into an absolutely positioned HTML fragment. process first sizes the
 * page in output pixels and builds a coordinate system. It then creates one handler per element
 * kind, passes the page's elements to them and registers a page box style with the page writer.
 * Last, it has each handler write into this page's buffer inside a div. writeTo copies that buffer
 * out, so it yields content only after process has run, and the handlers read the page size,
 * rotation and style sheet back from this object.
 */
package com.selverix.d2e.transform.component.web.generator;

import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.transform.common.GeneratorPage;
import com.selverix.d2e.transform.common.TranslationContext;
import com.selverix.d2e.transform.common.mfct.XifWorkArea;
import com.selverix.d2e.transform.common.xif.XifConstantFormRefElement;
import com.selverix.d2e.transform.common.xif.XifFormRefElement;
import com.selverix.d2e.transform.common.xif.XifImageElement;
import com.selverix.d2e.transform.common.xif.XifLineElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifShadeElement;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.vector.XifVectorElement;
import com.selverix.d2e.transform.component.web.common.CssStyle;
import com.selverix.d2e.transform.component.web.common.HtmlTag;
import com.selverix.d2e.transform.component.web.generator.parm.OutputTypeEnum;
import com.selverix.d2e.transform.component.web.generator.parm.WebGeneratorParm;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.D2eByteArrayOutputStream;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;
import java.io.IOException;
import java.io.OutputStream;

public class WebPage extends GeneratorPage implements com.selverix.d2e.transform.component.web.common.WebPage {
    private static final DebugContext cls =
            Debug.getDC("com.selverix.d2e.transform.component.web.generator.j");
    private static final DebugContext dcTranslate =
            Debug.getDC("com.selverix.d2e.transform.component.web.generator.WebPage.translate");
    private static final DebugContext dcPrepareHeader =
        Debug.getDC("com.selverix.d2e.transform.component.web.generator.WebPage.prepareHeader");
    private static final DebugContext dcProcessPageElements =
        Debug.getDC("com.selverix.d2e.transform.component.web.generator.WebPage.processPageElements");
    private static final DebugContext dcWriteElements =
        Debug.getDC("com.selverix.d2e.transform.component.web.generator.WebPage.writeElements");
    private static final DebugContext dcWriteTo =
        Debug.getDC("com.selverix.d2e.transform.component.web.generator.WebPage.writeTo");

    /**
     * Buffer holding the HTML output of this page
     */
    protected D2eByteArrayOutputStream buffer = new D2eByteArrayOutputStream(null);

    private WebTextHandler textHandler;
    private ShadeWriter shadeHandler;
    private WebLineHandler lineHandler;
    private WebVectorHandler vectorHandler;
    private WebImageHandler imageHandler;
    private WebFormHandler formHandler;

    private int outputDpi;
    private HtmlTag styleSheet;

    /**
     * Each enabled flag gates one element kind in two places: handleElements skips collecting it
     * and writePage skips writing it. All of them start true.
     */
    private boolean textEnabled = true;
    private boolean shadeEnabled = true;
    private boolean lineEnabled = true;
    private boolean vectorEnabled = true;
    private boolean imageEnabled = true;
    private boolean formEnabled = true;

    /**
     * Set by handleElements when a kind had at least one element, so that writePage calls only the
     * handlers that received data.
     */
    private boolean hasText = false;
    private boolean hasShades = false;
    private boolean hasLines = false;
    private boolean hasVectors = false;
    private boolean hasImages = false;
    private boolean hasForms = false;

    /**
     * Best viewed rotation in degrees, stored by process; it stays 0 until then.
     */
    int rotation = 0;
    /**
     * Page size in output pixels; it is null until process computes it.
     */
    private Point pageSize = null;
    private XifPage page2;
    WebGeneratorParm parameters;
    /**
     * Becomes true only when process finishes without an exception.
     */
    private boolean done = false;

    public WebPage(WebGenerator component,
                   XifPage xifPage,
                   HtmlPageWriter pageWriter,
                   int pageNumber,
                   int totalPages) {
        super (component, xifPage, pageWriter, pageNumber, totalPages);
        DebugContext dc = cls;
        dc.entry();
        if (dc.isEnabled(9)) {
            dc.log(9, this.toString());
        }
        this.component = component;
        this.page2 = xifPage;
        this.parameters = component.getParameters();
        outputDpi = parameters.getOutputDpi();
        // The inherited suppressed flag is set for document page 1, and for every page when the
        // output type is PAGE.
        if(pageNumber == 1 || parameters.getOutputType() ==
            OutputTypeEnum.PAGE) {
          suppressed = true;
        }
        dc.exit();
    }
    private final void writePageBox(Point size) {
        // The rule is named after the document page number, matching the div id that writePage
        // writes. It is handed to the page writer rather than written to this page's buffer.
        CssStyle style = new CssStyle("page" + getDocumentPageNumber());
        style.setProperty("position", "relative");
        style.setProperty("width", (size.x + "px"));
        style.setProperty("height", (size.y + "px"));
        ((HtmlPageWriter) generator).addElementWriter(style);
    }
    /**
     * @return Returns the XifPage this class was created to build output for.
     */
    @Override
    public XifPage getPage2() {
        return page2;
    }
    private final void writePage() throws SelverixException {
        DebugContext dc = dcWriteElements;
        dc.entry();
        try {
            // Handler output goes out in a fixed order, text first and forms last, inside a div
            // whose id is page plus the page number. A page with no elements gets only the empty
            // div.
            HtmlTag textDiv = new HtmlTag(HtmlTag.DIV);
            textDiv.setAttribute("id", "page" + getDocumentPageNumber());
            textDiv.writeStartTag(buffer);
            if(textEnabled && hasText){
                textHandler.writeTo(buffer);
            }
            if(shadeEnabled && hasShades){
                shadeHandler.writeTo(buffer);
            }
            if(lineEnabled && hasLines) {
                lineHandler.writeTo(buffer);
            }
            if(vectorEnabled && hasVectors) {
                vectorHandler.writeTo(buffer);
            }
            if(imageEnabled && hasImages) {
                imageHandler.writeTo(buffer);
            }
            if(formEnabled && hasForms) {
                formHandler.writeTo(buffer);
            }
            textDiv.writeEndTag(buffer);
        } catch (IOException e) {
            // I/O failures from the tag or the handlers are rethrown as the generator's own
            // exception type.
            throw new SelverixIOException(e, "Error processing page");
        }
        dc.exit();
    }
    protected int getOutputDpi() {
        return outputDpi;
    }

    /**
     * Builds a STYLE tag. Its own buffer gets a rule placing the page at the top left with the
     * given pixel size, followed by the font rules table.
     */
    private final void writeStyle(Point size) throws IOException {
        DebugContext dc = cls;
        dc.entry();
        styleSheet = new HtmlTag(HtmlTag.STYLE);
        styleSheet.setAttribute("type","text/css");
        CssStyle ruleList = new CssStyle("page" + getDocumentPageNumber());
        ruleList.setProperty("position","absolute");
        ruleList.setProperty("top", "0px");
        ruleList.setProperty("left", "0px");
        ruleList.setProperty("width", size.x + "px");
        ruleList.setProperty("height", size.y + "px");
        D2eByteArrayOutputStream buffer = styleSheet.getBuffer();
        ruleList.writeTo(buffer);
        getStyleSheet().writeTo(buffer);
        dc.exit();
    }
    /**
     * Passes elements of the page off to the respective handlers
     */
    public void handleElements(XifPage page, XifWorkArea workArea)
        throws SelverixException{
        DebugContext dc = dcProcessPageElements;
        dc.entry();
        // Relies on process having created the handlers. A null or empty array, or a disabled
        // kind, leaves that handler untouched and its has flag false.
        XifTextElement[] texts = page.getTextElementsSortedByDirection(false);
        if(texts != null && texts.length > 0 && textEnabled){
            textHandler.handleTextElements(texts, workArea);
            hasText = true;
        }
        XifShadeElement[] shades = page.getShadeElements();
        if(shades != null && shades.length > 0 && shadeEnabled){
            shadeHandler.handleShades(shades);
            hasShades = true;
        }
        XifLineElement[] lines = page.getLineElements();
        if(lines != null && lines.length > 0 && lineEnabled){
            lineHandler.handleLines(lines);
            hasLines = true;
        }
        XifVectorElement[] vectors = page.getVectorElements();
        if(vectors != null && vectors.length > 0 && vectorEnabled){
            vectorHandler.handleVectors(vectors);
            hasVectors = true;
        }
        XifImageElement[] images = page.getImageElements();
        if(images != null && images.length > 0 && imageEnabled){
            imageHandler.handleImages(images);
            hasImages = true;
        }
        // Plain and constant form references both go to the same form handler, so hasForms is set
        // if either array is non-empty.
        XifFormRefElement[] forms = page.getFormRefElements();
        if(forms != null && forms.length > 0 && formEnabled) {
            formHandler.handleForms(forms,workArea);
            hasForms = true;
        }
        XifConstantFormRefElement[] ctforms = page.getConstantFormRefElements();
        if(ctforms != null && ctforms.length > 0 && formEnabled) {
            formHandler.handleForms(ctforms,workArea);
            hasForms = true;
        }
        dc.exit();
    }

    @Override
    public String toString(){
        StringBuffer buff = new StringBuffer();
        return buff.toString();
    }

    /**
     * Builds the content of this page.
     */
    @Override
    public void process(TranslationContext tc) throws Exception {
        DebugContext dc = dcTranslate;
        dc.entry();
        // The parameters are read again from the component, but outputDpi keeps the value cached
        // by the constructor.
        parameters = ((WebGenerator)super.component).getParameters();
        int xSizeL = page2.getPageSizeX();
        int ySizeL = page2.getPageSizeY();
        rotation = page2.getBestViewedRotation();
        // A quarter turn or three-quarter turn swaps width and height. For example, a 612000 by
        // 792000 portrait page becomes 792000 by 612000.
        if(rotation == 90 || rotation == 270) {
          int tmp = xSizeL;
          xSizeL = ySizeL;
          ySizeL = tmp;
        }
        // rotation/90 is the number of quarter turns, so 270 gives 3.
        CoordSys localCs = new CoordSys(xSizeL,
                                  ySizeL,
                                  page2.getPageDPI(),
                                  outputDpi,
                                  rotation/90);
        // points (72000 per inch) per output pixel
        int pointsPerPixel = 72000/parameters.getOutputDpi();
        // Integer division drops remainders at both steps. At 96 dpi pointsPerPixel is 750, so a
        // 612000-point width gives 816 pixels.
        int xSize = xSizeL / pointsPerPixel;
        int ySize = ySizeL / pointsPerPixel;

        pageSize = new Point(xSize, ySize);

        // All handlers share the same coordinate system. Only the text handler gets the pixel
        // size, which it uses to size its raster and to flip y coordinates.
        textHandler = new WebTextHandler(this, parameters, localCs, pageSize);
        shadeHandler = new ShadeWriter(this, parameters, localCs);
        lineHandler = new WebLineHandler(this, parameters, localCs);
        vectorHandler = new WebVectorHandler(this, parameters, localCs);
        imageHandler = new WebImageHandler(this, parameters, localCs);
        formHandler = new WebFormHandler(this, parameters, localCs);

        // The work area is borrowed only for element handling and is returned before any output is
        // written.
        XifWorkArea wa = XifWorkArea.borrowInstance();
        //hand off to the proper handlers
        handleElements(page2, wa);

        XifWorkArea.returnInstance(wa);
        // The handlers must already hold their elements when writePage runs, since it only copies
        // their collected output into the buffer.
        writePageBox(pageSize);
        writePage();

        done = true;

        dc.exit();
    }
    /**
     * Write generated page to given output stream
     */
    public void writeTo(OutputStream out) throws IOException {
        DebugContext dc = dcWriteTo;
        dc.entry();
        // Copies whatever writePage produced; the buffer is empty if process has not run.
        buffer.writeTo(out);
        dc.exit();
    }

    public FontRulesTable getStyleSheet() {
        // The font rules table belongs to the page writer, not to this page; the text handler
        // fetches it through here.
        return ((HtmlPageWriter) generator).getStyleSheet();
    }

    /**
     * @return the rotation of this page.
     */
    public int getRotation() {
        // Holds 0 until process has stored the page's best viewed rotation.
        return rotation;
    }

    /**
     * @return a point containing the dimensions of this page, in pixels
     * according to the current resolution (dpi).
     */
    public Point getPageSize() {
        // Holds null until process has run.
        return pageSize;
    }

    /**
     * @return True, if the page is done being processed.
     */
    public boolean isDone(){
        return done;
    }
}
