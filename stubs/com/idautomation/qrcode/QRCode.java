/*
 * Replaces the IDAutomation QR Code encoder (com.idautomation.qrcode.QRCode, commercial, no registry
 * serves it): the members that com.selverix.d2e.transform.common.xif.barcode.XifQrCode calls. The
 * encoding is handed on to Okapi Barcode (uk.org.okapibarcode:okapibarcode, served); paint draws the
 * symbol with Okapi's Java2DRenderer at the module size and rotation set here, and getPreferredSize
 * gives the drawn size.
 */
package com.idautomation.qrcode;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

import uk.org.okapibarcode.backend.QrCode;
import uk.org.okapibarcode.output.Java2DRenderer;

/**
 * A QR Code symbol. The module is xDimensionCM times pixelsPerCM pixels, rounded, at least one; the
 * symbol is turned counterclockwise by the rotation angle (0, 90, 180 or 270). The symbol is encoded at
 * the first paint after a change and kept until invalidate or the next change. Data that cannot be
 * encoded at the version and error correction level set makes paint throw Okapi's
 * OkapiInputException.
 */
public class QRCode
{
    private String m_encodingMode = "B";
    private String m_errorCorrectionLevel = "M";
    private int m_version = 0;
    private String m_dataToEncode = "";
    private Dimension m_size = new Dimension(0, 0);
    private int m_rotationAngle = 0;
    private int m_pixelsPerCM = 38;
    private double m_xDimensionCM = 0.06;

    /** The encoded symbol; null until the next paint encodes it. */
    private QrCode m_symbol = null;
    private Dimension m_drawnSize = null;

    /**
     * "B" encodes the data in byte mode; "A" (alphanumeric) and "N" (numeric) let the encoder take
     * the alphanumeric and numeric modes wherever the data allows them.
     */
    public void setEncodingMode(String encodingMode)
    {
        m_encodingMode = encodingMode;
        invalidate();
    }

    /** "L", "M", "Q" or "H". */
    public void setErrorCorrectionLevel(String level)
    {
        m_errorCorrectionLevel = level;
        invalidate();
    }

    /** 1 to 40; 0 takes the smallest version that holds the data. */
    public void setVersion(int version)
    {
        m_version = version;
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

    /** Counterclockwise rotation: 0, 90, 180 or 270. */
    public void setRotationAngle(int angle)
    {
        m_rotationAngle = angle;
        invalidate();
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

    /** Draws the symbol, light modules white and dark modules black, at the origin of g. */
    public void paint(Graphics g)
    {
        QrCode symbol = symbol();
        m_drawnSize = rotatedSize(symbol);
        Graphics2D g2 = (Graphics2D) g.create();
        try
        {
            g2.setColor(Color.white);
            g2.fillRect(0, 0, m_drawnSize.width, m_drawnSize.height);
            g2.transform(rotation(quadrant(m_rotationAngle), symbol.getWidth(), symbol.getHeight()));
            new Java2DRenderer(g2, 1.0, uk.org.okapibarcode.graphics.Color.WHITE,
                    uk.org.okapibarcode.graphics.Color.BLACK).render(symbol);
        }
        finally
        {
            g2.dispose();
        }
    }

    private QrCode symbol()
    {
        if (m_symbol == null)
        {
            QrCode symbol = new QrCode();
            symbol.setModuleWidth(Math.max(1, (int) Math.round(m_xDimensionCM * m_pixelsPerCM)));
            symbol.setPreferredEccLevel(QrCode.EccLevel.valueOf(m_errorCorrectionLevel.trim().toUpperCase()));
            if (m_version > 0)
                symbol.setPreferredVersion(m_version);
            symbol.setForceByteCompaction("B".equalsIgnoreCase(m_encodingMode));
            symbol.setContent(m_dataToEncode);
            m_symbol = symbol;
        }
        return m_symbol;
    }

    private Dimension rotatedSize(QrCode symbol)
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
}
