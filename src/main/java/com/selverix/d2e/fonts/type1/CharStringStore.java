package com.selverix.d2e.fonts.type1;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.HashMap;

/**
 * The decrypted charstrings of a font program: the glyph programs keyed by glyph name (by CID
 * for a CID font), the local subroutines keyed "subrs" + number and, for a CFF font, the global
 * subroutines keyed "global" + number. It also records how they are to be interpreted.
 */
public class CharStringStore
{
    private static final DebugContext m_dc = Debug.getDC("com.selverix.d2e.fonts.type1.CharStringStore");

    /** Type 1 charstrings (Type 1 fonts). **/
    public static final int FORMAT_TYPE1 = 0;
    /** Type 2 charstrings (CFF/Type 1C fonts). **/
    public static final int FORMAT_TYPE2 = 1;

    /**
     * Glyph programs, local and global subroutines share this map and are told apart only by their
     * keys.
     */
    private final HashMap m_charStrings = new HashMap();
    /**
     * Type 1 until setFormat says otherwise.
     */
    private int m_format = FORMAT_TYPE1;
    private boolean m_compact = false;
    private int m_globalBias = 0;
    private int m_localBias = 0;
    private int m_mode = 0;
    private boolean m_debugMode = false;

    public CharStringStore()
    {
    }

    /**
     * Stores a charstring or subroutine; a later one of the same key replaces it.
     */
    public void put(String key, byte[] charString)
    {
        if (m_debugMode && m_dc.isEnabled(9))
        {
            m_dc.log(9, "charstring " + key + ", " + (charString == null ? 0 : charString.length) + " bytes");
        }
        // A null charString is stored too: get then gives null while hasCharString gives true.
        m_charStrings.put(key, charString);
    }

    /**
     * @return the charstring or subroutine of that key, or null
     */
    public byte[] get(String key)
    {
        return (byte[])m_charStrings.get(key);
    }

    public boolean hasCharString(String glyphName)
    {
        return glyphName != null && m_charStrings.containsKey(glyphName);
    }

    /** @param format FORMAT_TYPE1 or FORMAT_TYPE2 **/
    public void setFormat(int format)
    {
        m_format = format;
    }

    public int getFormat()
    {
        return m_format;
    }

    /** @param compact true for charstrings taken from a CFF (compact font format) font **/
    public void setCompact(boolean compact)
    {
        m_compact = compact;
    }

    public boolean isCompact()
    {
        return m_compact;
    }

    /** The bias added to a global subroutine number (107, 1131 or 32768 by the count). **/
    public void setGlobalBias(int bias)
    {
        // The charstring operand plus this bias gives the stored subroutine number: with a bias of
        // 107, operand -107 calls subroutine 0.
        m_globalBias = bias;
    }

    public int getGlobalBias()
    {
        return m_globalBias;
    }

    /** The bias added to a local subroutine number in Type 2 charstrings. **/
    public void setLocalBias(int bias)
    {
        // Used the same way as the global bias: operand plus bias gives the number under "subrs".
        m_localBias = bias;
    }

    public int getLocalBias()
    {
        return m_localBias;
    }

    /** Records the form the font program was read from (2: a PFA text program). **/
    public void setMode(int mode)
    {
        m_mode = mode;
    }

    public void setDebugMode(boolean debugMode)
    {
        m_debugMode = debugMode;
    }
}
