package com.selverix.d2e.transform.component.pdf.parser;

import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.transform.common.xif.XifForm;
import com.selverix.d2e.transform.common.xif.XifFormRefElement;
import com.selverix.d2e.transform.common.xif.XifImageElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.XifTextPrintDirection;
import com.selverix.d2e.transform.common.xif.metadata.XifMetaDictionary;
import com.selverix.d2e.transform.common.xif.vector.XifVectorElement;
import com.selverix.d2e.transform.component.pdf.common.PdfArray;
import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfIndirectReference;
import com.selverix.d2e.transform.component.pdf.common.PdfInteger;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfNumber;
import com.selverix.d2e.transform.component.pdf.common.PdfNumberArray;
import com.selverix.d2e.transform.component.pdf.common.PdfObject;
import com.selverix.d2e.transform.component.pdf.common.PdfOperator;
import com.selverix.d2e.transform.component.pdf.common.PdfReal;
import com.selverix.d2e.transform.component.pdf.common.PdfStream;
import com.selverix.d2e.transform.component.pdf.common.PdfString;
import com.selverix.d2e.transform.component.pdf.common.font.PdfXifFont;
import com.selverix.d2e.transform.component.pdf.common.font.PdfXifFontCore;
import com.selverix.d2e.transform.component.pdf.common.font.TranslatedText;
import com.selverix.d2e.transform.component.pdf.driver.PdfObjectParser;
import com.selverix.d2e.transform.component.pdf.parser.res.AxialShading;
import com.selverix.d2e.transform.component.pdf.parser.res.ColorSpace2;
import com.selverix.d2e.transform.component.pdf.parser.res.InlineImage;
import com.selverix.d2e.transform.component.pdf.parser.res.PatternResource;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

/**
 * Translates the content stream of a PDF page or form XObject (ISO 32000-1, 8 and 9) into the
 * elements of a XIF page: text runs become text elements with the fonts the parser built,
 * paths become vector elements (through {@link PathBuilder}), images and forms become form
 * references made by the parser's resource manager, and shadings background elements.
 * Coordinates of the XIF page are in 1/1000 points from the top left corner of the page box.
 * One translator serves one thread; the parser's shared objects (fonts, resources) are
 * synchronized there.
 */
public class PdfTranslator implements PdfOperatorCodes {

    private static final DebugContext debugContext = Debug
            .getDC("com.selverix.d2e.transform.component.pdf.parser.PdfTranslator");
    private static final DebugContext opLog = Debug
            .getDC("com.selverix.d2e.transform.component.pdf.parser.PdfTranslator.operators");

    /** Deepest nesting of forms translated inside each other */
    private static final int MAX_FORM_DEPTH = 12;

    private static final PdfName P = PdfName.newSharedInstance("P");
    private static final PdfName PATTERN_CS = PdfName.newSharedInstance("Pattern");

    /** The parser this translator works for */
    public PdfParser parser;

    private final LogMessageHandler m_logHandler;
    private final String m_name;

    private long m_putTime = 0;
    private long m_translateTime = 0;
    private int m_pageCount = 0;
    private int m_formDepth = 0;

    private final TranslatedText.TextBuilder m_textBuilder = new TranslatedText.TextBuilder();

    /**
     * @param parser the parser
     * @param logHandler the handler for messages
     * @param name the name of the translator (thread), for timings and debugging
     */
    public PdfTranslator(PdfParser parser, LogMessageHandler logHandler, String name) {
        this.parser = parser;
        m_logHandler = logHandler;
        m_name = name;
    }

    public PdfParser getParser() {
        return parser;
    }

    public LogMessageHandler getLogHandler() {
        return m_logHandler;
    }

    /**
     * Creates an empty XIF page.
     * @param pageNumber the page number (0 for the page of a form)
     * @param isForm true for the page of a form
     */
    public XifPage createPage(int pageNumber, boolean isForm) {
        XifPage page = new XifPage(pageNumber);
        if (debugContext.isEnabled(9)) {
            debugContext.log(9, m_name + " created " + (isForm ? "form " : "") + "page " + pageNumber);
        }
        return page;
    }

    /**
     * Adds the time spent putting translated pages into the output queue.
     */
    public synchronized void addPutTime(long ms) {
        m_putTime += ms;
    }

    /**
     * Logs the time this translator spent translating and queueing pages.
     */
    public void logTimings() {
        if (m_logHandler != null && m_logHandler.isLoggingEnabled('I')) {
            m_logHandler.logSimpleMessage('I', m_name + " translated " + m_pageCount + " pages, Translate Time (ms) "
                    + m_translateTime + ", Put Time (ms) " + m_putTime);
        }
    }

    // ---------------------------------------------------------------------------------------
    // translation

    /**
     * The state of one translation: page, resources, graphics state and its stack.
     */
    private final class Context {
        XifPage page;
        PdfDictionary resources;
        int filePage;
        PathBuilder path = new PathBuilder();
        PdfGraphicsState gs = new PdfGraphicsState();
        ArrayList stack = new ArrayList();
        PdfArray box;
        double minX, minY, maxX, maxY;
        boolean inText = false;
        boolean inPath = false;
        boolean clipPending = false;
        boolean clipEvenOdd = false;
        ColorSpace2 fillSpace;
        ColorSpace2 strokeSpace;
        int fontObject = -1;
        double rise = 0;
    }

    /**
     * Translates a page or form into a XIF page.
     * @param pageInfo the page (or form stream) dictionary
     * @param content the content to translate, or null for the page's /Contents
     * @param page the XIF page to fill
     */
    public void translateToXifPage(PdfPageInfo pageInfo, byte[] content, XifPage page)
            throws IOException, PdfParseException {
        long start = System.currentTimeMillis();
        DebugContext dc = debugContext;
        dc.entry();
        PdfDictionary dict = pageInfo.getPageDictionary();
        Context c = new Context();
        c.page = page;
        c.filePage = pageInfo.getFilePageNumber();
        PdfObject box = parser.getObjectData(dict.get(PdfName.MEDIABOX));
        if (!(box instanceof PdfArray)) {
            box = parser.getObjectData(dict.get(PdfName.BBOX));
        }
        PdfArray boxArray = (box instanceof PdfArray && ((PdfArray) box).getSize() >= 4) ? (PdfArray) box
                : new PdfArray(new double[] { 0, 0, 612, 792 });
        for (int i = 0; i < 4; i++) {
            boxArray.set(i, numberOf(parser.getObjectData(boxArray.get(i))));
        }
        c.box = boxArray;
        double x1 = ((PdfNumber) boxArray.get(0)).doubleValue();
        double y1 = ((PdfNumber) boxArray.get(1)).doubleValue();
        double x2 = ((PdfNumber) boxArray.get(2)).doubleValue();
        double y2 = ((PdfNumber) boxArray.get(3)).doubleValue();
        c.minX = Math.min(x1, x2);
        c.minY = Math.min(y1, y2);
        c.maxX = Math.max(x1, x2);
        c.maxY = Math.max(y1, y2);
        page.setPageSizeX((int) Math.round((c.maxX - c.minX) * 1000));
        page.setPageSizeY((int) Math.round((c.maxY - c.minY) * 1000));
        c.path.setBox(boxArray, true);
        c.gs.setBox(boxArray, true);
        c.gs.setParentId(c.filePage);
        c.gs.readState(c.path);

        PdfObject res = parser.getObjectData(dict.get(PdfName.RESOURCES));
        c.resources = (res instanceof PdfDictionary) ? (PdfDictionary) res : new PdfDictionary();
        PdfObject fonts = parser.getObjectData(c.resources.get(PdfName.FONT));
        if (fonts instanceof PdfDictionary) {
            try {
                parser.getFontWidthsArray((PdfDictionary) fonts, this);
            } catch (RuntimeException e) {
                // a font that cannot be built is reported when it is selected (Tf)
                debugContext.exception(e);
            }
        }

        if (content == null) {
            content = pageContent(dict);
        }
        interpret(c, content);
        if (m_formDepth == 0 && c.filePage > 0) {
            m_pageCount++;
            m_translateTime += System.currentTimeMillis() - start;
        }
        dc.exit();
    }

    private static PdfNumber numberOf(PdfObject o) {
        return (o instanceof PdfNumber) ? (PdfNumber) o : PdfInteger.ZERO;
    }

    /**
     * @return the decoded contents of a page, the streams of an array joined by line feeds
     */
    private byte[] pageContent(PdfDictionary dict) throws IOException, PdfParseException {
        PdfObject contents = parser.getObjectData(dict.get(PdfName.CONTENTS));
        if (contents instanceof PdfStream) {
            PdfObjectParser.decodeStream((PdfStream) contents);
            return ((PdfStream) contents).getByteArray();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (contents instanceof PdfArray) {
            PdfArray a = (PdfArray) contents;
            for (int i = 0; i < a.getSize(); i++) {
                PdfObject s = parser.getObjectData(a.get(i));
                if (s instanceof PdfStream) {
                    PdfObjectParser.decodeStream((PdfStream) s);
                    byte[] b = ((PdfStream) s).getByteArray();
                    out.write(b, 0, b.length);
                    out.write('\n');
                }
            }
        }
        return out.toByteArray();
    }

    /**
     * @return the code of an operator: its bytes packed into an int ("BT" is 'B' << 8 | 'T')
     */
    private static int operatorCode(PdfOperator op) {
        String n = op.getName();
        int code = 0;
        for (int i = 0; i < n.length() && i < 4; i++) {
            code = (code << 8) | (n.charAt(i) & 0xff);
        }
        return code;
    }

    private void interpret(Context c, byte[] data) throws IOException, PdfParseException {
        if (data == null) {
            return;
        }
        int[] pos = { 0 };
        int length = data.length;
        while (pos[0] < length) {
            PdfObject o;
            int before = pos[0];
            try {
                o = PdfObjectParser.parseObject(data, length, pos, PdfObjectParser.GROUP_OPERANDS);
            } catch (PdfParseException e) {
                opLog.log(3, "page " + c.filePage + ": " + e.getMessage());
                PdfParserMessages.issueIllegalDataFound(m_logHandler, c.filePage);
                if (pos[0] <= before) {
                    pos[0] = before + 1;
                }
                continue;
            }
            if (o == null) {
                break;
            }
            if (!(o instanceof PdfNumberArray)) {
                // operands without an operator at the end of the stream
                continue;
            }
            PdfNumberArray op = (PdfNumberArray) o;
            PdfOperator operator = op.getOperator();
            if (operator == null) {
                continue;
            }
            int code = operatorCode(operator);
            if (opLog.isEnabled(9)) {
                opLog.log(9, operator.getName() + " " + op.getCount());
            }
            try {
                if (operator.getName().equals("BI")) {
                    inlineImage(c, op, data, pos);
                } else {
                    execute(c, code, op);
                }
            } catch (PdfParseException e) {
                throw e;
            } catch (RuntimeException e) {
                // a bad operation (wrong operand types or count) is reported and skipped
                debugContext.exception(e);
                PdfParserMessages.issueInvalidOperationParmCount(m_logHandler, c.filePage, operator.getName());
            }
        }
    }

    private static double num(PdfNumberArray op, int i) {
        PdfObject o = op.get(i);
        return (o instanceof PdfNumber) ? ((PdfNumber) o).doubleValue() : 0;
    }

    private static double[] nums(PdfNumberArray op) {
        int n = op.getCount();
        double[] d = new double[n];
        for (int i = 0; i < n; i++) {
            d[i] = num(op, i);
        }
        return d;
    }

    private void execute(Context c, int code, PdfNumberArray op) throws IOException, PdfParseException {
        PdfGraphicsState gs = c.gs;
        PathBuilder path = c.path;
        switch (code) {
        // ---- graphics state
        case SAVE_STATE:
            c.stack.add(new Object[] { new PdfGraphicsState(gs), path.getMatrix().clone(), c.fillSpace, c.strokeSpace,
                    Integer.valueOf(c.fontObject), Double.valueOf(c.rise) });
            break;
        case RESTORE_STATE:
            if (!c.stack.isEmpty()) {
                Object[] saved = (Object[]) c.stack.remove(c.stack.size() - 1);
                c.gs = (PdfGraphicsState) saved[0];
                setMatrix(c, (double[]) saved[1]);
                c.fillSpace = (ColorSpace2) saved[2];
                c.strokeSpace = (ColorSpace2) saved[3];
                c.fontObject = ((Integer) saved[4]).intValue();
                c.rise = ((Double) saved[5]).doubleValue();
            }
            break;
        case CONCAT_MATRIX:
            if (op.getCount() >= 6) {
                boolean building = path.hasSubPath() && c.inPath;
                path.concatMatrix(op);
                if (!building) {
                    path.reset();
                }
                gs.readState(path);
            }
            break;
        case SET_LINE_WIDTH:
            gs.setLineWidth(num(op, 0));
            break;
        case SET_LINE_CAP:
            gs.setCapStyle((int) num(op, 0));
            break;
        case 'j':
            gs.setJoinStyle((int) num(op, 0));
            break;
        case SET_MITER_LIMIT:
            gs.setMiterLimit((float) num(op, 0));
            break;
        case 'i':
        case 'r' << 8 | 'i':
            break;
        case SET_DASH:
            if (op.getCount() >= 2 && op.get(0) instanceof PdfArray) {
                PdfArray a = (PdfArray) op.get(0);
                int[] dashes = new int[a.getSize()];
                double[] raw = new double[a.getSize()];
                for (int i = 0; i < dashes.length; i++) {
                    raw[i] = (a.get(i) instanceof PdfNumber) ? ((PdfNumber) a.get(i)).doubleValue() : 0;
                    dashes[i] = (int) Math.round(raw[i] * 1000 * Math.abs(path.getScaleX()));
                }
                gs.setDashPattern(dashes, (int) Math.round(num(op, 1) * 1000));
                gs.setDashArray(raw.length == 0 ? null : raw);
            }
            break;
        case SET_GRAPHICS_STATE:
            extGState(c, op);
            break;

        // ---- colour
        case SET_FILL_GRAY:
            gs.setFillGray(num(op, 0));
            c.fillSpace = null;
            gs.setParserResources(null);
            break;
        case SET_STROKE_GRAY:
            gs.setStrokeGray(num(op, 0));
            c.strokeSpace = null;
            break;
        case SET_FILL_RGB:
            gs.setFillRgb(num(op, 0), num(op, 1), num(op, 2));
            c.fillSpace = null;
            gs.setParserResources(null);
            break;
        case SET_STROKE_RGB:
            gs.setStrokeRgb(num(op, 0), num(op, 1), num(op, 2));
            c.strokeSpace = null;
            break;
        case SET_FILL_CMYK:
            gs.setFillCmyk(num(op, 0), num(op, 1), num(op, 2), num(op, 3));
            c.fillSpace = null;
            gs.setParserResources(null);
            break;
        case SET_STROKE_CMYK:
            gs.setStrokeCmyk(num(op, 0), num(op, 1), num(op, 2), num(op, 3));
            c.strokeSpace = null;
            break;
        case SET_FILL_COLOR_SPACE:
            c.fillSpace = colorSpace(c, op.get(0));
            gs.setParserResources(null);
            gs.setFillColorSpace(c.fillSpace);
            gs.setFillGray(0);
            break;
        case SET_STROKE_COLOR_SPACE:
            c.strokeSpace = colorSpace(c, op.get(0));
            gs.setStrokeColorSpace(c.strokeSpace);
            gs.setStrokeGray(0);
            break;
        case SET_FILL_COLOR:
        case SET_FILL_COLOR_N:
            setColor(c, op, true);
            break;
        case SET_STROKE_COLOR:
        case SET_STROKE_COLOR_N:
            setColor(c, op, false);
            break;

        // ---- path construction
        case MOVE_TO:
            path.startSubPath();
            path.moveTo(num(op, 0), num(op, 1));
            c.inPath = true;
            break;
        case LINE_TO:
            if (!path.hasSubPath()) {
                path.moveTo(num(op, 0), num(op, 1));
            } else {
                path.lineTo(num(op, 0), num(op, 1));
            }
            c.inPath = true;
            break;
        case CURVE_TO:
            ensureSubPath(path);
            path.curveTo(new double[] { num(op, 0), num(op, 1), num(op, 2), num(op, 3), num(op, 4), num(op, 5) });
            c.inPath = true;
            break;
        case CURVE_TO_V:
            ensureSubPath(path);
            path.curveToV(new double[] { num(op, 0), num(op, 1), num(op, 2), num(op, 3) });
            c.inPath = true;
            break;
        case CURVE_TO_Y:
            ensureSubPath(path);
            path.curveToY(new double[] { num(op, 0), num(op, 1), num(op, 2), num(op, 3) });
            c.inPath = true;
            break;
        case CLOSE_PATH:
            path.closeSubPath();
            break;
        case RECTANGLE:
            path.startSubPath();
            path.rect(num(op, 0), num(op, 1), num(op, 2), num(op, 3));
            path.closeSubPath();
            c.inPath = true;
            break;

        // ---- path painting
        case STROKE:
            paint(c, false, true, false, false);
            break;
        case CLOSE_STROKE:
            paint(c, false, true, true, false);
            break;
        case FILL:
        case FILL_OBSOLETE:
            paint(c, true, false, false, false);
            break;
        case FILL_EVEN_ODD:
            paint(c, true, false, false, true);
            break;
        case FILL_STROKE:
            paint(c, true, true, false, false);
            break;
        case FILL_STROKE_EVEN_ODD:
            paint(c, true, true, false, true);
            break;
        case CLOSE_FILL_STROKE:
            paint(c, true, true, true, false);
            break;
        case CLOSE_FILL_STROKE_EVEN_ODD:
            paint(c, true, true, true, true);
            break;
        case END_PATH:
            path.reset();
            path.finishSubPath();
            c.inPath = false;
            c.clipPending = false;
            break;
        case CLIP:
            c.clipPending = true;
            c.clipEvenOdd = false;
            break;
        case CLIP_EVEN_ODD:
            c.clipPending = true;
            c.clipEvenOdd = true;
            break;

        // ---- text
        case BEGIN_TEXT:
            c.inText = true;
            gs.readState(path);
            gs.applyMatrix(identity(), path);
            break;
        case END_TEXT:
            c.inText = false;
            break;
        case SET_CHAR_SPACING:
            gs.setCharSpacing(num(op, 0));
            break;
        case SET_WORD_SPACING:
            gs.setWordSpacing(num(op, 0));
            break;
        case SET_HORIZONTAL_SCALING:
            gs.setHorizontalScaling(num(op, 0));
            break;
        case SET_LEADING:
            gs.setLeading(num(op, 0));
            break;
        case SET_FONT:
            setFont(c, op);
            break;
        case SET_RENDER_MODE:
            gs.setRenderMode((int) num(op, 0));
            break;
        case 'T' << 8 | 's':
            c.rise = num(op, 0);
            break;
        case MOVE_TEXT:
            gs.translateText(num(op, 0), num(op, 1));
            break;
        case MOVE_TEXT_SET_LEADING:
            gs.moveToLine(num(op, 0), num(op, 1));
            break;
        case SET_TEXT_MATRIX:
            if (op.getCount() >= 6) {
                gs.readState(path);
                gs.applyMatrix(op, path);
            }
            break;
        case NEXT_LINE:
            gs.moveToNextLine();
            break;
        case SHOW_TEXT:
            if (op.get(0) instanceof PdfString) {
                showText(c, ((PdfString) op.get(0)).getBytes());
            }
            break;
        case MOVE_SHOW_TEXT:
            gs.moveToNextLine();
            if (op.get(0) instanceof PdfString) {
                showText(c, ((PdfString) op.get(0)).getBytes());
            }
            break;
        case MOVE_SHOW_TEXT_SPACING:
            gs.setWordSpacing(num(op, 0));
            gs.setCharSpacing(num(op, 1));
            gs.moveToNextLine();
            if (op.get(2) instanceof PdfString) {
                showText(c, ((PdfString) op.get(2)).getBytes());
            }
            break;
        case SHOW_TEXT_ARRAY:
            if (op.get(0) instanceof PdfArray) {
                PdfArray a = (PdfArray) op.get(0);
                for (int i = 0; i < a.getSize(); i++) {
                    PdfObject item = a.get(i);
                    if (item instanceof PdfString) {
                        showText(c, ((PdfString) item).getBytes());
                    } else if (item instanceof PdfNumber) {
                        gs.advanceByAdjustment(-((PdfNumber) item).doubleValue());
                    }
                }
            }
            break;
        case SET_GLYPH_WIDTH:
        case SET_GLYPH_WIDTH_BBOX:
            // only meaningful in a Type 3 glyph procedure; read by buildType3Glyphs
            break;

        // ---- XObjects and shadings
        case PAINT_XOBJECT:
            if (op.get(0) instanceof PdfName) {
                paintXObject(c, (PdfName) op.get(0));
            }
            break;
        case SHADE:
            if (op.get(0) instanceof PdfName) {
                shade(c, (PdfName) op.get(0));
            }
            break;
        default:
            // marked content (BMC, BDC, EMC, MP, DP), compatibility (BX, EX) and unknown
            // operators have no effect on the page
            break;
        }
    }

    private static void ensureSubPath(PathBuilder path) {
        if (!path.hasSubPath()) {
            path.startSubPath();
            path.moveTo(0, 0);
        }
    }

    private static PdfNumberArray identity() {
        PdfNumberArray id = new PdfNumberArray(new PdfObject[] { PdfInteger.ONE, PdfInteger.ZERO, PdfInteger.ZERO,
                PdfInteger.ONE, PdfInteger.ZERO, PdfInteger.ZERO }, 6, PdfOperator.TM);
        return id;
    }

    /**
     * Makes a matrix the current transformation of the path builder (and the state).
     */
    private static void setMatrix(Context c, double[] m) {
        c.path.setMatrix(new double[] { 1, 0, 0, 1, 0, 0 });
        PdfObject[] items = new PdfObject[6];
        for (int i = 0; i < 6; i++) {
            items[i] = new PdfReal(m[i]);
        }
        c.path.concatMatrix(new PdfNumberArray(items, 6, PdfOperator.CONCAT_MATRIX));
        c.path.reset();
        c.gs.readState(c.path);
    }

    // ---------------------------------------------------------------------------------------
    // paths

    private void paint(Context c, boolean fill, boolean stroke, boolean close, boolean evenOdd) {
        PathBuilder path = c.path;
        if (close) {
            path.closeSubPath();
        }
        if (path.hasSubPath()) {
            c.gs.setFillEvenOdd(evenOdd);
            if (fill) {
                path.markFilled();
            }
            if (stroke) {
                path.markStroked();
            }
            XifVectorElement element = path.toVectorElement(c.gs, c.page);
            if (element != null) {
                c.page.addElement(element);
            }
        }
        path.reset();
        path.finishSubPath();
        c.inPath = false;
        c.clipPending = false;
    }

    // ---------------------------------------------------------------------------------------
    // colour

    private ColorSpace2 colorSpace(Context c, PdfObject name) throws IOException, PdfParseException {
        if (!(name instanceof PdfName)) {
            return null;
        }
        if (PATTERN_CS.equals(name)) {
            return null;
        }
        PdfObject spaces = parser.getObjectData(c.resources.get(PdfName.COLORSPACE));
        PdfObject def = null;
        if (spaces instanceof PdfDictionary) {
            def = ((PdfDictionary) spaces).get((PdfName) name);
        }
        if (def == null) {
            def = name;
        }
        if (def instanceof PdfIndirectReference) {
            ColorSpace2 cached = parser.getColorSpace(((PdfIndirectReference) def).getObjectNumber());
            if (cached != null) {
                return cached;
            }
        }
        try {
            return ColorSpace2.create(def, parser);
        } catch (RuntimeException e) {
            debugContext.exception(e);
            return null;
        }
    }

    private void setColor(Context c, PdfNumberArray op, boolean fill) throws IOException, PdfParseException {
        PdfGraphicsState gs = c.gs;
        int n = op.getCount();
        if (n > 0 && op.get(n - 1) instanceof PdfName) {
            // a pattern
            if (fill) {
                PatternResource pattern = parser.getPattern((PdfName) op.get(n - 1), this);
                gs.setParserResources(pattern);
                if (pattern != null && n > 1) {
                    MfctColor rep = pattern.getRepresentativeColor();
                    if (rep != null) {
                        gs.setFillColor(rep);
                    }
                }
            }
            return;
        }
        double[] values = nums(op);
        ColorSpace2 space = fill ? c.fillSpace : c.strokeSpace;
        if (space != null) {
            try {
                double[] rgb = space.toRgb(values);
                if (rgb != null && rgb.length >= 3) {
                    if (fill) {
                        gs.setFillRgb(rgb[0], rgb[1], rgb[2]);
                    } else {
                        gs.setStrokeRgb(rgb[0], rgb[1], rgb[2]);
                    }
                    return;
                }
            } catch (RuntimeException e) {
                debugContext.exception(e);
            }
        }
        if (fill) {
            gs.setParserResources(null);
        }
        if (values.length == 1) {
            if (fill) {
                gs.setFillGray(values[0]);
            } else {
                gs.setStrokeGray(values[0]);
            }
        } else if (values.length == 3) {
            if (fill) {
                gs.setFillRgb(values[0], values[1], values[2]);
            } else {
                gs.setStrokeRgb(values[0], values[1], values[2]);
            }
        } else if (values.length == 4) {
            if (fill) {
                gs.setFillCmyk(values[0], values[1], values[2], values[3]);
            } else {
                gs.setStrokeCmyk(values[0], values[1], values[2], values[3]);
            }
        }
    }

    /**
     * Applies the entries of an ExtGState that the XIF model holds: line width, cap, join,
     * dash, font, blend mode and opacities.
     */
    private void extGState(Context c, PdfNumberArray op) throws IOException, PdfParseException {
        if (!(op.get(0) instanceof PdfName)) {
            return;
        }
        PdfObject states = parser.getObjectData(c.resources.get(PdfName.EXTGSTATE));
        if (!(states instanceof PdfDictionary)) {
            return;
        }
        PdfObject st = parser.getObjectData(((PdfDictionary) states).get((PdfName) op.get(0)));
        if (!(st instanceof PdfDictionary)) {
            return;
        }
        PdfDictionary d = (PdfDictionary) st;
        PdfGraphicsState gs = c.gs;
        PdfObject v;
        if ((v = parser.getObjectData(d.get(PdfName.newSharedInstance("LW")))) instanceof PdfNumber) {
            gs.setLineWidth(((PdfNumber) v).doubleValue());
        }
        if ((v = parser.getObjectData(d.get(PdfName.newSharedInstance("LC")))) instanceof PdfNumber) {
            gs.setCapStyle(((PdfNumber) v).intValue());
        }
        if ((v = parser.getObjectData(d.get(PdfName.newSharedInstance("LJ")))) instanceof PdfNumber) {
            gs.setJoinStyle(((PdfNumber) v).intValue());
        }
        if ((v = parser.getObjectData(d.get(PdfName.newSharedInstance("ML")))) instanceof PdfNumber) {
            gs.setMiterLimit(((PdfNumber) v).floatValue());
        }
        if ((v = parser.getObjectData(d.get(PdfName.newSharedInstance("CA")))) instanceof PdfNumber) {
            gs.setStrokeOpacity(((PdfNumber) v).doubleValue());
        }
        if ((v = parser.getObjectData(d.get(PdfName.newSharedInstance("ca")))) instanceof PdfNumber) {
            gs.setFillOpacity(((PdfNumber) v).doubleValue());
        }
        if ((v = parser.getObjectData(d.get(PdfName.newSharedInstance("BM")))) instanceof PdfName) {
            gs.setBlendMode(((PdfName) v).getName());
        }
        if ((v = parser.getObjectData(d.get(PdfName.newSharedInstance("Font")))) instanceof PdfArray
                && ((PdfArray) v).getSize() >= 2 && ((PdfArray) v).get(0) instanceof PdfIndirectReference) {
            int obj = ((PdfIndirectReference) ((PdfArray) v).get(0)).getObjectNumber();
            PdfXifFontCore font = parser.getXifFontCore(obj);
            if (font != null) {
                gs.setFont(font);
                c.fontObject = obj;
            }
            gs.setFontSize(((PdfNumber) parser.getObjectData(((PdfArray) v).get(1))).doubleValue());
        }
    }

    // ---------------------------------------------------------------------------------------
    // text

    private void setFont(Context c, PdfNumberArray op) throws IOException, PdfParseException {
        if (op.getCount() < 2) {
            return;
        }
        c.gs.setFontSize(num(op, 1));
        if (!(op.get(0) instanceof PdfName)) {
            return;
        }
        PdfName name = (PdfName) op.get(0);
        PdfObject fonts = parser.getObjectData(c.resources.get(PdfName.FONT));
        PdfObject ref = (fonts instanceof PdfDictionary) ? ((PdfDictionary) fonts).get(name) : null;
        if (!(ref instanceof PdfIndirectReference)) {
            parser.logUndefinedResourceMessage(c.filePage, "Font", name.getName());
            c.gs.setFont(null);
            return;
        }
        int obj = ((PdfIndirectReference) ref).getObjectNumber();
        PdfXifFontCore font = parser.getXifFontCore(obj);
        if (font == null) {
            PdfDictionary single = new PdfDictionary();
            single.add(name, ref);
            parser.getFontWidthsArray(single, this);
            font = parser.getXifFontCore(obj);
        }
        if (font == null) {
            parser.logUndefinedResourceMessage(c.filePage, "Font", name.getName());
        }
        c.gs.setFont(font);
        c.fontObject = obj;
    }

    /**
     * Shows a string: translates its codes with the current font, adds a text element for it
     * and advances the text position by its width.
     */
    private void showText(Context c, byte[] bytes) throws IOException, PdfParseException {
        PdfGraphicsState gs = c.gs;
        PdfXifFontCore font = gs.getFont();
        if (font == null || bytes.length == 0) {
            return;
        }
        TranslatedText.TextBuilder tb = m_textBuilder;
        font.translateText(bytes, tb);
        double fontSize = gs.getFontSize();
        double hs = gs.getHorizontalScale();
        double tc = gs.getCharSpacing();
        double tw = gs.getWordSpacing();
        boolean singleByte = !font.isDoubleByte();
        double advance = 0; // text space
        StringBuilder text = new StringBuilder(tb.size());
        for (int i = 0; i < tb.size(); i++) {
            TranslatedText t = tb.get(i);
            double w = t.getWidth() / 1000.0 * fontSize + tc;
            if (t.getCode() == 32 && (singleByte || t.getLength() == 1)) {
                w += tw;
            }
            advance += w * hs;
            char[] chars = t.getChars();
            if (chars.length == 0) {
                text.append(' ');
            } else {
                text.append(chars);
            }
        }
        // device geometry
        double scale = gs.getAbsWidth();
        double height = gs.getTextHeight();
        // the text rise moves the text along the vertical axis of text space
        double rise = fontSize != 0 ? c.rise * height / fontSize : 0;
        double dir = Math.toRadians(gs.getDirection());
        double x = gs.getX() - rise * Math.sin(dir);
        double y = gs.getY() - rise * Math.cos(dir);
        // the state measures rotation counterclockwise (PDF), XIF clockwise (top-down page)
        int rotation = (360 - gs.getDirection()) % 360;
        double deviceAdvance = advance * scale;
        if (gs.getRenderMode() != 7) {
            addTextElement(c, font, text.toString(), bytes, x, y, deviceAdvance, height, rotation);
        }
        gs.advanceHorizontal(advance);
    }

    private void addTextElement(Context c, PdfXifFontCore font, String text, byte[] bytes, double x, double y,
            double deviceAdvance, double height, int rotation) {
        PdfGraphicsState gs = c.gs;
        float size = (float) Math.abs(height);
        if (size <= 0) {
            return;
        }
        MfctXifFont mfctFont = null;
        try {
            PdfXifFont sized = font.getPdfXifFont(size, (float) gs.getHorizontalScale(), 0);
            MfctSession session = parser.getJob().getMfctSession();
            mfctFont = sized.queryPdfMfctXifFont(session);
        } catch (RuntimeException e) {
            debugContext.exception(e);
        }
        if (mfctFont == null) {
            return;
        }
        int bx = (int) Math.round(x * 1000);
        int by = (int) Math.round(y * 1000);
        int w = (int) Math.round(Math.abs(deviceAdvance) * 1000);
        int h = Math.round(size * 1000);
        XifTextPrintDirection direction;
        int left = bx;
        int top = by - h;
        switch (rotation) {
        case 90:
            direction = XifTextPrintDirection.TOP_TO_BOTTOM;
            left = bx;
            top = by;
            break;
        case 180:
            direction = XifTextPrintDirection.RIGHT_TO_LEFT;
            left = bx - w;
            top = by;
            break;
        case 270:
            direction = XifTextPrintDirection.BOTTOM_TO_TOP;
            left = bx - h;
            top = by - w;
            break;
        default:
            direction = XifTextPrintDirection.LEFT_TO_RIGHT;
            break;
        }
        boolean vertical = rotation == 90 || rotation == 270;
        XifTextElement element = new XifTextElement(left, top, vertical ? h : w, vertical ? w : h, bx, by,
                gs.getFillColor(), text, mfctFont, w, direction);
        element.setOriginalText(bytes);
        element.setRotation((360 - gs.getRotation()) % 360);
        element.setHorizontalScaling((int) Math.round(gs.getHorizontalScale() * 100));
        element.setMirrorX(gs.isFlipX());
        element.setsVisible(gs.getRenderMode() != 3);
        c.page.addElement(element);
    }

    // ---------------------------------------------------------------------------------------
    // XObjects, images and shadings

    private void paintXObject(Context c, PdfName name) throws IOException, PdfParseException {
        PdfObject xobjects = parser.getObjectData(c.resources.get(PdfName.XOBJECT));
        if (!(xobjects instanceof PdfDictionary)) {
            parser.logUndefinedResourceMessage(c.filePage, "XObject", name.getName());
            return;
        }
        PdfObject ref = ((PdfDictionary) xobjects).get(name);
        PdfObject obj = parser.getObjectData(ref);
        if (!(obj instanceof PdfStream)) {
            parser.logUndefinedResourceMessage(c.filePage, "XObject", name.getName());
            return;
        }
        PdfStream stream = (PdfStream) obj;
        PdfDictionary dict = stream.getDictionary();
        PdfObject subtype = dict.get(PdfName.SUBTYPE);
        int objNumber = (ref instanceof PdfIndirectReference) ? ((PdfIndirectReference) ref).getObjectNumber() : 0;
        if (PdfName.FORM.equals(subtype)) {
            if (m_formDepth >= MAX_FORM_DEPTH) {
                return;
            }
            PdfObject fm = parser.getObjectData(dict.get(PdfName.MATRIX));
            double[] saved = c.path.getMatrix().clone();
            if (fm instanceof PdfArray && ((PdfArray) fm).getSize() >= 6) {
                PdfObject[] items = new PdfObject[6];
                for (int i = 0; i < 6; i++) {
                    items[i] = numberOf(parser.getObjectData(((PdfArray) fm).get(i)));
                }
                c.path.concatMatrix(new PdfNumberArray(items, 6, PdfOperator.CONCAT_MATRIX));
                c.path.reset();
            }
            m_formDepth++;
            try {
                c.path.resetPoint();
                c.path.reset();
                int[] rect = deviceRect(c);
                XifFormRefElement element = parser.getResourceManager().createFormRef(stream, objNumber, parser, this,
                        name, rect[0], rect[1], rect[2], rect[3], c.path, c.gs);
                if (element != null) {
                    c.page.addElement(element);
                }
            } finally {
                m_formDepth--;
                setMatrix(c, saved);
            }
        } else if (PdfName.IMAGE.equals(subtype)) {
            int[] rect = deviceRect(c);
            XifFormRefElement element = parser.getResourceManager().createFormRef(stream, objNumber, parser, this,
                    name, rect[0], rect[1], rect[2], rect[3], c.path, c.gs);
            if (element != null) {
                c.page.addElement(element);
            }
        }
    }

    /**
     * @return the device position (x, y of the transformed origin, top-down, 1/1000 points) and
     *         the scaled size (1/1000 points) of the unit square under the current matrix
     */
    private static int[] deviceRect(Context c) {
        double[] m = c.path.getMatrix();
        double ox = m[4] - c.minX;
        double oy = c.maxY - m[5];
        double w = Math.sqrt(m[0] * m[0] + m[1] * m[1]);
        double h = Math.sqrt(m[2] * m[2] + m[3] * m[3]);
        return new int[] { (int) Math.round(ox * 1000), (int) Math.round(oy * 1000), (int) Math.round(w * 1000),
                (int) Math.round(h * 1000) };
    }

    private void shade(Context c, PdfName name) throws IOException, PdfParseException {
        PdfObject shadings = parser.getObjectData(c.resources.get(PdfName.SHADING));
        if (!(shadings instanceof PdfDictionary)) {
            return;
        }
        PdfObject ref = ((PdfDictionary) shadings).get(name);
        AxialShading shading = null;
        if (ref instanceof PdfIndirectReference) {
            shading = parser.getShading(((PdfIndirectReference) ref).getObjectNumber());
        }
        if (shading == null) {
            PdfObject dict = parser.getObjectData(ref);
            if (dict instanceof PdfStream) {
                dict = ((PdfStream) dict).getDictionary();
            }
            if (dict instanceof PdfDictionary) {
                shading = new AxialShading((PdfDictionary) dict, parser);
            }
        }
        if (shading == null || !shading.isValid()) {
            return;
        }
        com.selverix.d2e.transform.common.xif.XifBackgroundElement element = shading.toBackgroundElement(
                c.page.getPageSizeX(), c.page.getPageSizeY(), c.path, true);
        c.path.reset();
        if (element != null) {
            element.setIsShCommand(true);
            c.page.addElement(element);
        }
    }

    /**
     * Reads an inline image (BI dict ID data EI) and places it like an image XObject.
     */
    private void inlineImage(Context c, PdfNumberArray op, byte[] data, int[] pos) throws IOException, PdfParseException {
        // BI has no operands; the dictionary entries follow up to ID
        PdfObject o = PdfObjectParser.parseObject(data, data.length, pos, PdfObjectParser.GROUP_OPERANDS);
        if (!(o instanceof PdfNumberArray)) {
            return;
        }
        PdfNumberArray entries = (PdfNumberArray) o;
        PdfDictionary dict = new PdfDictionary();
        for (int i = 0; i + 1 < entries.getCount(); i += 2) {
            if (entries.get(i) instanceof PdfName) {
                dict.add((PdfName) entries.get(i), entries.get(i + 1));
            }
        }
        // the data starts after one white-space byte following ID
        int start = pos[0] + 1;
        int end = findEndOfInlineImage(data, start);
        byte[] image = new byte[Math.max(0, end - start)];
        System.arraycopy(data, start, image, 0, image.length);
        // go on after "EI" (end is the white space before it)
        pos[0] = Math.min(data.length, end + 3);
        dict.add(PdfName.TYPE, PdfName.XOBJECT);
        dict.add(PdfName.SUBTYPE, PdfName.IMAGE);
        PdfStream stream = new PdfStream(dict, image);
        InlineImage.expandKeys(stream);
        PdfObject cs = dict.get(PdfName.COLORSPACE);
        if (cs instanceof PdfName) {
            PdfObject spaces = parser.getObjectData(c.resources.get(PdfName.COLORSPACE));
            if (spaces instanceof PdfDictionary && ((PdfDictionary) spaces).get((PdfName) cs) != null) {
                dict.add(PdfName.COLORSPACE, parser.getObjectData(((PdfDictionary) spaces).get((PdfName) cs)));
            } else {
                String n = ((PdfName) cs).getName();
                if (n.equals("G")) {
                    dict.add(PdfName.COLORSPACE, PdfName.DEVICEGRAY);
                } else if (n.equals("RGB")) {
                    dict.add(PdfName.COLORSPACE, PdfName.DEVICERGB);
                } else if (n.equals("CMYK")) {
                    dict.add(PdfName.COLORSPACE, PdfName.DEVICECMYK);
                } else if (n.equals("I")) {
                    dict.add(PdfName.COLORSPACE, PdfName.INDEXED);
                }
            }
        }
        PdfObject filter = dict.get(PdfName.FILTER);
        if (filter instanceof PdfName) {
            dict.add(PdfName.FILTER, expandFilter((PdfName) filter));
        } else if (filter instanceof PdfArray) {
            PdfArray a = (PdfArray) filter;
            for (int i = 0; i < a.getSize(); i++) {
                if (a.get(i) instanceof PdfName) {
                    a.set(i, expandFilter((PdfName) a.get(i)));
                }
            }
        }
        int[] rect = deviceRect(c);
        XifFormRefElement element = parser.getResourceManager().createFormRef(stream, 0, parser, this,
                PdfName.newSharedInstance("Inline" + pos[0]), rect[0], rect[1], rect[2], rect[3], c.path, c.gs);
        if (element != null) {
            c.page.addElement(element);
        }
    }

    private static PdfName expandFilter(PdfName f) {
        String n = f.getName();
        if (n.equals("AHx")) {
            return PdfName.ASCIIHEXDECODE;
        } else if (n.equals("A85")) {
            return PdfName.ASCII85DECODE;
        } else if (n.equals("LZW")) {
            return PdfName.LZWDECODE;
        } else if (n.equals("Fl")) {
            return PdfName.FLATEDECODE;
        } else if (n.equals("RL")) {
            return PdfName.RUNLENGTHDECODE;
        } else if (n.equals("CCF")) {
            return PdfName.CCITTFAXDECODE;
        } else if (n.equals("DCT")) {
            return PdfName.DCTDECODEFILTER;
        }
        return f;
    }

    /**
     * @return the position of the "EI" that ends the data of an inline image: preceded by white
     *         space and followed by white space or the end
     */
    private static int findEndOfInlineImage(byte[] data, int start) {
        for (int i = start; i + 1 < data.length; i++) {
            if (data[i] == 'E' && data[i + 1] == 'I' && i > start && isWhite(data[i - 1])
                    && (i + 2 >= data.length || isWhite(data[i + 2]))) {
                return i - 1;
            }
        }
        return data.length;
    }

    private static boolean isWhite(byte b) {
        return b == ' ' || b == '\n' || b == '\r' || b == '\t' || b == '\f' || b == 0;
    }

    // ---------------------------------------------------------------------------------------
    // Type 3 fonts

    /**
     * Translates the glyph procedures of a Type 3 font (ISO 32000-1, 9.6.5) into forms.
     * @param baseFontName the name of the font
     * @param fontDict the font dictionary
     * @return glyph name -> {the glyph: its image element when the procedure draws one image,
     *         else its form; its metrics from d0/d1 (PDF_OBJECT_WX, LLX, LLY, URX, URY); the
     *         procedure stream}
     */
    public Map buildType3Glyphs(PdfName baseFontName, PdfDictionary fontDict) throws IOException, PdfParseException {
        HashMap glyphs = new HashMap();
        PdfObject procs = parser.getObjectData(fontDict.get(PdfName.CHARPROCS));
        if (!(procs instanceof PdfDictionary)) {
            return glyphs;
        }
        PdfObject fontBBox = parser.getObjectData(fontDict.get(PdfName.FONTBBOX));
        PdfObject fontRes = parser.getObjectData(fontDict.get(PdfName.RESOURCES));
        Enumeration keys = ((PdfDictionary) procs).keys();
        while (keys.hasMoreElements()) {
            PdfName key = (PdfName) keys.nextElement();
            PdfObject o = parser.getObjectData(((PdfDictionary) procs).get(key));
            if (!(o instanceof PdfStream)) {
                continue;
            }
            PdfStream proc = (PdfStream) o;
            PdfObjectParser.decodeStream(proc);
            HashMap info = glyphMetrics(proc.getByteArray());
            PdfDictionary pd = proc.getDictionary();
            if (!pd.hasKey(PdfName.BBOX)) {
                PdfObject llx = (PdfObject) info.get(XifMetaDictionary.PDF_OBJECT_LLX);
                PdfObject urx = (PdfObject) info.get(XifMetaDictionary.PDF_OBJECT_URX);
                if (llx != null && urx != null && ((PdfNumber) urx).doubleValue() > ((PdfNumber) llx).doubleValue()) {
                    pd.add(PdfName.BBOX, new PdfArray(new PdfObject[] { llx,
                            (PdfObject) info.get(XifMetaDictionary.PDF_OBJECT_LLY), urx,
                            (PdfObject) info.get(XifMetaDictionary.PDF_OBJECT_URY) }));
                } else if (fontBBox instanceof PdfArray) {
                    pd.add(PdfName.BBOX, fontBBox);
                }
            }
            if (!pd.hasKey(PdfName.RESOURCES) && fontRes instanceof PdfDictionary) {
                pd.add(PdfName.RESOURCES, fontRes);
                parser.processSharedResources((PdfDictionary) fontRes);
            }
            Object glyph = null;
            try {
                XifForm form = parser.getResourceManager().createForm(baseFontName.getName() + "." + key.getName(), proc,
                        this);
                glyph = form;
                if (form != null) {
                    XifImageElement[] images = form.getPage().getImageElements();
                    if (images != null && images.length == 1 && form.getPage().getFormRefElements() == null) {
                        glyph = images[0];
                    }
                }
            } catch (PdfParseException e) {
                debugContext.exception(e);
                PdfParserMessages.issueInvalidType3Font(m_logHandler, baseFontName.getName());
            }
            glyphs.put(key.getName(), new Object[] { glyph, info, proc });
        }
        return glyphs;
    }

    /**
     * Reads the d0 or d1 operator that begins a glyph procedure.
     */
    private static HashMap glyphMetrics(byte[] data) {
        HashMap info = new HashMap();
        info.put(XifMetaDictionary.PDF_OBJECT_WX, PdfInteger.ZERO);
        info.put(XifMetaDictionary.PDF_OBJECT_LLX, PdfInteger.ZERO);
        info.put(XifMetaDictionary.PDF_OBJECT_LLY, PdfInteger.ZERO);
        info.put(XifMetaDictionary.PDF_OBJECT_URX, PdfInteger.ZERO);
        info.put(XifMetaDictionary.PDF_OBJECT_URY, PdfInteger.ZERO);
        try {
            int[] pos = { 0 };
            PdfObject o = PdfObjectParser.parseObject(data, data.length, pos, PdfObjectParser.GROUP_OPERANDS);
            if (o instanceof PdfNumberArray && ((PdfNumberArray) o).getOperator() != null) {
                PdfNumberArray op = (PdfNumberArray) o;
                String name = op.getOperator().getName();
                if ((name.equals("d0") || name.equals("d1")) && op.getCount() >= 2) {
                    info.put(XifMetaDictionary.PDF_OBJECT_WX, numberOf(op.get(0)));
                    if (name.equals("d1") && op.getCount() >= 6) {
                        info.put(XifMetaDictionary.PDF_OBJECT_LLX, numberOf(op.get(2)));
                        info.put(XifMetaDictionary.PDF_OBJECT_LLY, numberOf(op.get(3)));
                        info.put(XifMetaDictionary.PDF_OBJECT_URX, numberOf(op.get(4)));
                        info.put(XifMetaDictionary.PDF_OBJECT_URY, numberOf(op.get(5)));
                    }
                }
            }
        } catch (Exception e) {
            debugContext.exception(e);
        }
        return info;
    }

    @Override
    public String toString() {
        return "PdfTranslator " + m_name;
    }
}
