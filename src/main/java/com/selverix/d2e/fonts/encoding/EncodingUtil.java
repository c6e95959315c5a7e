package com.selverix.d2e.fonts.encoding;

import com.selverix.d2e.fonts.ttf.PostTable;
import com.selverix.d2e.transform.component.pdf.common.PdfTypefaceNames;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.HashMap;

/**
 * Converts between PostScript glyph names and Unicode: names of the Adobe glyph list, and the
 * "uniXXXX" and "uXXXX" forms.
 */
public class EncodingUtil
{
    private static final DebugContext m_dc = Debug.getDC("com.selverix.d2e.fonts.encoding.EncodingUtil");

    /** The standard glyph list (Adobe glyph list names). **/
    public static final int STANDARD_GLYPH_LIST = 1;

    /** Unicode value to glyph name, built on first use. **/
    private static HashMap s_namesByUnicode = null;

    private EncodingUtil()
    {
    }

    /**
     * Prepares the lookups of a glyph list before a run of conversions.
     *
     * @param glyphList the glyph list, STANDARD_GLYPH_LIST
     */
    public static synchronized void initialize(int glyphList)
    {
        // Built once under the class lock. Later calls return at once, whatever glyphList is
        // passed; the list number is only logged.
        if (s_namesByUnicode == null)
        {
            HashMap names = new HashMap();
            String[] standard = PostTable.MAC_GLYPH_NAMES;
            for (int i = 0; i < standard.length; i++)
            {
                int u = getUnicodeForGlyphName(standard[i]);
                // When several names map to one code point, the first in MAC_GLYPH_NAMES order is
                // kept. Names without a code point are left out.
                if (u > 0 && !names.containsKey(Integer.valueOf(u)))
                {
                    names.put(Integer.valueOf(u), standard[i]);
                }
            }
            // The map is published only after it is filled.
            s_namesByUnicode = names;
            if (m_dc.isEnabled(5))
            {
                m_dc.log(5, "glyph list " + glyphList + " holds " + names.size() + " names");
            }
        }
    }

    /**
     * @return the Unicode value of a glyph name, or -1 when the name is not known
     */
    public static int getUnicodeForGlyphName(String glyphName)
    {
        int u = 0;
        if (glyphName != null)
        {
            try
            {
                // A lookup that throws is logged and treated as an unknown name.
                u = PdfTypefaceNames.lookupCodepoint(glyphName.trim());
            }
            catch (Exception e)
            {
                m_dc.exception(e);
            }
        }
        // Zero and negative results both become -1, so U+0000 is never reported for a name.
        return u > 0 ? u : -1;
    }

    /**
     * @return the glyph name of a Unicode character: its Adobe glyph list name, or "uniXXXX"
     */
    public static String getGlyphName(char unicode)
    {
        // Makes sure the map exists before it is read.
        initialize(STANDARD_GLYPH_LIST);
        String name = (String)s_namesByUnicode.get(Integer.valueOf(unicode));
        if (name == null)
        {
            // A char never exceeds four hex digits, so the padding cannot fail. When no name is
            // held, 0x4E2D gives "uni4E2D" and 0xA0 gives "uni00A0".
            String hex = Integer.toHexString(unicode).toUpperCase();
            name = "uni" + "0000".substring(hex.length()) + hex;
        }
        return name;
    }
}
