package com.selverix.d2e.fonts.resource;

import com.selverix.d2e.fonts.type1.FontProgram;
import com.selverix.d2e.resource.IResource;

/**
 * Base of the font program resources (Type 1, Type 1C/CFF, TrueType/OpenType, AFP outline): what
 * kind of font program it is, whether it could be read, and the font's metrics and encoding as
 * given by the document or resource that embeds it (widths, flags, base encoding, differences,
 * Unicode map).
 */
public abstract class FontResource implements IResource
{
    /** A Type 1 font program. **/
    public static final int TYPE1 = 1;
    /** A compact (CFF) Type 1 font program. **/
    public static final int TYPE1C = 2;
    /** A TrueType font program. **/
    public static final int TRUETYPE = 3;

    /** Property bit: the font program can be used for output. **/
    private static final int USABLE = 1;
    /** The properties of a font resource built in memory: usable. **/
    protected static final int DEFAULTS = USABLE;

    /**
     * 0 means the kind of font program is not known.
     */
    private int m_resourceType = 0;
    private boolean m_usable = false;
    /** True for a CID-keyed font, whose glyphs are keyed by CID instead of by name. **/
    protected boolean cidFont = false;
    /**
     * -1 means no descriptor flags were given.
     */
    private long m_flags = -1;
    private int m_firstChar = 0;
    /**
     * With m_firstChar 0 this gives an empty code range until metrics are set.
     */
    private int m_lastChar = -1;
    private int[] m_charWidths = null;
    private int[] m_unicodeMap = null;
    private String m_encodingName = null;
    private String m_baseEncoding = null;
    private String[] m_differences = null;

    protected FontResource()
    {
    }

    /**
     * Applies a set of properties; DEFAULTS marks the resource usable.
     */
    protected void setDefaults(int properties)
    {
        // This replaces the usable state, so a property set without the USABLE bit marks the
        // resource unusable.
        m_usable = (properties & USABLE) != 0;
    }

    public void setResourceType(int resourceType)
    {
        // This writes the same field as setFontType.
        m_resourceType = resourceType;
    }

    /** @return TYPE1, TYPE1C, TRUETYPE, or 0 when not known **/
    public int getResourceType()
    {
        return m_resourceType;
    }

    /** Sets the kind of font program (TYPE1, TYPE1C, TRUETYPE). **/
    public void setFontType(int fontType)
    {
        m_resourceType = fontType;
    }

    /**
     * @return true once the font program has been read and can be used for output
     */
    public boolean isUsable()
    {
        return m_usable;
    }

    protected void setUsable(boolean usable)
    {
        m_usable = usable;
    }

    /**
     * This writes the same field as setIsCid.
     */
    public void setCidFont(boolean cid)
    {
        cidFont = cid;
    }

    /** Marks a CID-keyed font. **/
    public void setIsCid(boolean cid)
    {
        cidFont = cid;
    }

    /**
     * Reads the font program from the data of its font file. A Type 1 program is read by its
     * segments (clear text, eexec binary, trailer), given by their lengths or, for a PFB file, by
     * the file's segment headers; other programs read the whole data.
     *
     * @throws Exception when the data is not a font program of this kind
     */
    public void parse(byte[] data, int length1, int length2, int length3, boolean isPfb) throws Exception
    {
        // The resource type must be set before parsing, because a FontProgram typed TYPE1C is read
        // whole by parse2 rather than by segments.
        if (this instanceof FontProgram && m_resourceType != TYPE1C)
        {
            ((FontProgram)this).loadSegments(data, length1, length2, length3, isPfb);
        }
        else
        {
            parse2(data);
        }
        // The resource becomes usable only once reading returned. An exception leaves the previous
        // state.
        m_usable = true;
    }

    /**
     * Loads the font program from the data of its font file; see parse.
     */
    public void load(byte[] data, int length1, int length2, int length3, boolean isPfb) throws Exception
    {
        parse(data, length1, length2, length3, isPfb);
    }

    /**
     * Reads a font program given as its whole data. Resources whose program is read this way
     * (CFF) implement it.
     *
     * @throws Exception always here: this resource reads no whole-data program
     */
    public void parse2(byte[] data) throws Exception
    {
        // A subclass without its own parse2 therefore fails in parse and is never marked usable.
        throw new UnsupportedOperationException(getClass().getName() + " reads no whole-data font program");
    }

    /** Sets the PDF font descriptor flags. **/
    public void setFlags(long flags)
    {
        m_flags = flags;
    }

    /** @return the font descriptor flags, or -1 when none were given **/
    public long getFlags()
    {
        return m_flags;
    }

    /**
     * Sets the advance widths of the codes firstChar to lastChar.
     *
     * @param widths the widths, entry 0 being that of firstChar
     * @param unicode the Unicode value of each code (indexed by code), or null
     */
    public void setWidths(int[] widths, int firstChar, int lastChar, int[] unicode)
    {
        // The array is at least 256 long so every byte code can be indexed. For example, firstChar
        // 32, lastChar 126 and 95 widths fill byCode[32..126] of 256 entries.
        int[] byCode = new int[Math.max(256, lastChar + 1)];
        // The loop stops early when widths is shorter than the code range. Negative codes are
        // skipped.
        for (int code = firstChar; code <= lastChar && code - firstChar < widths.length; code++)
        {
            if (code >= 0)
            {
                byCode[code] = widths[code - firstChar];
            }
        }
        setMetrics(byCode, firstChar, lastChar, unicode);
    }

    /**
     * Sets the advance widths and Unicode values of the codes firstChar to lastChar.
     *
     * @param charWidths the widths, indexed by code
     * @param unicode the Unicode value of each code (indexed by code), or null
     */
    public void setMetrics(int[] charWidths, int firstChar, int lastChar, int[] unicode)
    {
        // The widths are copied into an array at least 256 long and long enough for both
        // charWidths and lastChar. The Unicode map is stored as given, so later changes to the
        // caller's array show through.
        m_charWidths = new int[Math.max(256, Math.max(charWidths.length, lastChar + 1))];
        System.arraycopy(charWidths, 0, m_charWidths, 0, charWidths.length);
        m_firstChar = firstChar;
        m_lastChar = lastChar;
        m_unicodeMap = unicode;
    }

    /** @return the advance widths indexed by code, or null when none were set **/
    public int[] getCharWidths()
    {
        return m_charWidths;
    }

    public int getFirstChar()
    {
        return m_firstChar;
    }

    public int getLastChar()
    {
        return m_lastChar;
    }

    /** @return the Unicode value of each code, or null when not known **/
    public int[] getUnicodeMap()
    {
        return m_unicodeMap;
    }

    /** Sets the named encoding of the font (e.g. WinAnsiEncoding). **/
    public void setEncoding(String encodingName)
    {
        m_encodingName = encodingName;
    }

    /** @return the named encoding of the font, or null **/
    public String getEncodingName()
    {
        return m_encodingName;
    }

    public void setBaseEncoding(String baseEncoding)
    {
        m_baseEncoding = baseEncoding;
    }

    /** @return the base encoding the differences apply to, or null **/
    public String getBaseEncoding()
    {
        return m_baseEncoding;
    }

    /** @param differences the glyph names of the codes that differ from the base encoding, indexed by code **/
    public void setDifferences(String[] differences)
    {
        m_differences = differences;
    }

    public String[] getDifferences()
    {
        return m_differences;
    }

    /**
     * @return the glyph name of a code: from the differences, else from the font program's own
     *         encoding; null when neither names it
     */
    public String getGlyphName(int code)
    {
        String name = null;
        // The differences take precedence over the font program's encoding. Codes outside the
        // array give no name from them.
        if (m_differences != null && code >= 0 && code < m_differences.length)
        {
            name = m_differences[code];
        }
        // Only a FontProgram is asked, and only for byte codes 0 to 255.
        if (name == null && this instanceof FontProgram && code >= 0 && code < 256)
        {
            name = ((FontProgram)this).getEncodingName(code);
        }
        return name;
    }
}
