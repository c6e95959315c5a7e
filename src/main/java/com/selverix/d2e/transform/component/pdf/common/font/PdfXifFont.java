package com.selverix.d2e.transform.component.pdf.common.font;

import com.selverix.d2e.fonts.environment.session.FontEnvironmentSession;
import com.selverix.d2e.log.LogMessageTransmitProperties;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.transform.common.mfct.AwtOutputFont;
import com.selverix.d2e.transform.common.mfct.FontMapping;
import com.selverix.d2e.transform.common.mfct.Mfct;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.mfct.OutputFontTable;
import com.selverix.d2e.transform.common.mfct.OutputFontType;
import com.selverix.d2e.transform.common.mfct.PdfOutputFont;
import com.selverix.d2e.transform.common.mfct.UnicodeCharacterTable;
import com.selverix.d2e.transform.common.mfct.parm.AwtOutputFontParm;
import com.selverix.d2e.transform.common.mfct.parm.MfctParm;
import com.selverix.d2e.transform.common.mfct.parm.OutputFontParm;
import com.selverix.d2e.transform.common.mfct.parm.PdfFontMappingParm;
import com.selverix.d2e.transform.common.mfct.parm.PdfFontParm;
import com.selverix.d2e.transform.common.mfct.parm.PdfFontTypeEnum;
import com.selverix.d2e.transform.common.mfct.parm.PdfOutputFontParm;
import com.selverix.d2e.transform.common.xif.XifTextPrintDirection;
import com.selverix.d2e.transform.common.xif.font.ICharacterList;
import com.selverix.d2e.transform.common.xif.font.ScalableFontProperties;
import com.selverix.d2e.transform.common.xif.font.XifCharacter;
import com.selverix.d2e.transform.component.pdf.common.PdfXifCharacter;
import com.selverix.d2e.transform.component.pdf.parser.messages.MissingBase14OutputFontMessage;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.raster.ByteImageFactory;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.d2e.util.raster.RasterCanvas;
import com.selverix.d2e.util.raster.RasterConverter;
import com.selverix.d2e.util.raster.RasterScaler;
import com.selverix.framework.util.IntFactory;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.image.BufferedImage;
import java.awt.image.ByteLookupTable;
import java.awt.image.LookupOp;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * <p>
 * This class adds functionality to the Pdf font class PdfXifFontCore. This includes creating raster images and mapping a font to an output
 * font.
 * </p>
 * <p>
 * Because each font object can have a different pointsize, the characters of the core font are derived for this font and retained in its
 * character cache.
 * </p>
 */
public class PdfXifFont extends PdfXifFontCore {
    private static DebugContext m_dc = Debug.getDC("com.selverix.d2e.transform.component.pdf.common.font.PdfXifFont");
    private static DebugContext m_dcDrawToRaster = Debug.getDC("com.selverix.d2e.transform.component.pdf.common.font.PdfXifFont.drawToRaster");
    private static DebugContext m_dcQueryPdfMfctXifFont = Debug.getDC("com.selverix.d2e.transform.component.pdf.common.font.PdfXifFont.queryPdfMfctXifFont");
    private static DebugContext m_dcGetWordBox = Debug.getDC("com.selverix.d2e.transform.component.pdf.common.font.PdfXifFont.getWordBox");
    private static LogMessageTransmitProperties m_missingBase14OutputFontTxProps = new LogMessageTransmitProperties(1,
            LogMessageTransmitProperties.MATCH_MESSAGE_FULL);
    private static final int MAX_DEBUG_CHAR_COUNT = 25;
    private static final String[] FONT_FOUNDRIES = { "AEF", "MT", "AS", "AT", "BP", "BT", "CC", "CG", "EF", "F2F", "FB", "FF", "FP", "FS", "FTN",
            "ITC", "LP", "LT", "LTC", "MD", "MT", "MVB", "ND", "P22", "PL", "PTL", "RTF", "TC", "URW", "WTC" };
    private static final int FONT_MAPPING_MFCT = 1;
    private static final int FONT_MAPPING_FONTENVIRONMENT = 2;
    private static final int FONT_MAPPING_JVM = 3;
    private static Hashtable m_mappedJvmFontNames;
    private Hashtable m_mappedEnvironmentFontNames;
    private PdfMfctXifFont m_mfctXifFont = null;
    private int m_debugCharDumpCount = 0; // Only dump 25 times per font

    private float m_pointSize;
    private int m_skewAngle;
    private int m_lineWidth;
    private String m_description = null;
    private UnicodeCharacterTable m_charsByUnicode = new UnicodeCharacterTable();

    /**
     * Creates a sized version of a PdfXifFontCore object with a line width of zero.
     * 
     * @param pdfXifFontCore
     *            Font core parent
     * @param pointSize
     *            Size of font
     * @param horizontalScaleFactor
     *            Scaling parameter for rasterization
     * @param skewAngle
     *            amount of skew for the font
     */
    public PdfXifFont(PdfXifFontCore pdfXifFontCore, float pointSize, float horizontalScaleFactor, int skewAngle) {
        this(pdfXifFontCore, pointSize, horizontalScaleFactor, skewAngle, 0);
    }

    /**
     * Creates a sized version of a PdfXifFontCore object with its own line width.
     * 
     * @param pdfXifFontCore
     *            the font core parent
     * @param pointSize
     *            the font point to be used
     * @param horizontalScaleFactor
     *            Scaling parameter for rasterization
     * @param skewAngle
     *            amount of skew for the font
     * @param linewidth
     *            the line width of the font
     */
    public PdfXifFont(PdfXifFontCore pdfXifFontCore, float pointSize, float horizontalScaleFactor, int skewAngle, int linewidth) {
        // The core's tables are shared by reference, not copied, so changing them through either
        // object is seen by both; only the character cache is rebuilt for this size.
        m_pointSize = pointSize;
        m_skewAngle = skewAngle;
        m_lineWidth = linewidth;
        m_horizontalScaleFactor = horizontalScaleFactor;

        // Copy the core's values.
        m_charinfo = pdfXifFontCore.m_charinfo;
        m_cmapTable = pdfXifFontCore.m_cmapTable;
        m_customTable = pdfXifFontCore.m_customTable;
        m_variants = pdfXifFontCore.m_variants;
        m_dpi = pdfXifFontCore.m_dpi;

        m_encoding = pdfXifFontCore.m_encoding;
        m_familyName = pdfXifFontCore.m_familyName;
        // If the core has no root family name, the family name stands in for it, so
        // m_rootFamilyName is non-null whenever m_familyName is.
        if (pdfXifFontCore.m_rootFamilyName == null) {
            m_rootFamilyName = m_familyName;
        } else {
            m_rootFamilyName = pdfXifFontCore.m_rootFamilyName;
        }
        m_props = pdfXifFontCore.m_props;
        m_rasters = pdfXifFontCore.m_rasters;
        m_shortName = pdfXifFontCore.m_shortName;
        m_spaceCharCount = pdfXifFontCore.m_spaceCharCount;
        m_spaceChars = pdfXifFontCore.m_spaceChars;
        m_transfer = pdfXifFontCore.m_transfer;
        m_widths = pdfXifFontCore.m_widths;
        m_fontResource = pdfXifFontCore.m_fontResource;
        m_isValid = pdfXifFontCore.m_isValid;
        m_isTransferable = pdfXifFontCore.m_isTransferable;
        m_charstreams = pdfXifFontCore.m_charstreams;
        m_originalWidths = pdfXifFontCore.m_originalWidths;
        m_originalFirstChar = pdfXifFontCore.m_originalFirstChar;
        m_fontKey = pdfXifFontCore.m_fontKey;
        m_fontType = pdfXifFontCore.m_fontType;
        m_sbVersion = pdfXifFontCore.m_sbVersion;
        m_verticalMode = pdfXifFontCore.m_verticalMode;
        m_verticalModeMetrics = pdfXifFontCore.m_verticalModeMetrics;

        m_CidWidthTable = pdfXifFontCore.m_CidWidthTable;
        m_canRaster = pdfXifFontCore.m_canRaster;

        ScalableFontProperties props = ScalableFontProperties.getInstance(pointSize, horizontalScaleFactor, m_skewAngle, m_lineWidth);
        // Create a cache of the characters derived at this size.
        m_pdfXifchars = new PdfXifCharacter[pdfXifFontCore.m_pdfXifchars.length];
        for (int i = 0; i < m_pdfXifchars.length; i++) {
            if (pdfXifFontCore.m_pdfXifchars[i] != null) {
                m_pdfXifchars[i] = (PdfXifCharacter) pdfXifFontCore.m_pdfXifchars[i].deriveConcreteCharacter(props);
                if (m_pdfXifchars[i] != null) {
                    m_pdfXifchars[i].setFontCore(this);

                    // Add this character into our character table as accessible by Unicode.
                    if (m_pdfXifchars[i].getCharWidth() != 0) {
                        char unicode = m_pdfXifchars[i].getCodepoint();
                        m_charsByUnicode.setXifCharacter(unicode, m_pdfXifchars[i]);
                    }

                    // Apply Type 3 scale and dpi factors to the character if relevant.
                    if ((m_fontType == 3) && (pdfXifFontCore.m_pdfXifchars[i].getRaster() != null)) {
                        float rasterDpi = pdfXifFontCore.m_pdfXifchars[i].getRasterDpi();

                        double xScale = rasterDpi / pointSize;
                        float yScale = (pdfXifFontCore.m_pdfXifchars[i].getScale() * horizontalScaleFactor) / pdfXifFontCore.getHorizontalScaleFactor();
                        m_pdfXifchars[i].setExactDpi(xScale);
                        m_pdfXifchars[i].setScale(yScale);
                    }

                }
            }
        }
    }

    /**
     * Get the point size.
     * 
     * @return The point size used to initialize the font.
     */
    @Override
    public float getPointSize() {
        return m_pointSize;
    }

    /**
     * Get the skew angle of this font.
     * 
     * @return the skew angle.
     */
    public int getSkewAngle() {
        return m_skewAngle;
    }

    /**
     * Get the linewidth.
     * 
     * @return the linewidth.
     */
    public int getLineWidth() {
        return m_lineWidth;
    }

    /**
     * Get the rotation type of the raster image to match a text print direction
     * 
     * @param printDirection
     *            The specified print direction to match
     * @return The rotation type that matches the specified print direction
     */
    @Override
    public Raster2.RasterRotation getRasterRotationType(XifTextPrintDirection printDirection) {
        Raster2.RasterRotation rotationType;
        // Only exact multiples of 90 degrees are handled; any other angle falls back to ROTATE_0.
        switch (printDirection.getDegrees() % 360) {
            case 0:
                rotationType = Raster2.ROTATE_0;
                break;
            case 90:
                rotationType = Raster2.ROTATE_90;
                break;
            case 180:
                rotationType = Raster2.ROTATE_180;
                break;
            case 270:
                rotationType = Raster2.ROTATE_270;
                break;
            default:
                rotationType = Raster2.ROTATE_0;
        }
        return rotationType;
    }

    /**
     * Create an English description of this font, useful for debugging. This description will be of the following format:
     * 
     * <font description> ::= Pdf [double-byte ]<transform-boolean>, family name:<font name>, <point-size>pt <transform-boolean> ::= "outline" |
     * "raster" <point-size> ::= ## (font size in points)
     * 
     * The description is cached once it has been built.
     */
    @Override
    public String getDescription() {
        // The check is repeated inside the synchronized builder, so threads that find no
        // description build it only once.
        if (m_description == null) {
            buildDescription();
        }
        return m_description;
    }

    /**
     * This method builds the description of a font.
     */
    private final synchronized void buildDescription() {
        if (m_description == null) {
            StringBuffer desc = new StringBuffer(60);
            desc.append("Pdf ");
            if (isDoubleByte()) {
                desc.append("double-byte ");
            }
            if (isRaster()) {
                desc.append("raster");
            } else {
                desc.append("outline");
            }
            desc.append(", ");

            desc.append("family name:" + m_familyName);
            desc.append(", ");
            desc.append(getPointSize());
            desc.append("pt");
            m_description = desc.toString();
        }
    }

    /**
     * Get the bounding box in pixels for the specified String [an ICharacterList object] that will be drawn by the drawToRaster method at the
     * specified dpi and print direction. The following attributes of this font are accounted for:
     * <ul>
     * <li>the raster offsets of the characters
     * <li>Ascender/descender
     * </ul>
     * 
     * The following are NOT accounted for:
     * <ul>
     * <li>skew angle
     * <li>line width
     * </ul>
     * 
     * @param characters
     *            String to draw at every character position
     * @param dpi
     *            Raster resolution in pixels-per-inch
     * @param printDirection
     *            the print direction rotation
     * @param spaceCharWidth
     *            The actual width of a space character (this might be a different value than the width returned from this font)
     * @param interCharAdjust
     *            The number of millipoints to adjust the text between characters
     * @param charWidths
     *            When null, the font's character widths are used. When non-null, these millipoint widths are used instead. This array is
     *            parallel to the String characters array.
     * @return The bounding box for the specified word in this font
     */
    @Override
    public Rectangle getWordBox(ICharacterList characters, int dpi, XifTextPrintDirection printDirection, int spaceCharWidth, int interCharAdjust,
            int charWidths[]) {
        DebugContext debugTrace = m_dcGetWordBox;
        int computedWidth = 0;
        int computedHeight = 0;
        int millipointWidth = 0;
        int totalRequiredWidth = 0;
        int totalRequiredHeight = 0;

        // Metrics are in thousandths of a text unit: value × point size × dpi / 72000 gives
        // pixels. For example, an ascender of 800 at 12 pt and 300 dpi gives 800 × 12 × 300 /
        // 72000 = 40 px, at the font's own m_dpi.
        int totalAscent = Math.round(m_xfm.MaxAscender * m_pointSize * m_dpi / 72000.0F);
        int totalDescent = Math.round(m_xfm.MaxDescender * m_pointSize * m_dpi / 72000.0F);

        debugTrace.log(5, "TotalChars = " + characters.getCharacterCount());
        for (int i = 0; i < characters.getCharacterCount(); i++) {
            PdfXifCharacter fontChar = (PdfXifCharacter) characters.getCharacter(i);

            if (fontChar == null) {
                debugTrace.log(5, "NO char data for char " + (i + 1) + "!!");
                continue;
            }

            int charMillipointWidth = fontChar.getCharWidth();

            Raster2 raster = fontChar.getRaster();
            int charWidth = 0;
            int charHeight = 0;
            BufferedImage img = null;

            if (raster == null) {
                img = fontChar.getImage();
                if (img != null) {
                    charWidth = img.getWidth();
                    charHeight = img.getHeight();
                }
            } else {
                charWidth = raster.getWidth();
                charHeight = raster.getHeight();
            }

            if (raster == null && img == null) {
                debugTrace.log(1, "No raster!");
            } else {
                // The height and raster widths gathered here are in the font's m_dpi and are only
                // rescaled to the requested dpi after the loop.
                if (totalRequiredHeight < charHeight)
                    totalRequiredHeight = charHeight;

                // Accumulate the pixel width of the character rasters.
                totalRequiredWidth += charWidth + fontChar.getRasterOffsetX();

                /*
                 * Since different characters may have different ascender/descender values, we will use the maximum ascender/descender values
                 * for the word because the word is rendered using the same ascender/descender line.
                 */
                if (totalAscent < fontChar.getAscender()) {
                    totalAscent = fontChar.getAscender();
                }
                // Descenders are negative values, so they are negated to compare them as positive
                // depths.
                if (totalDescent < -fontChar.getDescender()) {
                    totalDescent = -fontChar.getDescender();
                }
                // A raster taller than its ascender reaches below the baseline by the difference,
                // and this is counted as descent.
                int maxAscDesc = charHeight - fontChar.getAscender();
                if (maxAscDesc > 0) {
                    if (totalDescent < maxAscDesc)
                        totalDescent = maxAscDesc;
                }

                boolean isRasterized = ((raster != null) || (img != null));

                //
                // If the character is not rasterized and it's a space character,
                // replace the width with the specified space character width.
                //
                if (characters.isSpaceCharacter(i) && (!isRasterized)) {
                    charMillipointWidth = spaceCharWidth;
                }
            }

            // accumulate the word's millipoint width (converted and rounded after the loop)
            if (charWidths == null) {
                millipointWidth += charMillipointWidth + interCharAdjust;
            } else {
                millipointWidth += charWidths[i];
            }
        }

        if (totalDescent < 0)
            totalDescent = 0;

        // rotate the x and y offset
        int offsetX = Math.round(m_xfm.Bbox[0] * m_pointSize * dpi / 72000);
        // The pixel ascent, measured at m_dpi, is rescaled to the requested dpi to give the top
        // offset.
        int offsetY = Math.round((float) (totalAscent * dpi) / m_dpi);

        // round totalWidth and totalHeight to pixels here.
        if (charWidths == null) {
            // The inter-character adjustment after the last character is removed, so n characters
            // add it only n − 1 times; the raster-based width uses the same n − 1 count. The
            // larger of the two widths is used.
            int withoutLastCharWidth = millipointWidth - interCharAdjust;
            computedWidth = Math.round(withoutLastCharWidth * dpi / 72000.0F);
            int rasterWidth = Math.round((float) (totalRequiredWidth * dpi) / m_dpi + interCharAdjust * (characters.getCharacterCount() - 1) * dpi
                    / 72000.0F);

            if (computedWidth < rasterWidth) {
                computedWidth = rasterWidth;
            }

            // adjust it with negative baseline origin x.
            computedWidth += Math.abs(offsetX);
        } else {
            computedWidth = Math.round(millipointWidth * dpi / 72000.0F);
        }
        int totalHeight = Math.round((float) (totalRequiredHeight * dpi) / m_dpi);

        // The extra 1 counts the baseline row itself.
        computedHeight = Math.round((float) ((totalAscent + 1 + totalDescent) * dpi) / m_dpi);

        if (computedHeight < totalHeight)
            computedHeight = totalHeight;

        Rectangle returnRect = null;
        // For 90 and 270 degrees the width and height swap, and for 180 and 270 degrees the box
        // extends back from the origin by its width.
        switch (printDirection.getDegrees()) {
            case 0:
                returnRect = new Rectangle(offsetX, offsetY, computedWidth, computedHeight);
                break;
            case 90:
                returnRect = new Rectangle(offsetY, offsetX, computedHeight, computedWidth);
                break;
            case 180:
                returnRect = new Rectangle(-computedWidth - offsetX, offsetY, computedWidth, computedHeight);
                break;
            case 270:
                returnRect = new Rectangle(offsetY, -computedWidth - offsetX, computedHeight, computedWidth);
                break;
            default:
                returnRect = new Rectangle(offsetX, offsetY, computedWidth, computedHeight);
        }

        if (debugTrace.isEnabled(9)) {
            debugTrace.log(9, "Drawing " + characters.getCharacterCount() + " total characters");
            debugTrace.log(9, "  WordBox        ->" + StringUtil.toDebugString(returnRect));
            debugTrace.log(9, "  PrintDirection ->" + printDirection);
            debugTrace.log(9, "  InterCharAdjust->" + interCharAdjust);
            debugTrace.log(9, "  DPI            ->" + dpi);
        }
        return returnRect;
    } // getWordBox

    /**
     * Draw a string of PDF XIF characters into a specified raster image.
     * 
     * @param image
     *            Image to draw into
     * @param dpi
     *            Requested dpi resolution
     * @param charStr
     *            String of xif characters
     * @param positionX
     *            X origin of string
     * @param positionY
     *            Y origin of string
     * @param printDirection
     *            direction to draw in
     * @param spaceCharWidth
     *            The actual width of a space character (not used)
     * @param interCharAdjust
     *            interCharacter adjustment
     * @param charWidths
     *            Array of pdf character widths
     * @param lineWidth
     *            line width (not used)
     * @param color
     *            text color
     * @param clipRegion
     *            region to clip, will not be written out of this region
     */
    @Override
    public void drawToRaster(BufferedImage image, int dpi, ICharacterList charStr, int positionX, int positionY, XifTextPrintDirection printDirection,
            int spaceCharWidth, int interCharAdjust, int charWidths[], int lineWidth, Color color, Shape clipRegion) {
        DebugContext debugTrace = m_dcDrawToRaster;
        debugTrace.entry();
        int totalLineWidth = 0;
        int totalChars = charStr.getCharacterCount();
        float nextCharPosX = positionX;
        float nextCharPosY = positionY;

        float pdfRenderingSizeH, pdfRenderingSizeV;

        // Size in pixels per text unit, for example 12 × 300 / 72000 = 0.05; the vertical value
        // also includes the horizontal scale factor and is used only for vertical-mode metrics.
        pdfRenderingSizeH = m_pointSize * dpi / 72000.0F;
        pdfRenderingSizeV = pdfRenderingSizeH * m_horizontalScaleFactor;

        VerticalMetrics verticalMetrics = null;
        if (m_verticalMode)
            verticalMetrics = new VerticalMetrics();
        for (int i = 0; i < totalChars; i++) {
            // The dpi defaults to the font's own dpi unless a character derived at the requested
            // dpi supplies its own raster dpi.
            int newDpi = m_dpi;
            PdfXifCharacter character = (PdfXifCharacter) charStr.getCharacter(i);
            if (character == null) {
                continue;
            }

            // lineWidth is not considered here.
            float charWidth = 0;
            PdfXifCharacter newChar = character.deriveAtDpi(dpi);
            if (newChar != null) {
                character = newChar;
                newDpi = character.getRasterDpi();
            }

            // The advance is in pixels: millipoints × dpi / 72000, for example 600 at 300 dpi
            // gives 2.5 px. An explicit width array replaces both the glyph width and the
            // adjustment.
            if (charWidths == null) {
                charWidth = (character.getCharWidth() + interCharAdjust) * dpi / 72000.0F;
            } else {
                charWidth = charWidths[i] * dpi / 72000.0F;
            }
            Raster2 raster = null;

            raster = character.getRaster();

            int charHeight = 0;
            if (raster != null)
                charHeight = raster.getHeight();
            float rasterOffsetX = (float) character.getRasterOffsetX() * dpi / newDpi;
            float rasterOffsetY = (float) character.getRasterOffsetY() * dpi / newDpi;
            float ascender = (float) (character.getAscender() * dpi) / newDpi;

            // Without a raster, only left-to-right text moves the pen; for other directions the
            // following characters are drawn at the same position.
            if (raster == null) {
                switch (printDirection.getDegrees()) {
                    case 0: {
                        // This character is not drawn into the raster, but
                        // the appropriate position is calculated for the
                        // next character as though it had been rendered.
                        nextCharPosX += charWidth - rasterOffsetX;
                        nextCharPosY -= rasterOffsetY;
                        break;
                    }
                    default: {
                        // Do nothing for other angles at this time.
                        break;
                    }
                }
            } else {
                /*
                 * Scale the raster.
                 */
                if (newDpi != dpi) {
                    RasterScaler rasterScaler = new RasterScaler();
                    raster = rasterScaler.scale(raster, newDpi, dpi, "", 1);
                }
                /*
                 * Add raster to output image.
                 */
                try {

                    BufferedImage oImage = null;
                    oImage = ByteImageFactory.createImage(raster, color);

                    // Each character gets its own Graphics2D with the clip applied, so the
                    // translate and rotate calls do not build up across characters; dispose
                    // releases it each time.
                    Graphics2D g2 = image.createGraphics();
                    g2.clip(clipRegion);
                    g2.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
                    if (m_verticalMode) {
                        getVerticalMetrics(character.getCharCode(), verticalMetrics);
                        verticalMetrics.scale(pdfRenderingSizeH, pdfRenderingSizeV);
                        g2.translate(nextCharPosX, nextCharPosY);
                        g2.drawImage(oImage, Math.round(rasterOffsetX - verticalMetrics.originX), Math.round(-ascender + verticalMetrics.originY),
                                null);
                        nextCharPosY -= (float) verticalMetrics.verticalAdvance;
                    } else {
                        // The angle is negated here and negated again in rotate, so the drawing
                        // turns by the print direction's degrees, while the cosine and sine move
                        // the pen along it; at 90 degrees, x stays put and y grows by the width.
                        int angle = -printDirection.getDegrees();
                        g2.translate(nextCharPosX, nextCharPosY);
                        g2.rotate(Math.toRadians(-angle));
                        g2.drawImage(oImage, Math.round(rasterOffsetX), Math.round(-ascender), null);
                        nextCharPosX += charWidth * Math.cos(Math.toRadians(angle));
                        nextCharPosY -= charWidth * Math.sin(Math.toRadians(angle));
                    }
                    g2.dispose();
                    oImage = null;
                    g2 = null;

                } catch (Exception ex) {
                    debugTrace.log(1, "Error happened in drawToRaster(bufferedImage )" + ex.getLocalizedMessage());
                    ex.printStackTrace();
                }

                if (debugTrace.isEnabled(9)) {
                    debugTrace.log(9, "char[" + character.getCharacter() + "] info:");
                    debugTrace.log(9, "positionX->" + nextCharPosX);
                    debugTrace.log(9, "positionY->" + nextCharPosY);
                }
            }
        }

    }

    /**
     * Draw a string of PDF XIF characters into a specified raster image.
     * 
     * @param image
     *            Image to draw into
     * @param dpi
     *            Requested dpi resolution
     * @param charStr
     *            String of xif characters
     * @param positionX
     *            X origin of string
     * @param positionY
     *            Y origin of string
     * @param printDirection
     *            direction to draw in
     * @param spaceCharWidth
     *            The actual width of a space character (not used)
     * @param interCharAdjust
     *            interCharacter adjustment
     * @param charWidths
     *            Array of pdf character widths
     * @param lineWidth
     *            line width (not used)
     * @param color
     *            text color
     * @param clipRegion
     *            region to clip, will not be written out of this region
     * @param mirrored
     *            if the text is to be mirrored horizontally.
     */
    @Override
    public void drawToRaster(BufferedImage image, int dpi, ICharacterList charStr, int positionX, int positionY, XifTextPrintDirection printDirection,
            int spaceCharWidth, int interCharAdjust, int charWidths[], int lineWidth, Color color, Shape clipRegion, boolean mirrored) {
        DebugContext debugTrace = m_dcDrawToRaster;
        debugTrace.entry();
        int totalLineWidth = 0;
        int totalChars = charStr.getCharacterCount();
        float nextCharPosX = positionX;
        float nextCharPosY = positionY;

        float pdfRenderingSizeH, pdfRenderingSizeV;

        pdfRenderingSizeH = m_pointSize * dpi / 72000.0F;
        pdfRenderingSizeV = pdfRenderingSizeH * m_horizontalScaleFactor;

        VerticalMetrics verticalMetrics = null;
        if (m_verticalMode)
            verticalMetrics = new VerticalMetrics();
        for (int i = 0; i < totalChars; i++) {

            PdfXifCharacter character = (PdfXifCharacter) charStr.getCharacter(i);
            if (character == null) {
                // If a character is missing then we just skip processing
                // of that character.
                continue;
            }
            // Unlike the non-mirrored overload, the dpi starts at the character's raster dpi
            // rather than the font's.
            int newDpi = character.getRasterDpi();

            BufferedImage img = null;

            // lineWidth is not considered here.
            float charWidth = 0;
            PdfXifCharacter newChar = character.deriveAtDpi(dpi);
            if (newChar != null) {
                character = newChar;
                newDpi = character.getRasterDpi();
            }
            if (charWidths == null) {
                charWidth = (character.getCharWidth() + interCharAdjust) * dpi / 72000.0F;
            } else {
                charWidth = charWidths[i] * dpi / 72000.0F;
            }
            Raster2 raster = null;

            // A BufferedImage glyph takes precedence over a raster; it is never rescaled or
            // mirrored, so it is expected to be at the requested dpi already.
            img = character.getImage();
            if (img == null) {
                raster = character.getRaster();
            }
            if (img == null && mirrored && raster != null) {
                raster = raster.mirror();
            }

            int charHeight = 0;
            if (img != null) {
                charHeight = img.getHeight();
            } else if (raster != null) {
                charHeight = raster.getHeight();
            }

            float rasterOffsetX = (float) character.getRasterOffsetX() * dpi / newDpi;
            float rasterOffsetY = (float) character.getRasterOffsetY() * dpi / newDpi;
            float ascender = (float) (character.getAscender() * dpi) / newDpi;

            if (img == null && raster == null) {
                switch (printDirection.getDegrees()) {
                    case 0: {
                        // This character is not drawn into the raster, but
                        // the appropriate position is calculated for the
                        // next character as though it had been rendered.
                        nextCharPosX += charWidth - rasterOffsetX;
                        nextCharPosY -= rasterOffsetY;
                        break;
                    }
                    default: {
                        // Do nothing for other angles at this time.
                        break;
                    }
                }
            } else {
                // Scale the raster.
                if (img == null && newDpi != dpi) {
                    RasterScaler rasterScaler = new RasterScaler();
                    raster = rasterScaler.scale(raster, newDpi, dpi, "", 1);
                }
                // Add raster to output image.
                try {

                    BufferedImage oImage = null;
                    if (img == null) {
                        oImage = ByteImageFactory.createImage(raster, color);
                    } else {
                        oImage = img;
                        // The image is recolored only for a non-black color; black and null keep
                        // the glyph image as it is.
                        if (color != null && !color.equals(Color.BLACK)) {
                            oImage = createBufferedImgWithColor(img, color);
                        }
                    }
                    Graphics2D g2 = image.createGraphics();
                    g2.clip(clipRegion);
                    g2.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
                    if (m_verticalMode) {
                        getVerticalMetrics(character.getCharCode(), verticalMetrics);
                        verticalMetrics.scale(pdfRenderingSizeH, pdfRenderingSizeV);
                        g2.translate(nextCharPosX, nextCharPosY);
                        g2.drawImage(oImage, Math.round(rasterOffsetX - verticalMetrics.originX), Math.round(-ascender + verticalMetrics.originY),
                                null);
                        nextCharPosY -= (float) verticalMetrics.verticalAdvance;
                    } else {
                        int angle = -printDirection.getDegrees();
                        g2.translate(nextCharPosX, nextCharPosY);
                        g2.rotate(Math.toRadians(-angle));
                        // Mirrored glyphs are shifted by the vertical raster offset as well, which
                        // the unmirrored path leaves out.
                        if (mirrored) {
                            g2.drawImage(oImage, Math.round(rasterOffsetX), Math.round(rasterOffsetY - ascender), null);
                        } else {
                            g2.drawImage(oImage, Math.round(rasterOffsetX), Math.round(-ascender), null);
                        }
                        nextCharPosX += charWidth * Math.cos(Math.toRadians(angle));
                        nextCharPosY -= charWidth * Math.sin(Math.toRadians(angle));
                    }
                    g2.dispose();
                    oImage = null;
                    g2 = null;

                } catch (Exception ex) {
                    debugTrace.log(1, "Error happened in drawToRaster(bufferedImage )" + ex.getLocalizedMessage());
                    ex.printStackTrace();
                }

                if (debugTrace.isEnabled(9)) {
                    debugTrace.log(9, "char[" + character.getCharacter() + "] info:");
                    debugTrace.log(9, "positionX->" + nextCharPosX);
                    debugTrace.log(9, "positionY->" + nextCharPosY);
                }
            }
        }

    }

    /**
     * Create a copy of the image recolored with the specified color through a lookup table.
     * 
     * @param img2
     *            the source image
     * @param c
     *            the color to apply
     * @return a {@link java.awt.image.BufferedImage} object.
     */
    private final BufferedImage createBufferedImgWithColor(BufferedImage img2, Color c) {
        // Lookup tables map pixels whose channel value is zero to the target color with full
        // transparency; every other pixel keeps its alpha, and its red, green and blue become
        // zero, since the other table entries stay zero. The source is assumed to have four
        // channels, and the result keeps the source image type.
        byte[] r = new byte[256];
        byte[] g = new byte[256];
        byte[] b = new byte[256];
        byte[] a = new byte[256];
        r[0] = (byte) c.getRed();
        g[0] = (byte) c.getGreen();
        b[0] = (byte) c.getBlue();
        a[0] = 0x00;

        for (int i = 1; i < 256; i++) {
            a[i] = (byte) i;
        }

        byte[][] table = { r, g, b, a };
        ByteLookupTable bt = new ByteLookupTable(0, table);
        LookupOp transformation = new LookupOp(bt, null);

        BufferedImage destImage = new BufferedImage(img2.getWidth(), img2.getHeight(), img2.getType());
        transformation.filter(img2, destImage);

        return destImage;
    }

    /**
     * Draw the character rasters of a string into a raster canvas.
     * 
     * @param raster
     *            A raster to add character "raster" into
     * @param dpi
     *            resolution of the raster in pixel per inch
     * @param charStr
     *            String to draw at every character position
     * @param positionX
     *            The X origin for this string
     * @param positionY
     *            The Y origin for this string
     * @param printDirection
     *            The direction of the characters in relation to the rightmost edge of the page
     * @param spaceCharWidth
     *            The actual width of a space character (not used)
     * @param interCharAdjust
     *            The number of millipoints added to each character's width
     * @param charWidths
     *            Array of character widths, corresponding to the charStr array in size and position.
     * @param lineWidth
     *            Character linewidth in millipoints (not used)
     * @param mcol
     *            The color of this mask (not used)
     */
    @Override
    public void drawToRaster(RasterCanvas raster, int dpi, ICharacterList charStr, int positionX, int positionY, XifTextPrintDirection printDirection,
            int spaceCharWidth, int interCharAdjust, int charWidths[], int lineWidth, MfctColor mcol) {

        DebugContext debugTrace = m_dcDrawToRaster;
        debugTrace.entry();
        boolean charRasterDumped = false;
        int totalChars = charStr.getCharacterCount();
        int charWidth = 0;
        float nextCharPosX = positionX;
        float nextCharPosY = positionY;

        /** lineWidth is not considered here. */
        for (int i = 0; i < totalChars; i++) {
            PdfXifCharacter fontChar = (PdfXifCharacter) charStr.getCharacter(i);

            if (charRasterDumped) {
                if (debugTrace.isEnabled(9)) {
                    if (fontChar != null) {
                        debugTrace.log(9, "char[" + fontChar.getCharacter() + "] info:");
                        debugTrace.log(9, "  positionX->" + nextCharPosX);
                        debugTrace.log(9, "  positionY->" + nextCharPosY);
                        debugTrace.log(9, "  width->" + fontChar.getCharWidth());
                    }
                }
            }

            if (fontChar == null) {
                continue;
            }

            // A null entry is skipped, as in the other overloads. The
            // width is always computed with the adjustment, even when the charWidths array later
            // overrides the advance.
            charWidth = fontChar.getCharWidth() + interCharAdjust;
            float deltaX = (float) charWidth * dpi / 72000;

            BufferedImage img = null;

            // A raster made from the glyph image is stored in the character's cache, so it is
            // converted again on each call.
            img = fontChar.getImage();
            Raster2 fontRaster;
            if (img != null) {
                fontRaster = RasterConverter.toRaster(img);
                // add it to cache
                fontChar.setCachedRaster(fontRaster);
            } else {
                fontRaster = fontChar.getRaster();
            }

            if (fontRaster == null) {
                // This character is not drawn into the raster, but
                // the appropriate position is calculated for the
                // next character as though it had been rendered.
                if (printDirection.equals(XifTextPrintDirection.LEFT_TO_RIGHT)) {
                    nextCharPosX += deltaX;
                }
            } else {

                int charHeightPixel = 0;
                if (fontRaster != null)
                    charHeightPixel = fontRaster.getHeight();
                // Offsets here are scaled from the font's m_dpi, not the character's own raster
                // dpi as in the image overloads.
                float rasterOffsetX = (float) fontChar.getRasterOffsetX() * dpi / m_dpi;
                float ascender = (float) (fontChar.getAscender() * dpi) / m_dpi;
                float descender = (float) (fontChar.getDescender() * dpi) / m_dpi;
                if (descender < 0)
                    descender = 0;

                // At most MAX_DEBUG_CHAR_COUNT glyph dumps are written for each font instance over
                // its lifetime.
                if (debugTrace.isEnabled(20) && (m_debugCharDumpCount < MAX_DEBUG_CHAR_COUNT)) {
                    fontRaster.dump(debugTrace, getName() + "-char[" + fontChar.getCharacter() + "]");
                    m_debugCharDumpCount++;
                }

                // If the raster dpi of the font raster is different
                // than the dpi of the parent raster, scale it by
                // resizing it now.
                if (m_dpi != dpi) {
                    RasterScaler rasterScaler = new RasterScaler();
                    fontRaster = rasterScaler.scale(fontRaster, m_dpi, dpi, "", 1);
                }

                // Vertical mode stacks rasters downward by their pixel height and ignores print
                // direction and charWidths.
                if (m_verticalMode) {
                    // The first character starts at the passed location.
                    if (i == 0) {
                        nextCharPosX = positionX;
                        nextCharPosY = positionY;
                    }

                    raster.drawRaster(fontRaster, Math.round(nextCharPosX + rasterOffsetX), Math.round(nextCharPosY), null, Raster2.ROTATE_0,
                            RasterCanvas.DEFAULT_DRAW_MODE);

                    nextCharPosY += (float) charHeightPixel;

                } else if (printDirection.equals(XifTextPrintDirection.LEFT_TO_RIGHT)) {
                    raster.drawRaster(fontRaster, Math.round(nextCharPosX + rasterOffsetX), Math.round(nextCharPosY - ascender), null,
                            Raster2.ROTATE_0, RasterCanvas.DEFAULT_DRAW_MODE);
                    if (charWidths == null) {
                        nextCharPosX += deltaX;
                    } else {
                        float widthX = charWidths[i] * dpi / 72000.0F;
                        nextCharPosX += widthX;
                    }

                } else if (printDirection.equals(XifTextPrintDirection.RIGHT_TO_LEFT)) {
                    raster.drawRaster(fontRaster, Math.round(nextCharPosX - rasterOffsetX - fontRaster.getWidth()), Math.round(nextCharPosY - descender),
                            null, Raster2.ROTATE_180, RasterCanvas.DEFAULT_DRAW_MODE);
                    if (charWidths == null) {
                        nextCharPosX -= deltaX;
                    } else {
                        float widthX = charWidths[i] * dpi / 72000.0F;
                        nextCharPosX -= widthX;
                    }

                } else if (printDirection.equals(XifTextPrintDirection.BOTTOM_TO_TOP)) {
                    raster.drawRaster(fontRaster, Math.round(nextCharPosX - ascender), Math.round(nextCharPosY - rasterOffsetX - fontRaster.getWidth()),
                            null, Raster2.ROTATE_270, RasterCanvas.DEFAULT_DRAW_MODE);
                    if (charWidths == null) {
                        nextCharPosY -= deltaX;
                    } else {
                        float widthY = charWidths[i] * dpi / 72000.0F;
                        nextCharPosY -= widthY;
                    }

                } else if (printDirection.equals(XifTextPrintDirection.TOP_TO_BOTTOM)) {
                    raster.drawRaster(fontRaster, Math.round(nextCharPosX - descender), Math.round(nextCharPosY + rasterOffsetX), null,
                            Raster2.ROTATE_90, RasterCanvas.DEFAULT_DRAW_MODE);
                    if (charWidths == null) {
                        nextCharPosY += deltaX;
                    } else {
                        float widthY = charWidths[i] * dpi / 72000.0F;
                        nextCharPosY += widthY;
                    }
                }
            }
        }
    }

    /**
     * <p>
     * Getter for the field 'dpi'.
     * </p>
     * 
     * @return a int.
     */
    @Override
    public int getDpi() {
        return m_dpi;
    }

    /**
     * <p>
     * This method will initialize the mappings to output fonts based on the Mfct and create the MfctXifFont on first use.
     * </p>
     * <p>
     * This method resolves the Mfct mapping in several steps:
     * <ol>
     * <li>Look for a match for the PDF font key, then for the family name and root family name w/ the PDF font type if any exists.
     * <li>Look for a match for the PDF family name, then for the root family name.
     * <li>If the configuration allows auto-mapping of fonts, look for a default standard mapping for base 14 fonts, then for an environment
     * font, then for a JVM font.
     * <li>Otherwise, use the default Mfct mapping based on the font properties.
     * </ol>
     * 
     * @param session
     *            Local Mfct environment
     * @return new MfctXifFont.
     */
    public PdfMfctXifFont queryPdfMfctXifFont(MfctSession session) {
        // Builds the MFCT-backed font once and caches it; every later call returns the same object
        // whatever session is passed.
        FontMapping mapping = null;
        DebugContext debugTrace = m_dcQueryPdfMfctXifFont;
        debugTrace.entry();
        if (debugTrace.isEnabled(5)) {
            debugTrace.log(5, "font=" + getDescription());
        }

        if (m_mfctXifFont == null) {
            Mfct mfct = session.getMfct();
            // Map scale factors directly to this font, if scale
            // factors are present.
            String oFontKey = ScalableFontProperties
                    .getInstance(m_pointSize, m_horizontalScaleFactor, m_skewAngle, m_lineWidth)
                    .toString();
            // The cache key joins the PDF font key, the size, scale, skew and line-width
            // properties, and, when the type is non-zero, "@" plus the font type, so the same PDF
            // font at different sizes or of different types gets separate MFCT fonts.
            String key = "PdfMfctFont-" + m_fontKey + "-" + oFontKey;
            String fontMappingPhrase = "";

            // For PDF, we also will be breaking out mappings to unique
            // font types.
            if (m_fontType != 0) {
                fontMappingPhrase += "@" + m_fontType;
                key += fontMappingPhrase;
            }

            // Test for a PDF font key mapping.
            mapping = mfct.queryPdfFont(m_fontKey);
            // The family-name-with-type lookups run only when a font type is set, because without
            // a type the phrase is empty and these lookups would repeat the plain-name lookups
            // that follow.
            if ((mapping == null) && (fontMappingPhrase.length() != 0)) {
                // Test for the PDF family name + optional PDF output
                // font type.
                mapping = mfct.queryPdfFont((m_familyName + fontMappingPhrase));

                if ((mapping == null) && (StringUtil.isNotEmptyOrNull(m_rootFamilyName))) {
                    // Test for the PDF root family name + optional PDF output
                    // font type.
                    mapping = mfct.queryPdfFont((m_rootFamilyName + fontMappingPhrase));
                }
            }

            // Try mapping a PDF XIF font name to a PDF output font.
            if (mapping == null) {
                if (debugTrace.isEnabled(1)) {
                    debugTrace.log(1, "no font name <" + m_fontKey + "> matched, use basename mapping");
                }
                mapping = mfct.queryPdfFont(m_familyName);
            }

            // Try mapping a PDF root XIF font name to a PDF output font.
            if (mapping == null && StringUtil.isNotEmptyOrNull(m_rootFamilyName)) {
                // A mapping found only through the root family name is also registered in the MFCT
                // parameters under the current family name, pointing at the same output font.
                mapping = mfct.queryPdfFont(m_rootFamilyName);

                // Add the current family name into the mapped font table
                if (mapping != null) {
                    String mappingName = m_familyName;

                    String outputFont = mapping.getOutputFonts().getName();
                    addAFontToMfct(outputFont, mappingName, "", 1, mfct, session);
                }
            }

            // If we have been instructed to automatically map fonts,
            // try to match on base fonts.
            if ((mapping == null) && (session.getAutoMapFonts())) {
                if (debugTrace.isEnabled(1)) {
                    debugTrace.log(1, "no family name <" + m_familyName + "> matched, use default mapping");
                }
                if (m_props.base14) {
                    mapping = resolveBase14DefaultMapping(session);
                }
            }

            if ((mapping == null) && (session.getAutoMapFonts())) {
                // Create a mapping using the environment fonts configured for the translation.
                FontEnvironmentSession fontEnvSession = session.getFontEnvironmentSession();
                if (fontEnvSession != null) {
                    mapping = resolveEnvironmentFontMapping(fontEnvSession);
                }
            }

            if ((mapping == null) && (session.getAutoMapFonts())) {
                // Map using JVM Fonts.
                mapping = resolveJvmFontMapping();
            }
            boolean issuedMappedMessage = false;

            // The unmapped message is issued here before the default fallback, because after the
            // fallback the mapping is never null.
            if (mapping != null) {
                issuedMappedMessage = true;
            } else {
                session.issueUnmappedMessage(getDescription());
            }

            // If we still don't have a mapped PDF output font, fall back
            // to the default mapping.
            if (mapping == null) {
                // Try to use the standard Mfct mapping based on
                // font properties (Times, Courier, Helvetica).
                mapping = mfct.getDefaultMapping(m_fdp.getIsFixedPitch(), m_fdp.getIsBold(), m_fdp.getIsItalic());

                // For transferable Type 3 fonts, fall back to using a Type 3 PDF output font.
                if ((m_fontType == 3) && (m_isTransferable)) {
                    FontMapping workingMapping = mapping;

                    OutputFontTable outputTable = workingMapping.getOutputFonts();
                    OutputFontTable newTable = new OutputFontTable(outputTable.getName());
                    mapping = new FontMapping(newTable);

                    // Change over to being Type 3.
                    mapping.setMfctColor(workingMapping.getMfctColor());
                    PdfOutputFont pdfOutputFont = (PdfOutputFont) mapping.getOutputFonts().getOutputFont(OutputFontType.PDF.getId());
                    try {
                        PdfOutputFontParm pdfOutputFontParm = new PdfOutputFontParm();
                        pdfOutputFontParm.setPdfFontType(PdfFontTypeEnum.TYPE3);
                        pdfOutputFont = new PdfOutputFont(session, pdfOutputFontParm);
                    } catch (Exception ex) {
                        // Continue with the existing output font.
                    }
                    mapping.getOutputFonts().setOutputFont(pdfOutputFont);
                }
            }

            m_mfctXifFont = new PdfMfctXifFont(this, key, mapping, mfct, session, m_pointSize, m_charsByUnicode);
            session.includeFont(m_mfctXifFont);

            if (issuedMappedMessage) {
                session.issueMappedMessage(getDescription(), m_mfctXifFont.getFontMappingDescription());
            } else if (mapping == null) {
                session.issueUnmappedMessage(getDescription());
            }

            // Update character-level data as needed.
            for (int i = 0; i < m_pdfXifchars.length; i++) {
                if (m_pdfXifchars[i] != null) {
                    m_pdfXifchars[i].setFontCore(this);
                }
            }
        }
        debugTrace.exit();
        return m_mfctXifFont;
    }

    /**
     * This method will create a new mapping to a Standard 14 base font if a PDF font is identified as one of the standard base fonts.
     * 
     * @param session
     *            Session to pick up mapping from
     * @return newly constructed font mapping
     */
    private final FontMapping resolveBase14DefaultMapping(MfctSession session) {
        FontMapping mapping = null;
        StandardFontMap.initialize();
        // The family name must match a key exactly in the standard font table. If the table names
        // an output font that the MFCT lacks, a message is logged, using transmit properties that
        // limit repeated identical messages, and null is returned.
        String mappedFont = (String) StandardFontMap.getFontMap().get(m_familyName);
        if (StringUtil.isNotEmptyOrNull(mappedFont)) {
            OutputFontTable outputFontDefs = session.getMfct().getOutputFontTableByName(mappedFont);
            if (outputFontDefs != null) {
                mapping = new FontMapping(outputFontDefs);
            } else {
                MissingBase14OutputFontMessage message = new MissingBase14OutputFontMessage(mappedFont);
                session.getMessageHandler().log(message, m_missingBase14OutputFontTxProps);
            }
        }

        return mapping;

    }

    /**
     * <p>
     * Return flex mapping based on font name, first by family name, then by root family name.
     * 
     * @param session
     *            try to resolve mapping from flex mappings
     * @return flex mapping if resolved
     */
    public FontMapping resolveFlexMapping(MfctSession session) {
        FontMapping fontMapping = null;
        String key = "";

        Mfct mfct = session.getMfct();
        Hashtable flexMappings = mfct.getPdfFontMappingTable().getFontMappingTable();

        if ((flexMappings == null) || (flexMappings.size() == 0)) {
            return fontMapping;
        }

        key = findAutoMappingFontName(m_familyName, flexMappings, FONT_MAPPING_MFCT);
        if (StringUtil.isEmptyOrNull(key)) {
            if (!m_familyName.equals(m_rootFamilyName)) {
                key = findAutoMappingFontName(m_rootFamilyName, flexMappings, FONT_MAPPING_MFCT);
            }
        }
        if (StringUtil.isNotEmptyOrNull(key)) {
            fontMapping = (FontMapping) flexMappings.get(key);
        }
        return fontMapping;

    }

    /**
     * Resolve a font mapping from JVM fonts only.
     * 
     * @return font mapping or null if not found
     */

    private final FontMapping resolveJvmFontMapping() {
        FontMapping mapping = null;
        LocalFontRegistry.initialize();
        Map fontMap = LocalFontRegistry.getFontMap();
        String outputName = "";

        String awtName = m_familyName;
        // Only the name given to the PDF output font has "Arial" replaced by "Helvetica"; the map
        // lookup still uses the original family name.
        if (m_familyName.contains("Arial")) {
            awtName = StringUtil.replaceAll(m_familyName, "Arial", "Helvetica");
        }

        String mappedName;
        // An exact key match skips the segment matching, and with it the cache, entirely.
        if (fontMap.containsKey(m_familyName)) {
            mappedName = m_familyName;
        } else {
            // Try to find a mapping for the local font name specified.
            mappedName = findAutoMappingFontName(m_familyName, fontMap, FONT_MAPPING_JVM);
        }
        if (StringUtil.isEmptyOrNull(mappedName)) {
            return null;
        }

        outputName = (String) fontMap.get(mappedName);
        if (StringUtil.isNotEmptyOrNull(outputName)) {
            OutputFontTable ofTable = new OutputFontTable(outputName);

            // Check to see if we have a set AWT mapped font.
            AwtOutputFont awtOFont = (AwtOutputFont) ofTable.getOutputFont(OutputFontType.AWT.getId());
            // Output fonts are filled in only where the new table still holds the shared DEFAULT
            // placeholder, which is checked by identity, so any output font already configured
            // under that name is kept.
            if (awtOFont == AwtOutputFont.DEFAULT) {
                awtOFont = new AwtOutputFont(outputName, "");
                awtOFont.setIsOsFont(true);
                awtOFont.setRasterInputFont(true);
                ofTable.setOutputFont(awtOFont);
            }

            PdfOutputFont pdfOFont = (PdfOutputFont) ofTable.getOutputFont(OutputFontType.PDF.getId());
            if (pdfOFont == PdfOutputFont.DEFAULT) {
                // Give the selected PDF reference the best possible name to find the font locally.
                pdfOFont = new PdfOutputFont(awtName);
                pdfOFont.setIsOsFont(true);
                ofTable.setOutputFont(pdfOFont);
            }

            if (ofTable != null) {
                mapping = new FontMapping(ofTable);
            }
        }
        return mapping;
    }

    /**
     * Resolve a font mapping from environment fonts only.
     * 
     * @return font mapping or null if not found
     */
    private final FontMapping resolveEnvironmentFontMapping(FontEnvironmentSession fontEnvironmentSession) {
        FontMapping mapping = null;

        // Don't bother with anything if we don't have an associated font environment map to work with.
        if (fontEnvironmentSession.getFontEnvironmentMap() == null) {
            return null;
        }

        Map fontMap = fontEnvironmentSession.getEnvironmentFontTable().getEnvironmentFontMap();
        String outputName = "";

        String awtName = m_familyName;
        if (m_familyName.contains("Arial")) {
            awtName = StringUtil.replaceAll(m_familyName, "Arial", "Helvetica");
        }

        String mappedName;
        if (fontMap.containsKey(m_familyName)) {
            mappedName = m_familyName;
        } else {
            // Try to find a mapping for the local font name specified.
            mappedName = findAutoMappingFontName(m_familyName, fontMap, FONT_MAPPING_FONTENVIRONMENT);
        }
        if (StringUtil.isEmptyOrNull(mappedName)) {
            return null;
        }

        outputName = (String) fontMap.get(mappedName);
        if (StringUtil.isNotEmptyOrNull(outputName)) {
            OutputFontTable ofTable = new OutputFontTable(outputName);

            // Check to see if we have a set AWT mapped font.
            AwtOutputFont awtOFont = (AwtOutputFont) ofTable.getOutputFont(OutputFontType.AWT.getId());
            if (awtOFont == AwtOutputFont.DEFAULT) {
                awtOFont = new AwtOutputFont(outputName, "");
                awtOFont.setIsEnvironmentFont(true);
                awtOFont.setRasterInputFont(true);
                ofTable.setOutputFont(awtOFont);
            }

            PdfOutputFont pdfOFont = (PdfOutputFont) ofTable.getOutputFont(OutputFontType.PDF.getId());
            if (pdfOFont == PdfOutputFont.DEFAULT) {
                // Give the selected PDF reference the best possible name to find the font locally.
                pdfOFont = new PdfOutputFont(awtName);
                pdfOFont.setIsEnvironmentFont(true);
                ofTable.setOutputFont(pdfOFont);
            }

            if (ofTable != null) {
                mapping = new FontMapping(ofTable);
            }
        }
        return mapping;
    }

    /**
     * Helper method to add a font into the Mfct.
     */
    private final void addAFontToMfct(String outputFontName, String mappingFontName, String fontStyle, float fontHScalar, Mfct mfct, MfctSession session) {
        // The mapping and output font are added to the MFCT parameters as a Type 3 PDF output with
        // an empty encoding. A ParmException is ignored, so the current lookup keeps its mapping
        // even when nothing was registered.
        MfctParm mfctParm = mfct.getParms();
        PdfFontMappingParm pdfFontMappingParm = null;
        PdfOutputFontParm pdfOutputFontParm = null;
        PdfFontParm pdfParm = new PdfFontParm();
        AwtOutputFontParm awtOutputFontParm = null;
        OutputFontParm outputFontParm = null;
        try {
            pdfParm.setFontName(mappingFontName);

            pdfFontMappingParm = new PdfFontMappingParm();
            pdfFontMappingParm.setPdfFont(pdfParm);
            pdfFontMappingParm.setOutputFont(outputFontName);

            awtOutputFontParm = new AwtOutputFontParm();
            awtOutputFontParm.setFontname(outputFontName);
            awtOutputFontParm.setFontstyle(fontStyle);
            awtOutputFontParm.setHorizontalScaleFactor(fontHScalar);

            pdfOutputFontParm = new PdfOutputFontParm();
            pdfOutputFontParm.setEncoding("");
            pdfOutputFontParm.setPdfFontType(PdfFontTypeEnum.TYPE3);

            outputFontParm = new OutputFontParm();
            outputFontParm.setName(outputFontName);
            outputFontParm.setAwt(awtOutputFontParm);
            outputFontParm.setPdf(pdfOutputFontParm);

            // Add the font mapping entries
            mfctParm.addPdfFontMappings(pdfFontMappingParm);
            mfctParm.addOutputFonts(outputFontParm);

        } catch (ParmException e) {
            // Do nothing
        }
    }

    /**
     * Resolves a font name to a key of the given map by splitting it into upper-case segments and
     * trying, in order: an exact segment match, the segments without foundry prefixes, the
     * segments plus each known foundry, OBLIQUE replaced by ITALIC, and finally the best weighted
     * partial match. For FONT_MAPPING_FONTENVIRONMENT and FONT_MAPPING_JVM the result, including
     * an empty string for no match, is cached per font name, so a repeated lookup never repeats
     * the search; the MFCT mode is never cached.
     */
    public String findAutoMappingFontName(String fontName, Map flexMapping, int flexOrFont) {
        // Check if we have previously mapped this particular font name.
        // If we have, then return that mapping. Otherwise, it's a new
        // font name to us and we want to try to find a matching name.
        switch (flexOrFont) {
            case FONT_MAPPING_FONTENVIRONMENT: {
                if (m_mappedEnvironmentFontNames == null) {
                    m_mappedEnvironmentFontNames = new Hashtable();
                } else {
                    if (m_mappedEnvironmentFontNames.containsKey(fontName)) {
                        return (String) m_mappedEnvironmentFontNames.get(fontName);
                    }
                }
                break;
            }
            case FONT_MAPPING_JVM: {
                // The JVM name cache is static and shared by every font instance, while the
                // environment cache belongs to this instance only.
                if (m_mappedJvmFontNames == null) {
                    m_mappedJvmFontNames = new Hashtable();
                } else {
                    if (m_mappedJvmFontNames.containsKey(fontName)) {
                        return (String) m_mappedJvmFontNames.get(fontName);
                    }
                }
                break;
            }
            default: {
                // Nothing to do here since we don't want to cache multiple flex mapping keys.
            }
        }

        String returnKey = "";
        StringBuffer sb = new StringBuffer();

        // Preprocess the input key to add a hyphen before each upper case character that follows a lower case character,
        // if not there
        char lastChar = ' ';
        char currentChar;

        // A hyphen is inserted before each upper-case letter that follows a lower-case one, so
        // "TimesNewRoman" becomes "Times-New-Roman"; existing hyphens are never doubled because
        // the previous character must be lower case.
        for (int i = 0; i < fontName.length(); i++) {
            currentChar = fontName.charAt(i);

            if ('a' <= currentChar && currentChar <= 'z' || 'A' <= currentChar && currentChar <= 'Z') {
                if (Character.isUpperCase(currentChar)) {
                    if ((i > 0) && (lastChar != '-') && (Character.isLowerCase(lastChar)))
                        sb.append('-');
                }
            }
            sb.append(currentChar);
            lastChar = currentChar;
        }
        String hyphenatedName = sb.toString();

        // Try a matching algorithm for flexmapping. There are multiple
        // failure conditions possible, so we have a failover algorithm:
        // 1) Find a matching item for all name segments, collecting weighted partial matches.
        // 2) Failover to strip foundry names from the segments.
        // 3) Failover to check all available foundry names.
        // 4) Failover to check for OBLIQUE (and substitute as ITALIC).
        // 5) Failover to use the best weighted partial match.
        String fontSegment[] = null;

        StringTokenizer st = null;
        // If the hyphenated name holds any hyphen the name is split on hyphens only, so spaces
        // then stay inside segments; otherwise it is split on spaces. An empty name yields no
        // segments, and findBestMatch then matches nothing.
        if (hyphenatedName.indexOf("-") >= 0) {
            st = new StringTokenizer(hyphenatedName.toUpperCase(), "-");
        } else {
            st = new StringTokenizer(hyphenatedName.toUpperCase(), " ");
        }
        fontSegment = new String[st.countTokens()];
        for (int i = 0; i < fontSegment.length; i++) {
            fontSegment[i] = st.nextToken();
        }

        Hashtable possibleMappings = new Hashtable();

        // 1. Match the name segments against the mapping keys.
        returnKey = findBestMatch(fontSegment, flexMapping, possibleMappings);

        boolean foundFoundryName = false;
        int totalFoundryCharacters = 0;
        String failOverSegment[] = null;
        ArrayList failOverOptions = new ArrayList();
        // Foundry segments are removed here, and a match is retried only against keys already
        // collected as partial matches in step 1, not against the whole map.
        if ((returnKey == null) || (returnKey.length() == 0)) {
            // Try a failover matching without the foundry name segments.
            sb.delete(0, sb.length());

            for (int i = 0; i < fontSegment.length; i++) {
                int fontFoundryLookupID;
                boolean matchedFoundry = false;
                for (fontFoundryLookupID = 0; fontFoundryLookupID < FONT_FOUNDRIES.length; fontFoundryLookupID++) {
                    String foundry = FONT_FOUNDRIES[fontFoundryLookupID];
                    if (fontSegment[i].equals(foundry)) {
                        matchedFoundry = true;
                        foundFoundryName = true;
                        break;
                    }
                }
                if (!matchedFoundry) {
                    sb.append(fontSegment[i]);
                    failOverOptions.add(fontSegment[i]);
                }
            }
            if (foundFoundryName) {
                Object fontSegObj[] = failOverOptions.toArray();
                failOverSegment = new String[fontSegObj.length];

                for (int i = 0; i < fontSegObj.length; i++) {
                    failOverSegment[i] = (String) fontSegObj[i];
                }
                // Passing null as the weight table keeps the failover attempt from changing the
                // weights recorded in step 1.
                returnKey = findBestMatch(failOverSegment, possibleMappings, null);

            }
        }
        // If the font name has no foundry name, try appending each known foundry name.
        if ((!foundFoundryName) && ((returnKey == null) || (returnKey.length() == 0))) {
            failOverSegment = new String[fontSegment.length + 1];

            // Fill in the old data and reserve the new slot.
            for (int i = 0; i < fontSegment.length; i++) {
                failOverSegment[i] = fontSegment[i];
            }

            for (int i = 0; i < FONT_FOUNDRIES.length; i++) {
                failOverSegment[failOverSegment.length - 1] = FONT_FOUNDRIES[i];
                returnKey = findBestMatch(failOverSegment, possibleMappings, null);
                if ((returnKey != null) && (returnKey.length() != 0))
                    break;
            }
        }

        // Attempt to find out the oblique matching.
        if ((returnKey == null || returnKey.length() == 0) && (fontName.toUpperCase().indexOf("OBLIQUE") >= 0)) {
            String tempSegment = "";
            failOverSegment = new String[fontSegment.length];

            // Substitute ITALIC for OBLIQUE segments.
            for (int i = 0; i < fontSegment.length; i++) {
                if (fontSegment[i].indexOf("OBLIQUE") >= 0) {
                    tempSegment = "ITALIC";
                } else {
                    tempSegment = fontSegment[i];
                }
                failOverSegment[i] = tempSegment;
            }

            // Unlike the other failovers, this call also records weights into the same table it
            // searches, so ITALIC partial matches can raise the weights used by the next step.
            returnKey = findBestMatch(failOverSegment, possibleMappings, possibleMappings);
        }

        // Attempt to find the font item with the highest weight among the possible mappings.
        if ((returnKey == null) || (returnKey.length() == 0)) {
            // Picks the key with the most matching segments; on a tie the shorter key wins. An
            // empty weight table leaves returnKey as it was, normally the empty string.
            int maxNumber = 0;
            String maxKey = "";
            for (Iterator iter = possibleMappings.keySet().iterator(); iter.hasNext();) {
                String key = (String) iter.next();
                int number = ((Integer) possibleMappings.get(key)).intValue();
                // if equal maximum matches, use the short one
                if (number > maxNumber) {
                    returnKey = key;
                    maxNumber = number;
                } else if (number == maxNumber) { // choose a shorter
                    // length
                    if (key.length() < returnKey.length())
                        returnKey = key;
                }
            }

        }

        // The original font's style from the font name must also match.
        // Only the 3 styles Bold, Italic and Oblique are checked.
        boolean checkItalic = false;
        boolean checkBold = false;
        boolean checkOblique = false;

        // A style named in the font name must also appear in the chosen key, otherwise the match
        // is dropped; for example "Arial-BoldItalic" cannot resolve to a key that lacks BOLD or
        // that lacks both ITALIC and OBLIQUE.
        if (fontName.toUpperCase().indexOf("ITALIC") >= 0)
            checkItalic = true;
        if (fontName.toUpperCase().indexOf("BOLD") >= 0)
            checkBold = true;
        if (fontName.toUpperCase().indexOf("OBLIQUE") >= 0)
            checkOblique = true;

        if ((checkBold) && !(returnKey.toUpperCase().indexOf("BOLD") >= 0))
            returnKey = "";
        if (((checkItalic) || (checkOblique)) && !((returnKey.toUpperCase().indexOf("ITALIC") >= 0) || (returnKey.toUpperCase().indexOf("OBLIQUE") >= 0)))
            returnKey = "";

        if (returnKey == null) {
            returnKey = "";
        }

        // This is the point where a miss is stored as the empty string, so later calls return it
        // straight from the cache.
        if (flexOrFont == FONT_MAPPING_JVM) {
            m_mappedJvmFontNames.put(fontName, returnKey);
        } else if (flexOrFont == FONT_MAPPING_FONTENVIRONMENT) {
            m_mappedEnvironmentFontNames.put(fontName, returnKey);
        }

        return returnKey;
    }

    /**
     * Find a mapping key that matches all name segments with exactly the key's length. Partial matches starting with the first segment are
     * recorded with their number of matching segments in the weight table, if one is given.
     */
    public String findBestMatch(String[] fontToMatch, Map mapping, Hashtable mappingWeightTable) {
        // Returns the first key, in map iteration order, that contains every segment and whose
        // length equals the summed segment lengths, so the segments must exactly make up the key
        // with no separators; for example, segments TIMES and BOLD fully match only a key such as
        // "TimesBold". Segments are compared against the upper-cased key.
        String returnKey = "";
        Object[] tempSegArray = null;

        int maxMatching = 0;
        for (Iterator iter = mapping.keySet().iterator(); iter.hasNext();) {
            String testKey = ((String) iter.next());
            int matchingSegment = 0;
            int nSegMatchingLength = 0;
            int nFirstSegMatchingLength = 0;
            boolean matchFirstSeg = false;
            for (int i = 0; i < fontToMatch.length; i++) {
                int keyIndex = testKey.toUpperCase().indexOf(fontToMatch[i]);
                // Only keys that contain the first segment take part; later segments count toward
                // the weight only after that first segment has matched.
                if (i == 0) {
                    if (keyIndex >= 0) {
                        matchFirstSeg = true;
                    }
                }
                if (matchFirstSeg) {
                    if (keyIndex >= 0) {
                        matchingSegment++;
                        nSegMatchingLength += fontToMatch[i].length();

                        if ((matchingSegment == fontToMatch.length) && (nSegMatchingLength == testKey.length())) {
                            return testKey;
                        }
                        // add it to the weight table
                        if (mappingWeightTable != null) {
                            // Weights are overwritten as more segments match, so each key keeps
                            // its highest count from this call.
                            mappingWeightTable.put(testKey, matchingSegment);
                        }
                    }
                }
            }
        }

        return returnKey;
    }

    /**
     * <p>
     * Return a character with this core-font's point size, dpi and horizontal scale factor.
     * </p>
     * <p>
     * NOTE: This overrides a super-class method.
     * </p>
     */
    @Override
    public XifCharacter getCharacterByCodePoint(int codepoint) {
        // Double-byte characters are created lazily and cached by code. Single-byte lookups use
        // only the low 8 bits, so code 0x141 reads slot 0x41, and they can return null.
        if (isDoubleByte()) {
            Integer code = IntFactory.valueOf(codepoint);
            if (m_dbcsXifChars.containsKey(code)) {
                return (PdfXifCharacter) m_dbcsXifChars.get(code);
            }
            int width = PdfXifFont.this.getCharacterWidth(codepoint);
            PdfXifCharacter xifChar = new PdfXifCharacter(String.valueOf(codepoint), width, (char) this.translateCodePoint(codepoint), false);
            xifChar.setCharCode((char) codepoint);

            xifChar.setFontCore(PdfXifFont.this);

            /*
             * Set skew & linewidth properties.
             */

            if ((m_skewAngle) % 90 != 0) {
                xifChar.setSpacing((m_skewAngle));
            }
            xifChar.setLeftOffset(m_lineWidth);

            xifChar.setPixelScale(PdfXifFont.this.getPointSize());
            xifChar.setScale(PdfXifFont.this.getHorizontalScaleFactor());
            m_dbcsXifChars.put(code, xifChar);
            return xifChar;
        } else {
            return m_pdfXifchars[codepoint & 0xFF];
        }

    }

}
