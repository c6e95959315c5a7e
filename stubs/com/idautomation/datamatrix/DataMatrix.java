/*
 * Replaces the IDAutomation Data Matrix encoder (com.idautomation.datamatrix.DataMatrix, commercial,
 * no registry serves it): the members that com.selverix.d2e.transform.common.xif.barcode.XifDataMatrix
 * calls. The encoding is handed on to Okapi Barcode (uk.org.okapibarcode:okapibarcode, served); paint
 * draws the symbol with Okapi's Java2DRenderer at the module size, margin and rotation set here, and
 * getPreferredSize gives the drawn size.
 */
package com.idautomation.datamatrix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

import uk.org.okapibarcode.output.Java2DRenderer;

/**
 * A Data Matrix (ECC 200) symbol. The module is xDimensionCM times pixelsPerCM pixels, rounded, at
 * least one; the quiet margin is drawn on all four sides; the symbol is turned counterclockwise by the
 * rotation angle (0, 90, 180 or 270). The symbol is encoded at the first paint after a change and kept
 * until invalidate or the next change. Data that does not fit the preferred format makes paint throw
 * Okapi's OkapiInputException.
 */
public class DataMatrix
{
    /** ASCII encodation. */
    public static final int E_ASCII = 0;

    /** Base 256 (byte) encodation. */
    public static final int E_BASE256 = 4;

    /**
     * The encodation asked for. Okapi chooses the encodation of each stretch of the data itself (ASCII,
     * C40, Text, X12, EDIFACT or Base 256, whichever is shortest); the data read back is the same.
     */
    public int encoding = E_ASCII;

    private String m_dataToEncode = "";
    private Dimension m_size = new Dimension(0, 0);
    private int m_pixelsPerCM = 38;
    private double m_xDimensionCM = 0.06;
    private int m_preferredFormat = -1;
    private double m_marginCM = 0.0;
    private int m_rotationAngle = 0;
    private boolean m_autoSize = false;

    /** The encoded symbol; null until the next paint encodes it. */
    private uk.org.okapibarcode.backend.DataMatrix m_symbol = null;
    private Dimension m_drawnSize = null;

    /** The size of the drawing area; getPreferredSize gives it back unless auto size is on. */
    public void setSize(int width, int height)
    {
        m_size = new Dimension(width, height);
    }

    public void setPixelsPerCM(int pixelsPerCM)
    {
        m_pixelsPerCM = pixelsPerCM;
        invalidate();
    }

    /** The width of a module. */
    public void setXDimensionCM(double xDimensionCM)
    {
        m_xDimensionCM = xDimensionCM;
        invalidate();
    }

    /**
     * The symbol format: 0 to 23 the square sizes 10x10, 12x12, ... 144x144 in their order, 24 to 29
     * the rectangles 8x18, 8x32, 12x26, 12x36, 16x36 and 16x48 (rows x columns); -1 takes the smallest
     * square that holds the data. Data that does not fit the format makes paint throw.
     */
    public void setPreferredFormat(int format)
    {
        m_preferredFormat = format;
        invalidate();
    }

    /** The quiet margin around the symbol. */
    public void setMarginCM(double marginCM)
    {
        m_marginCM = marginCM;
        invalidate();
    }

    /** Counterclockwise rotation: 0, 90, 180 or 270. */
    public void setRotationAngle(int angle)
    {
        m_rotationAngle = angle;
        invalidate();
    }

    public void setDataToEncode(String data)
    {
        m_dataToEncode = data == null ? "" : data;
        invalidate();
    }

    /** With auto size on, getPreferredSize gives the size of the drawn symbol. */
    public void setAutoSize(boolean autoSize)
    {
        m_autoSize = autoSize;
    }

    /** Drops the encoded symbol, so that the next paint encodes the data again. */
    public void invalidate()
    {
        m_symbol = null;
        m_drawnSize = null;
    }

    /**
     * With auto size on, the size of the drawn symbol (margin and rotation included), else the size
     * given by setSize.
     */
    public Dimension getPreferredSize()
    {
        if (!m_autoSize)
            return new Dimension(m_size);
        if (m_drawnSize == null)
            m_drawnSize = drawnSize(symbol());
        return new Dimension(m_drawnSize);
    }

    /** Draws the symbol and its margin, light modules white and dark modules black, at the origin of g. */
    public void paint(Graphics g)
    {
        uk.org.okapibarcode.backend.DataMatrix symbol = symbol();
        m_drawnSize = drawnSize(symbol);
        int margin = margin();
        Graphics2D g2 = (Graphics2D) g.create();
        try
        {
            g2.setColor(Color.white);
            g2.fillRect(0, 0, m_drawnSize.width, m_drawnSize.height);
            g2.transform(rotation(quadrant(m_rotationAngle), symbol.getWidth() + 2 * margin,
                    symbol.getHeight() + 2 * margin));
            g2.translate(margin, margin);
            new Java2DRenderer(g2, 1.0, uk.org.okapibarcode.graphics.Color.WHITE,
                    uk.org.okapibarcode.graphics.Color.BLACK).render(symbol);
        }
        finally
        {
            g2.dispose();
        }
    }

    private uk.org.okapibarcode.backend.DataMatrix symbol()
    {
        if (m_symbol == null)
        {
            uk.org.okapibarcode.backend.DataMatrix symbol = new uk.org.okapibarcode.backend.DataMatrix();
            symbol.setModuleWidth(Math.max(1, (int) Math.round(m_xDimensionCM * m_pixelsPerCM)));
            if (m_preferredFormat >= 0)
            {
                // Okapi numbers the same sizes in the same order from 1
                symbol.setPreferredSize(m_preferredFormat + 1);
            }
            else
            {
                symbol.setForceMode(uk.org.okapibarcode.backend.DataMatrix.ForceMode.SQUARE);
            }
            symbol.setContent(m_dataToEncode);
            m_symbol = symbol;
        }
        return m_symbol;
    }

    private int margin()
    {
        return (int) Math.round(m_marginCM * m_pixelsPerCM);
    }

    private Dimension drawnSize(uk.org.okapibarcode.backend.DataMatrix symbol)
    {
        int width = symbol.getWidth() + 2 * margin();
        int height = symbol.getHeight() + 2 * margin();
        return quadrant(m_rotationAngle) % 2 == 1 ? new Dimension(height, width) : new Dimension(width, height);
    }

    /** The angle as quarter turns, 0 to 3. */
    private static int quadrant(int angle)
    {
        return (int) (((Math.round(angle / 90.0) % 4) + 4) % 4);
    }

    /** Turns a width x height drawing counterclockwise by the quarter turns, onto positive coordinates. */
    private static AffineTransform rotation(int quadrant, double width, double height)
    {
        AffineTransform at = new AffineTransform();
        switch (quadrant)
        {
        case 1:
            at.translate(0, width);
            at.rotate(-Math.PI / 2);
            break;
        case 2:
            at.translate(width, height);
            at.rotate(Math.PI);
            break;
        case 3:
            at.translate(height, 0);
            at.rotate(Math.PI / 2);
            break;
        default:
            break;
        }
        return at;
    }
}
