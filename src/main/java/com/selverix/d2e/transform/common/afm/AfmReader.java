package com.selverix.d2e.transform.common.afm;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * The font metrics of an Adobe Font Metrics (AFM) file: the global metrics (bounding box,
 * ascender, descender, cap and x height, italic angle, pitch) and the advance width of every
 * character by glyph name and by code. Widths are in 1000 units per em.
 */
public class AfmReader
{
    private static final DebugContext m_dc = Debug.getDC("com.selverix.d2e.transform.common.afm.AfmReader");

    /** The font name of the standard Symbol font. **/
    public static final String Symbol = "Symbol";
    /** The font name of the standard ZapfDingbats font. **/
    public static final String ZapfDingbats = "ZapfDingbats";

    private String m_fontName = null;
    private int[] m_fontBBox = { 0, 0, 0, 0 };
    private int m_ascender = 0;
    private int m_descender = 0;
    private int m_capHeight = 0;
    private int m_xHeight = 0;
    private float m_italicAngle = 0;
    private boolean m_fixedPitch = false;
    private int m_avgWidth = 0;
    private int m_maxWidth = 0;
    /** glyph name to advance width **/
    private final HashMap m_widthsByName = new HashMap();
    public AfmReader()
    {
    }

    /**
     * Reads the metrics from AFM text. Values the file does not give keep their defaults (0);
     * a file without Ascender, Descender or CapHeight takes them from the bounding box.
     *
     * @throws IOException when the text cannot be read
     */
    protected void read(InputStream in) throws IOException
    {
        // ISO-8859-1 maps every byte to one character, so no byte of the file can fail to decode.
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "ISO-8859-1"));
        boolean hasAscender = false;
        boolean hasDescender = false;
        boolean hasCapHeight = false;
        boolean inCharMetrics = false;
        long widthSum = 0;
        int widthCount = 0;
        String line;
        while ((line = reader.readLine()) != null)
        {
            // Lines are trimmed so that indented keys still match.
            line = line.trim();
            if (inCharMetrics)
            {
                // Until EndCharMetrics every line is read as a character entry, and header keys
                // there are not recognised.
                if (line.startsWith("EndCharMetrics"))
                {
                    inCharMetrics = false;
                    continue;
                }
                // Unlike the header lines, a malformed number in a character entry is not caught
                // here and leaves read as a NumberFormatException.
                int code = -1;
                int width = 0;
                String name = null;
                // An entry is a list of key/value pairs split by semicolons. "C 32 ; WX 278 ; N
                // space ;" gives code 32, width 278 and name space.
                StringTokenizer entries = new StringTokenizer(line, ";");
                while (entries.hasMoreTokens())
                {
                    StringTokenizer t = new StringTokenizer(entries.nextToken());
                    if (!t.hasMoreTokens())
                    {
                        continue;
                    }
                    String key = t.nextToken();
                    if (!t.hasMoreTokens())
                    {
                        continue;
                    }
                    String value = t.nextToken();
                    if (key.equals("C"))
                    {
                        code = Integer.parseInt(value);
                    }
                    else if (key.equals("CH"))
                    {
                        // CH gives the code as hex in angle brackets: "<41>" gives 65.
                        code = Integer.parseInt(value.replaceAll("[<>]", ""), 16);
                    }
                    else if (key.equals("WX") || key.equals("W0X"))
                    {
                        // Widths are rounded to whole units: 277.5 gives 278.
                        width = Math.round(Float.parseFloat(value));
                    }
                    else if (key.equals("N"))
                    {
                        name = value;
                    }
                }
                // An entry without N still counts toward the average and the maximum, but its
                // width cannot be looked up by name.
                if (name != null)
                {
                    // A repeated glyph name replaces the earlier width.
                    m_widthsByName.put(name, Integer.valueOf(width));
                }
                // Zero widths are left out of the average, but they still take part in the
                // maximum.
                if (width > 0)
                {
                    widthSum += width;
                    widthCount++;
                }
                m_maxWidth = Math.max(m_maxWidth, width);
                continue;
            }
            StringTokenizer t = new StringTokenizer(line);
            if (!t.hasMoreTokens())
            {
                continue;
            }
            String key = t.nextToken();
            // A bad number skips only that line, and the value keeps its default or earlier
            // setting. A FontBBox keeps the entries parsed before the bad one.
            try
            {
                if (key.equals("FontName") && t.hasMoreTokens())
                {
                    m_fontName = t.nextToken();
                }
                else if (key.equals("FontBBox"))
                {
                    // With fewer than four numbers only the leading entries are set; the rest stay
                    // 0.
                    for (int i = 0; i < 4 && t.hasMoreTokens(); i++)
                    {
                        m_fontBBox[i] = Math.round(Float.parseFloat(t.nextToken()));
                    }
                }
                else if (key.equals("Ascender") && t.hasMoreTokens())
                {
                    m_ascender = Math.round(Float.parseFloat(t.nextToken()));
                    hasAscender = true;
                }
                else if (key.equals("Descender") && t.hasMoreTokens())
                {
                    m_descender = Math.round(Float.parseFloat(t.nextToken()));
                    hasDescender = true;
                }
                else if (key.equals("CapHeight") && t.hasMoreTokens())
                {
                    m_capHeight = Math.round(Float.parseFloat(t.nextToken()));
                    hasCapHeight = true;
                }
                else if (key.equals("XHeight") && t.hasMoreTokens())
                {
                    m_xHeight = Math.round(Float.parseFloat(t.nextToken()));
                }
                else if (key.equals("ItalicAngle") && t.hasMoreTokens())
                {
                    m_italicAngle = Float.parseFloat(t.nextToken());
                }
                else if (key.equals("IsFixedPitch") && t.hasMoreTokens())
                {
                    m_fixedPitch = t.nextToken().equalsIgnoreCase("true");
                }
                else if (key.equals("StartCharMetrics"))
                {
                    inCharMetrics = true;
                }
            }
            catch (NumberFormatException e)
            {
                if (m_dc.isEnabled(1))
                {
                    m_dc.log(1, "Bad AFM value in line <" + line + ">");
                }
            }
        }
        // The fallbacks take ury for the ascender and cap height and lly for the descender. A box
        // of -166 -225 1000 931 gives ascender 931, descender -225 and cap height 931.
        if (!hasAscender)
        {
            m_ascender = m_fontBBox[3];
        }
        if (!hasDescender)
        {
            m_descender = m_fontBBox[1];
        }
        if (!hasCapHeight)
        {
            m_capHeight = m_fontBBox[3];
        }
        // The sum is a long so that many widths cannot overflow it. The division truncates: widths
        // 278 and 555 give 833 / 2 = 416. With no non-zero width the average is 0.
        m_avgWidth = widthCount == 0 ? 0 : (int)(widthSum / widthCount);
    }

    public String getFontName()
    {
        return m_fontName;
    }

    /** @return llx, lly, urx, ury **/
    public int[] getFontBBox()
    {
        return m_fontBBox;
    }

    public int getAscender()
    {
        return m_ascender;
    }

    public int getDescender()
    {
        return m_descender;
    }

    public int getCapHeight()
    {
        return m_capHeight;
    }

    public int getXHeight()
    {
        return m_xHeight;
    }

    public float getItalicAngle()
    {
        return m_italicAngle;
    }

    public boolean isFixedPitch()
    {
        return m_fixedPitch;
    }

    /** @return the average of the non-zero advance widths **/
    public int getAvgWidth()
    {
        return m_avgWidth;
    }

    public int getMaxWidth()
    {
        return m_maxWidth;
    }

    /**
     * @return the advance width of a glyph, or -1 when the font has no glyph of that name
     */
    public int getCharWidth(String glyphName)
    {
        // -1 tells a missing glyph apart from a glyph whose width is 0.
        Integer width = glyphName == null ? null : (Integer)m_widthsByName.get(glyphName);
        return width == null ? -1 : width.intValue();
    }
}
