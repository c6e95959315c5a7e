/*
 * Turns one page of the layout model into PCL commands, buffers them in memory, and later copies
 * them to an output stream. process first builds the page control state: paper, orientation, plex
 * and offsets on a normal page, or a cursor push on a form page. On a normal page it may then
 * shift or scale the coordinate system so the elements fit the printable area. Each element then
 * goes to a per-kind translator; all of them share one contents buffer, the parameters and one
 * stroke state, so their commands land in a single stream in the order the draw calls are made.
 * finishPage places pending start and end forms and, in form mode, pops the cursor. writeTo must
 * come after process and ends a normal page with a form feed.
 */
package com.selverix.d2e.transform.component.pcl.generator;

import com.selverix.d2e.parm.PageTypeEnum;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.transform.common.GeneratorPage;
import com.selverix.d2e.transform.common.StrokeState;
import com.selverix.d2e.transform.common.StrokeStateListener;
import com.selverix.d2e.transform.common.TranslationContext;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.mfct.XifWorkArea;
import com.selverix.d2e.transform.common.xif.XifBackgroundElement;
import com.selverix.d2e.transform.common.xif.XifBarcodeElement;
import com.selverix.d2e.transform.common.xif.XifConstantFormRefElement;
import com.selverix.d2e.transform.common.xif.XifElement;
import com.selverix.d2e.transform.common.xif.XifForcePage;
import com.selverix.d2e.transform.common.xif.XifFormRefElement;
import com.selverix.d2e.transform.common.xif.XifGraphicElement;
import com.selverix.d2e.transform.common.xif.XifImageElement;
import com.selverix.d2e.transform.common.xif.XifLineElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifPagePlexMode;
import com.selverix.d2e.transform.common.xif.XifShadeElement;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.parm.DrawingOrderEnum;
import com.selverix.d2e.transform.common.xif.vector.XifVectorDashStyle;
import com.selverix.d2e.transform.common.xif.vector.XifVectorElement;
import com.selverix.d2e.transform.common.xif.vector.XifVectorPath;
import com.selverix.d2e.transform.component.pcl.common.PclEscapeString;
import com.selverix.d2e.transform.component.pcl.generator.parm.DefineFeedParm;
import com.selverix.d2e.transform.component.pcl.generator.parm.MarginTuningParm;
import com.selverix.d2e.transform.component.pcl.generator.parm.PclGeneratorParm;
import com.selverix.d2e.transform.component.pcl.generator.parm.PlexModeEnum;
import com.selverix.d2e.transform.component.pcl.generator.parm.TuningOptionEnum;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Rectangle;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

/**
 * One instance handles one page. process rebuilds its translators and reads formMode, coordSys
 * and, in form mode, pageControl from the fields. Set those through the setters before calling
 * process.
 */
public class PclPage extends GeneratorPage implements StrokeStateListener {
    /**
     * Each method group logs its entry and exit through its own debug context, so tracing can be
     * switched on for just that method.
     */
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.h");

    private static final DebugContext translateDebug = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.PclPage.translate");

    private static final DebugContext optimizedDebug = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.PclPage.processPageElementOptimized");

    private static final DebugContext originalDebug = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.PclPage.processPageElementOriginal");

    private static final DebugContext writeDebug = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.PclPage.writeTo");

    /**
     * Replaced by a new buffer on every process call, even for an empty page, so getSetupBuffer
     * returns null only before the first process call.
     */
    private PclOutputStream setupBuffer = null;

    /**
     * The translators built in process append their commands here, and writeTo copies the buffer
     * out.
     */
    private PclOutputStream contents = new PclOutputStream("PclPage contents",
            4096);

    private PclGeneratorParm parameters;

    /**
     * One stroke state is passed to every translator. The black fill set before drawing and before
     * text is therefore seen by all of them.
     */
    private StrokeState graphicsState;

    /**
     * Built in the constructor from the page size and the configured DPI. tuneMargins changes this
     * object in place (origin and output DPI), so its changes apply to every element drawn after
     * it.
     */
    private CoordSys coordSys = null;

    /**
     * Holds the paper, orientation, margins, offsets, plex and pending start/end form flags.
     * setupPageControl builds it for a normal page. In form mode it must come from setPageControl,
     * because finishPage and the vector branch read it. It is set to null at the end of a form
     * page.
     */
    private PclGeneratorState pageControl;

    /**
     * When true, page setup and margin tuning are skipped, output is bracketed by a cursor push
     * and pop, and writeTo writes no form feed. It is handed to each translator when process
     * builds them, so it must be set before process.
     */
    private boolean formMode;

    private PclFormRefPositioner formTranslator;

    private PclFillGenerator lineTranslator;

    private PclShadeTranslator shadeTranslator;

    private PclImageGenerator imageTranslator;

    private PclTextTranslator textTranslator;

    private PclVectorGraphics vectorTranslator;

    /**
     * PCL commands that push and pop the cursor position. They are written at the start and end of
     * a form page, so the cursor returns to where it was before the form was drawn.
     */
    private static PclEscapeString pushCursorCommand = new PclEscapeString("&",
            "f", "0", "S");

    private static PclEscapeString popCursorCommand = new PclEscapeString("&",
            "f", "1", "S");

    /**
     * Only reads the parameters and builds the default coordinate system. Translators and page
     * control are not created until process runs.
     */
    public PclPage(PclGenerator component, XifPage xifPage, PclGeneratorJob job,
            int translationId, int mode) {
        super(component, xifPage, job, translationId, mode);
        DebugContext d = debugContext;
        d.entry();

        // A fresh stroke state per page, later shared by every translator process creates.
        graphicsState = new StrokeState();
        parameters = component.getParameters();

        // Built here so setCoordSys can replace it before process. MANUAL, ADJUSTONLY and AUTO
        // tuning later move its origin, and MANUAL, SCALEONLY and AUTO change its output DPI.
        coordSys = new CoordSys(xifPage.getPageSizeX(), xifPage.getPageSizeY(),
                72000, parameters.getDPI(), 0);

        if (d.isEnabled(9)) {
            d.log(9, toString());
        }

        d.exit();
    }

    /**
     * Used by the next process call. tuneMargins mutates the object given, so any other holder of
     * the same instance sees the shifted origin and changed DPI.
     */
    public void setCoordSys(CoordSys coordSys) {
        this.coordSys = coordSys;
    }

    public CoordSys getCoordSys() {
        return coordSys;
    }

    /**
     * Translates a form page in the given context; the form resource calls this when it builds
     * the page of a form reference, whose contents then become the macro.
     */
    public void setTranslationContext(TranslationContext context) throws Exception {
        process(context);
    }

    public PclGeneratorState getPageControl() {
        return this.pageControl;
    }

    public void setPageControl(PclGeneratorState pageControl) {
        this.pageControl = pageControl;
    }

    public void setFormMode(boolean formMode) {
        this.formMode = formMode;
    }

    public boolean isFormMode() {
        return formMode;
    }

    /**
     * Call after process. A normal page ends with a form feed (byte 12) to eject the sheet. A form
     * page gets none, since its bytes form the body of the form.
     */
    public void writeTo(OutputStream stream) throws IOException {
        DebugContext d = writeDebug;
        d.entry();

        contents.writeTo(stream);

        if (!formMode) {
            stream.write(12); // form feed
        }

        d.exit();
    }

    /**
     * Returns the live buffer itself, so anything another caller writes to it is included by
     * writeTo.
     */
    public PclOutputStream getContents() {
        return contents;
    }

    public PclOutputStream getSetupBuffer() {
        return setupBuffer;
    }

    @Override
    public String toString() {
        StringBuffer buff = new StringBuffer();
        return buff.toString();
    }

    // ++++++++++++++
    // + PUBLIC API +
    // ++++++++++++++

    /**
     * Run this translator
     */
    @Override
    public void process(TranslationContext context) throws Exception {
        // Each call rebuilds the translators, so they pick up the current formMode and slice
        // index. All of them write to contents and share graphicsState, so their output
        // interleaves in the order the draw calls below are made.
        DebugContext d = translateDebug;
        d.entry();

        formTranslator = new PclFormRefPositioner(this, contents, parameters,
                formMode, getSliceIndex(), graphicsState);
        lineTranslator = new PclFillGenerator(this, contents, parameters,
                formMode, getSliceIndex(), graphicsState);
        shadeTranslator = new PclShadeTranslator(this, contents, parameters,
                formMode, getSliceIndex(), graphicsState);
        imageTranslator = new PclImageGenerator(this, contents, parameters,
                formMode, getSliceIndex(), graphicsState);
        textTranslator = new PclTextTranslator(this, contents, parameters,
                formMode, getSliceIndex(), graphicsState);
        vectorTranslator = new PclVectorGraphics(this, contents, parameters,
                formMode, getSliceIndex(), graphicsState);

        setupBuffer = new PclOutputStream("PclPage setup");

        // An empty page returns before page control, tuning and finishPage. No pageControl is
        // built and nothing is added to contents here, so writeTo adds only the form feed on a
        // normal page.
        if (page.getElementCount() == 0) {
            if (d.isEnabled(5)) {
                d.log(5, "PsPageTranslator: no elements in page " + page.getFilePageNumber());
            }
            return;
        }

        // Page control must exist before tuneMargins, which reads paper size and orientation from
        // it and may reset the left offset.
        setupPageControl(page);

        // Form pages are never tuned; they are drawn with the coordinate system exactly as given.
        if (!formMode) {
            tuneMargins(page);
        }

        // The work area is borrowed from a shared pool for the text translator and handed back
        // once drawing ends.
        XifWorkArea wa = XifWorkArea.borrowInstance();
        // The job's drawing option picks the traversal. ORIGINAL keeps the page's own element
        // order; any other value groups elements by kind.
        if (super.component.getJob().getApplication().getXifOptions().getXifDrawingOptions().getDrawingOrder() == DrawingOrderEnum.ORIGINAL) {
            processPageElementOriginal(page, coordSys, wa);
        } else {
            processPageElementOptimized(page, coordSys, wa);
        }
        XifWorkArea.returnInstance(wa);

        // Must follow drawing. Pending start and end forms are placed after all elements, and in
        // form mode the cursor pop closes the push written by setupPageControl.
        finishPage();

        d.exit();
    }

    /**
     * Set up the page control state for a normal page, or push the cursor
     * position for a form page.
     */
    private final void setupPageControl(XifPage page) throws IOException {
        // In form mode pageControl is left as given through setPageControl, and only the cursor
        // push is written, so finishPage's pop can restore the position.
        if (!formMode) {
            // A new state for each page, so no setting carries over from the previous page.
            pageControl = new PclGeneratorState(parameters);

            pageControl.setAltPaperSource(0);
            pageControl.setLeftMargin(0);
            pageControl.setLinesPerInch(6);
            pageControl.setBottomMargin(66);

            // Paper size and orientation must be known before the left offset is chosen, because
            // the offset depends on both.
            configurePaperAndPlex(page);
            int ps = pageControl.getPaperSize();
            int or = pageControl.getOrientation();
            // The left offset is -141.6 except for codes 3, 26 and 27 in a non-zero orientation,
            // which get 0. Those codes are LEGAL, A4 and A3 in paperCodeForPageType. For example,
            // code 26 with orientation 1 gives 0, while code 2 gives -141.6 in every orientation.
            // Unlisted codes also get -141.6. tuneMargins may later set portrait code 26 to 0.
            if (ps == 2) {
                pageControl.setLeftOffset(-141.6f);
            } else if (ps == 3) {
                if (or == 0) {
                    pageControl.setLeftOffset(-141.6f);
                } else {
                    pageControl.setLeftOffset(0f);
                }
            } else if (ps == 26) {
                if (or == 0) {
                    pageControl.setLeftOffset(-141.6f);
                } else {
                    pageControl.setLeftOffset(0f);
                }
            } else if (ps == 27) {
                if (or == 0) {
                    pageControl.setLeftOffset(-141.6f);
                } else {
                    pageControl.setLeftOffset(0f);
                }
            } else {
                pageControl.setLeftOffset(-141.6f);
            }
            pageControl.setTopOffset(0f);
            pageControl.setPerforationSkip(1);
            // Duplex starts at 0 here. The plex choice made in configurePaperAndPlex is stored
            // through setRotation and setDuplexSide, not through this value.
            pageControl.setDuplex(0);
            pageControl.setRightMargin(0);
            pageControl.setTopMargin(0);
            pageControl.setTextColumn(0);
        } else {
            // form page: push the cursor position
            pushCursorCommand.writeTo(contents);
        }
    }

    /**
     * Flush the pendings.
     */
    private final void finishPage() throws IOException {
        // The start form is placed before the end form, both in the page orientation. Each flag is
        // cleared before placing, so running finishPage again on the same control does not place
        // the form twice.
        if (pageControl.startFormPending) {
            pageControl.startFormPending = false;
            formTranslator.placeStartForm(pageControl.getOrientation(), pageControl.getStartForm());
        }

        if (pageControl.endFormPending) {
            pageControl.endFormPending = false;
            formTranslator.placeEndForm(pageControl.getOrientation(), pageControl.getEndForm());
        }

        if (formMode) {
            popCursorCommand.writeTo(contents);
            // The form page's control is dropped after the pop. A later form-mode process call
            // therefore needs setPageControl again before finishPage can read it.
            pageControl = null;
        }
    }

    // ++++++++++++++++++++
    // + Helper functions +
    // ++++++++++++++++++++
    public void processPageElementOptimized(XifPage page, CoordSys coordSys,
            XifWorkArea wa) throws IOException {
        // Draws by kind in a fixed order: background constant forms, backgrounds, shades, vectors,
        // lines, images, barcodes, form references, text, then foreground constant forms. Each
        // kind is emitted after the earlier kinds, whatever its position in the page's element
        // list.
        DebugContext d = optimizedDebug;
        d.entry();

        // initialize the graphics state
        graphicsState.setFillColor(MfctColor.BLACK);
        // Black fill is set in the shared state and written to the stream before anything is
        // drawn, so elements that set no colour of their own start from black.
        PclColor backTemplate = new PclColor(MfctColor.BLACK);
        backTemplate.writeTo(contents);
        backTemplate.writeColorSpace(contents);

        // Pre process background form reference elements
        XifConstantFormRefElement[] constForm = page.getConstantFormRefElements();
        // Placement 1 selects the background constant forms; placement 0 is handled at the end as
        // foreground. A failure in one form is logged and swallowed so the rest of the page still
        // prints. Failures in other kinds propagate to the caller.
        for (int i = 0; i < constForm.length; i++) {
            if (constForm[i].getPlacement() == 1) {
                try {
                    drawFormRef(coordSys, constForm[i]);
                } catch (Exception e) {
                    d.log(1, "BACKGROUND FORM");
                }
            }
        }

        // Pre process background elements
        XifBackgroundElement[] backgrounds = this.page.getBackgroundElements();
        for (int i = 0; i < backgrounds.length; i++) {
            drawBackground(coordSys, backgrounds[i]);
        }

        //Pre process shades
        XifShadeElement[] shades = page.getShadeElements();
        for (int i = 0; i < shades.length; i++) {
            drawShade(coordSys, shades[i]);
        }

        // Pre process vector elements
        XifVectorElement[] vectors = page.getVectorElements();
        // In form mode each vector gets its own clone of the coordinate system, so the rotation
        // chosen for it does not leak into other elements or into the page's system.
        for (int i = 0; i < vectors.length; i++) {
            if (formMode) {
                CoordSys originalCs = (CoordSys) coordSys.clone();
                // a formsPage is being added to the print job, so we need
                // to make adjustments to the cursor position for angled forms
                switch (pageControl.getDuplex()) {
                // A getDuplex value of 90, 180 or 270 selects rotation code 3, 2 or 1 with origin
                // 0,0; for example 90 gives code 3. Any other value leaves the clone unchanged.
                case 90:
                    originalCs.setOriginAndRotation(0, 0, 3);
                    break;
                case 180:
                    originalCs.setOriginAndRotation(0, 0, 2);
                    break;
                case 270:
                    originalCs.setOriginAndRotation(0, 0, 1);
                    break;
                default:
                    break;
                }
                drawVector(originalCs, vectors[i]);
            } else {
                drawVector(coordSys, vectors[i]);
            }
        }

        // Pre process lines elements
        XifLineElement[] lines = page.getLineElements();
        for (int i = 0; i < lines.length; i++) {
            drawLine(coordSys, lines[i]);
        }

        // Pre process image elements
        XifImageElement[] images = page.getImageElements();
        for (int i = 0; i < images.length; i++) {
            drawImage(coordSys, images[i]);
        }

        // Pre process barcode elements
        XifBarcodeElement[] barcodes = page.getBarcodeElements();
        for (int i = 0; i < barcodes.length; i++) {
            drawBarcode(coordSys, barcodes[i]);
        }

        // Pre process form reference elements
        XifFormRefElement[] forms = this.page.getFormRefElements();
        for (int i = 0; i < forms.length; i++) {
            drawFormRef(coordSys, forms[i]);
        }

        // Pre process text elements
        boolean needFill = true;
        XifTextElement[] texts = this.page.getTextElements();
        for (int i = 0; i < texts.length; i++) {
            // Text elements with zero length are skipped entirely and do not trigger the colour
            // command.
            if (texts[i].getTextLength() != 0) {
                // Black is written once, just before the first non-empty text, so text starts from
                // black whatever colour the earlier kinds left in the stream.
                if (needFill) {
                    graphicsState.setFillColor(MfctColor.BLACK);
                    PclColor textTemplate = new PclColor(MfctColor.BLACK);
                    textTemplate.writeTo(contents);
                    textTemplate.writeColorSpace(contents);
                    needFill = false;
                }
                drawText(coordSys, texts[i], wa);
            }
        }

        // Pre process Foreground form reference elements
        XifConstantFormRefElement[] constForm2 = page.getConstantFormRefElements();
        for (int i = 0; i < constForm2.length; i++) {
            // Foreground constant forms go last so they are emitted after all other content. A
            // failure is logged and skipped, as for the background ones.
            if (constForm2[i].getPlacement() == 0) {
                try {
                    drawFormRef(coordSys, constForm2[i]);
                } catch (Exception e) {
                    d.log(1, "FOREGROUND FORM");
                }
            }
        }

        d.exit();
    }

    private final void drawVector(CoordSys coordSys, XifVectorElement vector)
            throws IOException {
        vectorTranslator.drawElement(vector, coordSys);
    }

    private final void drawText(CoordSys coordSys, XifTextElement text,
            XifWorkArea wa) throws IOException {
        textTranslator.translate(text, coordSys, wa);
    }

    /**
     * Line elements are written by the fill translator as filled rectangles.
     */
    private final void drawLine(CoordSys coordSys, XifLineElement line)
            throws IOException {
        lineTranslator.writeFilledRectangle(line, coordSys);
    }

    private final void drawShade(CoordSys coordSys, XifShadeElement shade)
            throws IOException {
        shadeTranslator.drawShade(shade, coordSys);
    }

    private final void drawFormRef(CoordSys coordSys, XifFormRefElement formRef)
            throws IOException {
        formTranslator.placeFormRef(formRef, coordSys);
    }

    private final void drawImage(CoordSys coordSys, XifImageElement image)
            throws IOException {
        imageTranslator.writeImage(image, coordSys, true);
    }

    private final void drawBarcode(CoordSys coordSys, XifBarcodeElement barcode)
            throws IOException {
        // Barcodes go through the same image translator as images.
        imageTranslator.writeBarcode(barcode, coordSys);
    }

    private final void drawBackground(CoordSys coordSys,
            XifBackgroundElement background) throws IOException {
    }

    /**
     * Implementation of StrokeStateListener methods
     */
    public void opacityChanged(double alpha) {
    }

    public void joinStyleChanged(XifVectorPath.XifVectorJoinStyle joinStyle) {
    }

    public void capStyleChanged(XifVectorPath.XifVectorCapStyle style) {
    }

    public void fillColorChanged(MfctColor color) {
    }

    public void strokeColorChanged(MfctColor color) {
    }

    public void miterLimitChanged(double limit) {
    }

    public void dashStyleChanged(XifVectorDashStyle style) {
    }

    public void lineWidthChanged(double width) {
    }

    private final void configurePaperAndPlex(XifPage page) {
        // A feed definition matching this page takes priority over the default tray settings.
        DefineFeedParm flex = parameters.getDefineFeedForPage(page);

        int rotation = 0; // default, portrait

        // With a feed definition, paper size comes from its output page size and the source from
        // its tray. Without one, the source is the default tray, and the size is either derived
        // from the page dimensions or taken from the configured default output size.
        if (flex != null) {
            pageControl.setPaperSize(paperCodeForPageType(flex.getOutputPageSize().getPageType()));
            // output tray specified, use it
            if (page.getPageSizeX() > page.getPageSizeY()) {
                // A page wider than it is tall starts at orientation 1; otherwise it starts at 0.
                rotation = 1;
            }
            pageControl.setPaperSource(flex.getOutputTray());
        } else {
            if (page.getPageSizeX() > page.getPageSizeY()) {
                rotation = 1;
            }

            if (parameters.getDefineFeedDefaultTrayUseInputSize()) {
                pageControl.setPaperSize(paperCodeForSize(page.getPageSizeX(),
                        page.getPageSizeY()));
            } else {
                PageTypeEnum pageType = parameters.getDefineFeedDefaultTrayOutputPageSize().getPageType();
                pageControl.setPaperSize(paperCodeForPageType(pageType));
            }

            pageControl.setPaperSource(parameters.getDefineFeedDefaultTray());
        }

        // add the page's best viewed rotation
        rotation += 4 - (page.getBestViewedRotation() / 90);
        rotation = rotation % 4;

        pageControl.setOrientation(rotation);

        // The page's own plex mode gives a first value: DUPLEX is 1, TUMBLE is 2, and anything
        // else is 0.
        int duplex = 0;
        if (page.getPlexMode() == XifPagePlexMode.DUPLEX) {
            duplex = 1;
        } else if (page.getPlexMode() == XifPagePlexMode.TUMBLE) {
            duplex = 2;
        }
        // The configured plex mode overrides that with 0, 1 or 2. ASPERINPUT, or any other value,
        // keeps the page's value.
        if (parameters.getPlexMode() == PlexModeEnum.SIMPLEX) {
            duplex = 0;
        } else if (parameters.getPlexMode() == PlexModeEnum.DUPLEX) {
            duplex = 1;
        } else if (parameters.getPlexMode() == PlexModeEnum.TUMBLE) {
            duplex = 2;
        } else if (parameters.getPlexMode() == PlexModeEnum.ASPERINPUT) {
        }
        pageControl.setRotation(duplex);

        // Side forcing applies only when the plex value is not 0. FRONT and BACK set sides 1 and 2
        // and record the same value with the job against the file page number. NEW_BACK sets 3 on
        // the control but records 2. No forcing sets 0 and records nothing.
        if (duplex != 0) {
            if (page.getForcePageSide() == XifForcePage.FRONT) {
                pageControl.setDuplexSide(0x01);
                ((PclGeneratorJob) super.generator).recordPageSide(page.getFilePageNumber(),
                        0x01);
            } else if (page.getForcePageSide() == XifForcePage.BACK) {
                pageControl.setDuplexSide(0x02);
                ((PclGeneratorJob) super.generator).recordPageSide(page.getFilePageNumber(),
                        0x02);
            } else if (page.getForcePageSide() == XifForcePage.NEW_BACK) {
                pageControl.setDuplexSide(0x03);
                ((PclGeneratorJob) super.generator).recordPageSide(page.getFilePageNumber(),
                        0x02);
            } else {
                pageControl.setDuplexSide(0x00);
            }
        }
    }

    /**
     * Normalises the page so the longer side is the height, subtracts 7200 from each side, then
     * returns the code of the first row whose two limits both exceed the result; if none does, it
     * returns 6. For example, a 612000 by 792000 page becomes 604800 by 784800. That fails every
     * row up to executive on height, so the first row it fits is letter, giving 2.
     */
    private final int paperCodeForSize(int pageWidth, int pageHeight) {
        int code = 2;

        int pgHeight = pageHeight;
        int pgWidth = pageWidth;

        // Swapping the sides makes the result the same for portrait and landscape pages.
        if (pgHeight < pgWidth) {
            pgHeight = pageWidth;
            pgWidth = pageHeight;
        }

        // Subtracting 7200 before the strict tests means a page up to 7199 units larger than a
        // row's limit still matches that row. For example, a height of 799199 becomes 791999,
        // which is still under the letter limit of 792000.
        pgHeight -= 7200;
        pgWidth -= 7200;

        // Rows are tested in order and both sides must fit. A small page satisfies several rows,
        // and only the first one counts, so reordering the rows changes the result.
        if ((pgHeight < 540000) && (pgWidth < 279000)) {
            code = 80; // monarch
        } else if ((pgHeight < 623520) && (pgWidth < 311760)) {
            code = 90; // dl
        } else if ((pgHeight < 649440) && (pgWidth < 459360)) {
            code = 91; // c5
        } else if ((pgHeight < 684000) && (pgWidth < 297000)) {
            code = 81; // com10
        } else if ((pgHeight < 708480) && (pgWidth < 498960)) {
            code = 100; // b5
        } else if ((pgHeight < 756000) && (pgWidth < 522000)) {
            code = 1; // executive
        } else if ((pgHeight < 792000) && (pgWidth < 612000)) {
            code = 2; // letter
        } else if ((pgHeight < 841680) && (pgWidth < 594720)) {
            code = 26; // a4
        } else if ((pgHeight < 1008000) && (pgWidth < 612000)) {
            code = 3; // legal
        } else if ((pgHeight < 1190880) && (pgWidth < 841680)) {
            code = 27; // a3
        } else if ((pgHeight < 1224000) && (pgWidth < 792000)) {
            // Both the last row and the fallback give 6, so every page too large for the earlier
            // rows gets that code.
            code = 6; // ledger
        } else {
            code = 6; // ledger if unknown
        }

        return code;
    }

    /**
     * Tune the margins and scale those pages that exceed the printable area.
     */
    private final void tuneMargins(XifPage page) {
        // Works in three passes. First it picks the printable rectangle for the paper and
        // orientation. Then it measures every graphic element's box, normalising form references
        // and rotations, counts the boxes outside the rectangle and builds their union. Finally it
        // acts on the tuning option: MANUAL applies the configured shift and scale, ADJUSTONLY
        // moves the whole page and/or single elements, SCALEONLY lowers the output DPI, and AUTO
        // shifts and then lowers it. WARNONLY only reports and moves nothing.
        MarginTuningParm marginTuning = parameters.getMarginTuning();
        TuningOptionEnum tuningOption = marginTuning.getTuningOption();
        int ps = pageControl.getPaperSize();
        int or = pageControl.getOrientation();

        // NONE returns before anything else. The page keeps its left offset from setupPageControl,
        // and the shift and scale in the parameters are left untouched.
        if (tuningOption == TuningOptionEnum.NONE) {
            return;
        }

        // Rectangles are given as x, y, width, height in page units. Orientations 0 and 2 use the
        // portrait sizes; 1 and 3 use the swapped ones. A paper code not listed leaves the
        // rectangle at 0,0,0,0.
        Rectangle printableArea = new Rectangle();
        if ((or == 0) || (or == 2)) { // portrait or reverse portrait
            if (ps == 2) { // Letter
                printableArea.setBounds(-6000, 12000, 588000, 768000);
            } else if (ps == 3) { // Legal
                printableArea.setBounds(-6000, 12000, 588000, 984000);
            } else if (ps == 6) { // Ledger
                printableArea.setBounds(-6000, 12000, 768000, 1200000);
            } else if (ps == 1) { // Executive
                printableArea.setBounds(-6000, 12000, 498000, 732000);
            } else if (ps == 26) { // A4
                printableArea.setBounds(-5040, 12000, 571200, 817680);
            } else if (ps == 27) { // A3
                printableArea.setBounds(-5040, 12000, 817680, 1166400);
            } else if (ps == 81) { // Commercial 10
                printableArea.setBounds(-6000, 12000, 272880, 660000);
            } else if (ps == 80) { // Monarch
                printableArea.setBounds(-6000, 12000, 254880, 516000);
            } else if (ps == 91) { // C5
                printableArea.setBounds(-5040, 12000, 435120, 624960);
            } else if (ps == 100) { // B5
                printableArea.setBounds(-5040, 12000, 474720, 684480);
            } else if (ps == 90) { // Designated Long (DL)
                printableArea.setBounds(-5040, 12000, 287760, 599520);
            }
        } else { // landscape or reverse landscape
            if (ps == 2) { // Letter
                printableArea.setBounds(-2400, 12000, 768000, 588000);
            } else if (ps == 3) { // Legal
                printableArea.setBounds(-2400, 12000, 984000, 588000);
            } else if (ps == 6) { // Ledger
                printableArea.setBounds(-2400, 12000, 1200000, 768000);
            } else if (ps == 1) { // Executive
                printableArea.setBounds(-2400, 12000, 732000, 498000);
            } else if (ps == 26) { // A4
                printableArea.setBounds(-2160, 12000, 817680, 571200);
            } else if (ps == 27) { // A3
                printableArea.setBounds(-2160, 12000, 1166400, 817680);
            } else if (ps == 81) { // Commercial 10
                printableArea.setBounds(-2400, 12000, 660000, 272880);
            } else if (ps == 80) { // Monarch
                printableArea.setBounds(-2400, 12000, 516000, 254880);
            } else if (ps == 91) { // C5
                printableArea.setBounds(-2160, 12000, 624960, 435120);
            } else if (ps == 100) { // B5
                printableArea.setBounds(-2160, 12000, 684480, 474720);
            } else if (ps == 90) { // Designated Long (DL)
                printableArea.setBounds(-2160, 12000, 599520, 287760);
            }
        }

        // Adjust printable area to match the logical page boundary
        if (marginTuning.getUseLogicPageBoundary()) {
            // Modify the x
            printableArea.x = 0;

            // modify the width
            if ((ps == 2) || (ps == 3) || (ps == 6) || (ps == 1) || (ps == 81) ||
                    (ps == 80)) {
                // Inches
                if ((or == 0) || (or == 2)) {
                    // Using the logical page boundary sets x to 0 and narrows the width. The codes
                    // marked as inches (2, 3, 6, 1, 81, 80) lose 12000 in portrait and 4800 in
                    // landscape; the others lose 10080 and 4320. For example, portrait letter
                    // becomes 0,12000,576000,768000.
                    printableArea.width -= 12000;
                } else {
                    printableArea.width -= 4800;
                }
            } else {
                // MM
                if ((or == 0) || (or == 2)) {
                    printableArea.width -= 10080;
                } else {
                    printableArea.width -= 4320;
                }
            }
        }

        // elementBox is reused for every element and holds that element's box in page coordinates
        // after any rotation.
        XifElement[] elements = page.getElements();
        int outOfAreaCount = 0;
        // Per-kind counts, filled by the switch below and reported together with the total.
        int[] outOfAreaCounts = new int[8];
        Rectangle elementBox = new Rectangle();
        Rectangle pageBox = new Rectangle(0, 0, page.getPageSizeX(),
                page.getPageSizeY());
        // The union of the measured boxes. needAdjust is set only on a path that then adds a box
        // here, so the adjustment code below always finds it non-null.
        Rectangle pageElementsBox = null;
        boolean needAdjust = false;
        int rotation = 0;

        for (int i = 0; i < elements.length; i++) {
            // Null entries and non-graphic elements are ignored in every pass.
            if ((elements[i] == null) ||
                    !(elements[i] instanceof XifGraphicElement)) {
                continue;
            }
            rotation = 0;
            // Elements of type 8 are treated as form references: their box is the computed
            // bounding box of the referenced form page, placed at the reference's position.
            if (elements[i].getType() == 8) {
                XifFormRefElement formRefElement = (XifFormRefElement) elements[i];
                rotation = formRefElement.getRotationDegrees();
                Rectangle totalBox = null;
                // If the form page's box has not been computed yet, all of the form page's graphic
                // elements are first moved by minus the box origin, so the form content starts at
                // 0,0. Text baselines move with their boxes. For example, a form box at 500,800
                // moves an element at 600,900 to 100,100.
                if (!formRefElement.getForm().getPage().isCalculatedPageBbox()) {
                    totalBox = formRefElement.getForm()
                            .getPage()
                            .calculatePageBbox(true,
                            marginTuning.getShrinkElementsSize());
                    // A form page with no box is left out of the measurement.
                    if (totalBox == null) {
                        continue;
                    }
                    if ((totalBox.x != 0) || (totalBox.y != 0)) {
                        int n = formRefElement.getForm().getPage().getElementCount();
                        // shift element in the form page
                        for (int j = 0; j < n; j++) {
                            XifElement element = formRefElement.getForm()
                                    .getPage()
                                    .getElement(j);
                            if ((element != null) &&
                                    (element instanceof XifGraphicElement)) {
                                if (element instanceof XifFormRefElement) {
                                    XifFormRefElement fref = (XifFormRefElement) element;
                                    fref.setBbox(fref.getBboxX() - totalBox.x,
                                            fref.getBboxY() - totalBox.y,
                                            fref.getBboxWidth(),
                                            fref.getBboxHeight());
                                } else if (element instanceof XifVectorElement) {
                                    XifVectorElement vector = (XifVectorElement) element;
                                    vector.setBbox(vector.getBboxX() -
                                            totalBox.x, vector.getBboxY() -
                                            totalBox.y, vector.getBboxWidth(),
                                            vector.getBboxHeight());
                                } else {
                                    XifGraphicElement ge = (XifGraphicElement) element;
                                    ge.setBbox(ge.getBboxX() - totalBox.x,
                                            ge.getBboxY() - totalBox.y,
                                            ge.getBboxWidth(), ge.getBboxHeight());
                                    // update text element' baseline point
                                    if (element instanceof XifTextElement) {
                                        XifTextElement text = (XifTextElement) element;
                                        text.setBaseLine(text.getBaseLineX() -
                                                totalBox.x,
                                                text.getBaseLineY() -
                                                totalBox.y);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    totalBox = formRefElement.getForm()
                            .getPage()
                            .calculatePageBbox(true,
                            marginTuning.getShrinkElementsSize());
                    if (totalBox == null) {
                        continue;
                    }
                }

                int elementX = 0;
                int elementY = 0;
                // The form box origin is rotated with the reference so the stored box lands on the
                // right spot on the page. At 90 degrees (x,y) maps to (-y,x), at 180 to (-x,-y),
                // and at 270 to (y,-x). For example, an origin of 500,800 at 90 degrees adds
                // -800,500.
                if (rotation == 0) {
                    elementX = totalBox.x;
                    elementY = totalBox.y;
                } else if (rotation == 90) {
                    elementX = -totalBox.y;
                    elementY = totalBox.x;
                } else if (rotation == 180) {
                    elementX = -totalBox.x;
                    elementY = -totalBox.y;
                } else if (rotation == 270) {
                    elementX = totalBox.y;
                    elementY = -totalBox.x;
                }
                elementBox.setBounds(formRefElement.getBboxX() + elementX,
                        formRefElement.getBboxY() + elementY, totalBox.width,
                        totalBox.height);
                // The reference's own bbox is overwritten with the measured box, so the later
                // element pass and the drawing step see the form's real extent.
                formRefElement.setBbox(elementBox.x, elementBox.y,
                        elementBox.width, elementBox.height);
                // MANUAL still updates form reference boxes but measures no element.
                if (tuningOption == TuningOptionEnum.MANUAL) {
                    continue;
                }
            } else if (tuningOption == TuningOptionEnum.MANUAL) {
                continue;
            } else if (elements[i] instanceof XifVectorElement) {
                XifVectorElement vector = (XifVectorElement) elements[i];
                Rectangle area = vector.getAreaBox();
                Rectangle window = vector.getWindowBox();
                elementBox.setBounds(area);
                elementBox.add(window);
            } else if (elements[i] instanceof XifTextElement) {
                XifTextElement textElement = (XifTextElement) elements[i];

                // set bbox for text element to raster bbox
                if (marginTuning.getShrinkElementsSize()) {
                    // With shrinking on, the text element's bbox is replaced by its raster box.
                    // This change stays on the element after tuning.
                    Rectangle rasterBox = textElement.getRasterBbox();
                    textElement.setBbox(rasterBox.x, rasterBox.y,
                            rasterBox.width, rasterBox.height);
                    elementBox.setBounds(rasterBox.x, rasterBox.y,
                            rasterBox.width, rasterBox.height);
                } else {
                    elementBox.setBounds(textElement.getBboxX(),
                            textElement.getBboxY(),
                            textElement.getBboxWidth(),
                            textElement.getBboxHeight());
                }
                rotation = textElement.getRotation();
            } else {
                XifGraphicElement graphicElement = (XifGraphicElement) elements[i];
                elementBox.setBounds(graphicElement.getBboxX(),
                        graphicElement.getBboxY(),
                        graphicElement.getBboxWidth(),
                        graphicElement.getBboxHeight());
                if (elements[i] instanceof XifBarcodeElement) {
                    rotation = ((XifBarcodeElement) elements[i]).getRotation();
                } else if (elements[i] instanceof XifImageElement) {
                    rotation = ((XifImageElement) elements[i]).getRotationAngle();
                }
            }
            // A rotated element extends from its anchor. At 90 the box reaches left by its height
            // and its sides swap; at 180 it moves back by its width and height; at 270 it reaches
            // up by its width and its sides swap. For example, 1000,2000,300,50 at 90 becomes
            // 950,2000,50,300.
            if (rotation != 0) {
                if (rotation == 90) {
                    elementBox.setBounds(elementBox.x - elementBox.height,
                            elementBox.y, elementBox.height, elementBox.width);
                } else if (rotation == 180) {
                    elementBox.setLocation(elementBox.x - elementBox.width,
                            elementBox.y - elementBox.height);
                } else if (rotation == 270) {
                    elementBox.setBounds(elementBox.x,
                            elementBox.y - elementBox.width,
                            elementBox.height, elementBox.width);
                }
            }

            // zero height/width causes Java functions to return wrong values
            if (elementBox.height == 0) {
                elementBox.height = 1;
            }

            if (elementBox.width == 0) {
                elementBox.width = 1;
            }

            // With this option, an element lying wholly off the page is neither counted nor added
            // to the union.
            if (marginTuning.getIgnoreOffPageElements()) {
                // if not intersection don't calc this element bbox
                if (pageBox.intersects(elementBox) == false) {
                    continue;
                }
            }

            // contains requires the whole box to be inside, so an element that is only partly
            // outside still counts. Only the listed types add to the per-kind counts; other types
            // add only to the total.
            if (!printableArea.contains(elementBox)) {
                outOfAreaCount++;
                switch (elements[i].getType()) {
                case 0:
                    outOfAreaCounts[6]++;
                    break;
                case 1:
                    outOfAreaCounts[4]++;
                    break;
                case 6:
                    outOfAreaCounts[5]++;
                    break;
                case 7:
                    outOfAreaCounts[3]++;
                    break;
                case 8:
                    outOfAreaCounts[2]++;
                    break;
                case 13:
                    outOfAreaCounts[7]++;
                    break;
                case 15:
                    outOfAreaCounts[0]++;
                    break;
                case 17:
                    outOfAreaCounts[1]++;
                    break;
                default:
                    break;
                }

                // WARNONLY counts elements outside the area but never requests an adjustment, and
                // its boxes are kept out of the union.
                if (tuningOption != TuningOptionEnum.WARNONLY) {
                    needAdjust = true;
                }
            }
            if (tuningOption == TuningOptionEnum.WARNONLY) {
                continue;
            }

            if (pageElementsBox == null) {
                pageElementsBox = new Rectangle(elementBox);
            } else {
                pageElementsBox.add(elementBox);
            }
        }

        // One report per page, with the total and the per-kind counts, for every option except
        // NONE.
        if (outOfAreaCount > 0) {
            ((PclGenerator) super.component).reportOutOfPrintableArea(page.getDocumentPageNumber(),
                    outOfAreaCount, outOfAreaCounts);
        }

        // MANUAL applies the configured values without measuring. Each shift unit moves the origin
        // by 240 (6*40) page units, and the scale is a rounded percentage of the original DPI. For
        // example, HShift 2 adds 480, and scale 90 at 600 DPI gives 540.
        if (tuningOption == TuningOptionEnum.MANUAL) {
            coordSys.setOrigin(coordSys.getOriginX() +
                    6 * marginTuning.getShiftBy().getHShift() * 40,
                    coordSys.getOriginY() +
                            6 * marginTuning.getShiftBy().getVShift() * 40);
            coordSys.setOutputDpi((int)
                        (coordSys.getOriginalOutputDpi() *
                                    marginTuning.getScaleBy() / 100f + 0.5f));
            return;
        }

        // For portrait or reverse portrait A4 with the back-of-sheet option, the left offset
        // chosen in setupPageControl is replaced by 0. MANUAL returns before reaching this step.
        if (((or == 0) || (or == 2)) && (ps == 26)) {
            if (parameters.getEnableBackOfSheetOffsetAdjustment()) {
                pageControl.setLeftOffset(0f);
            }
        }


        // The shift and scale in the parameters are reset for each page, so the values reported
        // below belong to this page alone. A rejected value is ignored.
        try {
            marginTuning.setScaleBy(100);
            marginTuning.getShiftBy().setHShift(0);
            marginTuning.getShiftBy().setVShift(0);
        } catch (ParmException e) {
        }

        // Runs only when some element lies outside the area and the option is not WARNONLY.
        if (needAdjust) {
            int reachXTask = 0;
            int reachYTask = 0;
            // If the union starts left of the area, it moves right by that gap. If it sticks out
            // only on the right, it moves left by the overflow, but no further than its left
            // slack. For example, with an area of 0..1000 and a union at x 100 width 1000, left is
            // -100 and right is 100, so it moves -100 to x 0. With width 950, right is 50, so it
            // moves -50.
            int delta2Left = printableArea.x - pageElementsBox.x;
            int delta2Right = pageElementsBox.x + pageElementsBox.width -
                    printableArea.x - printableArea.width;
            if (delta2Left >= 0) {
                reachXTask = delta2Left;
            } else if (delta2Right > 0) {
                if (delta2Right >= -delta2Left) {
                    reachXTask = delta2Left;
                } else {
                    reachXTask = -delta2Right;
                }
            }

            // The same rule applies vertically, using the top and bottom edges.
            int delta2Top = printableArea.y - pageElementsBox.y;
            int delta2Bottom = pageElementsBox.y + pageElementsBox.height -
                    printableArea.y - printableArea.height;
            if (delta2Top >= 0) {
                reachYTask = delta2Top;
            } else if (delta2Bottom > 0) {
                if (delta2Bottom >= -delta2Top) {
                    reachYTask = delta2Top;
                } else {
                    reachYTask = -delta2Bottom;
                }
            }

            // Except for ADJUSTONLY with single-element adjustment, the move may not push the
            // union's left or top edge below 0.
            if ((tuningOption != TuningOptionEnum.ADJUSTONLY) ||
                    !marginTuning.getAdjustSingleElements()) {
                // Keep the shifted elements from moving past the top/left page edge;
                // report the shift that could not be applied
                int newAdjustedLeftMargin = reachXTask + pageElementsBox.x;
                int newAdjustedTopMargin = reachYTask + pageElementsBox.y;
                if (newAdjustedLeftMargin < 0) {
                    // If the move would take the left edge below 0, it is cut to stop the union at
                    // 0, and the negative leftover is kept for the message; otherwise the leftover
                    // becomes 0. The top edge is handled the same way.
                    reachXTask = -pageElementsBox.x; // adjust only up to top/left==0;
                } else {
                    newAdjustedLeftMargin = 0;
                }
                if (newAdjustedTopMargin < 0) {
                    reachYTask = -pageElementsBox.y; // same here
                } else {
                    newAdjustedTopMargin = 0;
                }
                // The leftover that could not be applied is reported in 240-unit steps, rounded by
                // adding 0.5 before the cast.
                if ((newAdjustedLeftMargin < 0) || (newAdjustedTopMargin < 0)) {
                    PclGeneratorMessages.issuePageAdjustmentByCoordinationLimitation(super.component.getLogHandler(),
                            (int) (((float) newAdjustedLeftMargin / 240) + 0.5f),
                            (int) (((float) newAdjustedTopMargin / 240) + 0.5f));
                }

                // sanity check on printable area
                if (printableArea.x < 0) {
                    // The printable rectangle is clipped to start at 0,0 and shrunk by its
                    // negative part, so the fit tests below use the clipped size. For example, x
                    // -6000 with width 588000 becomes x 0 with width 582000.
                    printableArea.width += printableArea.x;
                    printableArea.x = 0;
                }
                if (printableArea.y < 0) {
                    printableArea.height += printableArea.y;
                    printableArea.y = 0;
                }
            }

            if (tuningOption == TuningOptionEnum.ADJUSTONLY) {
                boolean adjustTaskFinished = false;
                // The whole-page move shifts the origin by the reach rounded to 240-unit steps.
                // For example, a reach of 6000 gives 25 steps and moves the origin by 6000. A
                // reach of 100 rounds to 0 steps, so the origin does not move, yet reachXTask
                // keeps 100 for the element pass.
                if (marginTuning.getMoveWholePage()) {
                    // step1, we can adjust margin for thr pageElementsBox to fit the printableArea
                    coordSys.setOrigin(coordSys.getOriginX() +
                            6 * (int) (((float) reachXTask / 240) + 0.5f) * 40,
                            coordSys.getOriginY() +
                                    6 * (int) (((float) reachYTask / 240) + 0.5f) *
                                    40);
                    try {
                        marginTuning.getShiftBy().setHShift((int) (((float) reachXTask /
                                240) + 0.5f));
                        marginTuning.getShiftBy().setVShift((int) (((float) reachYTask /
                                240) + 0.5f));
                    } catch (ParmException e) {
                    }

                    // The page counts as done only if the union also fits in size; otherwise
                    // single elements may still be moved.
                    if ((pageElementsBox.width <= printableArea.width) &&
                            (pageElementsBox.height <= printableArea.height)) {
                        adjustTaskFinished = true;
                    }
                } else {
                    // Without a whole-page move, the element pass measures boxes where they
                    // already are.
                    reachXTask = 0;
                    reachYTask = 0;
                }

                int adjustedElementCount = 0;
                if (!adjustTaskFinished &&
                        marginTuning.getAdjustSingleElements()) {
                    int delta2x = 0;
                    int delta2y = 0;

                    // box2move holds triples of box, rotation and element, read back in steps of
                    // 3. placedBox holds every measured box when overlap avoidance is on.
                    Vector box2move = new Vector();
                    Vector placedBox = new Vector();
                    for (int i = 0; i < elements.length; i++) {
                        if ((elements[i] == null) ||
                                !(elements[i] instanceof XifGraphicElement)) {
                            continue;
                        }
                        rotation = 0;
                        // Boxes are measured as in the first pass, but without recalculating form
                        // boxes and without the off-page filter.
                        if (elements[i] instanceof XifVectorElement) {
                            XifVectorElement vector = (XifVectorElement) elements[i];
                            Rectangle area = vector.getAreaBox();
                            Rectangle window = vector.getWindowBox();
                            elementBox.setBounds(area);
                            elementBox.add(window);
                        } else {
                            XifGraphicElement graphicElement = (XifGraphicElement) elements[i];
                            elementBox.setBounds(graphicElement.getBboxX(),
                                    graphicElement.getBboxY(),
                                    graphicElement.getBboxWidth(),
                                    graphicElement.getBboxHeight());
                            if (elements[i] instanceof XifBarcodeElement) {
                                rotation = ((XifBarcodeElement) elements[i]).getRotation();
                            } else if (elements[i] instanceof XifImageElement) {
                                rotation = ((XifImageElement) elements[i]).getRotationAngle();
                            } else if (elements[i] instanceof XifTextElement) {
                                rotation = ((XifTextElement) elements[i]).getRotation();
                            } else if (elements[i] instanceof XifFormRefElement) {
                                rotation = ((XifFormRefElement) elements[i]).getRotationDegrees();
                            }
                        }
                        if (rotation != 0) {
                            if (rotation == 90) {
                                elementBox.setBounds(elementBox.x -
                                        elementBox.height, elementBox.y,
                                        elementBox.height, elementBox.width);
                            } else if (rotation == 180) {
                                elementBox.setLocation(elementBox.x -
                                        elementBox.width,
                                        elementBox.y -
                                                elementBox.height);
                            } else if (rotation == 270) {
                                elementBox.setBounds(elementBox.x,
                                        elementBox.y -
                                                elementBox.width,
                                        elementBox.height,
                                        elementBox.width);
                            }
                        }
                        // zero height/width causes Java functions to return wrong values
                        if (elementBox.width == 0) {
                            elementBox.width = 1;
                        }
                        if (elementBox.height == 0) {
                            elementBox.height = 1;
                        }
                        // Adding the page move makes the containment tests reflect where the
                        // elements will print once the origin is shifted.
                        elementBox.x += reachXTask;
                        elementBox.y += reachYTask;

                        // A form reference is split into its form page's graphic elements, each
                        // placed inside the reference box according to the form's rotation, so
                        // only the parts that lie outside are moved. For example, at 90 degrees a
                        // sub-element at 10,20 with size 30,40, in a box at X,Y of width W, lands
                        // at X+W-20-40, Y+10 with size 40,30.
                        if (elements[i] instanceof XifFormRefElement) {
                            XifFormRefElement element = (XifFormRefElement) elements[i];
                            Rectangle elementRect = new Rectangle();
                            XifElement[] sub_elements = element.getForm()
                                    .getPage()
                                    .getElements();
                            for (int j = 0; j < sub_elements.length; j++) {
                                if (sub_elements[j] instanceof XifGraphicElement) {
                                    XifGraphicElement graphicElement = (XifGraphicElement) sub_elements[j];
                                    if (rotation == 0) {
                                        elementRect.setBounds(elementBox.x +
                                                graphicElement.getBboxX(),
                                                elementBox.y +
                                                        graphicElement.getBboxY(),
                                                graphicElement.getBboxWidth(),
                                                graphicElement.getBboxHeight());
                                    } else if (rotation == 90) {
                                        elementRect.setBounds(elementBox.x +
                                                elementBox.width -
                                                graphicElement.getBboxY() -
                                                graphicElement.getBboxHeight(),
                                                elementBox.y +
                                                        graphicElement.getBboxX(),
                                                graphicElement.getBboxHeight(),
                                                graphicElement.getBboxWidth());
                                    } else if (rotation == 180) {
                                        elementRect.setBounds(elementBox.x +
                                                elementBox.width -
                                                graphicElement.getBboxX() -
                                                graphicElement.getBboxWidth(),
                                                elementBox.y +
                                                        elementBox.height -
                                                        graphicElement.getBboxY() -
                                                        graphicElement.getBboxHeight(),
                                                graphicElement.getBboxWidth(),
                                                graphicElement.getBboxHeight());
                                    } else if (rotation == 270) {
                                        elementRect.setBounds(elementBox.x +
                                                graphicElement.getBboxY(),
                                                elementBox.y +
                                                        elementBox.height -
                                                        graphicElement.getBboxX() -
                                                        graphicElement.getBboxWidth(),
                                                graphicElement.getBboxHeight(),
                                                graphicElement.getBboxWidth());
                                    }
                                    // zero height/width causes some Java functions to return wrong values
                                    if (elementRect.width == 0) {
                                        elementRect.width = 1;
                                    }
                                    if (elementRect.height == 0) {
                                        elementRect.height = 1;
                                    }

                                    if (marginTuning.getDoNotOverlap()) {
                                        // With overlap avoidance, every box is recorded, including
                                        // boxes already inside the area, so moved boxes can be
                                        // checked against all of them.
                                        placedBox.add(elementRect.clone());
                                    }
                                    if (!printableArea.contains(elementRect)) {
                                        box2move.add(elementRect.clone());
                                        box2move.add(new Integer(rotation));
                                        box2move.add(graphicElement);
                                    }
                                }
                            }
                        } else {
                            if (marginTuning.getDoNotOverlap()) {
                                placedBox.add(elementBox.clone());
                            }
                            if (!printableArea.contains(elementBox)) {
                                box2move.add(elementBox.clone());
                                box2move.add(new Integer(rotation));
                                box2move.add(elements[i]);
                            }
                        }
                    }
                    // Each triple is moved into the area by the same rule used for the whole page.
                    for (int i = 0; i < box2move.size(); i += 3) {
                        Rectangle rectangle = (Rectangle) box2move.get(i);
                        // move the element box into the printable area, as for the whole page above
                        delta2Left = printableArea.x - rectangle.x;
                        delta2Right = rectangle.x + rectangle.width -
                                printableArea.x - printableArea.width;
                        delta2x = 0;
                        if (delta2Left >= 0) {
                            delta2x = delta2Left;
                        } else if (delta2Right > 0) {
                            if (delta2Right >= -delta2Left) {
                                delta2x = delta2Left;
                            } else {
                                delta2x = -delta2Right;
                            }
                        }

                        delta2Top = printableArea.y - rectangle.y;
                        delta2Bottom = rectangle.y + rectangle.height -
                                printableArea.y - printableArea.height;
                        delta2y = 0;
                        if (delta2Top >= 0) {
                            delta2y = delta2Top;
                        } else if (delta2Bottom > 0) {
                            if (delta2Bottom >= -delta2Top) {
                                delta2y = delta2Top;
                            } else {
                                delta2y = -delta2Bottom;
                            }
                        }

                        // With overlap avoidance, if the moved box would hit another placed box,
                        // the move is cut to end at that box's right or bottom edge. It is then
                        // clamped to 0 so it never reverses direction. Placed boxes equal to this
                        // one are skipped.
                        if (marginTuning.getDoNotOverlap() &&
                                ((delta2x != 0) || (delta2y != 0))) {
                            Rectangle movedRectangle = (Rectangle) rectangle.clone();
                            movedRectangle.setLocation(movedRectangle.x +
                                    delta2x,
                                    movedRectangle.y +
                                            delta2y);
                            for (int j = 0; j < placedBox.size(); j++) {
                                Rectangle pbr = (Rectangle) placedBox.get(j);
                                if (!rectangle.equals(pbr) &&
                                        movedRectangle.intersects(pbr)) {
                                    if (delta2x > 0) {
                                        delta2x = pbr.x + pbr.width -
                                                rectangle.x;
                                        if (delta2x < 0) {
                                            delta2x = 0;
                                        }
                                    } else if (delta2x < 0) {
                                        delta2x = pbr.x + pbr.width -
                                                rectangle.x;
                                        if (delta2x > 0) {
                                            delta2x = 0;
                                        }
                                    }
                                    if (delta2y > 0) {
                                        delta2y = pbr.y + pbr.height -
                                                rectangle.y;
                                        if (delta2y < 0) {
                                            delta2y = 0;
                                        }
                                    } else if (delta2y < 0) {
                                        delta2y = pbr.y + pbr.height -
                                                rectangle.y;
                                        if (delta2y > 0) {
                                            delta2y = 0;
                                        }
                                    }
                                }
                            }
                        }
                        // Elements that end up with no move are left alone and are not counted.
                        if ((delta2x == 0) && (delta2y == 0)) {
                            continue;
                        }
                        // The page-space move is converted to the element's own axes. At 90,
                        // (dx,dy) becomes (dy,-dx); at 180 both signs flip; at 270 it becomes
                        // (-dy,dx). For example, dx 100 and dy 0 at 90 give 0,-100.
                        rotation = ((Integer) box2move.get(i + 1)).intValue();
                        if (rotation != 0) {
                            if (rotation == 90) {
                                int tmp = delta2x;
                                delta2x = delta2y;
                                delta2y = -tmp;
                            } else if (rotation == 180) {
                                delta2x = -delta2x;
                                delta2y = -delta2y;
                            } else if (rotation == 270) {
                                int tmp = delta2x;
                                delta2x = -delta2y;
                                delta2y = tmp;
                            }
                        }

                        XifGraphicElement ge2adjust = (XifGraphicElement) box2move.get(i + 2);
                        // Only the bbox and, for text, the baseline move. For a form sub-element,
                        // the change is made to the element on the form page itself.
                        ge2adjust.setBbox(ge2adjust.getBboxX() + delta2x,
                                ge2adjust.getBboxY() + delta2y,
                                ge2adjust.getBboxWidth(),
                                ge2adjust.getBboxHeight());
                        if (ge2adjust instanceof XifTextElement) {
                            // update text element' baseline point
                            XifTextElement text = (XifTextElement) ge2adjust;
                            text.setBaseLine(text.getBaseLineX() + delta2x,
                                    text.getBaseLineY() +
                                            delta2y);
                        }
                        adjustedElementCount++;
                    }
                }
                // ADJUSTONLY reports when the page was shifted or any element moved, then ends
                // without scaling.
                if ((reachXTask != 0) || (reachYTask != 0) ||
                        (adjustedElementCount > 0)) {
                    ((PclGenerator) super.component).reportPageAdjustment(page.getDocumentPageNumber(),
                            marginTuning.getShiftBy().getHShift(),
                            marginTuning.getShiftBy().getVShift(),
                            adjustedElementCount);
                }
                return;
            }

            if ((tuningOption == TuningOptionEnum.SCALEONLY) ||
                    (tuningOption == TuningOptionEnum.AUTO)) {

                // AUTO first shifts the origin by the rounded reach, as ADJUSTONLY does, and
                // reports the shift when it is not zero.
                if (tuningOption == TuningOptionEnum.AUTO) {
                    coordSys.setOrigin(coordSys.getOriginX() +
                            6 * (int) (((float) reachXTask / 240) + 0.5f) *
                            40,
                            coordSys.getOriginY() +
                                    6 * (int) (((float) reachYTask / 240) + 0.5f) *
                                    40);
                    try {
                        marginTuning.getShiftBy().setHShift((int) (((float) reachXTask /
                                240) + 0.5f));
                        marginTuning.getShiftBy().setVShift((int) (((float) reachYTask /
                                240) + 0.5f));
                    } catch (ParmException e) {
                    }

                    if ((reachXTask != 0) || (reachYTask != 0)) {
                        ((PclGenerator) super.component).reportPageAdjustment(page.getDocumentPageNumber(),
                                marginTuning.getShiftBy().getHShift(),
                                marginTuning.getShiftBy().getVShift(), 0);
                    }
                } else {
                    // SCALEONLY does not shift, so the union is stretched to include the area's
                    // top-left corner and the scale covers the content from that corner.
                    pageElementsBox.add(printableArea.getLocation());
                }

                // If the union fits in both directions, no scaling is needed. For AUTO the union
                // itself was not shifted, but shifting does not change its size.
                if ((pageElementsBox.width <= printableArea.width) &&
                        (pageElementsBox.height <= printableArea.height)) {
                    return;
                }

                // The scale is the smaller of the two area-to-union ratios, as a truncated
                // percentage capped at 100. For example, widths 582000 over 640000 give 0.909, so
                // 90, and 600 DPI becomes 540.
                int scale = 100;
                float xRatio = (float) printableArea.width /
                    pageElementsBox.width;
                float yRatio = (float) printableArea.height /
                    pageElementsBox.height;
                if (xRatio <= yRatio) {
                    scale = (int) (xRatio * 100f);
                } else {
                    scale = (int) (yRatio * 100f);
                }
                if (scale > 100) {
                    scale = 100;
                }
                coordSys.setOutputDpi((int)
                            (coordSys.getOriginalOutputDpi() * scale / 100f +
                                        0.5f));

                try {
                    marginTuning.setScaleBy(scale);
                } catch (ParmException e) {
                }

                // Only an actual reduction is reported.
                if (scale != 100) {
                    ((PclGenerator) super.component).reportPageScaled(page.getDocumentPageNumber(),
                            scale);
                }
            }

        }
    }

    /**
     * Translate from Xif page type to a PCL paper size code.
     */
    private final int paperCodeForPageType(PageTypeEnum type) {
        // Page types not listed fall back to 2, the same code LETTER gets.
        int pc = 2; // default to letter

        if (type == PageTypeEnum.LETTER) {
            pc = 2;
        } else if (type == PageTypeEnum.LEGAL) {
            pc = 3;
        } else if (type == PageTypeEnum.A4) {
            pc = 26;
        } else if (type == PageTypeEnum.LEDGER) {
            pc = 6;
        } else if (type == PageTypeEnum.EXECUTIVE) {
            pc = 1;
        } else if (type == PageTypeEnum.A3) {
            pc = 27;
        } else if (type == PageTypeEnum.MONARCH) {
            pc = 80;
        } else if (type == PageTypeEnum.COM10) {
            pc = 81;
        } else if (type == PageTypeEnum.DL) {
            pc = 90;
        } else if (type == PageTypeEnum.C5) {
            pc = 91;
        } else if (type == PageTypeEnum.B5) {
            pc = 100;
        }

        return pc;
    }

    @Override
    public void addWatermark() {
        // Mode 0 adds nothing. Modes 1, 2 and 3 each pick a text, and any other mode also adds
        // nothing.
        if (super.mode == 0) {
            return;
        }

        // Add watermark at the bottom left side of the page
        // And the top left side of the page
        String watermark = null;
        if (super.mode == 1) {
            watermark = "Selverix d2e Vision - RUNNING IN DEV MODE - NOT FOR PRODUCTION USE";
        } else if (super.mode == 3) {
            watermark = "Selverix d2e Vision - Evaluation Copy - RUNNING IN DEV MODE - NOT FOR PRODUCTION USE";
        } else if (super.mode == 2) {
            watermark = "Selverix d2e Vision - Evaluation Copy - NOT FOR PRODUCTION USE";
        } else {
            return;
        }

        // The same red size-12 text is added twice at x 36000: once at y 36000 and once at the
        // page height minus 36000.
        int xpos = 1500 * 24;
        int ypos = 1500 * 24;
        String fontName = "Default-Proportional";
        int fontSize = 12;
        String color = "red";
        addTextElement(page, xpos, ypos, watermark, fontName, fontSize, color);

        ypos = page.getPageSizeY() - 1500 * 24;
        addTextElement(page, xpos, ypos, watermark, fontName, fontSize, color);
    }

    public void processPageElementOriginal(XifPage page, CoordSys coordSys,
            XifWorkArea wa) throws IOException {
        // Draws in the page's own element order, with the constant forms placed before the loop
        // (placement 1) and after it (placement 0).
        DebugContext d = originalDebug;
        d.entry();

        XifConstantFormRefElement[] constForm = page.getConstantFormRefElements();
        for (int i = 0; i < constForm.length; i++) {
            if (constForm[i].getPlacement() == 1) {
                try {
                    drawFormRef(coordSys, constForm[i]);
                } catch (Exception e) {
                    d.log(1, "BACKGROUND FORM");
                }
            }
        }

        XifElement[] elements = this.page.getElements();
        boolean needFill = true;
        XifElement element;
        // Elements of kinds not matched below are skipped without output.
        for (int i = 0; i < elements.length; i++) {
            element = elements[i];
            // a non-text element ends the text run, so the first text
            // of every text run gets a color command
            if (!(element instanceof XifTextElement)) {
                needFill = true;
            }

            if (element instanceof XifTextElement) {
                if (needFill) {
                    graphicsState.setFillColor(MfctColor.BLACK);
                    PclColor backTemplate = new PclColor(MfctColor.BLACK);
                    backTemplate.writeTo(contents);
                    backTemplate.writeColorSpace(contents);
                    needFill = false;
                }
                drawText(coordSys, (XifTextElement) elements[i], wa);
            } else if (element instanceof XifImageElement) {
                drawImage(coordSys, (XifImageElement) elements[i]);
            } else if (element instanceof XifBackgroundElement) {
                drawBackground(coordSys, (XifBackgroundElement) elements[i]);
            } else if ((element instanceof XifFormRefElement) &&
                    !(element instanceof XifConstantFormRefElement)) {
                // Constant form references met in the list are skipped here, because they are
                // drawn before and after the loop.
                drawFormRef(coordSys, (XifFormRefElement) elements[i]);
            } else if (element instanceof XifShadeElement) {
                drawShade(coordSys, (XifShadeElement) elements[i]);
            } else if (element instanceof XifVectorElement) {
                // Applies the same form-mode rotation of a cloned coordinate system as the grouped
                // drawing does.
                if (formMode) {
                    CoordSys originalCs = (CoordSys) coordSys.clone();
                    // a formsPage is being added to the print job, so we need
                    // to make adjustments to the cursor position for angled forms
                    switch (pageControl.getDuplex()) {
                    case 90:
                        originalCs.setOriginAndRotation(0, 0, 3);
                        break;
                    case 180:
                        originalCs.setOriginAndRotation(0, 0, 2);
                        break;
                    case 270:
                        originalCs.setOriginAndRotation(0, 0, 1);
                        break;
                    default:
                        break;
                    }
                    drawVector(originalCs, (XifVectorElement) elements[i]);
                } else {
                    drawVector(coordSys, (XifVectorElement) elements[i]);
                }
            } else if (element instanceof XifLineElement) {
                drawLine(coordSys, (XifLineElement) elements[i]);
            } else if (element instanceof XifBarcodeElement) {
                drawBarcode(coordSys, (XifBarcodeElement) elements[i]);
            }
        }

        // render the foreground forms
        XifConstantFormRefElement[] constForm2 = page.getConstantFormRefElements();
        for (int i = 0; i < constForm2.length; i++) {
            if (constForm2[i].getPlacement() == 0) {
                try {
                    drawFormRef(coordSys, constForm2[i]);
                } catch (Exception e) {
                    d.log(1, "FOREGROUND FORM");
                }
            }
        }

        d.exit();
    }
}
