/*
 * Models a shaded graphic element whose fill comes from either a one-bit pattern raster or a
 * ready-made texture paint, together with its fill direction, resolution, draw mode and optional
 * metacode shade ID. The constructors hand the bounding box and colour to the parent element, then
 * pass the raster (null for the texture constructor) through initShadeElement. getPatternPaint
 * turns the raster into a tiled two-colour paint for a given output resolution and rotation.
 * getShadeMapPatternName derives a cached name from the raster contents or the texture, and
 * saveIntoParm writes that name out. populate copies the metacode shade ID into another element,
 * but only when it was set through setMetacodeShadeID.
 */
package com.selverix.d2e.transform.common.xif;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.xml.XifShadeElementParmHandler;
import com.selverix.d2e.util.PJABufferedImageUtil;
import com.selverix.d2e.util.color.ColorConverter;
import com.selverix.d2e.util.color.ColorValue;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.d2e.util.raster.RasterScaler;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferByte;
import java.awt.image.IndexColorModel;
import java.awt.image.MultiPixelPackedSampleModel;
import java.awt.image.Raster;

/**
 * A graphic element that is filled with a raster pattern or a texture.
 */

public class XifShadeElement extends XifGraphicElement
{
    private static DebugContext m_dc = Debug.getDC("com.selverix.d2e.transform.common.xif.XifShadeElement");

    /**
     * Texture key, used with the texture constructor; only logged there when non-null.
     */
    String                      m_txt_key;
    /**
     * Texture matrix; when non-null, the constructor's debug log reads indices 0 to 5, so it needs
     * at least six entries.
     */
    double[]                    m_txt_matrix;

    public String getTextureKey()
    {
        return m_txt_key;
    }

    public double[] getTextureMatrix()
    {
        return m_txt_matrix;
    }

    public TexturePaint getTexture()
    {
        return m_texture;
    }

    /**
     * toString
     * 
     * @return String - The string representation of this object.
     */
    public String toString()
    {
        // Output format is "Raster=<...>, bbox(x,y,w,h)=(x,y,w,h), color=..., dpi=...,
        // drawMode=..., fillDir=..., metacodeShadeId=...".
        StringBuffer sb = new StringBuffer(100);
        sb.append("Raster=<");
        sb.append(m_raster.describe());
        sb.append(">, ");

        sb.append("bbox(x,y,w,h)=(");
        sb.append(super.m_bboxX);
        sb.append(",");
        sb.append(super.m_bboxY);
        sb.append(",");
        sb.append(super.m_bboxWidth);
        sb.append(",");
        sb.append(super.m_bboxHeight);
        sb.append(")");

        sb.append(", color=");
        sb.append(super.getColor().toString());
        sb.append(", dpi=");
        sb.append(m_dpi);
        sb.append(", drawMode=");
        sb.append(m_drawMode.toString());
        sb.append(", fillDir=");
        sb.append(m_fillDirection.toString());
        sb.append(", metacodeShadeId=");
        sb.append(m_metacodeShadeID);


        return sb.toString();
    }

    private Raster2               m_raster;
    private TexturePaint          m_texture;
    private int                   m_dpi;
    private XifShadeDirection     m_fillDirection;
    private XifImageDrawMode      m_drawMode;
    private byte                  m_metacodeShadeID;
    /**
     * Only setMetacodeShadeID sets this flag. Assigning the field directly, as one constructor
     * does, leaves it false, so populate will not copy that ID.
     */
    private boolean               m_metacodeShadeIdHasBeenSet = false;
    /**
     * Cached result of getShadeMapPatternName. Once it is computed, later changes to the raster or
     * DPI do not change it.
     */
    private String                m_PatternName;

    /**
     * Step values default to 0.0 until setXStep or setYStep is called.
     */
    double                        m_xStep                     = 0.0;
    double                        m_yStep                     = 0.0;
    BufferedImage                 m_Alpha;

    public XifShadeElement(int bboxX, int bboxY, int bboxWidth, int bboxHeight, MfctColor color,
            TexturePaint texture, String txt_key, double[] txt_matrix,
            XifShadeDirection fillDirection, int dpi,
            XifImageDrawMode drawMode)
    {
        super(bboxX, bboxY, bboxWidth, bboxHeight, color);

        DebugContext dc = m_dc;
        dc.entry();

        if (dc.isEnabled(9))
        {
            dc.log(9, "Create new XifShadeElement:");
            dc.log(9, "bbox=(" + bboxX + "," + bboxY + "," + bboxWidth + "," + bboxHeight + ")");
            dc.log(9, "color=" + color.toString());
            dc.log(9, "fillDirection=" + fillDirection.toString());
            dc.log(9, "dpi=" + dpi);
            dc.log(9, "drawMode=" + drawMode.toString());
            if (txt_key != null)
                dc.log(9, "txt_key=" + txt_key);
            if (txt_matrix != null)
                dc.log(9, "txt_matrix=" + txt_matrix[0] + "," + txt_matrix[1] + ","
                        + txt_matrix[2] + "," + txt_matrix[3] + "," + txt_matrix[4] + ","
                        + txt_matrix[5]);
        }

        // The texture-based shade has no raster, so it passes null below and relies on m_texture
        // for naming.
        m_texture = texture;
        m_txt_key = txt_key;
        m_txt_matrix = txt_matrix;

        initShadeElement(null, fillDirection, dpi, drawMode);

        dc.exit();
    }

    public XifShadeElement(int bboxX, int bboxY, int bboxWidth, int bboxHeight, MfctColor color,
            Raster2 raster, XifShadeDirection fillDirection, int dpi,
            XifImageDrawMode drawMode)
    {
        super(bboxX, bboxY, bboxWidth, bboxHeight, color);

        DebugContext dc = m_dc;
        dc.entry();

        if (dc.isEnabled(9))
        {
            dc.log(9, "Create new XifShadeElement:");
            dc.log(9, "bbox=(" + bboxX + "," + bboxY + "," + bboxWidth + "," + bboxHeight + ")");
            dc.log(9, "color=" + color.toString());
            dc.log(9, "fillDirection=" + fillDirection.toString());
            dc.log(9, "dpi=" + dpi);
            dc.log(9, "drawMode=" + drawMode.toString());
        }

        initShadeElement(raster, fillDirection, dpi, drawMode);

        dc.exit();
    }

    public XifShadeElement(int bboxX, int bboxY, int bboxWidth, int bboxHeight, MfctColor color,
            Raster2 raster, XifShadeDirection fillDirection, int dpi,
            byte metacodeShadeID, XifImageDrawMode drawMode)
    {
        super(bboxX, bboxY, bboxWidth, bboxHeight, color);

        DebugContext dc = m_dc;
        dc.entry();

        if (dc.isEnabled(9))
        {
            dc.log(9, "Create new XifShadeElement:");
            dc.log(9, "bbox=(" + bboxX + "," + bboxY + "," + bboxWidth + "," + bboxHeight + ")");
            dc.log(9, "color=" + color.toString());
            dc.log(9, "fillDirection=" + fillDirection.toString());
            dc.log(9, "dpi=" + dpi);
            dc.log(9, "drawMode=" + drawMode.toString());
        }

        initShadeElement(raster, fillDirection, dpi, drawMode);
        m_metacodeShadeID = metacodeShadeID;
    }

    public XifShadeElement(int bboxX, int bboxY, int bboxWidth, int bboxHeight, MfctColor color,
            XifShadePattern pattern, XifShadeDirection fillDirection, int dpi,
            XifImageDrawMode drawMode)
    {
        super(bboxX, bboxY, bboxWidth, bboxHeight, color);

        DebugContext dc = m_dc;
        dc.entry();

        if (dc.isEnabled(9))
        {
            dc.log(9, "Create new XifShadeElement:");
            dc.log(9, "bbox=(" + bboxX + "," + bboxY + "," + bboxWidth + "," + bboxHeight + ")");
            dc.log(9, "color=" + color.toString());
            dc.log(9, "fillDirection=" + fillDirection.toString());
            dc.log(9, "dpi=" + dpi);
            dc.log(9, "drawMode=" + drawMode.toString());
        }

        // The pattern supplies the raster, so this shade behaves like one built from a raster
        // directly.
        initShadeElement(pattern.getRaster(), fillDirection, dpi, drawMode);
    }


    // The raster may be null for texture-based shades
    private final void initShadeElement(Raster2 raster, XifShadeDirection fillDirection, int dpi,
            XifImageDrawMode drawMode)
    {
        m_dpi = dpi;
        m_fillDirection = fillDirection;
        m_raster = raster;
        m_drawMode = drawMode;
    }

    public int getType()
    {
        // Fixed type code for shade elements; XifShadeElementRef overrides this to return its
        // root's code instead.
        return 6;
    }

    public Raster2 getRaster()
    {
        return m_raster;
    }

    public void setRaster(Raster2 raster)
    {
        m_raster = raster;
    }

    public XifShadeDirection getFillDirection()
    {
        return m_fillDirection;
    }

    public void setFillDirection(XifShadeDirection fillDirection)
    {
        m_fillDirection = fillDirection;
    }

    public int getDPI()
    {
        return m_dpi;
    }

    public void setDPI(int dpi)
    {
        m_dpi = dpi;
    }

    public byte getMetacodeShadeID()
    {
        return m_metacodeShadeID;
    }

    /**
     * Setting the ID through this method also marks it as set, which populate checks before
     * copying.
     */
    public void setMetacodeShadeID(byte id)
    {
        m_metacodeShadeID = id;
        m_metacodeShadeIdHasBeenSet = true;
    }

    public boolean hasMetacodeShadeIDSet()
    {
        return m_metacodeShadeIdHasBeenSet;
    }

    public XifImageDrawMode getDrawMode()
    {
        return m_drawMode;
    }

    public void setDrawMode(XifImageDrawMode drawMode)
    {
        m_drawMode = drawMode;
    }

    /**
     * getPatternPaint - Builds a texture paint from the pattern raster, scaled
     * to the output resolution and rotated by the given number of quarter
     * turns.
     * 
     * @param outDPI resolution of the output.
     * @param fedPageOrientations number of quarter turns to rotate the pattern.
     * @param colorConverter converter used to obtain the shade colour.
     * 
     * @return TexturePaint - the paint for this shade element.
     */
    public TexturePaint getPatternPaint(int outDPI, int fedPageOrientations,
            ColorConverter colorConverter)
    {
        Raster2 outImage = null;

        int rasterDPI = this.getDPI();

        // Scaling is skipped when the resolutions already match; the raster itself is then used
        // unchanged.
        if (rasterDPI != outDPI)
        {
            RasterScaler scaler = new RasterScaler();

            // The 240 to 300 DPI case scales by the raster's own scale hint; every other pair goes
            // through the general DPI-to-DPI scaler.
            if (rasterDPI == 240 && outDPI == 300)
            {
                outImage = scaler.scale(getRaster(), "scaled pattern", getRaster().getScaleHint());
            }
            else
                outImage = scaler.scale(getRaster(), rasterDPI, outDPI, "scaled pattern",
                        1);

        }
        else
            outImage = getRaster();

        // Rotate by quarter turns
        outImage = outImage.rotate(fedPageOrientations * 90);

        int scaledWidth = outImage.getWidth();
        int scaledHeight = outImage.getHeight();

        // The packed bytes must follow the one-bit row layout expected below: (width + 7) / 8
        // bytes per row. For example, a width of 10 gives 2 bytes per row.
        byte[] rasterBytes = outImage.getData(null);
        int rasterSize = rasterBytes.length;

        // Make a two-entry IndexColorModel; index 1 takes the shade colour
        byte bw_red[] = { 0, 1 };
        byte bw_green[] = { 0, 1 };
        byte bw_blue[] = { 0, 1 };

        Color color = getColor().toColor(
                colorConverter);

        // Index 1 always takes the shade colour. With the RGB converter, index 0 stays black
        // (0,0,0). Otherwise index 0 is set to white (255,255,255).
        if (colorConverter == ColorValue.RGB)
        {
            bw_red[1] = (byte) color.getRed();
            bw_green[1] = (byte) color.getGreen();
            bw_blue[1] = (byte) color.getBlue();
        }
        else
        {
            bw_red[1] = (byte) color.getRed();
            bw_green[1] = (byte) color.getGreen();
            bw_blue[1] = (byte) color.getBlue();
            bw_red[0] = (byte) 255;
            bw_green[0] = (byte) 255;
            bw_blue[0] = (byte) 255;
        }
        // One bit per pixel and two palette entries, so each raster bit selects background (0) or
        // shade colour (1).
        IndexColorModel rshadeDrawingColor = new IndexColorModel(1, 2, bw_red, bw_green, bw_blue);

        BufferedImage image = null;
        // The pjaEnabled system property, matched case-insensitively against "yes", selects the
        // image built by PJABufferedImageUtil instead of a standard BufferedImage.
        if ("yes".equalsIgnoreCase(System.getProperty("pjaEnabled")))
        {
            image = (BufferedImage) (new PJABufferedImageUtil()).getPJABufferedImageObject(
                    outImage.getWidth(), outImage.getHeight(),
                    BufferedImage.TYPE_BYTE_BINARY, rshadeDrawingColor);
        }
        else
        {
            image = new BufferedImage(outImage.getWidth(), outImage.getHeight(),
                    BufferedImage.TYPE_BYTE_BINARY, rshadeDrawingColor);
        }

        // The raster bytes are wrapped, one bit per pixel, as the image's data at origin (0,0);
        // the width and height must match the rotated raster.
        image.setData(Raster.createRaster(new MultiPixelPackedSampleModel(
                DataBuffer.TYPE_BYTE, outImage.getWidth(), outImage.getHeight(), 1),
                new DataBufferByte(rasterBytes, rasterSize), new Point(0, 0)));

        TexturePaint pat;
        // The anchor rectangle is the image's own size at the origin, so the pattern repeats one
        // image pixel per device unit, starting from (0,0).
        pat = new TexturePaint(image, new Rectangle(0, 0, image.getWidth(), image.getHeight()));

        return pat;
    }

    public void saveIntoParm(ParmHandler parmHandler)
            throws ParmException
    {
        super.saveIntoParm(parmHandler);
        // The handler must be an XifShadeElementParmHandler, or the cast throws
        // ClassCastException. Reading the pattern name here also computes and caches it.
        XifShadeElementParmHandler data = (XifShadeElementParmHandler) parmHandler;
        data.setShadeMapPatternName(getShadeMapPatternName());
    }

    /**
     * Copies only the metacode shade ID, and only when it was set through setMetacodeShadeID.
     * Otherwise the copy keeps its own value.
     */
    public synchronized void populate(XifShadeElement copy)
    {
        if (hasMetacodeShadeIDSet())
        {
            copy.setMetacodeShadeID(m_metacodeShadeID);
        }
    }

    public String getShadeMapPatternName()
    {
        if (m_PatternName == null)
        {
            // Raster shades are named from a checksum of their bytes. Texture shades are named
            // from the texture instead, so m_texture must be non-null when there is no raster.
            if (m_raster != null)
            {
                int height = m_raster.getHeight();
                int width = m_raster.getWidth();

                int stride = m_raster.getStride();
                byte[] array = m_raster.getData(null);
                int cnt = 0;

                // Each byte adds its row index XORed with its unsigned value, looping over the
                // full stride including row padding. For example, row 0 byte 0xFF adds 255 and row
                // 1 byte 0x0F adds 14.
                for (int j = 0; j < height; j++)
                {
                    for (int k = 0; k < stride; k++)
                    {
                        int val = array[j * stride + k] & 0xFF;
                        cnt += (j ^ val);
                    }
                }

                int hashCode = m_raster.describe().hashCode();

                // Keep the suffix non-negative and at most four digits
                int val = Math.abs((cnt + hashCode) % 10000);
                // The name has the form height.width.dpi.checksum, for example "8.8.240.1234".
                m_PatternName = new String(height + "." + width + "." + m_dpi + "." + val);
            }
            else
            {
                BufferedImage image = m_texture.getImage();
                int height = image.getHeight();
                int width = image.getWidth();

                // Unlike the raster branch, this suffix is not reduced, so it can be negative or
                // longer than four digits.
                int hashCode = m_texture.hashCode();
                m_PatternName = new String(height + "." + width + "." + m_dpi + "." + hashCode);
            }
        }

        return m_PatternName;

    }

    // Classifies the colour depth of the shade colour

    public XifColorDepthEnum getColorDepth()
    {

        MfctColor color = getColor();

        if (color != null)
        {
            // Black or white counts as black-and-white, equal red, green and blue components (such
            // as 128,128,128) as grayscale, and anything else as full colour.
            if (!(color.equals(MfctColor.BLACK) || color.equals(MfctColor.WHITE)))
            {
                if ((color.getRed() == color.getGreen()) && (color.getGreen() == color.getBlue()))
                {
                    return XifColorDepthEnum.GRAYSCALE;
                }
                else
                {
                    return XifColorDepthEnum.FULLCOLOR;
                }
            }
            else
            {
                return XifColorDepthEnum.BLACKWHITE;
            }
        }

        // A null colour is treated as black-and-white.
        return XifColorDepthEnum.BLACKWHITE;

    }

    public void setXStep(double step)
    {
        m_xStep = step;
    }

    public double getXStep()
    {
        return m_xStep;
    }

    public void setYStep(double step)
    {
        m_yStep = step;
    }

    public double getYStep()
    {
        return m_yStep;
    }

    public void setAlphaChannel(BufferedImage image)
    {
        m_Alpha = image;
    }

    public BufferedImage getAlphaChannel()
    {
        return m_Alpha;
    }
}
