/*
 * Decides whether a font name passes a name set without regard to case. Names are stored
 * upper-cased as map keys, and isFontAllowed upper-cases its argument before the lookup. An empty
 * set lets every name through. Otherwise setInclusive(true) allows only listed names, and the
 * default false allows only unlisted ones.
 */
package com.selverix.d2e.transform.common.xft;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.HashMap;

public class XftFontNameFilter
{
    private static final DebugContext m_dcIsFontAllowed = Debug.getDC("com.selverix.d2e.transform.common.xft.XftFontNameFilter.isFontAllowed");
    /**
     * Only the keys matter, because every value is stored as null, so the map works as a set and
     * adding a name twice changes nothing.
     */
    private HashMap m_filter;
    private boolean m_inclusive = false;

    public XftFontNameFilter()
    {
        m_filter = new HashMap();
    }

    public int getNameCount()
    {
        return m_filter.size();
    }

    public void setInclusive(boolean inclusive)
    {
        m_inclusive = inclusive;
    }

    public void addFontName(String fontName)
    {
        m_filter.put(fontName.toUpperCase(), null);
    }

    public boolean isFontAllowed(String fontName)
    {
        m_dcIsFontAllowed.entry();
        if (m_filter.size() == 0) return true;
        boolean found = m_filter.containsKey(fontName.toUpperCase());

        if (m_inclusive)
        {
            m_dcIsFontAllowed.exit(found);
            return found;
        }
        else
        {
            m_dcIsFontAllowed.exit(!found);
            return !found;
        }
    }
}
