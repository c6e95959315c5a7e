/*
 * Turns text elements into PostScript commands on a page's contents stream. printElements goes
 * through the elements and passes each one, with this writer, to its font's writeText. printText
 * writes a selectfont command only when the typeface/encoding key, the point size or the rotation
 * differs from the last call. It keeps those last values in fields, then maps the baseline point
 * through the CoordMapper and shows the text as plain or hex. Font resources are shared across the
 * document: selectFont registers them in the document cache, creates the PsFont if this caller is
 * the first, and marks the entry pending on the page. printRaster draws bitmap text through the
 * page instead.
 */
package com.selverix.d2e.transform.component.ps.generator;

import com.selverix.d2e.transform.common.StrokeState;
import com.selverix.d2e.transform.common.mfct.ITextWriter;
import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.transform.common.mfct.OutputFontType;
import com.selverix.d2e.transform.common.mfct.PsOutputFont;
import com.selverix.d2e.transform.common.mfct.XifWorkArea;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.XifTextPrintDirection;
import com.selverix.d2e.transform.component.ps.common.PsOperator;
import com.selverix.d2e.transform.component.ps.generator.parm.PrecisionEnum;
import com.selverix.d2e.util.Matrix;
import com.selverix.d2e.util.raster.Raster2;

import java.awt.Rectangle;
import java.awt.geom.Point2D;

/**
 * Writes text elements to the contents of a PostScript page.
 * 
 * 
 */

public class PsTextWriter implements ITextWriter {
    private final static com.selverix.d2e.util.debug.DebugContext dc =
        com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.component.ps.generator.o");
    private final static com.selverix.d2e.util.debug.DebugContext printRaster =
        com.selverix.d2e.util.debug.Debug.getDC(
            "com.selverix.d2e.transform.component.ps.PsTextTranslator.printRaster");
    private final static com.selverix.d2e.util.debug.DebugContext printText =
        com.selverix.d2e.util.debug.Debug.getDC(
            "com.selverix.d2e.transform.component.ps.PsTextTranslator.printText");
    private final static com.selverix.d2e.util.debug.DebugContext translate =
        com.selverix.d2e.util.debug.Debug.getDC(
            "com.selverix.d2e.transform.component.ps.PsTextTranslator.translate");
    /**
     * Fallback resolution whenever a font reports a dpi of 0.
     */
    private final static int DEFAULT_DPI = 300;
    private CoordMapper positioner;
    private PsDocument generatorHolder;
    private PsGenerator generator;
    private StrokeState strokeState;
    private PsPage context;
    private PsWriter stream;
    private PsWriter secondaryStream;
    /**
     * These starting values mean the first printText call normally re-selects the font, because
     * the typeface key differs from the empty string.
     */
    private String lastTypefaceKey = "";
    private PsFont currentFont = null;
    private float lastPointSize = 0f;
    private int lastRotation = -1;
    private Matrix matrix = new Matrix();
    /**
     * Passed to every coordinate and matrix write to set how many decimals are output.
     */
    private int precision = PrecisionEnum.MEDIUM.getId();

    /**
     * Constructor for PsTextWriter.
     */
    public PsTextWriter(
        PsDocument document,
        PsPage context,
        CoordMapper positioner,
        StrokeState strokeState) {
        dc.entry();
        generatorHolder = document;
        this.context = context;
        this.positioner = positioner;
        this.strokeState = strokeState;
        // The document's component must be a PsGenerator, otherwise this cast throws
        // ClassCastException.
        this.generator = (PsGenerator) document.getComponent();
        this.stream = context.getContents();
        this.secondaryStream = context.getFormSetup();

        dc.exit();
    }

    /**
     * Method printRaster.
     * @param x
     * @param y
     * @param raster
     * @param xifElement
     * @param target
     */
    public void printRaster(
        int x,
        int y,
        Raster2 raster,
        Object xifElement,
        java.awt.Rectangle target)
        throws java.io.IOException {
        printRaster.entry();

        XifTextElement textElement = (XifTextElement) xifElement;
        int dpi = textElement.getFont().getDpi();
        if (dpi == 0)
            dpi = DEFAULT_DPI;
        // The size is in 1/72000 inch: for example, 150 pixels at 300 dpi gives 150 * 72000 / 300
        // = 36000, which is half an inch.
        int blockWidth = raster.getWidth() * 72000 / dpi;
        int blockHeight = raster.getHeight() * 72000 / dpi;

        try {
            context.drawRaster(
                raster,
                x,
                y,
                blockWidth,
                blockHeight,
                dpi,
                textElement.getColor(),
                0,
                positioner,
                stream,
                null);
        } catch (Exception e) {
            // Any failure is rethrown as an IOException that keeps only the message text.
            throw new java.io.IOException(
                "error happened during printRaster " + e.getLocalizedMessage());
        }
        printRaster.exit();

    }
    /**
     * Returns this TextTransformDevice to use directly the value of the 
     * rotation attribute
     * @return boolean
     */
    public boolean supportRotatedText() {
        return true;
    }
    /**
     * Method printText.
     * @param baseLineLeft
     * @param baseLineBottom
     * @param text
     * @param packedLength
     * @param compression
     * @param fontID
     */
    public void printText(
        int baseLineLeft,
        int baseLineBottom,
        CharSequence text,
        int packedLength,
        byte[] compression,
        int fontID,
        int resolution,
        XifTextPrintDirection dir,
        Object xifElement,
        Rectangle textPageClipArea)
        throws java.io.IOException {
        printText.entry();

        XifTextElement textElement = (XifTextElement) xifElement;
        MfctXifFont font = textElement.getFont();
        boolean isDoubleByte = font.isDoubleByte();

        PsOutputFont oFont =
            (PsOutputFont) font.getOutputFontTable().getOutputFont(
                OutputFontType.PS);

        boolean isInitialize = false;
        // Typeface plus encoding is both the change-detection key and the document cache key for
        // the font resource.
        String key = oFont.getTypeface() + oFont.getEncoding();
        if (!key.equals(lastTypefaceKey)) {
            selectFont(key, oFont);
            lastTypefaceKey = key;
            isInitialize = true;
        }

        float pointSize = font.getResolvedPointSize();
        // The remainder binds tighter than the subtraction, so 0 degrees gives 360 and 90 gives
        // 270. The case 360 below is how the unrotated direction shows up.
        int dvRotation = 360 - dir.getDegrees() % 360;

        // Re-emitting selectfont only on a change keeps repeated runs of the same font, size and
        // angle from writing the command again.
        if (isInitialize
            || pointSize != lastPointSize
            || dvRotation != lastRotation) {
            lastRotation = dvRotation;
            lastPointSize = pointSize;
            double[] a;
            // Scales the font uniformly by the point size with no rotation; for example, size 12
            // gives [12 0 0 12 0 0].
            a = new double[] { pointSize, 0.0, 0.0, pointSize, 0.0, 0.0 };
            // Use matrix rotated parameters instead of simple system rotation.
            switch (dvRotation) {
                case 0 :
                case 360 :
                    break;
                default :
                    // Any other angle uses a matrix built by Matrix.transform from the size and
                    // the angle.
                    a = matrix.transform(pointSize, pointSize, 0.0, 0.0, dvRotation);
            }

            // Writes the font's resource name and then the matrix followed by the selectfont
            // operator, so later show commands use this font.
            stream.writeName(currentFont.getResourceName());
            stream.writeSpace();
            stream.writeArrayPrecision(a, PsOperator.SELECTFONT, precision);

        }

        Point2D.Double pos;
        pos = positioner.toPsPoint(new java.awt.Point(baseLineLeft, baseLineBottom));

        // Double-byte text whose characters all have a zero high byte is shown as ordinary
        // single-byte text instead of hex.
        if (isDoubleByte) { //... check for Double Byte Text in Postscript.
            boolean showSingleByte = true;
            for (int i = 0; i < text.length(); i++)
                if ((text.charAt(i) & 0xFF00) != 0) {
                    showSingleByte = false;
                    break;
                }
            if (showSingleByte)
                isDoubleByte = false;
        }

        if (isDoubleByte) {
            // Hex output is used only for text that really has characters above 0xFF.
            stream.writeShowHex(pos.getX(), pos.getY(), text, precision);
        } else {
            stream.writeShowText(pos.getX(), pos.getY(), text, precision);

        }

        printText.exit();
    }

	public String toString() {
		StringBuffer b = new StringBuffer();
		
		return b.toString();
	}

    /**
     *
     * Writes the specified text elements utilizing this writer.
     *
     * @param	elements	The elements to be written.
     * @param	workArea	The work area of the current page.
     * @throws java.io.IOException
     */

    public void printElements(XifTextElement[] elements, XifWorkArea workArea)
        throws java.io.IOException {

        translate.entry();
        MfctXifFont mfctFont;
        XifTextElement textElement;

        for (int i = 0; i < elements.length; i++) {

            textElement = elements[i];

            // Elements with no text are skipped, so they change neither the colour nor the font
            // state.
            if (textElement.getTextLength() == 0)
                continue;

            // The stroke colour is set before the font writes the text, so the element's colour is
            // in effect for its output.
            strokeState.setStrokeColor(textElement.getColor());
            mfctFont = textElement.getFont();
            int dpi = mfctFont.getDpi() == 0 ? DEFAULT_DPI : mfctFont.getDpi();

            // Hands this writer to the font's writeText together with the PS output font, 72000
            // units per inch, the dpi, the baseline, the print direction and the work area.
            mfctFont.writeText(
                this,
                textElement,
                mfctFont.getOutputFontTable().getOutputFont(
                    OutputFontType.PS),
                72000,
                dpi,
                textElement.getBaseLineX(),
                textElement.getBaseLineY(),
                textElement.getPrintDirection(),
                textElement,
                workArea,
                generatorHolder.getJob().getMfctSession());

        }

        translate.exit();
    }
    private final void selectFont(String key, PsOutputFont oFont) {
        String typeface = oFont.getTypeface();
        String encoding = oFont.getEncoding();
        // Any encoding that starts with "ISOLatin1", in any case, is reduced to exactly
        // "ISOLatin1". This only affects a newly created PsFont; the cache key keeps the original
        // encoding.
        if (encoding.length() >= 9 && encoding.substring(0, 9).equalsIgnoreCase("ISOLatin1")) {
            encoding = "ISOLatin1";
        }
        // The page number is the priority. PsCacheEntry.setPriority keeps the lowest non-zero
        // value, so the earliest page that uses the font wins.
        int cacheEntryPriority = context.getPageNumber();
        PsCacheEntry entry = generatorHolder.registerResource(key, typeface, "Font", cacheEntryPriority);

        // awaitResource blocks while another thread is loading. The first caller gets null and
        // must create and set the resource, and setResource then wakes the waiting threads.
        PsFont resource = (PsFont) entry.awaitResource();
        if (resource == null) {
            resource = new PsFont(typeface, encoding, entry.getKey());
            entry.setResource(resource);
        }
        // The entry is added to the page's pending forms on every font change, not only when the
        // resource is first created.
        context.addPendingForm(entry);

        // printText reads currentFont's resource name when it writes selectfont.
        currentFont = resource;
    }

    /**
     * @param precision The precision to set.
     */
    public void setPrecision(PrecisionEnum precision) {
        // The stored value is one less than the enum's id.
        this.precision = precision.getId() - 1;
    }

}
