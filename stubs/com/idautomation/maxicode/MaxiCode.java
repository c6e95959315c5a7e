/*
 * Replaces the IDAutomation MaxiCode encoder (com.idautomation.maxicode.MaxiCode, commercial, no
 * registry serves it): the members that com.selverix.d2e.transform.common.xif.barcode.XifMaxiCode
 * calls. The encoding is handed on to Okapi Barcode (uk.org.okapibarcode:okapibarcode, served); paint
 * draws the symbol with Okapi's Java2DRenderer at MaxiCode's fixed size for the resolution and the
 * rotation set here, and getPreferredSize gives the drawn size.
 */
package com.idautomation.maxicode;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

import uk.org.okapibarcode.output.Java2DRenderer;

/**
 * A MaxiCode symbol, 1.11 inch wide (its fixed size) at the resolution set, turned counterclockwise by
 * the rotation angle (0, 90, 180 or 270).
 * <p>
 * Modes 2 and 3 (structured carrier message) take the primary message from the start of the data:
 * postal code, country code and class of service, each ended by GS (0x1D), optionally after the
 * header "[)&gt;" RS "01" GS and the two-digit year; the rest (with the header) is the secondary
 * message. Modes 4, 5 and 6 encode the data as it is; any other mode is taken as mode 4.
 * The symbol is encoded at the first paint after a change and kept until invalidate or the next change.
 * Data that cannot be encoded makes paint throw Okapi's OkapiInputException.
 */
public class MaxiCode
{
    /** The nominal width of a MaxiCode symbol. */
    private static final double WIDTH_INCH = 1.11;

    private static final char GS = '\u001d';
    private static final String HEADER = "[)>\u001e01\u001d";

    private Dimension m_size = new Dimension(0, 0);
    private int m_mode = 4;
    private int m_rotation = 0;
    private int m_resolution = 300;
    private String m_data = "";

    /** The encoded symbol; null until the next paint encodes it. */
    private uk.org.okapibarcode.backend.MaxiCode m_symbol = null;
    private Dimension m_drawnSize = null;

    /** The size of the drawing area; the symbol is drawn at its own size whatever this is. */
    public void setSize(int width, int height)
    {
        m_size = new Dimension(width, height);
    }

    /** The MaxiCode mode, 2 to 6. */
    public void setMode(int mode)
    {
        m_mode = mode;
        invalidate();
    }

    /** Counterclockwise rotation: 0, 90, 180 or 270. */
    public void setRotation(int rotation)
    {
        m_rotation = rotation;
        invalidate();
    }

    /** The resolution of the drawing, in dots per inch. */
    public void setResolution(int resolution)
    {
        m_resolution = resolution;
        invalidate();
    }

    public void setData(String data)
    {
        m_data = data == null ? "" : data;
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
            m_drawnSize = drawnSize(symbol());
        return new Dimension(m_drawnSize);
    }

    /** Draws the symbol, black on white, at the origin of g. */
    public void paint(Graphics g)
    {
        uk.org.okapibarcode.backend.MaxiCode symbol = symbol();
        m_drawnSize = drawnSize(symbol);
        double scale = scale(symbol);
        Graphics2D g2 = (Graphics2D) g.create();
        try
        {
            g2.setColor(Color.white);
            g2.fillRect(0, 0, m_drawnSize.width, m_drawnSize.height);
            g2.transform(rotation(quadrant(m_rotation), Math.ceil(symbol.getWidth() * scale),
                    Math.ceil(symbol.getHeight() * scale)));
            new Java2DRenderer(g2, scale, uk.org.okapibarcode.graphics.Color.WHITE,
                    uk.org.okapibarcode.graphics.Color.BLACK).render(symbol);
        }
        finally
        {
            g2.dispose();
        }
    }

    private uk.org.okapibarcode.backend.MaxiCode symbol()
    {
        if (m_symbol == null)
        {
            uk.org.okapibarcode.backend.MaxiCode symbol = new uk.org.okapibarcode.backend.MaxiCode();
            int mode = (m_mode >= 2 && m_mode <= 6) ? m_mode : 4;
            symbol.setMode(mode);
            String secondary = m_data;
            if (mode == 2 || mode == 3)
            {
                String header = "";
                String rest = m_data;
                if (rest.startsWith(HEADER) && rest.length() >= HEADER.length() + 2)
                {
                    header = rest.substring(0, HEADER.length() + 2);
                    rest = rest.substring(HEADER.length() + 2);
                }
                // postal code, country code and class of service, each ended by GS
                int postalEnd = rest.indexOf(GS);
                int countryEnd = postalEnd < 0 ? -1 : rest.indexOf(GS, postalEnd + 1);
                int serviceEnd = countryEnd < 0 ? -1 : rest.indexOf(GS, countryEnd + 1);
                if (serviceEnd < 0)
                    throw new IllegalArgumentException("MaxiCode mode " + mode
                            + " data lacks the postal code, country code and class of service");
                String postal = rest.substring(0, postalEnd);
                String country = pad3(rest.substring(postalEnd + 1, countryEnd));
                String service = pad3(rest.substring(countryEnd + 1, serviceEnd));
                symbol.setPrimary(postal + country + service);
                secondary = header + rest.substring(serviceEnd + 1);
            }
            symbol.setContent(secondary);
            m_symbol = symbol;
        }
        return m_symbol;
    }

    /** A country code or class of service as three digits, e.g. "1" gives "001". */
    private static String pad3(String digits)
    {
        String s = digits.trim();
        while (s.length() < 3)
            s = "0" + s;
        return s;
    }

    /** Pixels per Okapi unit, so that the symbol is WIDTH_INCH wide at the resolution. */
    private double scale(uk.org.okapibarcode.backend.MaxiCode symbol)
    {
        return WIDTH_INCH * m_resolution / symbol.getWidth();
    }

    private Dimension drawnSize(uk.org.okapibarcode.backend.MaxiCode symbol)
    {
        double scale = scale(symbol);
        int width = (int) Math.ceil(symbol.getWidth() * scale);
        int height = (int) Math.ceil(symbol.getHeight() * scale);
        return quadrant(m_rotation) % 2 == 1 ? new Dimension(height, width) : new Dimension(width, height);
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
