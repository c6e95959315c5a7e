/*
 * Replaces the IDAutomation Aztec encoder (com.idautomation.aztec.Aztec, commercial, no registry
 * serves it): the members that com.selverix.d2e.transform.common.xif.barcode.XifAztec calls. The
 * encoding is handed on to Okapi Barcode (uk.org.okapibarcode:okapibarcode, served); paint draws the
 * symbol with Okapi's Java2DRenderer at the module size, colours and rotation set here, and
 * getPreferredSize gives the drawn size.
 */
package com.idautomation.aztec;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

import uk.org.okapibarcode.backend.AztecCode;
import uk.org.okapibarcode.output.Java2DRenderer;

/**
 * An Aztec Code symbol. The module is 0.06 cm times pixelsPerCM pixels, rounded, at least one; the
 * symbol is turned counterclockwise by the rotation angle (0, 90, 180 or 270). The symbol is encoded at
 * the first paint after a change and kept until invalidate or the next change. Data that cannot be
 * encoded makes paint throw Okapi's OkapiInputException.
 */
public class Aztec
{
    private static final double X_DIMENSION_CM = 0.06;

    private int m_rotationAngle = 0;
    private boolean m_readerInitialization = false;
    private String m_messageAppend = null;
    private int m_numberOfSymbols = 1;
    private int m_errorCorrectionLevel = 0;
    private String m_dataToEncode = "";
    private Dimension m_size = new Dimension(0, 0);
    private int m_pixelsPerCM = 38;
    private Color m_background = Color.white;
    private Color m_foreground = Color.black;

    /** The encoded symbol; null until the next paint encodes it. */
    private AztecCode m_symbol = null;
    private Dimension m_drawnSize = null;

    /** Counterclockwise rotation: 0, 90, 180 or 270. */
    public void setRotationAngle(int angle)
    {
        m_rotationAngle = angle;
        invalidate();
    }

    /** Marks the symbol as a reader initialisation (programming) symbol. */
    public void setReaderInitialization(boolean readerInitialization)
    {
        m_readerInitialization = readerInitialization;
        invalidate();
    }

    /** The message ID of a structured-append sequence (see setNumberOfSymbols). */
    public void setMessageAppend(String messageAppend)
    {
        m_messageAppend = messageAppend;
        invalidate();
    }

    /**
     * The number of symbols of a structured-append sequence; above 1 the symbol is encoded as the first
     * of that many, with the message ID of setMessageAppend.
     */
    public void setNumberOfSymbols(int numberOfSymbols)
    {
        m_numberOfSymbols = numberOfSymbols;
        invalidate();
    }

    /**
     * The error correction, as the percentage of the data capacity: up to 10, 23, 36 or above, the
     * encoder's levels of 10, 23, 36 and 50 percent (plus three codewords); 0 takes 23 percent.
     */
    public void setErrorCorrectionLevel(int level)
    {
        m_errorCorrectionLevel = level;
        invalidate();
    }

    public void setDataToEncode(String data)
    {
        m_dataToEncode = data == null ? "" : data;
        invalidate();
    }

    /** The size of the drawing area; the symbol is drawn at its own size whatever this is. */
    public void setSize(int width, int height)
    {
        m_size = new Dimension(width, height);
    }

    public void setPixelsPerCM(int pixelsPerCM)
    {
        m_pixelsPerCM = pixelsPerCM;
        invalidate();
    }

    /** The colour of the dark modules. */
    public void setForeground(Color foreground)
    {
        m_foreground = foreground;
    }

    /** The colour of the light modules. */
    public void setBackground(Color background)
    {
        m_background = background;
    }

    /** Drops the encoded symbol, so that the next paint encodes the data again. */
    public void invalidate()
    {
        m_symbol = null;
        m_drawnSize = null;
    }

    /** The size of the drawn symbol, rotation included. */
    public Dimension getPreferredSize()
    {
        if (m_drawnSize == null)
            m_drawnSize = rotatedSize(symbol());
        return new Dimension(m_drawnSize);
    }

    /** Draws the symbol in the foreground and background colours at the origin of g. */
    public void paint(Graphics g)
    {
        AztecCode symbol = symbol();
        m_drawnSize = rotatedSize(symbol);
        Graphics2D g2 = (Graphics2D) g.create();
        try
        {
            g2.setColor(m_background);
            g2.fillRect(0, 0, m_drawnSize.width, m_drawnSize.height);
            g2.transform(rotation(quadrant(m_rotationAngle), symbol.getWidth(), symbol.getHeight()));
            new Java2DRenderer(g2, 1.0, toOkapi(m_background), toOkapi(m_foreground)).render(symbol);
        }
        finally
        {
            g2.dispose();
        }
    }

    private AztecCode symbol()
    {
        if (m_symbol == null)
        {
            AztecCode symbol = new AztecCode();
            symbol.setModuleWidth(Math.max(1, (int) Math.round(X_DIMENSION_CM * m_pixelsPerCM)));
            symbol.setReaderInit(m_readerInitialization);
            if (m_errorCorrectionLevel > 0)
                symbol.setPreferredEccLevel(m_errorCorrectionLevel <= 10 ? 1
                        : m_errorCorrectionLevel <= 23 ? 2 : m_errorCorrectionLevel <= 36 ? 3 : 4);
            if (m_numberOfSymbols > 1)
            {
                symbol.setStructuredAppendPosition(1);
                symbol.setStructuredAppendTotal(m_numberOfSymbols);
                if (m_messageAppend != null && m_messageAppend.length() > 0)
                    symbol.setStructuredAppendMessageId(m_messageAppend);
            }
            symbol.setContent(m_dataToEncode);
            m_symbol = symbol;
        }
        return m_symbol;
    }

    private Dimension rotatedSize(AztecCode symbol)
    {
        return quadrant(m_rotationAngle) % 2 == 1 ? new Dimension(symbol.getHeight(), symbol.getWidth())
                : new Dimension(symbol.getWidth(), symbol.getHeight());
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

    private static uk.org.okapibarcode.graphics.Color toOkapi(Color color)
    {
        return new uk.org.okapibarcode.graphics.Color(color.getRed(), color.getGreen(), color.getBlue());
    }
}
