/*
 * Turns XIF text elements into PCL. translate writes a fill-color change when one is needed,
 * stores the caller's coordinate system in coordSys, and passes this object to the font's
 * writeText as the ITextWriter, with the element itself as the tunnel argument. printText and
 * printRaster cast the tunnel back to XifTextElement and read coordSys, so they rely on translate
 * having run first. printText chooses a font command (soft-font download, or a fixed or
 * proportional descriptor scaled by margin tuning), writes it only when the page state holds a
 * different font, and then emits the text bytes with a length prefix. printRaster wraps a glyph
 * bitmap in an image element and hands it to the inherited image writer.
 */
package com.selverix.d2e.transform.component.pcl.generator;

import com.selverix.d2e.transform.common.StrokeState;
import com.selverix.d2e.transform.common.mfct.ITextWriter;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.transform.common.mfct.OutputFontType;
import com.selverix.d2e.transform.common.mfct.PclOutputFont;
import com.selverix.d2e.transform.common.mfct.XifWorkArea;
import com.selverix.d2e.transform.common.mfct.parm.PclFontTypeEnum;
import com.selverix.d2e.transform.common.xif.XifImageDrawMode;
import com.selverix.d2e.transform.common.xif.XifImageElement;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.XifTextPrintDirection;
import com.selverix.d2e.transform.component.pcl.common.PclEscapeString;
import com.selverix.d2e.transform.component.pcl.driver.font.FontGlyphMap;
import com.selverix.d2e.transform.component.pcl.generator.parm.ColorModeEnum;
import com.selverix.d2e.transform.component.pcl.generator.parm.PclGeneratorParm;
import com.selverix.d2e.transform.component.pcl.generator.pclfont.FontDescriptor;
import com.selverix.d2e.transform.component.pcl.generator.pclfont.FontFileDownload;
import com.selverix.d2e.transform.component.pcl.generator.pclfont.PclFontCommand;
import com.selverix.d2e.transform.component.pcl.generator.resource.PclSoftFontResource;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.image.D2eImage2;
import com.selverix.d2e.util.raster.Raster2;

import java.awt.Rectangle;
import java.io.IOException;

public class PclTextTranslator extends PclImageGenerator implements ITextWriter
{
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.PclTextTranslator");

    private static final DebugContext printRasterDebug = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.PclTextTranslator.printRaster");
    private static final DebugContext printTextDebug = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.PclTextTranslator.printText");
    private static final DebugContext translateDebug = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.PclTextTranslator.translate");

    /**
     * Pixel counts at a given dpi are converted with this factor, so one unit is 1/72000 inch; the
     * same value is passed to writeText as the scale.
     */
    private static final int pointScale = 72000;

    /**
     * Set only by translate and read by the printText and printRaster callbacks.
     */
    private CoordSys coordSys;

    /**
     * Its suffix becomes the byte count written just before each run of text bytes.
     */
    private PclEscapeString printDataLength = new PclEscapeString("&", "p", "0", "X");

    public PclTextTranslator(PclPage page, PclOutputStream stream, PclGeneratorParm params, boolean formMode, int formId,
                             StrokeState settings)
    {
        super(page, stream, params, formMode, formId, settings);

        debugContext.entry();

        this.pageSettings = settings;

        debugContext.exit();
    }

    /**
     * prints a raster
     */
    @Override
    public void printRaster(int x, int y, Raster2 raster, Object tunnel, Rectangle clipBox) throws IOException
    {
        printRasterDebug.entry();

        // The tunnel must be the XifTextElement that translate passed to writeText, or this cast
        // fails.
        XifTextElement textElement = (XifTextElement)tunnel;

        // figure out the dpi
        int dpi = textElement.getFont().getXifFont().getDpi();
        // A font dpi of 0 falls back to 300.
        if (dpi == 0)
            dpi = 300;

        // compute the image size
        int rotAngle = textElement.getRotation();
        // Adding dpi/2 before the integer division rounds to the nearest unit; for example, 100
        // pixels at 300 dpi gives (7200000 + 150) / 300 = 24000, which is one third of an inch.
        int imageWidth  = Math.round((pointScale * raster.getWidth() + dpi/2) / dpi);
        int imageHeight = Math.round((pointScale * raster.getHeight() + dpi/2) / dpi);

        // swap the image sizes, so that they apply to the imported image, not the image to be rotated
        if (rotAngle == 90 || rotAngle == 270)
        {
            // For example, a raster 200 pixels wide and 50 high, rotated by 90, ends up with the
            // 50-pixel extent as the width; other angles keep the original order.
            int tmp = imageWidth;
            imageWidth = imageHeight;
            imageHeight = tmp;
        }

        // construct a XifImageElement
        XifImageElement drawElement = new XifImageElement(x, y, imageWidth, imageHeight, textElement.getColor(),
                                                          raster, dpi, 1.0, XifImageDrawMode.TRANSPARENT);

        // The text rotation is passed on, so the image writer rotates the bitmap.
        drawElement.setRotationAngle(rotAngle);
        // For white text the bitmap is inverted and drawn opaque in black, instead of transparent
        // in white.
        if (textElement.getColor().equals(MfctColor.WHITE) == true)
        {
            drawElement.setDrawMode(XifImageDrawMode.OPAQUE);
            ((D2eImage2)drawElement.getD2eImage()).setInverted(true);
            drawElement.setColor(MfctColor.BLACK);
        }

        // call the image generator (image scaling/downloading)
        writeImage(drawElement, coordSys, true);

        printRasterDebug.exit();
    }

    /**
     * Writes one run of text. The font command is built from the PCL output font and written only
     * on a change. A cursor position is computed for the print direction. The bytes come either
     * from the element's original code points or from the symbol-set glyph map.
     */
    @Override
    public void printText(int x, int y, CharSequence text, int textWidth, byte[] originalText, int offset, int length,
                          XifTextPrintDirection printDirection, Object tunnel, Rectangle clipBox) throws IOException
    {
        printTextDebug.entry();

        XifTextElement textElement = (XifTextElement)tunnel;

        MfctXifFont xifFont = textElement.getFont();

        // get the PCL info for the font
        PclOutputFont pclOutFont = (PclOutputFont)xifFont.getOutputFontTable().getOutputFont(OutputFontType.PCL);

        PclGeneratorState pageState = context.getPageControl();

        PclFontCommand pclFont;

        // create the PCL font command
        if (pclOutFont.getFontType() == PclFontTypeEnum.EXTERNALSOFTFONT)
        {
            // For an external soft font, the index comes from the soft-font resource, keyed by
            // download and form id; without a resource, the index keeps its default.
            pclFont = new FontFileDownload(pclOutFont.getFontType(), pclOutFont.getExtName(), true);

            PclSoftFontResource softFontSet = ((PclGeneratorJob)context.getGenerator()).getResources().getSoftFontResource();
            if (softFontSet != null)
                pclFont.setIndex(softFontSet.computeFontId((FontFileDownload)pclFont, formId));
        }
        else  // fixed/proportional
        {
            if (pclOutFont.isFixed())
            {
                float pitch;

                // With a pel length of 0 and a nonzero text length, the pitch defaults to 10.
                // Otherwise it is 72000 divided by the pels per character, scaled by scaleBy/100;
                // for example, 72000 pels over 10 characters gives 72000/7200 = 10, or 20 when
                // scaleBy is 200.
                if ((textElement.getPelLength() == 0L) && (textElement.getTextLength() != 0))
                    pitch = 10.0f;
                else
                    // adjusted for higher resolution
                    pitch = 72000.0f / ((float)textElement.getPelLength() / (float)textElement.getTextLength())
                            * parameters.getMarginTuning().getScaleBy() / 100f;

                // adjust the point size for higher resolution
                float fontPointSize = xifFont.getResolvedPointSize() * parameters.getMarginTuning().getScaleBy() / 100f;

                // The point size gets the same scaleBy/100 factor; for example, 12 points with
                // scaleBy 200 gives 24.
                pclFont = new FontDescriptor(pclOutFont, true,
                                              fontPointSize,
                                              pitch);
            }
            else
            {
                // adjust the point size for higher resolution
                float fontPointSize = xifFont.getResolvedPointSize() * parameters.getMarginTuning().getScaleBy() / 100f;

                // A proportional font is described with a pitch of 0.
                pclFont = new FontDescriptor(pclOutFont, false,
                                              fontPointSize,
                                              0.0f);
            }
        }


        // get the character mapping for the symbol set
        FontGlyphMap glyphMap = FontGlyphMap.forCode(FontGlyphMap.keyFor(pclOutFont.getSymbolSet()));

        // setFont records the command after it is written, so following runs in the same font skip
        // it.
        if (!pageState.matchesFont(pclFont))
        {
            pclFont.writeTo(outputStream);
            pageState.setFont(pclFont);
        }

        // -----------------------------------------------------------------------
        computeRectangle(printDirection.getDegrees(), coordSys, x, y, 0, 0);

        // print the text data
        byte[] usedBuffer;
        // Fonts flagged for original code points send the element's original bytes unchanged; all
        // others encode the text through the symbol-set glyph map.
        if (pclOutFont.useOriginalCodepoints())
            usedBuffer = textElement.getOriginalText();
        else
            usedBuffer = glyphMap.encode(text);

        // store the length of the text
        if ((usedBuffer.length >= 0) && (usedBuffer.length <= 32767))
        {
            // The count prefix is written only for buffers of 0 to 32767 bytes; for example, a
            // 5-byte run gets the suffix "5".
            printDataLength.setSuffix("" + usedBuffer.length);
            printDataLength.writeTo(outputStream);
        }

        // add the related character data to the output
        outputStream.write(usedBuffer);
        
        flushRotation();

        printTextDebug.exit();
    }

    @Override
    public String toString()
    {
        // Always returns an empty string.
        return new StringBuffer().toString();
    }

    /**
     * Reports no rotated-text support to the caller; rotation of 90 and 270 is still handled for
     * rasters in printRaster.
     */
    public boolean supportRotatedText()
    {
        return false;
    }

    /**
     * Entry point for one text element. It writes the color if it has changed, sets coordSys, and
     * then calls writeText with the PCL output font, pointScale, the font dpi and the baseline
     * position, so writeText can call back into printText or printRaster.
     */
    public void translate(XifTextElement textElement, CoordSys translCoords, XifWorkArea workArea) throws IOException
    {
        translateDebug.entry();

        XifTextElement textElem = textElement;

        // get the color specification
        MfctColor color = textElement.getColor();

        // This must be set before writeText, because the callbacks position their output with
        // coordSys.
        coordSys = translCoords;

        // write the color
        if (pageSettings.getFillColor().matches(color) == false)
        {
            // The same color rule as for shades: the requested color is recorded, and black is
            // sent in black-and-white mode.
            pageSettings.setFillColor(color);

            PclColor pclValue;

            if (parameters.getColorMode() == ColorModeEnum.BLACKWHITE)
                pclValue = new PclColor(MfctColor.BLACK);
            else
                pclValue = new PclColor(color);

            pclValue.writeTo(outputStream);
            pclValue.writeColorSpace(outputStream);
        }

        // ---------------------------------------------------------------
        MfctXifFont xifFont = textElem.getFont();

        // print the text of the text element
        xifFont.writeText(this, textElem,
                          xifFont.getOutputFontTable().getOutputFont(OutputFontType.PCL),
                          pointScale, xifFont.getXifFont().getDpi(),
                          textElem.getBaseLineX(), textElem.getBaseLineY(), textElem.getPrintDirection(), textElem,
                          workArea, context.getGenerator().getJob().getMfctSession());

        translateDebug.exit();
    }
}
